// Stand-in for Mojang's DataFixerUpper (com.mojang.datafixers.Products): grouped values of kind F that
// an Applicative combines into one through a constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function8;

import java.util.List;
import java.util.function.BiFunction;

@SuppressWarnings("unchecked")
public interface Products {
	record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
		public <R> App<F, R> apply(Applicative<F> instance, BiFunction<T1, T2, R> function) {
			// Unlike DataFixerUpper, whose products combine through the Applicative's typed ap2,
			// ap3 and higher methods, every apply here hands all values to one ap as an Object
			// array and casts each one back unchecked.
			return instance.ap(v -> function.apply((T1) v[0], (T2) v[1]), List.of(t1, t2));
		}
	}

	record P3<F, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
		public <R> App<F, R> apply(Applicative<F> instance, Function3<T1, T2, T3, R> function) {
			return instance.ap(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2]), List.of(t1, t2, t3));
		}
	}

	record P6<F, T1, T2, T3, T4, T5, T6>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
		public <R> App<F, R> apply(Applicative<F> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
			return instance.ap(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]),
					List.of(t1, t2, t3, t4, t5, t6));
		}
	}

	record P8<F, T1, T2, T3, T4, T5, T6, T7, T8>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4,
			App<F, T5> t5, App<F, T6> t6, App<F, T7> t7, App<F, T8> t8) {
		public <R> App<F, R> apply(Applicative<F> instance, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> function) {
			return instance.ap(v -> function.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5],
					(T7) v[6], (T8) v[7]), List.of(t1, t2, t3, t4, t5, t6, t7, t8));
		}
	}
}
