// Stand-in for Mojang's codec library (com.mojang.serialization.codecs.RecordCodecBuilder): one field
// of a record (its map codec and its getter); grouped fields build the record's MapCodec.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
	private final Function<O, F> getter;
	private final MapCodec<F> codec;

	private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
		this.getter = getter;
		this.codec = codec;
	}

	public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
		return new RecordCodecBuilder<>(getter, codec);
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
		return mapCodec(builder).codec();
	}

	private void encodeField(O owner, JsonObject into) {
		codec.encode(getter.apply(owner), into);
	}

	/** Type witness of the builder. */
	public static final class Mu<O> {
	}

	public static final class Instance<O> implements Applicative<Mu<O>> {
		/**
		 * Only groups of two, three, six and eight fields exist in this stub, unlike
		 * DataFixerUpper's RecordCodecBuilder.Instance, which has group overloads for every count
		 * from one to sixteen.
		 */
		public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
			return new Products.P2<>(t1, t2);
		}

		public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
			return new Products.P3<>(t1, t2, t3);
		}

		public <T1, T2, T3, T4, T5, T6> Products.P6<Mu<O>, T1, T2, T3, T4, T5, T6> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2,
				App<Mu<O>, T3> t3, App<Mu<O>, T4> t4, App<Mu<O>, T5> t5, App<Mu<O>, T6> t6) {
			return new Products.P6<>(t1, t2, t3, t4, t5, t6);
		}

		public <T1, T2, T3, T4, T5, T6, T7, T8> Products.P8<Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8> group(
				App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4,
				App<Mu<O>, T5> t5, App<Mu<O>, T6> t6, App<Mu<O>, T7> t7, App<Mu<O>, T8> t8) {
			return new Products.P8<>(t1, t2, t3, t4, t5, t6, t7, t8);
		}

		/** Decodes every field in order and builds the record; encodes the record field by field. */
		@Override
		@SuppressWarnings("unchecked")
		public <R> App<Mu<O>, R> ap(Function<Object[], R> function, List<? extends App<Mu<O>, ?>> fields) {
			List<RecordCodecBuilder<O, ?>> parts = fields.stream().<RecordCodecBuilder<O, ?>>map(f -> (RecordCodecBuilder<O, ?>) f).toList();
			MapCodec<R> codec = MapCodec.of((value, object) -> parts.forEach(p -> p.encodeField((O) value, object)),
					object -> function.apply(parts.stream().map(p -> p.codec.decode(object)).toArray()));
			return new RecordCodecBuilder<>(owner -> (R) owner, codec);
		}
	}
}
