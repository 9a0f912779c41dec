// Stand-in for Minecraft's item owner (net.minecraft.world.entity.ItemOwner): something an item is shown on, with a place in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ItemOwner {
	Level level();

	Vec3 position();
}
