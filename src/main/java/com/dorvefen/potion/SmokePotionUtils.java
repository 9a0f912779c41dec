/*
 * Decides whether potion contents involve this mod's smoke effects by running each contained
 * effect through a single holder comparison.
 */
package com.dorvefen.potion;

import com.dorvefen.registry.ModEffects;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.PotionContents;

public final class SmokePotionUtils {
    private SmokePotionUtils() {
    }

    /**
     * Returns true at the first smoke effect found; contents with no effects return false.
     */
    public static boolean usesSmokeParticles(PotionContents contents) {
        for (MobEffectInstance instance : contents.getAllEffects()) {
            if (isSmokeRelatedEffect(instance.getEffect())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares holders against the references set by ModEffects.register, so it depends on that
     * registration having run.
     */
    public static boolean isSmokeRelatedEffect(Holder<MobEffect> effect) {
        return effect.is(ModEffects.SMOKESCREEN) || effect.is(ModEffects.SMOKE_INHALATION);
    }
}
