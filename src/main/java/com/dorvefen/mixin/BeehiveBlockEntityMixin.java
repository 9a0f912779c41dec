/*
 * Makes a beehive count as sedated whenever the hive smoker helper reports its position as smoked,
 * returning true before the vanilla check runs.
 */
package com.dorvefen.mixin;

import com.dorvefen.world.HiveSmokerHelper;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treats the hive as sedated while {@link HiveSmokerHelper#isSmoked} reports it as smoked.
 */
@Mixin(BeehiveBlockEntity.class)
public abstract class BeehiveBlockEntityMixin {
	@Inject(method = "isSedated", at = @At("HEAD"), cancellable = true)
	private void firewood$smokedByCopperBeeSmoker(CallbackInfoReturnable<Boolean> cir) {
		BeehiveBlockEntity self = (BeehiveBlockEntity) (Object) this;
		Level level = self.getLevel();
		// A block entity not yet placed in a level has no level to query, so vanilla decides; a
		// false helper result also leaves the vanilla answer in place.
		if (level != null && HiveSmokerHelper.isSmoked(level, self.getBlockPos())) {
			cir.setReturnValue(true);
		}
	}
}
