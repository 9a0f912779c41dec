// Stand-in for Minecraft's random source (net.minecraft.util.RandomSource): seeded random numbers
// delegated to java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Unlike Minecraft, where RandomSource is an interface, this stub is a final class over
 * java.util.Random.
 */
public final class RandomSource {
	private final Random random;

	private RandomSource(Random random) {
		this.random = random;
	}

	public static RandomSource create(long seed) {
		return new RandomSource(new Random(seed));
	}

	public int nextInt(int bound) { return random.nextInt(bound); }
	public float nextFloat() { return random.nextFloat(); }
	public long nextLong() { return random.nextLong(); }
	public double nextDouble() { return random.nextDouble(); }
	public boolean nextBoolean() { return random.nextBoolean(); }
	public double nextGaussian() { return random.nextGaussian(); }
}
