// Stand-in for Mojang's codec library (com.mojang.serialization.MapCodec): reads and writes a value as
// fields of a Gson JsonObject, so several of them make up one record.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
	void encode(A value, JsonObject into);

	/** Reads a value; throws IllegalArgumentException with a readable message on bad input. */
	A decode(JsonObject from);

	static <A> MapCodec<A> of(BiConsumer<? super A, JsonObject> encoder, Function<JsonObject, ? extends A> decoder) {
		return new MapCodec<>() {
			@Override
			public void encode(A value, JsonObject into) {
				encoder.accept(value, into);
			}

			@Override
			public A decode(JsonObject from) {
				return decoder.apply(from);
			}
		};
	}

	/** Gives the fallback when the fields are missing or do not decode. */
	default MapCodec<A> orElse(A fallback) {
		return of(this::encode, object -> {
			try {
				return decode(object);
			} catch (IllegalArgumentException e) {
				return fallback;
			}
		});
	}

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of((b, object) -> encode(from.apply(b), object), object -> to.apply(decode(object)));
	}

	/** The same fields as a codec of a whole JSON object. */
	default Codec<A> codec() {
		return Codec.of(value -> {
			JsonObject object = new JsonObject();
			encode(value, object);
			return object;
		}, json -> {
			if (json == null || !json.isJsonObject()) {
				throw new IllegalArgumentException("not an object: " + json);
			}
			return decode(json.getAsJsonObject());
		});
	}
}
