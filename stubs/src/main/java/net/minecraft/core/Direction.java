// Stand-in for Minecraft's block face direction (net.minecraft.core.Direction) and its Axis.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

	private final int stepX, stepY, stepZ;
	/** Quarter turns clockwise from SOUTH (yaw 0); -1 for vertical faces. */
	private final int horizontalIndex;

	Direction(int stepX, int stepY, int stepZ, int horizontalIndex) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
		this.horizontalIndex = horizontalIndex;
	}

	public int getStepX() { return stepX; }
	public int getStepY() { return stepY; }
	public int getStepZ() { return stepZ; }

	public Direction getOpposite() {
		return values()[ordinal() ^ 1];
	}

	/** Yaw in degrees of a horizontal direction (SOUTH 0, WEST 90, NORTH 180, EAST 270); 0 for UP/DOWN. */
	public float toYRot() {
		return Math.max(horizontalIndex, 0) * 90.0F;
	}

	/** The horizontal direction an entity with this yaw faces. */
	public static Direction fromYRot(double yRot) {
		int quarter = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
		for (Direction d : values()) {
			if (d.horizontalIndex == quarter) return d;
		}
		throw new IllegalStateException();
	}

	@Override
	public String getSerializedName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public enum Axis implements StringRepresentable {
		X, Y, Z;

		@Override
		public String getSerializedName() {
			return name().toLowerCase(Locale.ROOT);
		}
	}
}
