/*
 * Two smoke sources are checked here: the copper bee smoker used on hives and nests, and area
 * effect clouds that carry the smoke potion. A use on a hive must sedate it, cost the smoker one
 * point of damage, mark the spot smoky for CampfireBlock and send a burst of particles. A smoked
 * nest must then keep puffing on a fixed beat until it expires. Clouds are made through cloud in
 * either the server or the client level. Hives and clouds all sit on the z 4.5 line, so near only
 * needs an x and a square radius.
 */
package com.dorvefen.world;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvefen.mixin.AreaEffectCloudAccessor;
import com.dorvefen.registry.*;

import net.fabricmc.loader.standin.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

import org.junit.jupiter.api.Test;

/** Copper bee smoker on hives, smoke potion clouds, and their rules. */
class HiveAndCloudSmokeTest {
	private final StandInGame game = StandInLoader.boot();
	private final ServerLevel level = game.serverLevel;

	/** Puts the player next to pos, in survival, not sneaking, holding the stack. */
	private ItemStack hold(BlockPos pos, ItemStack stack) {
		game.serverPlayer.setPos(pos.getX() + 1.5, 64, pos.getZ() + 1.5);
		// Turns off instabuild so the use is made as in survival.
		game.serverPlayer.getAbilities().instabuild = false;
		game.serverPlayer.setShiftKeyDown(false);
		// The same stack object is put in the hand and returned, so the caller can read its damage
		// after the use.
		game.serverPlayer.getInventory().setItem(game.serverPlayer.getInventory().getSelectedSlot(), stack);
		return stack;
	}

	/** Particles recorded since from within r of (x, 4.5), where each hive or cloud stands. */
	private static long near(Level in, int from, double x, double r) {
		// This is a square test, not a circle: both |dx| and |dz| must be at most r, and y is not
		// checked.
		return in.particles.subList(from, in.particles.size()).stream()
			.filter(p -> Math.abs(p.x() - x) <= r && Math.abs(p.z() - 4.5) <= r).count();
	}

	@Test
	void copperBeeSmokerSedatesAHiveAndPassesOnOtherBlocks() {
		BlockPos hive = new BlockPos(720, 64, 4), stone = new BlockPos(722, 64, 4);
		game.place(hive, Blocks.BEEHIVE.defaultBlockState());
		game.place(stone, Blocks.STONE.defaultBlockState());
		ItemStack smoker = hold(hive, new ItemStack(ModItems.COPPER_BEE_SMOKER));
		BeehiveBlockEntity be = (BeehiveBlockEntity) level.getBlockEntity(hive);
		// Stone is refused with PASS and leaves both the item and the hive untouched.
		assertEquals(InteractionResult.PASS, game.useItemOn(stone, Direction.UP));
		assertEquals(0, smoker.getDamageValue());
		assertFalse(be.isSedated());
		int from = level.particles.size();
		// The hive use answers CONSUME, costs one point of durability and sends at least 10
		// particles within half a block of the hive's centre.
		assertEquals(InteractionResult.CONSUME, game.useItemOn(hive, Direction.UP));
		assertEquals(1, smoker.getDamageValue());
		assertTrue(be.isSedated());
		assertTrue(CampfireBlock.isSmokeyPos(level, hive));
		assertTrue(near(level, from, 720.5, 0.5) >= 10);
		hold(hive, ItemStack.EMPTY);
	}

	@Test
	void smokedNestPuffsEveryEighthTickUntilItExpiresAfter600() {
		BlockPos nest = new BlockPos(730, 64, 4);
		game.place(nest, Blocks.BEE_NEST.defaultBlockState());
		hold(nest, new ItemStack(ModItems.COPPER_BEE_SMOKER));
		game.useItemOn(nest, Direction.UP);
		hold(nest, ItemStack.EMPTY);
		BeehiveBlockEntity be = (BeehiveBlockEntity) level.getBlockEntity(nest);
		// Sedation lasts 600 ticks from the use.
		long until = level.getGameTime() + 600;
		// 610 ticks run 10 past the end, to check that sedation and the puffs both stop.
		for (int i = 0; i < 610; i++) {
			int from = level.particles.size();
			game.tick();
			long now = level.getGameTime();
			assertEquals(now < until, be.isSedated(), "tick " + now);
			// For example, with the use at game time t, a puff is expected on each tick below t +
			// 600 whose game time is a multiple of 8, and on no other tick.
			assertEquals(now < until && now % 8 == 0, near(level, from, 730.5, 0.5) > 0, "tick " + now);
		}
	}

	private AreaEffectCloud cloud(Level in, double x, float radius, boolean smoke, int wait) {
		AreaEffectCloud cloud = new AreaEffectCloud(in, x, 64, 4.5);
		cloud.setRadius(radius);
		cloud.setWaitTime(wait);
		// PotionContents.EMPTY gives a plain cloud to compare against.
		cloud.setPotionContents(smoke ? new PotionContents(ModPotions.SMOKE) : PotionContents.EMPTY);
		in.addFreshEntity(cloud);
		return cloud;
	}

	@Test
	void smokeCloudUsesModParticleSkipsClientRingAndPuffsOnServerEveryOtherTick() {
		hold(new BlockPos(760, 64, 0), ItemStack.EMPTY);
		AreaEffectCloud smoke = cloud(level, 740.5, 2.0F, true, 20);
		// The cloud's particle, read through the accessor, must be the mod's smoke.
		assertSame(ModParticles.FIREWOOD_SMOKE, smoke.getEntityData().get(AreaEffectCloudAccessor.firewood$dataParticle()));
		for (int i = 0; i < 30; i++) {
			int from = level.particles.size();
			game.tick();
			// A cloud still waiting out its wait time of 20 sends nothing. After that it sends 6
			// particles on each even tickCount at radius 2, and none on odd ones.
			boolean puffs = !smoke.isWaiting() && smoke.tickCount % 2 == 0;
			assertEquals(puffs ? 6 : 0, near(level, from, 740.5, 1.5), "tick " + smoke.tickCount);
		}
		Level client = game.minecraft.level;
		AreaEffectCloud[] clouds = {smoke, cloud(client, 745.5, 3.0F, true, 0), cloud(client, 755.5, 3.0F, false, 0)};
		int from = client.particles.size();
		game.tick();
		// The client smoke cloud sends no particles, while the plain client cloud beside it does.
		assertEquals(0, near(client, from, 745.5, 3.0));
		assertTrue(near(client, from, 755.5, 3.0) > 0);
		for (AreaEffectCloud c : clouds) c.discard();
	}

	@Test
	void cloudPuffsScaleWithRadiusClampedTwoToTen() {
		hold(new BlockPos(760, 64, 0), ItemStack.EMPTY);
		AreaEffectCloud[] clouds = {cloud(level, 770.5, 0.5F, true, 0), cloud(level, 785.5, 4.0F, true, 0)};
		int from = level.particles.size();
		game.tick();
		// Two ticks in a row always include exactly one even tickCount, so each cloud puffs once.
		game.tick();
		// Radius 0.5 is raised to the floor of 2 particles, and radius 4 is held to the cap of 10.
		assertEquals(2, near(level, from, 770.5, 0.5));
		assertEquals(10, near(level, from, 785.5, 3.0));
		for (AreaEffectCloud c : clouds) c.discard();
	}
}
