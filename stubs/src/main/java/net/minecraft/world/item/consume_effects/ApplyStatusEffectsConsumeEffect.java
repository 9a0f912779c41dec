// Stand-in for Minecraft's status-effect consume effect
// (net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect): gives an effect with a probability.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.effect.MobEffectInstance;

public record ApplyStatusEffectsConsumeEffect(MobEffectInstance effect, float probability) implements ConsumeEffect {
}
