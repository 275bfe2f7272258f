// Stand-in for Fabric API's FabricDataGenerator: the folder a datagen run writes into; it offers no providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataGenerator {
    private final Path output;

    public FabricDataGenerator(Path output) {
        this.output = output;
    }
}
