// Stand-in for Fabric API's server tick events (net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents): END_LEVEL_TICK
// runs after a server level has ticked.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerLevel;

public final class ServerTickEvents {
	public static final Event<EndLevelTick> END_LEVEL_TICK = new Event<>(listeners -> level -> {
		for (EndLevelTick l : listeners) l.onEndTick(level);
	});

	private ServerTickEvents() {
	}

	@FunctionalInterface
	public interface EndLevelTick {
		void onEndTick(ServerLevel level);
	}
}
