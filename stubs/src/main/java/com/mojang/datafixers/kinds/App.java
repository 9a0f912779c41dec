// Stand-in for Mojang's DataFixerUpper (com.mojang.datafixers.kinds.App): a value of kind F holding A;
// here only the type shape that RecordCodecBuilder fields share.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
