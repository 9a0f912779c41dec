/*
 * Each test builds fires and chimneys by placing blocks in one server level, runs game ticks, then
 * checks the particle records the level keeps and the smoke effects on nearby entities. Every
 * block set through put is remembered in placed, and every entity spawned is remembered in
 * spawned, so clear can turn them back to air and discard them after each test. The particle
 * cursor from is set in start and may be moved forward mid-test, so at only sees the records of
 * the phase under check. A test that changes a FirewoodConfig field restores it in a finally
 * block, because the field is static.
 */
package com.dorvefen.smoke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvefen.FirewoodConfig;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModEffects;
import com.dorvefen.registry.ModItems;
import com.dorvefen.registry.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.standin.StandInGame;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level.ParticleRecord;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Chimneys, smoke flow and hazard; smoke effects. Blocks at x 500..599. */
class ChimneySmokeTest {
	/**
	 * JUnit makes a new instance of this class for each test by default, so boot runs once per
	 * test and placed and spawned start empty each time.
	 */
	private final StandInGame game = StandInLoader.boot();
	private final ServerLevel level = game.serverLevel;
	private final List<BlockPos> placed = new ArrayList<>();
	private final List<Entity> spawned = new ArrayList<>();
	/**
	 * Index into level.particles where the records of the current phase begin; at skips every
	 * record before it.
	 */
	private int from;

	@BeforeEach
	void start() {
		game.serverPlayer.setPos(595.5, 64, 40.5);
		from = level.particles.size();
	}

	@AfterEach
	void clear() {
		// Only positions recorded by put are reset here, so blocks changed any other way stay in
		// the level.
		placed.forEach(pos -> game.place(pos, Blocks.AIR.defaultBlockState()));
		spawned.forEach(Entity::discard);
		game.tick();
	}

	private void put(int x, int y, int z, Block block) {
		BlockPos pos = new BlockPos(x, y, z);
		game.place(pos, block.defaultBlockState());
		placed.add(pos);
	}

	/** A smoker with cod to smoke and logs to burn: it lights on its first tick. */
	private void smoker(int x, int z) {
		put(x, 64, z, Blocks.SMOKER);
		Container smoker = (Container) level.getBlockEntity(new BlockPos(x, 64, z));
		// Slot 0 is the input and slot 1 the fuel, as in vanilla furnace-type block entities.
		smoker.setItem(0, new ItemStack(Items.COD, 64));
		smoker.setItem(1, new ItemStack(Items.OAK_LOG, 64));
	}

	private <T extends LivingEntity> T spawn(T entity, double x, double z) {
		entity.setPos(x, 64, z);
		level.addFreshEntity(entity);
		spawned.add(entity);
		return entity;
	}

	private Player victim(double x, double z) {
		return spawn(new Player(level) {}, x, z);
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) game.tick();
	}

	/** Particles of the type sent since the test began above the block at (x, y, z), within a block up. */
	private List<ParticleRecord> at(ParticleOptions type, int x, int y, int z) {
		// Keeps records of the type whose x and z lie within 0.6 of the block's centre and whose y
		// lies in [y, y + 1.6); for x = 500 a particle passes between x 499.9 and 501.1, both
		// excluded.
		return level.particles.subList(from, level.particles.size()).stream()
			.filter(p -> p.type() == type && Math.abs(p.x() - x - 0.5) < 0.6 && Math.abs(p.z() - z - 0.5) < 0.6
				&& p.y() >= y && p.y() < y + 1.6).toList();
	}

	private boolean inhaling(LivingEntity entity) {
		return entity.getEffect(ModEffects.SMOKE_INHALATION) != null;
	}

	@Test
	void litSmokerCampfireAndStoveSendTheirSmokeUpChimneysToTheirCaps() {
		smoker(500, 0);
		put(500, 65, 0, ModBlocks.METAL_SMOKE_PIPE);
		put(500, 66, 0, ModBlocks.METAL_CHIMNEY_CAP);
		put(503, 64, 0, Blocks.CAMPFIRE);
		put(503, 65, 0, ModBlocks.CHIMNEY);
		put(503, 66, 0, ModBlocks.CHIMNEY_CAP);
		put(500, 64, 4, ModBlocks.FIREWOOD_STOVE);
		put(500, 65, 4, ModBlocks.CHIMNEY);
		put(500, 66, 4, ModBlocks.CHIMNEY_CAP);
		((Container) level.getBlockEntity(new BlockPos(500, 64, 4))).setItem(0, new ItemStack(ModItems.FIREWOOD));
		game.serverPlayer.getInventory().setItem(0, new ItemStack(Items.FLINT_AND_STEEL));
		game.serverPlayer.getInventory().setSelectedSlot(0);
		game.serverPlayer.setPos(500.5, 64, 6.5);
		game.useItemOn(new BlockPos(500, 64, 4), Direction.SOUTH);
		game.serverPlayer.getInventory().setItem(0, ItemStack.EMPTY);
		game.serverPlayer.setPos(595.5, 64, 40.5);
		ticks(2);
		// One even tick: each cap emits its load of 1 once, one plain smoke particle.
		assertEquals(1, at(ModParticles.FIREWOOD_SMOKE, 500, 66, 0).size());
		assertEquals(1, at(ModParticles.FIREWOOD_SMOKE, 503, 66, 0).size());
		assertEquals(1, at(ModParticles.FIREWOOD_SMOKE, 500, 66, 4).size());
		assertTrue(at(ModParticles.FIREWOOD_SMOKE, 500, 64, 0).isEmpty(), "ducted smoke shows no plume at the source");
	}

	@Test
	void ventedSmokeRisesToTheSkyAndHarmsNoOneAside() {
		smoker(506, 0);
		// The bystander stands three blocks east of the smoker, with nothing overhead; no
		// inhalation effect may reach it.
		Player bystander = victim(509.5, 0.5);
		ticks(20);
		assertFalse(at(ModParticles.FIREWOOD_SIGNAL_SMOKE, 506, 66, 0).isEmpty(), "plume at the open sky");
		// LARGE_SMOKE, which the other tests look for where smoke is trapped, must not show just
		// above the smoker.
		assertTrue(at(ParticleTypes.LARGE_SMOKE, 506, 65, 0).isEmpty());
		assertFalse(inhaling(bystander));
	}

	@Test
	void smokeBlockedUnderARoofHarmsTheLivingAroundButNotBees() {
		smoker(512, 0);
		// Stone at y 67 leaves y 65 and 66 open above the smoker at 64, so the smoke collects in
		// that gap, which is where the dense record is looked for.
		put(512, 67, 0, Blocks.STONE);
		// The player stands 4 blocks off on both x and z and the bee 3 blocks off on x; only the
		// player may get the effect, at amplifier 0.
		Player victim = victim(516.5, 4.5);
		Bee bee = spawn(new Bee(level), 515.5, 0.5);
		ticks(20);
		// The smoke gathers under the roof.
		List<ParticleRecord> dense = at(ModParticles.FIREWOOD_SMOKE, 512, 66, 0);
		assertFalse(dense.isEmpty());
		// The first dense record carries a count of 18, the same count the trace-limit test looks
		// for at a trapped cap.
		assertEquals(18, dense.get(0).count());
		assertFalse(at(ParticleTypes.LARGE_SMOKE, 512, 66, 0).isEmpty());
		MobEffectInstance effect = victim.getEffect(ModEffects.SMOKE_INHALATION);
		assertNotNull(effect);
		assertEquals(0, effect.getAmplifier());
		assertFalse(inhaling(bee));
	}

	@Test
	void twoSourcesSharingACapPastTheLimitTrapTheirSmoke() {
		smoker(520, 0);
		smoker(522, 0);
		// Three pipes link both burners to the middle column, and the single cap at 521, 66 sits
		// over the middle pipe, so both loads reach the same cap.
		put(520, 65, 0, ModBlocks.METAL_SMOKE_PIPE);
		put(521, 65, 0, ModBlocks.METAL_SMOKE_PIPE);
		put(522, 65, 0, ModBlocks.METAL_SMOKE_PIPE);
		put(521, 66, 0, ModBlocks.METAL_CHIMNEY_CAP);
		ticks(2);
		// Under the limit the cap carries both loads (2): ceil(2 * 2) particles, nothing trapped.
		assertEquals(4, at(ModParticles.FIREWOOD_SMOKE, 521, 66, 0).size());
		assertTrue(at(ParticleTypes.LARGE_SMOKE, 520, 64, 0).isEmpty() && at(ParticleTypes.LARGE_SMOKE, 522, 64, 0).isEmpty());
		float limit = FirewoodConfig.maxSmokeLoadPerCap;
		// With a limit of 1.5 the first load of 1 fits, but the second would bring the cap to 2,
		// so exactly one burner shows trapped smoke; the check sums over both burners rather than
		// naming one.
		FirewoodConfig.maxSmokeLoadPerCap = 1.5F;
		try {
			ticks(2);
		} finally {
			// Restored in finally so that the lowered limit is not left in the static field even
			// when a tick throws.
			FirewoodConfig.maxSmokeLoadPerCap = limit;
		}
		// The second source of the tick finds the cap full: its smoke is trapped at the burner.
		assertEquals(1, at(ParticleTypes.LARGE_SMOKE, 520, 64, 0).size() + at(ParticleTypes.LARGE_SMOKE, 522, 64, 0).size());
	}

	@Test
	void aPipeRunPastTheTraceLimitTrapsSmokeAtItsCap() {
		// The step counts below rely on this default, so the test fails here first if the default
		// changes.
		assertEquals(24, FirewoodConfig.chimneyTraceLengthLimit);
		smoker(530, 10);
		// 24 chimney blocks, from x 530 to 553, run sideways from the block over the burner; the
		// cap sits over the last one.
		for (int x = 530; x <= 553; x++) put(x, 65, 10, ModBlocks.CHIMNEY);
		put(553, 66, 10, ModBlocks.CHIMNEY_CAP);
		Player victim = victim(553.5, 12.5);
		ticks(2);
		// 24 steps from the pipe over the burner to the cap: emitted only.
		assertEquals(List.of(0), at(ModParticles.FIREWOOD_SMOKE, 553, 66, 10).stream().map(ParticleRecord::count).toList());
		put(553, 66, 10, ModBlocks.CHIMNEY);
		put(553, 67, 10, ModBlocks.CHIMNEY_CAP);
		// Moving from forward drops the first phase's records, so only particles from the longer
		// run are matched.
		from = level.particles.size();
		ticks(20);
		// 25 steps: dense smoke trapped at the cap, and its hazard.
		assertTrue(at(ModParticles.FIREWOOD_SMOKE, 553, 67, 10).stream().anyMatch(p -> p.count() == 18));
		assertTrue(inhaling(victim));
	}

	@Test
	void smokescreenPuffsEveryFiveTicksAndSmokeInhalationAlsoHurtsEveryTwenty() {
		Player target = victim(580.5, 30.5);
		// Smokescreen for 20 ticks at amplifier 0; the player starts at full health, 20.
		target.addEffect(new MobEffectInstance(ModEffects.SMOKESCREEN, 20, 0));
		ticks(20);
		// Four applications of 3 particles; no damage.
		assertEquals(12, at(ModParticles.FIREWOOD_SMOKE, 580, 64, 30).size());
		assertEquals(20.0F, target.getHealth());
		from = level.particles.size();
		target.addEffect(new MobEffectInstance(ModEffects.SMOKE_INHALATION, 40, 1));
		ticks(40);
		// Eight applications of 2 + 1 particles; 1.5 damage at durations 40 and 20.
		assertEquals(24, at(ModParticles.FIREWOOD_SMOKE, 580, 64, 30).size());
		// The 1e-6 tolerance allows for float rounding across the two hits of 1.5.
		assertEquals(17.0F, target.getHealth(), 1e-6);
		assertFalse(inhaling(target));
	}
}
