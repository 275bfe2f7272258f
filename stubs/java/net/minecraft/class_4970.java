// Stand-in for Minecraft's AbstractBlock: drops and state replacement.
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
    /** The stand-in has no loot tables, so a block drops nothing of its own. */
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return List.of();
    }

    /** Called when the block at pos changes to another block, before its block entity goes. */
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {}

    /** The stand-in's block settings carry nothing the host reads. */
    public static class class_2251 {
        public static class_2251 method_9630(class_4970 block) {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            return this;
        }
    }
}
