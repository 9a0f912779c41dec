// Stand-in for Minecraft's active effect (net.minecraft.world.effect.MobEffectInstance): an effect with a remaining
// duration and an amplifier, ticked on a living entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private final int amplifier;
	private int duration;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/** The display flags (ambient, particles, icon) only matter to a HUD, which this host does not have. */
	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this(effect, duration, amplifier);
	}

	public Holder<MobEffect> getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }

	/** One server tick: applies the effect when it asks to, then counts down; false once the effect is over. */
	public boolean tick(ServerLevel level, LivingEntity entity) {
		if (duration <= 0) return false;
		MobEffect e = effect.value();
		if (e.shouldApplyEffectTickThisTick(duration, amplifier) && !e.applyEffectTick(level, entity, amplifier)) return false;
		return --duration > 0;
	}
}
