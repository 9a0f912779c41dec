/*
 * Boots the game with the mod loaded, requires that no mixin reported an error, then looks up a
 * sample entry from each registry the mod fills, by its id in the mod's namespace, and expects the
 * very object the mod's own field holds. It ends by encoding a split-result payload and handing
 * the bytes to the server receiver, which must not throw.
 */
package com.dorvefen;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvefen.network.SplitLogResultPayload;
import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModEffects;
import com.dorvefen.registry.ModItems;
import com.dorvefen.registry.ModParticles;
import com.dorvefen.registry.ModPotions;
import com.dorvefen.registry.ModRecipes;
import com.dorvefen.registry.ModSounds;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.MixinAgent;
import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** The loader boots the mod, every mixin applies and every registry of the mod is filled. */
class BootTest {
	/**
	 * Every lookup goes through the mod's namespace, so a wrong registered path fails the identity
	 * check rather than finding some other entry.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(Firewood.MOD_ID, path);
	}

	@Test
	void bootFillsEveryRegistryWithEveryMixinApplied() {
		StandInGame game = StandInLoader.boot();
		// The message supplier turns the recorded errors into text only when the assertion fails.
		assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);

		assertSame(ModBlocks.CHOPPING_BLOCK, BuiltInRegistries.BLOCK.getValue(id("chopping_block")));
		assertSame(ModBlocks.FIREWOOD_STOVE, BuiltInRegistries.BLOCK.getValue(id("firewood_stove")));
		assertSame(ModItems.SPLITTING_AXE, BuiltInRegistries.ITEM.getValue(id("splitting_axe")));
		// The count is fixed at 18, so adding or removing a firewood item means changing this
		// number; the next line also requires each item to be registered under the mod's
		// namespace.
		assertEquals(18, ModItems.allFirewoodItems().size());
		ModItems.allFirewoodItems().forEach(item -> assertEquals(Firewood.MOD_ID, BuiltInRegistries.ITEM.getKey(item).getNamespace()));
		// Effects and potions are kept as registry holders, so value() unwraps them before the
		// identity check.
		assertSame(ModEffects.SMOKE_INHALATION.value(), BuiltInRegistries.MOB_EFFECT.getValue(id("smoke_inhalation")));
		assertSame(ModPotions.CARBON_MONOXIDE.value(), BuiltInRegistries.POTION.getValue(id("carbon_monoxide")));
		assertSame(ModRecipes.CHIPPED_SMOKING, BuiltInRegistries.RECIPE_TYPE.getValue(id("chipped_smoking")));
		assertSame(ModRecipes.CHIPPED_SMOKING_SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.getValue(id("chipped_smoking")));
		assertSame(ModSounds.WOOD_SPLIT, BuiltInRegistries.SOUND_EVENT.getValue(id("wood_split")));
		assertSame(ModParticles.FIREWOOD_SIGNAL_SMOKE_DARK, BuiltInRegistries.PARTICLE_TYPE.getValue(id("firewood_signal_smoke_dark")));
		assertSame(ModBlockEntities.FIREWOOD_RACK, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("firewood_rack")));

		// The payload type encodes, and the server has a receiver for it (nothing to split there).
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		// The payload points at a spot with nothing to split, so receiving it runs only the
		// handler's early returns; 0.5 is the reported marker position.
		PayloadTypeRegistry.playC2S().encode(buf, new SplitLogResultPayload(new BlockPos(0, 200, 0), 0.5f));
		// The same buffer that was just encoded is received, so encoding and handling are covered
		// in one round trip.
		assertDoesNotThrow(() -> ServerPlayNetworking.receive(buf, game.serverPlayer));
	}
}
