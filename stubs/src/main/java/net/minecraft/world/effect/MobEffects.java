// Stand-in for Minecraft's vanilla effects (net.minecraft.world.effect.MobEffects), registered under "minecraft".
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only the hunger effect exists in this stub, unlike Minecraft's full set of vanilla effects.
 */
public final class MobEffects {
	public static final Holder<MobEffect> HUNGER = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
		ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace("hunger")), new MobEffect(MobEffectCategory.HARMFUL, 0x587653));

	private MobEffects() {
	}
}
