// Stand-in for Minecraft's mob effect categories (net.minecraft.world.effect.MobEffectCategory).
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL
}
