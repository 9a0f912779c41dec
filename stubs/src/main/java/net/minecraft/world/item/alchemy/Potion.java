// Stand-in for Minecraft's potion (net.minecraft.world.item.alchemy.Potion): a named set of effects.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public record Potion(String name, List<MobEffectInstance> effects) {
	public Potion(String name, MobEffectInstance... effects) { this(name, List.of(effects)); }
}
