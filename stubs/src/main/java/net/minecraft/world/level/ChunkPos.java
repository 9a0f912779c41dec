// Stand-in for Minecraft's chunk position (net.minecraft.world.level.ChunkPos): a 16x16 column index.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
	public static ChunkPos containing(BlockPos pos) {
		return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4);
	}
}
