// Stand-in for Mojang's DataFixerUpper (com.mojang.datafixers.kinds.Applicative): combines several
// values of kind F into one through a function of all of them.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F> {
	<R> App<F, R> ap(Function<Object[], R> function, List<? extends App<F, ?>> values);
}
