// Stand-in for Fabric Loader's launch: reads fabric.mod.json, calls the main then the client
// entrypoints, loads every mixin target so each mixin is woven at start, and starts the stand-in game.
package net.fabricmc.loader.standin;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;


public final class StandInLoader {
	private static StandInGame game;

	private StandInLoader() {
	}

	/** Boots the mods once per JVM and returns the running game. Fails when a mixin did not apply. */
	public static synchronized StandInGame boot() {
		if (game != null) {
			return game;
		}
		if (MixinAgent.transformer == null) {
			throw new IllegalStateException("the mixin agent is not running: start the JVM with -javaagent:<host-stubs jar>");
		}
		for (ModInitializer init : entrypoints("main", ModInitializer.class)) {
			init.onInitialize();
		}
		for (ClientModInitializer init : entrypoints("client", ClientModInitializer.class)) {
			init.onInitializeClient();
		}
		for (ModMetadata mod : ModMetadata.all()) {
			for (String target : mod.mixinTargets()) {
				try {
					Class.forName(target);
				} catch (Throwable t) {
					MixinAgent.ERRORS.add(target + ": " + t);
				}
			}
		}
		if (!MixinAgent.ERRORS.isEmpty()) {
			throw new IllegalStateException("mixins failed to apply: " + MixinAgent.ERRORS);
		}
		game = new StandInGame();
		return game;
	}

	/** Instances of the classes every mod declares under an entrypoint key. */
	public static <T> List<T> entrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (ModMetadata mod : ModMetadata.all()) {
			for (String name : mod.entrypoints(key)) {
				try {
					out.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("cannot create entrypoint " + name, e);
				}
			}
		}
		return out;
	}

	/** Boots the mods, prints what they registered and ticks the level a few times. */
	public static void main(String[] args) {
		StandInGame game = boot();
		System.out.println("Mixins applied with no error");
		for (ModMetadata mod : ModMetadata.all()) {
			System.out.println("Mod " + mod.id() + " registered:");
			net.minecraft.core.registries.BuiltInRegistries.printEntries(mod.id(), System.out);
		}
		for (int i = 0; i < 20; i++) {
			game.tick();
		}
		System.out.println("Ticked 20 times; game time " + game.serverLevel.getGameTime());
	}
}
