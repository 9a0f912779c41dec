/*
 * These tests cover a wood chips slot that smokers gain in both their block entity and their menu,
 * read and written through SmokerWoodChipsAccess cast onto SmokerBlockEntity. Chips put in slot 39
 * of a smoker menu change what the smoker makes and are spent per item. They are also saved under
 * their own key and drawn with a slot frame on the client screen. Tests place smokers on the row x
 * 600 to 603 through smoker, which also stands the player just south of the block, and clear
 * empties the inventory and those positions afterwards.
 */
package com.dorvefen.smoker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvefen.registry.ModItems;

import java.util.List;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.inventory.SmokerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The smoker's wood chips slot, chipped smoking, saving the chips and drawing the slot. */
class SmokerWoodChipsTest {
	private final StandInGame game = StandInLoader.boot();
	private final Inventory inv = game.serverPlayer.getInventory();

	private SmokerBlockEntity smoker(int x) {
		BlockPos pos = new BlockPos(x, 64, 0);
		game.place(pos, Blocks.SMOKER.defaultBlockState());
		game.serverPlayer.setPos(x + 0.5, 64, 1.5);
		return (SmokerBlockEntity) game.serverLevel.getBlockEntity(pos);
	}

	/**
	 * Works only on block entities that implement SmokerWoodChipsAccess; for any other type the
	 * cast throws ClassCastException.
	 */
	private static ItemStack chips(SmokerBlockEntity smoker) {
		return ((SmokerWoodChipsAccess) smoker).firewood$getWoodChips();
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) game.tick();
	}

	@AfterEach
	void clear() {
		inv.clearContent();
		for (int x = 600; x < 604; x++) {
			// Contents are cleared before the block goes; the furnace at 603 is not a
			// SmokerBlockEntity, so it is only removed.
			if (game.serverLevel.getBlockEntity(new BlockPos(x, 64, 0)) instanceof SmokerBlockEntity s) s.clearContent();
			game.serverLevel.removeBlock(new BlockPos(x, 64, 0), false);
		}
	}

	@Test
	void shiftClickedChipsSmokeRawCodIntoSmokedCodAndShiftClickBack() {
		SmokerBlockEntity smoker = smoker(600);
		inv.setItem(0, new ItemStack(ModItems.WOOD_CHIPS, 5));
		inv.setItem(1, new ItemStack(Items.COD));
		inv.setItem(2, new ItemStack(Items.OAK_LOG));
		SmokerMenu menu = smoker.createMenu(1, inv);
		// Furnace-type menus hold 39 slots, as the furnace check below shows: 3 for the block
		// entity and 36 for the player. The chips slot is appended as the 40th, at index 39.
		assertEquals(40, menu.slots.size());
		assertInstanceOf(WoodChipsSlotMarker.class, menu.slots.get(39));
		// Menu slots 30 to 32 are hotbar slots 0 to 2, which hold the chips, the cod and the log;
		// quick-moving each one sends the chips to slot 39.
		for (int hotbar = 30; hotbar < 33; hotbar++) menu.quickMoveStack(game.serverPlayer, hotbar);
		assertEquals(5, chips(smoker).getCount());

		ticks(100);
		assertSame(ModItems.SMOKED_COD, smoker.getItem(2).getItem());
		// Smoking one cod spends one chip, taking the count from 5 to 4.
		assertEquals(4, chips(smoker).getCount());

		// Quick-moving slot 39 returns the moved stack of 4, which lands in inventory slot 8, the
		// last hotbar slot.
		assertEquals(4, menu.quickMoveStack(game.serverPlayer, 39).getCount());
		assertTrue(chips(smoker).isEmpty());
		assertEquals(4, inv.getItem(8).getCount());
		assertSame(ModItems.WOOD_CHIPS, inv.getItem(8).getItem());
	}

	/** A test recipe (beef, 3 chips an item) shows the cap; with the chips gone the smoking recipe cooks. */
	@Test
	void eachItemTakesChipsConsumedCappedAtWhatIsHeldThenNoChipsMeansTheNormalRecipe() {
		SmokerBlockEntity smoker = smoker(601);
		// The chips go in through the menu slot directly, with no quick-move; the menu is not used
		// again.
		smoker.createMenu(1, inv).slots.get(39).set(new ItemStack(ModItems.WOOD_CHIPS, 5));
		smoker.setItem(0, new ItemStack(Items.BEEF, 3));
		smoker.setItem(1, new ItemStack(Items.OAK_LOG, 2));

		ticks(100);
		// This recipe takes 3 chips for each beef, so the first beef leaves 5 - 3 = 2.
		assertEquals(2, chips(smoker).getCount());
		ticks(100);
		// The second beef needs 3 chips but only 2 are held, so it spends those 2 and is still
		// smoked.
		assertTrue(chips(smoker).isEmpty());
		ItemStack out = smoker.removeItem(2, 64);
		assertSame(ModItems.SMOKED_FLESH, out.getItem());
		assertEquals(2, out.getCount());

		// The third beef finds no chips and cooks by the plain smoker recipe.
		ticks(100);
		assertSame(Items.COOKED_BEEF, smoker.getItem(2).getItem());
	}

	@Test
	void onlySmokerMenusGetTheChipsSlotAndItRefusesOtherItems() {
		SmokerMenu menu = smoker(602).createMenu(1, inv);
		assertFalse(menu.slots.get(39).mayPlace(new ItemStack(Items.COD)));
		assertTrue(menu.slots.get(39).mayPlace(new ItemStack(ModItems.WOOD_CHIPS)));

		BlockPos pos = new BlockPos(603, 64, 0);
		game.place(pos, Blocks.FURNACE.defaultBlockState());
		AbstractContainerMenu furnace = ((FurnaceBlockEntity) game.serverLevel.getBlockEntity(pos)).createMenu(2, inv);
		// A furnace keeps the vanilla 39 slots, and none of them is the chips slot.
		assertEquals(39, furnace.slots.size());
		assertFalse(furnace.slots.stream().anyMatch(WoodChipsSlotMarker.class::isInstance));
	}

	@Test
	void chipsAreSavedAndLoadedWithTheSmoker() {
		SmokerBlockEntity smoker = smoker(602);
		((SmokerWoodChipsAccess) smoker).firewood$setWoodChips(new ItemStack(ModItems.WOOD_CHIPS, 7));
		var tag = smoker.saveWithoutMetadata(null);
		assertTrue(tag.json().has("FirewoodWoodChips"));

		// A fresh block entity at the same position and state, filled only from the saved tag,
		// shows that the chips survive a save and load.
		SmokerBlockEntity loaded = new SmokerBlockEntity(smoker.getBlockPos(), smoker.getBlockState());
		loaded.loadWithComponents(new ValueInput(tag));
		assertSame(ModItems.WOOD_CHIPS, chips(loaded).getItem());
		assertEquals(7, chips(loaded).getCount());
	}

	@Test
	void smokerScreenDrawsTheSlotFrameBehindTheChips() {
		// A client-side menu built from the player's inventory alone, with no smoker behind it.
		SmokerMenu menu = new SmokerMenu(3, game.minecraft.player.getInventory());
		menu.slots.get(39).set(new ItemStack(ModItems.WOOD_CHIPS, 2));
		menu.slots.get(0).set(new ItemStack(Items.COD));
		game.minecraft.setScreen(new SmokerScreen(menu, Component.translatable("container.smoker")));
		try {
			game.renderFrame();
			List<Draw> draws = game.minecraft.gui.draws;
			List<Draw> sprites = draws.stream().filter(d -> d.op().equals("sprite")).toList();
			// The only sprite drawn is the 16 by 16 slot frame at 76, 17, and the draw right after
			// it is the chips item, so the frame lies behind the chips.
			assertEquals(List.of(new Draw("sprite", Identifier.withDefaultNamespace("container/slot"), 76, 17, 16, 16, -1)), sprites);
			Draw item = draws.get(draws.indexOf(sprites.get(0)) + 1);
			assertEquals("item", item.op());
			assertSame(ModItems.WOOD_CHIPS, ((ItemStack) item.subject()).getItem());
		} finally {
			// The screen is closed in finally so it does not stay open when an assertion fails.
			game.minecraft.setScreen(null);
		}
	}
}
