/*
 * The tests drive a chopping block end to end. Using a log on it stores the log in the STORED_LOGS
 * block state, and an attack with the splitting axe opens SplittingMinigameScreen on the client.
 * Client ticks then move the marker, and a click at screen point 213, 120 ends the round. The
 * number of ticks before the click picks the tier, which is read back as the firewood and wood
 * chips dropped around the block. Server and client players are kept in step by stand and hold,
 * and reset closes the screen and empties both inventories after each test.
 */
package com.dorvefen.splitting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvefen.block.ChoppingBlock;
import com.dorvefen.client.SplittingMinigameScreen;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Splitting minigame through attack, client ticks and a mouse click; the chopping block renderer. */
class SplittingTest {
	private final StandInGame game = StandInLoader.boot();

	/** Places a chopping block at x, stands the players next to it and stores the log through a use. */
	private BlockPos loaded(int x, Item log) {
		BlockPos pos = new BlockPos(x, 64, 0);
		stand(x + 0.5, 1.5);
		game.place(pos, ModBlocks.CHOPPING_BLOCK.defaultBlockState());
		if (log != null) {
			hold(new ItemStack(log));
			game.useItemOn(pos, Direction.UP);
		}
		hold(new ItemStack(ModItems.SPLITTING_AXE));
		return pos;
	}

	private void stand(double x, double z) {
		game.serverPlayer.setPos(x, 64, z);
		game.minecraft.player.setPos(x, 64, z);
	}

	private void hold(ItemStack stack) {
		game.serverPlayer.getInventory().clearContent();
		game.serverPlayer.getInventory().setSelectedSlot(0);
		game.serverPlayer.getInventory().setItem(0, stack);
		game.minecraft.player.getInventory().setSelectedSlot(0);
		// The client gets its own copy, so the two players never share one stack object.
		game.minecraft.player.getInventory().setItem(0, stack.copy());
	}

	/** Attacks, lets the screen run for the ticks, clicks; returns the drops by item (removed from the level). */
	private Map<Item, Integer> split(BlockPos pos, int ticks, int button) {
		game.attackBlock(pos, Direction.UP);
		for (int i = 0; i < ticks; i++) game.tick();
		// Button 0 is a left click and 1 a right click; every round clicks the same screen point.
		game.minecraft.click(213, 120, button);
		return take(pos);
	}

	/** The items dropped around pos, by item; they are removed from the level. */
	private Map<Item, Integer> take(BlockPos pos) {
		// The box is the block grown by one on every side, 3 by 3 by 3 blocks, and only live items
		// are counted.
		List<ItemEntity> drops = game.serverLevel.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1, 1, 1), ItemEntity::isAlive);
		// Discarding the drops lets the next round on the same block count only its own drops.
		drops.forEach(ItemEntity::discard);
		// Several entities of one item are summed into one entry; no drops at all gives an empty
		// map.
		return drops.stream().collect(Collectors.toMap(e -> e.getItem().getItem(), e -> e.getItem().getCount(), Integer::sum));
	}

	@AfterEach
	void reset() {
		game.minecraft.setScreen(null);
		game.serverPlayer.getInventory().clearContent();
		game.minecraft.player.getInventory().clearContent();
	}

	private int stored(BlockPos pos) {
		return game.serverLevel.getBlockState(pos).getValue(ChoppingBlock.STORED_LOGS);
	}

	@Test
	void attackOpensMinigameAndAClickSplitsTheLog() {
		BlockPos pos = loaded(110, Items.SPRUCE_LOG);
		game.attackBlock(pos, Direction.UP);
		assertInstanceOf(SplittingMinigameScreen.class, game.minecraft.screen);
		// After 11 ticks the marker sits where a click scores the best tier, as the Excellent
		// label shows.
		for (int i = 0; i < 11; i++) game.tick();
		game.renderFrame();
		List<Draw> draws = game.minecraft.gui.draws;
		assertTrue(draws.stream().filter(d -> d.op().equals("fill")).count() >= 30, "panel, bar stripes, marker");
		List<String> texts = draws.stream().filter(d -> d.op().equals("text")).map(d -> ((Component) d.subject()).getString()).toList();
		assertTrue(texts.containsAll(List.of("Split the Log", "Excellent", "Click when the marker is in the middle")), texts::toString);

		assertTrue(game.minecraft.click(213, 120, 0));
		assertNull(game.minecraft.screen);
		// The best tier gives 8 firewood of the log's kind and 1 wood chips, and the stored log is
		// used up on both server and client.
		assertEquals(Map.of(ModItems.SPRUCE_FIREWOOD, 8, ModItems.WOOD_CHIPS, 1), take(pos));
		assertEquals(0, stored(pos));
		assertEquals(0, game.minecraft.level.getBlockState(pos).getValue(ChoppingBlock.STORED_LOGS));
	}

	@Test
	void eachTierDropsFromTheClickPosition() {
		BlockPos pos = new BlockPos(112, 64, 0);
		int[][] cases = {{5, 2, 6}, {8, 5, 3}, {18, 1, 8}}; // POOR, GOOD, MISS: ticks, firewood, chips
		for (int[] c : cases) {
			// Each case starts from a freshly placed block with one log used on it.
			loaded(pos.getX(), Items.STRIPPED_OAK_LOG);
			assertEquals(Map.of(ModItems.STRIPPED_OAK_FIREWOOD, c[1], ModItems.WOOD_CHIPS, c[2]), split(pos, c[0], 0), "ticks " + c[0]);
		}
	}

	@Test
	void earlyOrRightClickSendsNothing() {
		BlockPos pos = loaded(114, Items.OAK_LOG);
		// After 4 ticks a click drops nothing and leaves the screen open, unlike the 5-tick POOR
		// round.
		assertEquals(Map.of(), split(pos, 4, 0));
		assertInstanceOf(SplittingMinigameScreen.class, game.minecraft.screen);
		game.tick();
		// A right click is refused outright, and the log stays stored.
		assertFalse(game.minecraft.click(213, 120, 1));
		assertEquals(1, stored(pos));
		// This left click comes after 5 ticks in all and scores POOR: 2 firewood and 6 chips, as
		// in the table above.
		assertTrue(game.minecraft.click(213, 120, 0));
		assertEquals(0, stored(pos));
		assertEquals(Map.of(ModItems.FIREWOOD, 2, ModItems.WOOD_CHIPS, 6), take(pos));
	}

	@Test
	void emptyBlockOrOtherItemOpensNothing() {
		BlockPos pos = loaded(116, null);
		game.attackBlock(pos, Direction.UP);
		assertNull(game.minecraft.screen);
		loaded(118, Items.OAK_LOG);
		// With a log stored, an iron axe in place of the splitting axe still opens no screen.
		hold(new ItemStack(Items.IRON_AXE));
		game.attackBlock(new BlockPos(118, 64, 0), Direction.UP);
		assertNull(game.minecraft.screen);
	}

	@Test
	void playerOutOfReachGetsNothing() {
		BlockPos pos = loaded(120, Items.OAK_LOG);
		// Standing 9 blocks away on z, the attack opens no screen, so the click lands on nothing
		// and the log stays.
		stand(120.5, 9.5);
		assertEquals(Map.of(), split(pos, 11, 0));
		assertNull(game.minecraft.screen);
		assertEquals(1, stored(pos));
	}

	@Test
	void rendererSubmitsOneUprightMiniLog() {
		BlockPos full = loaded(122, Items.SPRUCE_LOG);
		BlockPos empty = loaded(124, null);
		List<Submission> subs = game.minecraft.renderFrame().submissions;
		assertEquals(List.of(Blocks.SPRUCE_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y)),
			subs.stream().filter(s -> at(s, full)).map(Submission::model).toList());
		Submission s = subs.stream().filter(x -> at(x, full)).findFirst().orElseThrow();
		// The vertical scale must be about 0.62, within 0.01.
		assertEquals(0.62, s.pose().getScale(new Vector3f()).y, 0.01, "mini log");
		assertTrue(subs.stream().noneMatch(x -> at(x, empty)));
	}

	private static boolean at(Submission s, BlockPos pos) {
		// m30 and m32 are the x and z translation of the JOML pose matrix.
		float x = s.pose().m30(), z = s.pose().m32();
		// The ranges are half-open, so a submission exactly at x + 1 belongs to the next block
		// east.
		return x >= pos.getX() && x < pos.getX() + 1 && z >= pos.getZ() && z < pos.getZ() + 1;
	}
}
