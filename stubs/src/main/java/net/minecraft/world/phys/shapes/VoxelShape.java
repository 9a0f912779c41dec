// Stand-in for Minecraft's VoxelShape (net.minecraft.world.phys.shapes): a block-local shape as a
// union of boxes in 0..1 block units.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = boxes;
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	/** True when one of the boxes fills the whole block. */
	public boolean isFullBlock() {
		for (AABB b : boxes) {
			if (b.minX <= 0 && b.minY <= 0 && b.minZ <= 0 && b.maxX >= 1 && b.maxY >= 1 && b.maxZ >= 1) return true;
		}
		return false;
	}
}
