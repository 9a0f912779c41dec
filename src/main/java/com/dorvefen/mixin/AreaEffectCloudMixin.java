/*
 * Replaces the particle of area effect clouds that carry a smoke potion with the mod's smoke
 * particle, and adds a server-side smoke plume for them. The particle is set again after both
 * setPotionContents and updateParticle, so a later vanilla particle update cannot bring back the
 * potion's own particle. The server tick spawns a plume sized by the cloud radius. For smoke
 * clouds the client tick is cancelled, so only the custom smoke shows.
 */
package com.dorvefen.mixin;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.potion.SmokePotionUtils;
import com.dorvefen.registry.ModParticles;
import com.dorvefen.world.SmokeParticleEffects;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.item.alchemy.PotionContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AreaEffectCloud.class)
public abstract class AreaEffectCloudMixin {
	@Shadow
	private PotionContents potionContents;

	@Inject(method = "setPotionContents", at = @At("TAIL"))
	private void firewood$smokeCloudParticleOnSet(PotionContents potionContents, CallbackInfo ci) {
		firewood$applySmokeParticle();
	}

	@Inject(method = "updateParticle", at = @At("TAIL"))
	private void firewood$smokeCloudParticleOnUpdate(CallbackInfo ci) {
		firewood$applySmokeParticle();
	}

	/**
	 * Server side: every other tick, spawn a smoke plume scaled to the cloud radius for smoke potions.
	 */
	@Inject(method = "tick", at = @At("TAIL"))
	private void firewood$serverSmokePlume(CallbackInfo ci) {
		AreaEffectCloud cloud = (AreaEffectCloud) (Object) this;
		if (cloud.level().isClientSide() || !(cloud.level() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Waiting clouds have not started their effect yet, so no plume is spawned before then.
		if (!SmokePotionUtils.usesSmokeParticles(this.potionContents) || cloud.isWaiting()) {
			return;
		}
		if (cloud.tickCount % FirewoodBalance.LINGERING_SMOKE_CLOUD_PARTICLE_INTERVAL != 0) {
			return;
		}
		float r = cloud.getRadius();
		if (r <= 0.0F) {
			return;
		}
		// The count is about three puffs per block of radius, kept within 2..10: a radius of 0.5
		// gives 2, 3.0 gives 9, and 4.0 would give 12 but is capped at 10.
		int puffs = Mth.clamp((int) (r * 3.0F), 2, 10);
		SmokeParticleEffects.spawnCloudPlume(
			serverLevel,
			cloud.getX(),
			cloud.getY() + 0.05D,
			cloud.getZ(),
			r,
			puffs
		);
	}

	@Inject(method = "clientTick", at = @At("HEAD"), cancellable = true)
	private void firewood$skipFlatClientSmoke(CallbackInfo ci) {
		AreaEffectCloud cloud = (AreaEffectCloud) (Object) this;
		// Either the potion or the particle already stored in the synced entity data marks a smoke
		// cloud. When either matches, the whole original client tick is skipped.
		if (SmokePotionUtils.usesSmokeParticles(this.potionContents) || firewood$usesCustomSmokeParticle(cloud)) {
			ci.cancel();
		}
	}

	private void firewood$applySmokeParticle() {
		if (SmokePotionUtils.usesSmokeParticles(this.potionContents)) {
			AreaEffectCloud cloud = (AreaEffectCloud) (Object) this;
			cloud.getEntityData().set(AreaEffectCloudAccessor.firewood$dataParticle(), ModParticles.FIREWOOD_SMOKE);
		}
	}

	private boolean firewood$usesCustomSmokeParticle(AreaEffectCloud cloud) {
		ParticleOptions p = cloud.getEntityData().get(AreaEffectCloudAccessor.firewood$dataParticle());
		return p == ModParticles.FIREWOOD_SMOKE || p == ModParticles.FIREWOOD_SIGNAL_SMOKE;
	}
}
