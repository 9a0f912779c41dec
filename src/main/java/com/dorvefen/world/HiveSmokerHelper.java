/*
 * Records which hive positions are smoked and until which game tick, in a static map keyed by
 * dimension and position that all levels share. smokeHive sets an entry and isSmoked reads it.
 * tickSmokeParticles draws periodic smoke at the still-active hives of the given level. Expired
 * entries are pruned on each of these calls, using the calling level's game time.
 */
package com.dorvefen.world;

import com.dorvefen.balance.FirewoodBalance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public final class HiveSmokerHelper {
    private record SmokedHiveKey(ResourceKey<Level> dimension, BlockPos pos) {
    }

    /**
     * End tick for each smoked hive; a hive stays smoked while the current time is below this
     * value.
     */
    private static final Map<SmokedHiveKey, Long> smokedUntilTick = new HashMap<>();

    private HiveSmokerHelper() {
    }

    /**
     * Overwrites any earlier end tick, so a later call can shorten the smoking as well as extend
     * it.
     */
    public static void smokeHive(Level level, BlockPos pos, long untilTick) {
        pruneExpired(level.getGameTime());
        smokedUntilTick.put(new SmokedHiveKey(level.dimension(), pos.immutable()), untilTick);
    }

    public static boolean isSmoked(Level level, BlockPos pos) {
        long now = level.getGameTime();
        pruneExpired(now);
        Long until = smokedUntilTick.get(new SmokedHiveKey(level.dimension(), pos.immutable()));
        // The end tick is exclusive: at now == until the hive is no longer smoked, and a missing
        // entry means not smoked.
        return until != null && now < until;
    }

    /**
     * A one-off burst of 10 particle spawns, faster and wider than the periodic puffs.
     */
    public static void spawnBurstSmoke(ServerLevel level, BlockPos pos) {
        RandomSource random = level.getRandom();
        for (int i = 0; i < 10; i++) {
            spawnSmokeParticle(level, pos, random, 0.12, 0.08);
        }
    }

    public static void tickSmokeParticles(ServerLevel level) {
        long now = level.getGameTime();
        // Runs only on ticks that are multiples of the bee smoker interval.
        if (now % FirewoodBalance.BEE_SMOKER_PARTICLE_INTERVAL_TICKS != 0L) {
            return;
        }

        pruneExpired(now);
        ResourceKey<Level> dimension = level.dimension();
        // Positions are collected first, then used for spawning in a second loop.
        List<BlockPos> activeHives = new ArrayList<>();
        for (Map.Entry<SmokedHiveKey, Long> entry : smokedUntilTick.entrySet()) {
            SmokedHiveKey key = entry.getKey();
            if (!key.dimension().equals(dimension)) {
                continue;
            }
            if (now < entry.getValue()) {
                activeHives.add(key.pos());
            }
        }

        RandomSource random = level.getRandom();
        for (BlockPos pos : activeHives) {
            spawnSmokeParticle(level, pos, random, 0.07, 0.05);
            // There is a 35% chance of an extra, slower puff for each hive.
            if (random.nextFloat() < 0.35F) {
                spawnSmokeParticle(level, pos, random, 0.05, 0.04);
            }
        }
    }

    private static void spawnSmokeParticle(ServerLevel level, BlockPos pos, RandomSource random, double upwardSpeed, double spread) {
        // Particles spawn within ±0.275 of the block centre in x and z, and 0.15 to 0.70 above its
        // base.
        double x = pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.55;
        double y = pos.getY() + 0.15 + random.nextDouble() * 0.55;
        double z = pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.55;

        level.sendParticles(
                ParticleTypes.CAMPFIRE_COSY_SMOKE,
                x,
                y,
                z,
                1,
                (random.nextDouble() - 0.5) * spread,
                upwardSpeed,
                (random.nextDouble() - 0.5) * spread,
                0.01
        );

        // There is a 40% chance of a vanilla smoke particle at the same spot, with half the drift
        // and rise.
        if (random.nextFloat() < 0.40F) {
            level.sendParticles(
                    ParticleTypes.SMOKE,
                    x,
                    y,
                    z,
                    1,
                    (random.nextDouble() - 0.5) * spread * 0.5,
                    upwardSpeed * 0.5,
                    (random.nextDouble() - 0.5) * spread * 0.5,
                    0.005
            );
        }
    }

    private static void pruneExpired(long now) {
        Iterator<Map.Entry<SmokedHiveKey, Long>> iterator = smokedUntilTick.entrySet().iterator();
        while (iterator.hasNext()) {
            // Entries ending at or before now are dropped, whatever dimension they belong to.
            if (iterator.next().getValue() <= now) {
                iterator.remove();
            }
        }
    }
}
