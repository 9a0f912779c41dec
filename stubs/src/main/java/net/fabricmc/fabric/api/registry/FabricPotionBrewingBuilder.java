// Stand-in for Fabric API's brewing hook (net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder): BUILD runs when
// the brewing rules are built, so mods add their mixes.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.alchemy.PotionBrewing;

public interface FabricPotionBrewingBuilder {
	Event<BuildCallback> BUILD = new Event<>(listeners -> builder -> {
		for (BuildCallback l : listeners) l.build(builder);
	});

	@FunctionalInterface
	interface BuildCallback {
		void build(PotionBrewing.Builder builder);
	}
}
