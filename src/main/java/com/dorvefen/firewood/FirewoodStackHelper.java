package com.dorvefen.firewood;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public final class FirewoodStackHelper {
	private FirewoodStackHelper() {
	}

	/**
	 * Read from the block's registry id, since vanilla has no stripped-log tag: every stripped log
	 * and stripped wood block has a path starting with "stripped_".
	 */
	public static boolean isStrippedLog(BlockState state) {
		return BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().startsWith("stripped_");
	}
}
