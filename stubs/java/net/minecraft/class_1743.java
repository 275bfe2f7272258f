// Stand-in for Minecraft's AxeItem: fast and correct on blocks in #minecraft:mineable/axe.
package net.minecraft;

public class class_1743 extends class_1792 {
    private final float speed;

    public class_1743(float speed, class_1792.class_1793 settings) {
        super(settings);
        this.speed = speed;
    }

    @Override
    public float getMiningSpeed(class_2680 state) {
        return isCorrectForDrops(state) ? speed : 1f;
    }

    @Override
    public boolean isCorrectForDrops(class_2680 state) {
        return state.method_26164(class_3481.field_33713);
    }
}
