/*
 * Makes a neutral, cosmetic effect that only spawns a smoke plume around the entity on ticks where
 * the remaining duration matches the particle interval. Its plume is one particle larger than the
 * inhalation effect's at the same amplifier.
 */
package com.dorvefen.effect;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.world.SmokeParticleEffects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Spawns smoke particles around the entity every five ticks. Does not affect game logic.
 */
public final class SmokescreenMobEffect extends MobEffect {
	public SmokescreenMobEffect() {
		super(MobEffectCategory.NEUTRAL, 0x9E9E9E);
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		// Three particles at amplifier 0, plus one per level, and returning true keeps the effect
		// running.
		SmokeParticleEffects.spawnEntityPlume(level, entity, 3 + amplifier);
		return true;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return duration % FirewoodBalance.SMOKE_POTION_PARTICLE_INTERVAL == 0;
	}
}
