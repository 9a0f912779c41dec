// Stand-in for Minecraft's save writer (net.minecraft.world.level.storage.ValueOutput): writes named
// values into a CompoundTag, values of any type through their Codec.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

import org.jetbrains.annotations.Nullable;

public final class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput(CompoundTag tag) {
		this.tag = tag;
	}

	public void putInt(String key, int value) {
		store(key, Codec.INT, value);
	}

	public void putBoolean(String key, boolean value) {
		store(key, Codec.BOOL, value);
	}

	private <T> void store(String key, Codec<T> codec, T value) {
		tag.json().add(key, codec.encode(value));
	}

	/** Writes nothing for null. */
	public <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {
		if (value != null) {
			store(key, codec, value);
		}
	}
}
