// Stand-in for Minecraft's block hit (net.minecraft.world.phys.BlockHitResult): which face of which
// block a player's aim meets.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
	private final Direction direction;
	private final BlockPos blockPos;

	/** The exact hit point and the inside flag are vanilla's too; nothing here reads them. */
	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		this.direction = direction;
		this.blockPos = blockPos;
	}

	public Direction getDirection() { return direction; }
	public BlockPos getBlockPos() { return blockPos; }
}
