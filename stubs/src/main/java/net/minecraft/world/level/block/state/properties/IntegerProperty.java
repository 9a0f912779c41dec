// Stand-in for Minecraft's integer block-state property: the values min..max.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

public final class IntegerProperty extends Property<Integer> {
	private IntegerProperty(String name, int min, int max) {
		super(name, IntStream.rangeClosed(min, max).boxed().toList());
	}

	public static IntegerProperty create(String name, int min, int max) {
		if (min < 0 || max <= min) throw new IllegalArgumentException(name + ": bad range " + min + ".." + max);
		return new IntegerProperty(name, min, max);
	}
}
