/*
 * Spawns rising smoke particles of the mod's smoke type, sized either from an entity's bounding
 * box or from a cloud radius. Both public methods pass their sizes to spawnPlume, which scatters
 * the given count of particles around a centre.
 */
package com.dorvefen.world;

import com.dorvefen.registry.ModParticles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

/** Rising smoke plumes around entities and smoke clouds. */
public final class SmokeParticleEffects {
    private SmokeParticleEffects() {
    }

    /**
     * The base sits at 35% of the entity's height and spreads up 45% more, reaching 80%. The
     * sideways spread is ±55% of the width.
     */
    public static void spawnEntityPlume(ServerLevel level, LivingEntity entity, int count) {
        spawnPlume(
                level,
                ModParticles.FIREWOOD_SMOKE,
                entity.getX(),
                entity.getY() + entity.getBbHeight() * 0.35,
                entity.getZ(),
                entity.getBbWidth() * 0.55,
                entity.getBbHeight() * 0.45,
                count,
                0.06,
                false
        );
    }

    /**
     * Cloud smoke has no sideways drift, and its vertical spread is capped at 1.25. For example,
     * radius 4 gives ±3 in x and z but only 1.25 upward instead of 2.6.
     */
    public static void spawnCloudPlume(ServerLevel level, double x, double y, double z, float radius, int count) {
        spawnPlume(
                level,
                ModParticles.FIREWOOD_SMOKE,
                x,
                y,
                z,
                radius * 0.75,
                Math.min(1.25, radius * 0.65),
                count,
                0.07,
                true
        );
    }

    private static void spawnPlume(
            ServerLevel level,
            ParticleOptions particle,
            double centerX,
            double centerY,
            double centerZ,
            double spreadXZ,
            double spreadY,
            int count,
            double upwardSpeed,
            boolean verticalOnly
    ) {
        RandomSource random = level.getRandom();
        for (int i = 0; i < count; i++) {
            // spreadXZ is a half-width, giving ±spreadXZ around the centre. Height is added only
            // upward from centerY.
            double x = centerX + (random.nextDouble() - 0.5) * spreadXZ * 2.0;
            double y = centerY + random.nextDouble() * spreadY;
            double z = centerZ + (random.nextDouble() - 0.5) * spreadXZ * 2.0;
            double xSpeed = verticalOnly
                    ? 0.0
                    : (random.nextDouble() - 0.5) * 0.01;
            double zSpeed = verticalOnly
                    ? 0.0
                    : (random.nextDouble() - 0.5) * 0.01;
            double ySpeed = upwardSpeed + (random.nextFloat() / 500.0F);
            // Count 0 makes the offset arguments this particle's velocity, scaled by 1.0.
            level.sendParticles(particle, x, y, z, 0, xSpeed, ySpeed, zSpeed, 1.0);
        }
    }
}
