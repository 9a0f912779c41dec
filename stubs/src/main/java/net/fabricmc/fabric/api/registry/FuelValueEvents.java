// Stand-in for Fabric API's fuel events (net.fabricmc.fabric.api.registry.FuelValueEvents): BUILD runs each time the
// server builds its fuel values, so mods add their fuels.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.level.block.entity.FuelValues;

public final class FuelValueEvents {
	public static final Event<BuildCallback> BUILD = new Event<>(listeners -> (builder, context) -> {
		for (BuildCallback l : listeners) l.build(builder, context);
	});

	private FuelValueEvents() {}

	@FunctionalInterface
	public interface BuildCallback {
		void build(FuelValues.Builder builder, Context context);
	}

	/** What the fuel values are built for; the mod reads nothing from it. */
	public static final class Context {}
}
