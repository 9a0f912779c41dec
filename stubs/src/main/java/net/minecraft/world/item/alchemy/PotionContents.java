// Stand-in for Minecraft's potion contents (net.minecraft.world.item.alchemy.PotionContents): the potion a bottle or
// cloud carries, if any.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Holder<Potion>> potion) {
	public static final PotionContents EMPTY = new PotionContents(Optional.empty());

	public PotionContents(Holder<Potion> potion) { this(Optional.of(potion)); }

	public Iterable<MobEffectInstance> getAllEffects() { return potion.map(p -> p.value().effects()).orElse(List.of()); }
}
