/*
 * Static, reassignable hook that opens the splitting minigame; it does nothing by default.
 */
package com.dorvefen.client;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;

public final class SplittingUiBridge {
	public static Consumer<BlockPos> OPEN_MINIGAME = pos -> {
	};

	private SplittingUiBridge() {
	}
}
