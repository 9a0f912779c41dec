// Stand-in for Minecraft's save reader (net.minecraft.world.level.storage.ValueInput): reads named values
// from a CompoundTag, values of any type through their Codec.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;

import org.slf4j.LoggerFactory;

public final class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	public int getIntOr(String key, int fallback) {
		return read(key, Codec.INT).orElse(fallback);
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return read(key, Codec.BOOL).orElse(fallback);
	}

	/** Empty when the key is missing or its value does not decode (logged). */
	public <T> Optional<T> read(String key, Codec<T> codec) {
		JsonElement json = tag.json().get(key);
		if (json == null) {
			return Optional.empty();
		}
		try {
			return Optional.of(codec.decode(json));
		} catch (RuntimeException e) {
			LoggerFactory.getLogger(ValueInput.class).warn("Cannot read saved \"{}\": {}", key, e.getMessage());
			return Optional.empty();
		}
	}
}
