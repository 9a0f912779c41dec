// Stand-in for Minecraft's vanilla potions (net.minecraft.world.item.alchemy.Potions), registered under "minecraft".
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only the awkward potion is registered here, unlike Minecraft's full vanilla set.
 */
public final class Potions {
	public static final Holder<Potion> AWKWARD = Registry.registerForHolder(BuiltInRegistries.POTION,
		ResourceKey.create(Registries.POTION, Identifier.withDefaultNamespace("awkward")), new Potion("awkward"));

	private Potions() {}
}
