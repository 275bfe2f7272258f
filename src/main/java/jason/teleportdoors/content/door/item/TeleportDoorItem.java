/*
 * Adds lines to the tooltip of the teleport door item, taken from its custom data component. The
 * door id and dye strings that the recipe's craft writes under ModNbtKeys.DOOR_ID and DYE are
 * shown with labels, after prettyId turns them into readable text.
 */
package jason.teleportdoors.content.door.item;

import jason.teleportdoors.registry.ModNbtKeys;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class TeleportDoorItem extends class_1747 {

    public TeleportDoorItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public void method_67187(
            class_1799 stack,
            class_9635 context,
            class_10712 displayComponent,
            Consumer<class_2561> textConsumer,
            class_1836 type
    ) {
        super.method_67187(stack, context, displayComponent, textConsumer, type);

        class_9279 custom = stack.method_58694(class_9334.field_49628);
        // An item with no custom data component, such as one not made by the recipe, shows only
        // the base tooltip.
        if (custom == null) return;

        class_2487 nbt = custom.method_57461();

        // A missing key becomes null, and null or blank values add no line, so either line can
        // appear alone.
        String doorId = nbt.method_10558(ModNbtKeys.DOOR_ID).orElse(null);
        String dye = nbt.method_10558(ModNbtKeys.DYE).orElse(null);

        if (doorId != null && !doorId.isBlank()) {
            textConsumer.accept(
                    class_2561.method_43470("Holz: ")
                            .method_27692(class_124.field_1080)
                            .method_10852(
                                    class_2561.method_43470(prettyId(doorId))
                                            .method_27692(class_124.field_1068)
                            )
            );
        }

        if (dye != null && !dye.isBlank()) {
            textConsumer.accept(
                    class_2561.method_43470("Farbe: ")
                            .method_27692(class_124.field_1080)
                            .method_10852(
                                    class_2561.method_43470(prettyId(dye))
                                            .method_27692(class_124.field_1068)
                            )
            );
        }
    }

    /**
     * Macht "minecraft:cherry" / "cherry" / "spruce" / "white" lesbar.
     */
    private static String prettyId(String id) {
        // Bei minecraft:cherry -> "cherry"
        // Bei cherry          -> "cherry"
        // Bei white           -> "white"
        String s = id;

        int colon = s.indexOf(':');
        // The text is cut only when something follows the colon: "minecraft:dark_oak" becomes
        // "dark_oak", while "foo:" keeps its colon and becomes "Foo:".
        if (colon >= 0 && colon + 1 < s.length()) {
            s = s.substring(colon + 1);
        }

        // "_" -> Leerzeichen
        s = s.replace('_', ' ').trim();

        // If only underscores or spaces remain, such as "_" becoming "", the raw id is returned
        // rather than an empty label.
        if (s.isEmpty()) return id;

        // Nur der erste Buchstabe wird großgeschrieben
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
