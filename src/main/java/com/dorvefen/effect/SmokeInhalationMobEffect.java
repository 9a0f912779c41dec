/*
 * Makes a harmful effect that puts a smoke plume around the entity on gated ticks and sometimes
 * deals magic damage. The plume size and damage grow with the amplifier.
 */
package com.dorvefen.effect;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.registry.ModEffects;
import com.dorvefen.world.SmokeParticleEffects;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Spawns smoke around the entity every five ticks and deals magic damage once per second
 * (every 20 ticks of remaining duration).
 */
public final class SmokeInhalationMobEffect extends MobEffect {
	public SmokeInhalationMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x252525);
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		// Two particles at amplifier 0, one more per level.
		SmokeParticleEffects.spawnEntityPlume(level, entity, 2 + amplifier);

		// This callback gets only the amplifier, so it reads the remaining duration again from the
		// active instance. Damage can only land on ticks that already passed the particle gate.
		MobEffectInstance active = entity.getEffect(ModEffects.SMOKE_INHALATION);
		if (active != null && active.getDuration() % FirewoodBalance.SMOKE_INHALATION_DAMAGE_INTERVAL == 0) {
			// Amplifier 0 deals 1.0 damage and amplifier 2 deals 2.0.
			float damage = 1.0F + amplifier * 0.5F;
			entity.hurtServer(level, level.damageSources().magic(), damage);
		}
		// Returning true keeps the effect active.
		return true;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return duration % FirewoodBalance.SMOKE_POTION_PARTICLE_INTERVAL == 0;
	}
}
