// Stand-in for Minecraft's Item.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    /**
     * Here the settings are ignored. Minecraft's Item takes its registry key, stack limit and
     * default components from them.
     */
    public class_1792(class_1793 settings) {}

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {}

    public float getMiningSpeed(class_2680 state) {
        return 1f;
    }

    public boolean isCorrectForDrops(class_2680 state) {
        return false;
    }

    @Override
    public String toString() {
        return "Item{" + class_7923.field_41178.method_10221(this) + "}";
    }

    /** The stand-in's item settings carry nothing the host reads. */
    public static class class_1793 {
        /**
         * Here the key is dropped. Minecraft's settings keep it, and creating the Item fails if it
         * was never set.
         */
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }
    }

    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
