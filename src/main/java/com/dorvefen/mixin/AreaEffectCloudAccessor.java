/*
 * Gives static access to the AreaEffectCloud's synced particle data key, so other code can read or
 * set a cloud's particle.
 */
package com.dorvefen.mixin;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.AreaEffectCloud;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AreaEffectCloud.class)
public interface AreaEffectCloudAccessor {
    @Accessor("DATA_PARTICLE")
    static EntityDataAccessor<ParticleOptions> firewood$dataParticle() {
        // The mixin replaces this body when applied, so the throw runs only if the accessor was
        // not applied.
        throw new AssertionError();
    }
}
