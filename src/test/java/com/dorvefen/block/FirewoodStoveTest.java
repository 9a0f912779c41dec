/*
 * Drives the firewood stove through a booted game: placing it, feeding logs and food by hand and
 * by hopper, lighting it with flint and steel, burning and cooking over ticks, pausing it with a
 * shovel, its capacity, save and load, drawing it and syncing it to the client. The helper stove
 * puts a stove at (x, 64, 0) with a chosen facing and sets the player two blocks south of its
 * centre. The helper use replaces slot 0 with one item, uses it on a face and returns the result
 * that the tests check. The tests read the stove as ten slots, with logs from slot 0 and four food
 * slots from slot 6.
 */
package com.dorvefen.block;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvefen.block.entity.FirewoodStoveBlockEntity;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModItems;
import com.dorvefen.registry.ModParticles;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.renderer.SubmitNodeCollector.Submission;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** Firewood stove, its renderer and client re-mesh. */
class FirewoodStoveTest {
	private final StandInGame game = StandInLoader.boot();

	private BlockPos stove(int x, Direction facing) {
		BlockPos pos = new BlockPos(x, 64, 0);
		game.place(pos, ModBlocks.FIREWOOD_STOVE.defaultBlockState().setValue(FirewoodStoveBlock.FACING, facing));
		game.serverPlayer.setPos(x + 0.5, 64, 2.5);
		return pos;
	}

	/**
	 * Items.AIR means an empty hand; any other item becomes a stack of one.
	 */
	private InteractionResult use(BlockPos pos, ItemLike item, Direction face) {
		game.serverPlayer.getInventory().setItem(0, item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item));
		game.serverPlayer.getInventory().setSelectedSlot(0);
		return game.useItemOn(pos, face);
	}

	private FirewoodStoveBlockEntity be(BlockPos pos) {
		return (FirewoodStoveBlockEntity) game.serverLevel.getBlockEntity(pos);
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) game.tick();
	}

	/**
	 * Looks one block out in each direction around pos, so cooked food popped on top of the stove
	 * is found too.
	 */
	private List<ItemEntity> items(BlockPos pos) {
		return game.serverLevel.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1, 1, 1), e -> true);
	}

	/**
	 * Compares each axis to the block's centre separately, so r bounds a cube, not a sphere.
	 */
	private static boolean near(BlockPos pos, double x, double y, double z, double r) {
		return Math.abs(x - pos.getX() - 0.5) < r && Math.abs(y - pos.getY() - 0.5) < r && Math.abs(z - pos.getZ() - 0.5) < r;
	}

	@Test
	void placedFedLitCooksPopsAndDropsContents() {
		BlockPos floor = new BlockPos(400, 63, 0);
		game.place(floor, Blocks.STONE.defaultBlockState());
		game.serverPlayer.setPos(400.5, 64, 2.5);
		// Yaw 180 faces north, and the placed stove turns south, toward the player.
		game.serverPlayer.yRot = 180; // facing north
		assertEquals(InteractionResult.SUCCESS, use(floor, ModItems.FIREWOOD_STOVE, Direction.UP));
		game.serverPlayer.yRot = 0;
		BlockPos pos = floor.above();
		assertEquals(Direction.SOUTH, game.serverLevel.getBlockState(pos).getValue(FirewoodStoveBlock.FACING));

		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, Items.BEEF, Direction.UP);
		ItemStack flint = new ItemStack(Items.FLINT_AND_STEEL);
		game.serverPlayer.getInventory().setItem(0, flint);
		// Lighting returns SUCCESS and costs the flint and steel one point of durability.
		assertEquals(InteractionResult.SUCCESS, game.useItemOn(pos, Direction.NORTH));
		assertEquals(1, flint.getDamageValue());
		game.tick();
		BlockState state = game.serverLevel.getBlockState(pos);
		assertTrue(state.getValue(FirewoodStoveBlock.LIT));
		assertEquals(13, state.getLightEmission());
		// One of the two logs has been pulled in to burn, so only one counts as FILLED; the beef
		// gives FOOD 1.
		assertEquals(1, state.getValue(FirewoodStoveBlock.FILLED));
		assertEquals(1, state.getValue(FirewoodStoveBlock.FOOD));
		// The client level already holds the same state and has the beef in slot 6.
		assertEquals(state, game.minecraft.level.getBlockState(pos));
		assertEquals(Items.BEEF, ((FirewoodStoveBlockEntity) game.minecraft.level.getBlockEntity(pos)).getItem(6).getItem());

		ticks(298); // beef: campfire 600 ticks, stove half
		// Counting the lighting tick, 1 + 298 = 299 ticks have passed and nothing has popped yet;
		// the 300th tick, half of 600, finishes the beef.
		assertTrue(items(pos).isEmpty());
		game.tick();
		assertEquals(Items.COOKED_BEEF, items(pos).get(0).getItem().getItem());
		// Cooked food leaves as an item entity at or above the stove's top face, and FOOD drops
		// back to 0.
		assertTrue(items(pos).get(0).getY() >= pos.getY() + 1);
		assertEquals(0, game.serverLevel.getBlockState(pos).getValue(FirewoodStoveBlock.FOOD));
		// Shifting y down by 1 looks for particles around the point one block above the centre:
		// within 1.5 on the client, and within 1 for FIREWOOD_SMOKE on the server.
		assertTrue(game.minecraft.level.particles.stream().anyMatch(p -> near(pos, p.x(), p.y() - 1, p.z(), 1.5)));
		assertTrue(game.serverLevel.particles.stream().anyMatch(p -> p.type() == ModParticles.FIREWOOD_SMOKE && near(pos, p.x(), p.y() - 1, p.z(), 1)));

		items(pos).forEach(ItemEntity::discard);
		use(pos, Items.BEEF, Direction.UP);
		assertEquals(InteractionResult.SUCCESS, use(pos, Items.AIR, Direction.UP)); // empty hand takes food back
		assertEquals(Items.BEEF, game.serverPlayer.getInventory().getItem(0).getItem());
		// Breaking drops the one log still waiting and the stove itself, since the beef was taken
		// back and the burning log is gone; the sort puts firewood first so the drop order does
		// not matter.
		game.destroyBlock(pos);
		assertEquals(List.of(ModItems.FIREWOOD, ModItems.FIREWOOD_STOVE),
			items(pos).stream().map(e -> e.getItem().getItem()).sorted((a, b) -> a == ModItems.FIREWOOD ? -1 : 1).toList());
		items(pos).forEach(ItemEntity::discard);
	}

	@Test
	void eachLogBurns400TicksThenTheNextIsPulled() {
		BlockPos pos = stove(403, Direction.NORTH);
		// Logs also go in through the side faces.
		use(pos, ModItems.FIREWOOD, Direction.EAST);
		use(pos, ModItems.SPRUCE_FIREWOOD, Direction.WEST);
		game.tick(); // a new stove is not paused: the first log goes in on the next tick
		// The first log, firewood, is burning, and the spruce log waits in slot 0.
		assertEquals(ModItems.SPRUCE_FIREWOOD, be(pos).getItem(0).getItem());
		assertEquals(400, be(pos).getLitTime());
		// After 1 + 399 ticks the first log has 1 tick left; the next tick ends it, pulls in the
		// spruce log and resets the burn time to 400.
		ticks(399);
		assertEquals(1, be(pos).countFirewood());
		game.tick();
		assertEquals(0, be(pos).countFirewood());
		assertEquals(400, be(pos).getLitTime());
		// With no logs left, 400 more ticks burn the spruce log out and LIT turns false.
		ticks(400);
		assertFalse(game.serverLevel.getBlockState(pos).getValue(FirewoodStoveBlock.LIT));
		use(pos, ModItems.FIREWOOD, Direction.EAST); // burned out, not paused: lights again by itself
		game.tick();
		assertTrue(game.serverLevel.getBlockState(pos).getValue(FirewoodStoveBlock.LIT));
	}

	@Test
	void shovelPausesUntilFlintAndSteel() {
		BlockPos pos = stove(406, Direction.NORTH);
		ItemStack flint = new ItemStack(Items.FLINT_AND_STEEL);
		game.serverPlayer.getInventory().setItem(0, flint);
		assertEquals(InteractionResult.CONSUME, game.useItemOn(pos, Direction.NORTH)); // nothing to light
		assertEquals(0, flint.getDamageValue());
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		game.tick();
		// The shovel use puts the fire out and pauses the stove.
		assertEquals(InteractionResult.SUCCESS, use(pos, Items.IRON_SHOVEL, Direction.NORTH));
		// 500 ticks, longer than a log's 400, pass without the waiting log being pulled in.
		ticks(500);
		assertFalse(game.serverLevel.getBlockState(pos).getValue(FirewoodStoveBlock.LIT));
		assertEquals(1, be(pos).countFirewood());
		game.serverPlayer.getInventory().setItem(0, flint);
		// Flint and steel ends the pause; the next tick pulls in the last log and relights the
		// stove.
		assertEquals(InteractionResult.SUCCESS, game.useItemOn(pos, Direction.NORTH));
		assertEquals(1, flint.getDamageValue());
		game.tick();
		assertEquals(0, be(pos).countFirewood());
		assertTrue(game.serverLevel.getBlockState(pos).getValue(FirewoodStoveBlock.LIT));
	}

	@Test
	void fullStoveRefusesMoreAndOtherItemsPass() {
		BlockPos pos = stove(409, Direction.NORTH);
		// Six logs and four cod fill the fuel and food slots.
		for (int i = 0; i < 6; i++) use(pos, ModItems.FIREWOOD, Direction.SOUTH);
		for (int i = 0; i < 4; i++) use(pos, Items.COD, Direction.UP);
		// A full stove answers CONSUME and leaves the held item in hand.
		assertEquals(InteractionResult.CONSUME, use(pos, ModItems.FIREWOOD, Direction.SOUTH));
		assertEquals(1, game.serverPlayer.getInventory().getItem(0).getCount());
		assertEquals(InteractionResult.CONSUME, use(pos, Items.BEEF, Direction.UP));
		assertEquals(1, game.serverPlayer.getInventory().getItem(0).getCount());
		// Cooked beef is not taken as food, so the use passes.
		assertEquals(InteractionResult.PASS, use(pos, Items.COOKED_BEEF, Direction.UP));
		BlockState state = game.serverLevel.getBlockState(pos);
		assertEquals(6, state.getValue(FirewoodStoveBlock.FILLED));
		assertEquals(4, state.getValue(FirewoodStoveBlock.FOOD));
		game.serverPlayer.getInventory().setItem(0, ItemStack.EMPTY);
		game.destroyBlock(pos);
		// The drops are 6 logs + 4 cod + the stove = 11 items; the stove was never lit, so nothing
		// burned or cooked.
		assertEquals(11, items(pos).size());
		items(pos).forEach(ItemEntity::discard);
	}

	/**
	 * Places a hopper pointing the given way and puts one of each given item into its slots,
	 * starting at 0.
	 */
	private HopperBlockEntity hopper(BlockPos pos, Direction facing, ItemLike... items) {
		game.place(pos, Blocks.HOPPER.defaultBlockState().setValue(HopperBlock.FACING, facing));
		HopperBlockEntity hopper = (HopperBlockEntity) game.serverLevel.getBlockEntity(pos);
		for (int i = 0; i < items.length; i++) hopper.setItem(i, new ItemStack(items[i]));
		return hopper;
	}

	/**
	 * Lists the item in each slot; empty slots show as Items.AIR.
	 */
	private static List<Item> contents(Container container) {
		return IntStream.range(0, container.getContainerSize()).mapToObj(i -> container.getItem(i).getItem()).toList();
	}

	@Test
	void hoppersFeedFuelFromTheSideFoodFromTheTopAndTakeOnlyCookedOutOfTheBottom() {
		BlockPos pos = stove(412, Direction.NORTH);
		// The top hopper points down into the stove with a log and beef, the side hopper to the
		// east points west with two logs, and the bottom hopper below points down and starts
		// empty.
		HopperBlockEntity top = hopper(pos.above(), Direction.DOWN, ModItems.FIREWOOD, Items.BEEF);
		HopperBlockEntity side = hopper(pos.offset(1, 0, 0), Direction.WEST, ModItems.FIREWOOD, ModItems.FIREWOOD);
		HopperBlockEntity bottom = hopper(pos.below(), Direction.DOWN);
		// Slot 7 is a food slot, here holding an item that is already cooked, which the bottom
		// hopper can pull out.
		be(pos).setItem(7, new ItemStack(Items.COOKED_BEEF));
		ticks(20); // two hopper moves, 8 ticks apart
		Item air = Items.AIR, log = ModItems.FIREWOOD;
		// The top hopper keeps its log because only food enters from the top, while its beef moves
		// to slot 6.
		assertEquals(List.of(log, air, air, air, air), contents(top));
		assertTrue(side.isEmpty());
		assertTrue(be(pos).isBurning()); // one log burns, the other waits in the first fuel slot
		assertEquals(List.of(log, air, air, air, air, air, Items.BEEF, air, air, air), contents(be(pos)));
		// Only the cooked beef leaves through the bottom; the raw beef in slot 6 stays.
		assertEquals(List.of(Items.COOKED_BEEF, air, air, air, air), contents(bottom));
	}

	@Test
	void saveAndLoadKeepItemsBurnTimePauseAndCooking() {
		BlockPos pos = stove(415, Direction.NORTH);
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, Items.BEEF, Direction.UP);
		ticks(100);
		// Saved after 100 ticks, with one log burning, one waiting and the beef partly cooked.
		CompoundTag lit = be(pos).saveWithoutMetadata(game.serverLevel.registryAccess());
		use(pos, Items.IRON_SHOVEL, Direction.NORTH);
		// Saved again right after the shovel, so this tag carries the pause.
		CompoundTag paused = be(pos).saveWithoutMetadata(game.serverLevel.registryAccess());

		BlockPos copy = stove(418, Direction.NORTH);
		be(copy).loadWithComponents(new ValueInput(lit));
		// The lighting tick sets 400 and each of the next 99 ticks takes one: 400 - 99 = 301.
		assertEquals(301, be(copy).getLitTime());
		assertEquals(ModItems.FIREWOOD, be(copy).getItem(0).getItem());
		// Cooking progress is restored too, so 199 more ticks leave the beef raw.
		ticks(199);
		assertEquals(Items.BEEF, be(copy).getItem(6).getItem());
		game.tick(); // 100 + 200 = half of 600
		assertTrue(be(copy).getItem(6).isEmpty());
		items(copy).forEach(ItemEntity::discard);

		// Loading the paused tag over the copy restores the pause: ten ticks later the log still
		// waits, nothing burns and the beef is still raw.
		be(copy).loadWithComponents(new ValueInput(paused));
		ticks(10);
		assertEquals(1, be(copy).countFirewood());
		assertFalse(be(copy).isBurning());
		assertEquals(Items.BEEF, be(copy).getItem(6).getItem());
	}

	@Test
	void frameDrawsLogsAndFoodTurnedToFacingAndUpdatesReMeshTheSection() {
		BlockPos pos = stove(421, Direction.EAST);
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, ModItems.FIREWOOD, Direction.NORTH);
		use(pos, Items.BEEF, Direction.UP);
		game.minecraft.level.dirtySections.clear();
		game.tick(); // lights and cooks: block entity data only, same-state block updates
		// Section coordinates: 421>>4 = 26, 64>>4 = 4 and 0>>4 = 0; (25, 5, -1) is a diagonal
		// neighbour, so the re-mesh reaches beyond the stove's own section.
		assertTrue(game.minecraft.level.dirtySections.containsAll(List.of(new BlockPos(26, 4, 0), new BlockPos(25, 5, -1))));

		// m30, m31 and m32 are the translation of each pose, so this keeps the submissions placed
		// within 1.2 of the stove's centre.
		List<Submission> mine = game.minecraft.renderFrame().submissions.stream()
			.filter(s -> near(pos, s.pose().m30(), s.pose().m31(), s.pose().m32(), 1.2)).toList();
		// Near the stove exactly one submission is a block-state model, and the beef is drawn as
		// an item stack.
		assertEquals(1, mine.stream().filter(s -> s.model() instanceof BlockState).count());
		Submission food = mine.stream().filter(s -> s.model() instanceof ItemStack).findFirst().orElseThrow();
		assertEquals(Items.BEEF, ((ItemStack) food.model()).getItem());
		// Slot 0 sits at (-0.18, -0.18) from the centre; EAST turns it by +90 degrees about Y.
		assertEquals(pos.getX() + 0.32, food.pose().m30(), 1e-4);
		assertEquals(pos.getY() + 1.0625, food.pose().m31(), 1e-4);
		assertEquals(pos.getZ() + 0.68, food.pose().m32(), 1e-4);
	}
}
