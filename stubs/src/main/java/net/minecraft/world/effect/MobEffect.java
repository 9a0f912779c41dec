// Stand-in for Minecraft's mob effect (net.minecraft.world.effect.MobEffect): what an active effect does on the ticks it asks for.
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	/** Category and colour only matter to a HUD and potion tints, which this host does not draw. */
	protected MobEffect(MobEffectCategory category, int color) {
	}

	/** Does the effect's work; false ends the effect. */
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		return true;
	}

	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return false;
	}
}
