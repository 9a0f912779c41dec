/*
 * Registers two potions under the "firewood" namespace. Each carries one effect from ModEffects,
 * with a duration taken from FirewoodBalance. The holder references are kept in static fields,
 * which stay null until register() runs.
 */
package com.dorvefen.registry;

import com.dorvefen.balance.FirewoodBalance;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;

/**
 * Registro centralizado de Potions de fumaça.
 */
public final class ModPotions {

    public static Holder.Reference<Potion> SMOKE;
    public static Holder.Reference<Potion> CARBON_MONOXIDE;

    private ModPotions() {}

    public static void register() {
        // Both effects use amplifier 0, which is level I. They are not ambient, and they show
        // particles and an icon.
        SMOKE = registerPotion("smoke",
            new MobEffectInstance(ModEffects.SMOKESCREEN, FirewoodBalance.SMOKE_POTION_DURATION_TICKS, 0, false, true, true)
        );
        CARBON_MONOXIDE = registerPotion("carbon_monoxide",
            new MobEffectInstance(ModEffects.SMOKE_INHALATION, FirewoodBalance.CARBON_MONOXIDE_POTION_DURATION_TICKS, 0, false, true, true)
        );
    }

    private static Holder.Reference<Potion> registerPotion(String name, MobEffectInstance effect) {
        var key = ResourceKey.create(
            Registries.POTION,
            Identifier.fromNamespaceAndPath("firewood", name)
        );
        // registerForHolder registers the potion and returns its holder reference. The name string
        // serves both as the registry path and as the Potion's own name.
        return Registry.registerForHolder(
            BuiltInRegistries.POTION,
            key,
            new Potion(name, effect)
        );
    }
}
