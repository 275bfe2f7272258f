package jason.teleportdoors.mixin;

import jason.teleportdoors.registry.ModBlocks;

import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes axes the correct tool for the Teleport Door block and gives them the mining speed
 * they have on a reference block.
 */
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    private static final ThreadLocal<Boolean> TELEPORTDOORS_REF_SPEED = ThreadLocal.withInitial(() -> false);

    @Shadow
    public abstract class_1792 method_7909();

    @Shadow
    public abstract float method_7924(class_2680 state);

    @Inject(method = "isSuitableFor(Lnet/minecraft/block/BlockState;)Z", at = @At("HEAD"), cancellable = true)
    private void teleportdoors$isSuitableFor(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        // Axes are always considered "suitable" for the Teleport Door block.
        if (state.method_26204() == ModBlocks.TELEPORT_DOOR && method_7909() instanceof class_1743) {
            // Only the Teleport Door with a class_1743 item is forced to true; every other case
            // falls through to the normal check.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "getMiningSpeedMultiplier(Lnet/minecraft/block/BlockState;)F", at = @At("HEAD"), cancellable = true)
    private void teleportdoors$getMiningSpeedMultiplier(class_2680 state, CallbackInfoReturnable<Float> cir) {
        // Skip while the reference speed below is being computed.
        if (TELEPORTDOORS_REF_SPEED.get()) return;
        if (state.method_26204() != ModBlocks.TELEPORT_DOOR) return;
        if (!(method_7909() instanceof class_1743)) return;

        // The flag is set before calling method_7924, so if that call reaches this injector again
        // it stops at the guard instead of recursing. ThreadLocal keeps each thread's flag
        // separate.
        TELEPORTDOORS_REF_SPEED.set(true);
        try {
            float ref = method_7924(class_2246.field_10161.method_9564());
            // A reference speed of zero or less is ignored, and the normal multiplier stands.
            if (ref > 0f) {
                cir.setReturnValue(ref);
            }
        } finally {
            // Cleared in finally, even if the call throws, so later lookups on this thread aren't
            // skipped.
            TELEPORTDOORS_REF_SPEED.set(false);
        }
    }
}
