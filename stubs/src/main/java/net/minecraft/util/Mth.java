// Stand-in for Minecraft's math helpers (net.minecraft.util.Mth).
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int positiveModulo(int value, int modulus) {
		return Math.floorMod(value, modulus);
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int ceil(float value) {
		return (int) Math.ceil(value);
	}

	public static float randomBetween(RandomSource random, float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
}
