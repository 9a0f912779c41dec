/*
 * Runs the mod's one-time common setup. It first registers blocks, items, effects, potions,
 * recipes, sounds, particles, block entities and network payloads, then hooks Fabric events for
 * fuel burn times, a compost chance, two brewing mixes, creative tab entries, interaction handlers
 * and two end-of-level-tick jobs. The event hooks come after registration because their lambdas
 * read ModItems and ModPotions entries.
 */
package com.dorvefen;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.event.FirewoodInteractionEvents;
import com.dorvefen.network.FirewoodNetworking;
import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModEffects;
import com.dorvefen.registry.ModItems;
import com.dorvefen.registry.ModParticles;
import com.dorvefen.registry.ModPotions;
import com.dorvefen.registry.ModRecipes;
import com.dorvefen.registry.ModSounds;
import com.dorvefen.world.BurnerEffects;
import com.dorvefen.world.HiveSmokerHelper;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Common (server/shared) entrypoint. */
public class Firewood implements ModInitializer {
	public static final String MOD_ID = "firewood";
	/**
	 * A single shared logger named after MOD_ID, so every log line from the mod carries the
	 * "firewood" prefix.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModBlocks.register();
		ModItems.register();
		ModEffects.register();
		ModPotions.register();

		ModRecipes.register();
		ModSounds.register();
		ModParticles.register();
		ModBlockEntities.register();
		// Payload types are registered before the server-side networking setup on the next line,
		// so they are already known when server handling is wired up.
		FirewoodNetworking.registerPayloadTypes();
		FirewoodNetworking.registerServer();

		// Burn times are in ticks. Every entry from allFirewoodItems gets 400, which is 20 seconds
		// at 20 ticks per second and two 200-tick smelts. Wood chips get 44 ticks, and the chips
		// block matches firewood at 400.
		FuelValueEvents.BUILD.register((builder, context) -> {
			for (Item item : ModItems.allFirewoodItems()) {
				builder.add(item, FirewoodBalance.FIREWOOD_FUEL_TICKS);
			}
			builder.add(ModItems.WOOD_CHIPS, FirewoodBalance.WOOD_CHIPS_FUEL_TICKS);
			builder.add(ModItems.WOOD_CHIPS_BLOCK, FirewoodBalance.WOOD_CHIPS_BLOCK_FUEL_TICKS);
		});

		// Each wood chip put into a composter has a 35% chance to raise its fill level.
		CompostableRegistry.INSTANCE.add(ModItems.WOOD_CHIPS, 0.35f);

		// The mixes form a chain: an awkward potion plus wood chips gives Smoke, and Smoke plus a
		// wither rose gives Carbon Monoxide. Carbon Monoxide can only be brewed from a Smoke
		// potion.
		FabricPotionBrewingBuilder.BUILD.register(builder -> {
			builder.addMix(Potions.AWKWARD, ModItems.WOOD_CHIPS, ModPotions.SMOKE);
			builder.addMix(ModPotions.SMOKE, Items.WITHER_ROSE, ModPotions.CARBON_MONOXIDE);
		});

		registerCreativeTabEntries();
		FirewoodInteractionEvents.register();

		// Listeners on the same event run in the order they are registered. Cap smoke is therefore
		// flushed before the hive smoker particles below, at the end of every server level's tick.
		ServerTickEvents.END_LEVEL_TICK.register(BurnerEffects::flushCapSmokeEmissions);
		// Hive smoker particles are emitted once per server level tick.
		ServerTickEvents.END_LEVEL_TICK.register(level -> {
			if (level instanceof ServerLevel serverLevel) {
				HiveSmokerHelper.tickSmokeParticles(serverLevel);
			}
		});

		LOGGER.info("Firewood initialized");
	}

	/**
	 * Each insertAfter puts its items directly after the anchor vanilla item, in argument order. A
	 * missing anchor affects only that tab.
	 */
	private static void registerCreativeTabEntries() {
		// The firewood items go in after the oak log, in the order allFirewoodItems returns them.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
			.register(entries -> entries.insertAfter(
				Items.OAK_LOG,
				ModItems.allFirewoodItems().toArray(Item[]::new)
			));

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
			.register(entries -> entries.insertAfter(
				Items.BRICKS,
				ModItems.WOOD_CHIPS_BLOCK,
				ModItems.CHIMNEY,
				ModItems.CHIMNEY_CAP,
				ModItems.METAL_SMOKE_PIPE,
				ModItems.METAL_CHIMNEY_CAP
			));

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
			.register(entries -> {
				// Three separate calls, because each item is anchored next to a different vanilla
				// block in the same tab.
				entries.insertAfter(Items.CAMPFIRE, ModItems.FIREWOOD_STOVE);
				entries.insertAfter(Items.STONECUTTER, ModItems.CHOPPING_BLOCK);
				entries.insertAfter(Items.COMPOSTER, ModItems.FIREWOOD_RACK);
			});

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
			.register(entries -> entries.insertAfter(
				Items.CLAY_BALL,
				ModItems.WOOD_CHIPS,
				ModItems.SILICA_DUST,
				ModItems.UNFIRED_FURNACE_BRICK,
				ModItems.FIRED_FURNACE_BRICK
			));

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS)
			.register(entries -> {
				entries.insertAfter(Items.COOKED_COD, ModItems.SMOKED_COD, ModItems.SMOKED_SALMON);
				entries.insertAfter(Items.ROTTEN_FLESH, ModItems.SMOKED_FLESH);
			});

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
			.register(entries -> {
				entries.insertAfter(Items.IRON_AXE, ModItems.SPLITTING_AXE);
				entries.insertAfter(Items.FLINT_AND_STEEL, ModItems.COPPER_BEE_SMOKER);
			});
	}
}
