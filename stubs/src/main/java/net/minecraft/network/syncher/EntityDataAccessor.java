// Stand-in for Minecraft's synced entity data key (net.minecraft.network.syncher.EntityDataAccessor):
// names one value of an entity's SynchedEntityData (compared by identity).
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}
