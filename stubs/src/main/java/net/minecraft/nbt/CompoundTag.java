// Stand-in for Minecraft's NBT compound (net.minecraft.nbt.CompoundTag): the named values of a save or an
// update packet, held in a Gson JsonObject (the stand-in's NBT).
package net.minecraft.nbt;

import com.google.gson.JsonObject;

public final class CompoundTag {
	private final JsonObject json = new JsonObject();

	public JsonObject json() {
		return json;
	}
}
