/*
 * Registers six simple particle types under the "firewood" namespace: three ordinary smoke shades
 * and three signal-smoke shades. It also maps a numeric smoke load to one of them. register() must
 * run before smokeByIntensity, because until then every particle field is null.
 */
package com.dorvefen.registry;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registro de particulas do mod.
 */
public final class ModParticles {

    /**
     * The three bands that smokeShadeByLoad sorts a smoke load into.
     */
    public enum SmokeShade {
        BASE,
        DARK,
        MEGA_DARK
    }

    public static SimpleParticleType FIREWOOD_SMOKE_LIGHT;
    public static SimpleParticleType FIREWOOD_SMOKE;
    public static SimpleParticleType FIREWOOD_SMOKE_DARK;
    public static SimpleParticleType FIREWOOD_SIGNAL_SMOKE_LIGHT;
    public static SimpleParticleType FIREWOOD_SIGNAL_SMOKE;
    public static SimpleParticleType FIREWOOD_SIGNAL_SMOKE_DARK;

    private ModParticles() {}

    public static void register() {
        FIREWOOD_SMOKE_LIGHT = registerSimple("firewood_smoke_light");
        FIREWOOD_SMOKE = registerSimple("firewood_smoke");
        FIREWOOD_SMOKE_DARK = registerSimple("firewood_smoke_dark");
        FIREWOOD_SIGNAL_SMOKE_LIGHT = registerSimple("firewood_signal_smoke_light");
        FIREWOOD_SIGNAL_SMOKE = registerSimple("firewood_signal_smoke");
        FIREWOOD_SIGNAL_SMOKE_DARK = registerSimple("firewood_signal_smoke_dark");
    }

    /**
     * Selecao centralizada de particula por intensidade de fumaca.
     */
    public static SimpleParticleType smokeByIntensity(float smokeLoad, boolean signalSmoke) {
        // DARK selects the *_LIGHT particles and MEGA_DARK selects the *_DARK ones. For example, a
        // load of 5 gives DARK, and with signalSmoke false that gives FIREWOOD_SMOKE_LIGHT.
        return switch (smokeShadeByLoad(smokeLoad)) {
            case BASE -> signalSmoke ? FIREWOOD_SIGNAL_SMOKE : FIREWOOD_SMOKE;
            case DARK -> signalSmoke ? FIREWOOD_SIGNAL_SMOKE_LIGHT : FIREWOOD_SMOKE_LIGHT;
            case MEGA_DARK -> signalSmoke ? FIREWOOD_SIGNAL_SMOKE_DARK : FIREWOOD_SMOKE_DARK;
        };
    }

    public static SmokeShade smokeShadeByLoad(float smokeLoad) {
        // Both thresholds are inclusive: 8.0 gives MEGA_DARK, 7.99 and 4.0 give DARK, and anything
        // below 4, including negative values, gives BASE. A NaN load fails both comparisons, so it
        // also gives BASE.
        if (smokeLoad >= 8.0f) {
            return SmokeShade.MEGA_DARK;
        }
        if (smokeLoad >= 4.0f) {
            return SmokeShade.DARK;
        }
        return SmokeShade.BASE;
    }

    /**
     * Creates a simple particle type through Fabric and registers it under firewood:<name>.
     */
    private static SimpleParticleType registerSimple(String name) {
        return Registry.register(
            BuiltInRegistries.PARTICLE_TYPE,
            Identifier.fromNamespaceAndPath("firewood", name),
            FabricParticleTypes.simple()
        );
    }
}
