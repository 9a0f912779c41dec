/*
 * Registers the two smoke mob effects under the "firewood" namespace and keeps a holder reference
 * for each in a static field, which stays null until register() runs. Other code, such as
 * SmokePotionUtils, compares effect holders against these references.
 */
package com.dorvefen.registry;

import com.dorvefen.effect.SmokeInhalationMobEffect;
import com.dorvefen.effect.SmokescreenMobEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;

public final class ModEffects {
    public static Holder.Reference<MobEffect> SMOKESCREEN;
    public static Holder.Reference<MobEffect> SMOKE_INHALATION;

    private ModEffects() {
    }

    public static void register() {
        SMOKESCREEN = registerEffect("smokescreen", new SmokescreenMobEffect());
        SMOKE_INHALATION = registerEffect("smoke_inhalation", new SmokeInhalationMobEffect());
    }

    private static Holder.Reference<MobEffect> registerEffect(String name, MobEffect effect) {
        ResourceKey<MobEffect> id = ResourceKey.create(
                Registries.MOB_EFFECT,
                Identifier.fromNamespaceAndPath("firewood", name)
        );
        // registerForHolder returns the holder reference instead of the bare effect, and that
        // reference is what Holder.is comparisons and effect instances work with.
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, id, effect);
    }
}
