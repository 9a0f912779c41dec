// Stand-in for Fabric API's data generator (net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator): the handle
// passed to datagen entrypoints; the stand-in generates no data.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
