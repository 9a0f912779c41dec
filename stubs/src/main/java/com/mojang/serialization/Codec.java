// Stand-in for Mojang's codec library (com.mojang.serialization.Codec): turns values into Gson JSON
// and back; JSON is the stand-in's only data format (recipe files, saved tags, synced recipes).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
	Codec<Integer> INT = primitive("an integer", JsonPrimitive::isNumber, JsonPrimitive::getAsInt, JsonPrimitive::new);
	Codec<Float> FLOAT = primitive("a number", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat, JsonPrimitive::new);
	Codec<String> STRING = primitive("a string", JsonPrimitive::isString, JsonPrimitive::getAsString, JsonPrimitive::new);
	Codec<Boolean> BOOL = primitive("a boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean, JsonPrimitive::new);

	JsonElement encode(A value);

	/** Reads a value; throws IllegalArgumentException with a readable message when the JSON does not hold one. */
	A decode(JsonElement json);

	static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder, Function<JsonElement, ? extends A> decoder) {
		return new Codec<>() {
			@Override
			public JsonElement encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(JsonElement json) {
				return decoder.apply(json);
			}
		};
	}

	private static <A> Codec<A> primitive(String what, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get, Function<A, JsonPrimitive> put) {
		return of(put, json -> {
			if (json == null || !json.isJsonPrimitive() || !is.test(json.getAsJsonPrimitive())) {
				throw new IllegalArgumentException("not " + what + ": " + json);
			}
			return get.apply(json.getAsJsonPrimitive());
		});
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(b -> encode(from.apply(b)), json -> to.apply(decode(json)));
	}

	/** A required field of a JSON object. */
	default MapCodec<A> fieldOf(String name) {
		return MapCodec.<A>of((value, object) -> object.add(name, encode(value)), object -> {
			if (!object.has(name)) {
				throw new IllegalArgumentException("missing field \"" + name + "\"");
			}
			try {
				return decode(object.get(name));
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("field \"" + name + "\": " + e.getMessage(), e);
			}
		});
	}

	/** A field that may be absent, then reading gives the default; a present but bad value still fails. */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		MapCodec<A> field = fieldOf(name);
		return MapCodec.of(field::encode, object -> object.has(name) ? field.decode(object) : defaultValue);
	}
}
