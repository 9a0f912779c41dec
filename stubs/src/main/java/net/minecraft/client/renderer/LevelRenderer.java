// Stand-in for Minecraft's level renderer (net.minecraft.client.renderer.LevelRenderer): only its packed light lookup.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class LevelRenderer {
	public static final int FULL_BRIGHT = pack(15, 15);

	private LevelRenderer() {
	}

	/**
	 * Packed light at pos: sky light 15 when the sky is open above, else 0; block light the strongest emitter within 14
	 * blocks less its taxicab distance (no occlusion in the stand-in).
	 */
	public static int getLightCoords(Level level, BlockPos pos) {
		int block = 0;
		for (int dx = -14; dx <= 14; dx++) {
			for (int dy = -14 + Math.abs(dx); dy <= 14 - Math.abs(dx); dy++) {
				int rest = 14 - Math.abs(dx) - Math.abs(dy);
				for (int dz = -rest; dz <= rest; dz++) {
					int emitted = level.getBlockState(new BlockPos(pos.getX() + dx, pos.getY() + dy, pos.getZ() + dz)).getLightEmission();
					block = Math.max(block, emitted - Math.abs(dx) - Math.abs(dy) - Math.abs(dz));
				}
			}
		}
		return pack(block, level.canSeeSky(pos) ? 15 : 0);
	}

	private static int pack(int block, int sky) {
		return block << 4 | sky << 20;
	}
}
