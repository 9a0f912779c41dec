// Stand-in for Minecraft's vanilla sound events (net.minecraft.sounds.SoundEvents), registered under
// "minecraft".
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only four vanilla sounds exist in this stub; Minecraft's SoundEvents defines many more.
 */
public final class SoundEvents {
	public static final SoundEvent WOOD_PLACE = register("block.wood.place");
	public static final SoundEvent WOOD_HIT = register("block.wood.hit");
	public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
	public static final SoundEvent SMOKER_SMOKE = register("block.smoker.smoke");

	private SoundEvents() {
	}

	private static SoundEvent register(String name) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
