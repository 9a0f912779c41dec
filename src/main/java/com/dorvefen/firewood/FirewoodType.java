package com.dorvefen.firewood;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/**
 * Wood kinds a firewood piece can have. The serialized name is the lowercase constant name, which
 * is the value written in block states.
 */
public enum FirewoodType implements StringRepresentable {
	OAK,
	SPRUCE,
	BIRCH,
	JUNGLE,
	ACACIA,
	DARK_OAK,
	MANGROVE,
	CHERRY,
	PALE_OAK;

	@Override
	public String getSerializedName() {
		return name().toLowerCase(Locale.ROOT);
	}
}
