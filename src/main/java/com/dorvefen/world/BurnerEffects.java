/*
 * Spawns server-side smoke particles for lit burners and campfires and gives smoke inhalation to
 * living entities near where the smoke shows. Each apply call traces the smoke path through
 * VentilationHelper. From that trace it picks where plumes appear: at the source, the pipe intake,
 * the open sky, or each outlet cap. Outlet-cap loads from every source are summed in a static
 * per-tick map, which is cleared by the first apply of a new tick. Cap particles are only
 * scheduled per dimension and drawn later by flushCapSmokeEmissions, so a flush made after that
 * tick's applies sees the combined load of each cap.
 */
package com.dorvefen.world;

import com.dorvefen.FirewoodConfig;
import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModEffects;
import com.dorvefen.registry.ModParticles;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class BurnerEffects {
    /**
     * Tolerance so a cap filled exactly to its limit by float shares, such as three thirds, is not
     * marked overloaded by rounding.
     */
    private static final float LOAD_EPSILON = 0.0001F;

    /**
     * Game tick whose loads smokeLoadByCap holds; starting at Long.MIN_VALUE makes the first reset
     * always clear.
     */
    private static long lastSmokeLoadTick = Long.MIN_VALUE;
    /**
     * Running sum of smoke load for each outlet cap during the current tick, added to by every
     * source that feeds it.
     */
    private static final Map<CapLoadKey, Float> smokeLoadByCap = new HashMap<>();
    /**
     * Dimensions with cap smoke waiting to be drawn, one entry each, so many schedules in a tick
     * lead to a single flush.
     */
    private static final Map<ResourceKey<Level>, ServerLevel> capEmissionLevels = new HashMap<>();

    /**
     * The dimension is part of the key so equal coordinates in different dimensions keep separate
     * loads.
     */
    private record CapLoadKey(ResourceKey<Level> dimension, BlockPos capPos) {
    }

    private BurnerEffects() {
    }

    /**
     * Burner form: cap particles are on, and the source smoke is the mod's own, so a plume is
     * spawned at the burner and the burner-aware trace is used.
     */
    public static void applySmokeAndHazard(
            ServerLevel level,
            BlockPos burnerPos,
            BlockPos exhaustPos,
            boolean burning
    ) {
        applySmokeAndHazard(level, burnerPos, exhaustPos, burning, true, false);
    }

    /**
     * Variant for campfires, whose source smoke is the vanilla one, so no mod plume is spawned at the source.
     */
    public static void applyCampfireSmokeAndHazard(
            ServerLevel level,
            BlockPos burnerPos,
            BlockPos exhaustPos,
            boolean burning
    ) {
        // Passing true also switches the trace to start from the exhaust alone, and the source
        // hazard is then applied without a plume.
        applySmokeAndHazard(level, burnerPos, exhaustPos, burning, true, true);
    }

    /**
     * Returns at once unless the source is burning and the game time is a multiple of the particle
     * interval. Hazard effects therefore land only on ticks that are multiples of both intervals.
     */
    public static void applySmokeAndHazard(
            ServerLevel level,
            BlockPos burnerPos,
            BlockPos exhaustPos,
            boolean burning,
            boolean emitCapParticles,
            boolean vanillaSourceSmoke
    ) {
        if (!burning) {
            return;
        }

        long time = level.getGameTime();
        if (time % FirewoodBalance.SMOKE_PARTICLE_INTERVAL_TICKS != 0L) {
            return;
        }

        // Campfires trace from the exhaust position only, while burners also let VentilationHelper
        // consider the burner position.
        VentilationHelper.SmokeFlowResult smoke = vanillaSourceSmoke
                ? VentilationHelper.traceSmokeFlow(level, exhaustPos)
                : VentilationHelper.traceBurnerSmokeFlow(level, burnerPos, exhaustPos);
        boolean ventOk = smoke.ventedToSky();
        boolean blocked = smoke.blocked();
        BlockPos blockedPos = smoke.blockedPos();
        boolean applyHazardTick = time % FirewoodBalance.HAZARD_EFFECT_INTERVAL_TICKS == 0L;

        // Must run before any addSmokeLoad, or loads from an earlier tick would add into this
        // tick's totals.
        resetSmokeLoadCacheIfNeeded(time);

        double sourceX = burnerPos.getX() + 0.5;
        double sourceZ = burnerPos.getZ() + 0.5;
        // The source point sits just above the top face of the burner block.
        double sourceY = burnerPos.getY() + 1.05;

        boolean sourceInsidePipe = ModBlocks.isSmokeNode(level.getBlockState(exhaustPos));
        // A burner also counts as ducted when VentilationHelper finds a smoke connection, even if
        // the exhaust block itself is not a pipe.
        boolean sourceDucted = sourceInsidePipe || (!vanillaSourceSmoke && VentilationHelper.hasSmokeConnection(level, burnerPos, exhaustPos));
        BlockPos firstPipeEntry = smoke.firstPipeEntry();
        boolean emitModSourcePlume = !vanillaSourceSmoke;
        boolean horizontalPipeEntry = isHorizontalPipeEntry(burnerPos, exhaustPos, firstPipeEntry);
        // Smoke is visible in open air when no pipe was found, or when the pipe starts above a
        // non-pipe exhaust. For example, an exhaust at y 65 with the entry at y 67 leaves a gap.
        boolean hasVisibleGapBeforePipe = firstPipeEntry == null
                || (!sourceInsidePipe && firstPipeEntry.getY() > exhaustPos.getY());

        // The source plume is shown only for free-standing smoke. Its hazard is skipped when the
        // flow is blocked, since the trapped-smoke zone below covers that case.
        if (emitModSourcePlume && !sourceDucted && hasVisibleGapBeforePipe) {
            spawnCampfirePlume(level, ModParticles.FIREWOOD_SMOKE, sourceX, sourceY, sourceZ, 2, 0.07);
            if (applyHazardTick && !blocked) {
                applySmokeInhalationInBox(level, smokePlumeBox(sourceX, sourceY, sourceZ));
            }
        }

        // A second plume marks the pipe intake only when the entry lies above the exhaust. The
        // else branch gives campfires their source hazard, because for them the first condition is
        // always false.
        if (emitModSourcePlume && firstPipeEntry != null && !sourceInsidePipe && !horizontalPipeEntry && hasVisibleGapBeforePipe) {
            double intakeX = firstPipeEntry.getX() + 0.5;
            double intakeZ = firstPipeEntry.getZ() + 0.5;
            double intakeY = firstPipeEntry.getY() + 0.12;
            spawnCampfirePlume(level, ModParticles.FIREWOOD_SMOKE, intakeX, intakeY, intakeZ, 1, 0.05);
        } else if (vanillaSourceSmoke && applyHazardTick && !sourceInsidePipe && !blocked) {
            applySmokeInhalationInBox(level, smokePlumeBox(sourceX, sourceY, sourceZ));
        }

        if (!smoke.outletCaps().isEmpty()) {
            // The limit is floored at 0.1. The source load is split evenly, so a load of 1.0 over
            // 2 caps gives 0.5 to each, and the size is never zero inside this branch.
            float capLimit = Math.max(0.1F, FirewoodConfig.maxSmokeLoadPerCap);
            float perCapSourceLoad = FirewoodConfig.smokeLoadPerSource / smoke.outletCaps().size();

            boolean overloaded = false;
            for (BlockPos outletCap : smoke.outletCaps()) {
                // The total includes earlier sources this tick, so a cap shared by several burners
                // can become overloaded only on a later burner's call.
                float totalCapLoad = addSmokeLoad(level, outletCap, perCapSourceLoad);
                if (totalCapLoad > capLimit + LOAD_EPSILON) {
                    overloaded = true;
                }

                if (applyHazardTick) {
                    double capX = outletCap.getX() + 0.5;
                    double capZ = outletCap.getZ() + 0.5;
                    double capY = outletCap.getY() + 0.95;
                    // Every cap gets a hazard box on hazard ticks, overloaded or not.
                    applySmokeInhalationInBox(level, smokePlumeBox(capX, capY, capZ));
                }
            }

            if (emitCapParticles) {
                scheduleCapSmokeEmission(level);
            }

            // An overloaded cap makes this source count as blocked. If the trace gave no blocked
            // position, the trapped smoke goes just below the pipe entry, or at the exhaust when
            // there is no pipe.
            if (overloaded) {
                blocked = true;
                if (blockedPos == null) {
                    blockedPos = firstPipeEntry != null ? firstPipeEntry.below() : exhaustPos;
                }
            }
        } else if (ventOk && smoke.skySamplePos() != null) {
            if (!sourceDucted && emitModSourcePlume) {
                double skyX = smoke.skySamplePos().getX() + 0.5;
                double skyZ = smoke.skySamplePos().getZ() + 0.5;
                double skyY = smoke.skySamplePos().getY() + 0.95;
                spawnCampfirePlume(level, ModParticles.FIREWOOD_SIGNAL_SMOKE, skyX, skyY + 0.2, skyZ, FirewoodBalance.VENTED_SIGNAL_SMOKE_PARTICLES, 0.07);
                spawnCampfirePlume(level, ModParticles.FIREWOOD_SMOKE, skyX, skyY, skyZ, FirewoodBalance.VENTED_SMOKE_PARTICLES, 0.07);
                if (applyHazardTick) {
                    applySmokeInhalationInBox(level, smokePlumeBox(skyX, skyY, skyZ));
                }
            }
        }

        // Both public entry points pass true for emitCapParticles, so trapped visuals are off only
        // when the six-argument form is called with false.
        if (emitCapParticles && blocked && blockedPos != null) {
            BlockPos trappedVisualPos = trappedSmokeVisualPos(burnerPos, blockedPos, vanillaSourceSmoke);
            double trappedX = trappedVisualPos.getX() + 0.5;
            double trappedZ = trappedVisualPos.getZ() + 0.5;
            double trappedY = trappedVisualPos.getY() + 0.15;
            level.sendParticles(ModParticles.FIREWOOD_SMOKE, trappedX, trappedY, trappedZ, 18, 0.38, 0.12, 0.38, 0.005);
        }

        if (!blocked) {
            return;
        }

        // Extra large smoke on top of the normal trapped puff, enabled by config.
        if (emitCapParticles && FirewoodConfig.extraSmokeWhenTrapped) {
            if (blockedPos == null) {
                return;
            }
            BlockPos trappedVisualPos = trappedSmokeVisualPos(burnerPos, blockedPos, vanillaSourceSmoke);
            double trappedX = trappedVisualPos.getX() + 0.5;
            double trappedZ = trappedVisualPos.getZ() + 0.5;
            double trappedY = trappedVisualPos.getY() + 0.15;
            level.sendParticles(ParticleTypes.LARGE_SMOKE, trappedX, trappedY + 0.05, trappedZ, 12, 0.50, 0.22, 0.50, 0.008);
        }

        if (!applyHazardTick) {
            return;
        }

        if (blockedPos == null) {
            return;
        }
        BlockPos hazardOrigin = trappedSmokeVisualPos(burnerPos, blockedPos, vanillaSourceSmoke);

        // AABB of a BlockPos covers one block, and inflate grows each side by the config radii.
        AABB trappedSmokeZone = new AABB(hazardOrigin)
                .inflate(
                        FirewoodConfig.hazardHorizontalRadius,
                        FirewoodConfig.hazardVerticalRadius,
                        FirewoodConfig.hazardHorizontalRadius
                );
        applySmokeInhalationInBox(level, trappedSmokeZone);
    }

    /**
     * For a campfire, a blockage above the fire is drawn at the fire itself. For example, a burner
     * at y 64 blocked at y 66 returns the burner position.
     */
    private static BlockPos trappedSmokeVisualPos(BlockPos burnerPos, BlockPos blockedPos, boolean vanillaSourceSmoke) {
        if (vanillaSourceSmoke && blockedPos.getY() > burnerPos.getY()) {
            return burnerPos;
        }

        return blockedPos;
    }

    /**
     * True when the pipe entry is not above the exhaust and is offset in x or z from the burner;
     * the intake plume is then suppressed.
     */
    private static boolean isHorizontalPipeEntry(BlockPos burnerPos, BlockPos exhaustPos, BlockPos firstPipeEntry) {
        if (firstPipeEntry == null) {
            return false;
        }

        if (firstPipeEntry.getY() > exhaustPos.getY()) {
            return false;
        }

        return firstPipeEntry.getX() != burnerPos.getX() || firstPipeEntry.getZ() != burnerPos.getZ();
    }

    private static void resetSmokeLoadCacheIfNeeded(long tick) {
        if (lastSmokeLoadTick == tick) {
            return;
        }

        lastSmokeLoadTick = tick;
        smokeLoadByCap.clear();
    }

    /**
     * Copies the position with immutable() because the key is stored. Returns the running total
     * for this tick after adding the share.
     */
    private static float addSmokeLoad(ServerLevel level, BlockPos capPos, float sourceShare) {
        CapLoadKey key = new CapLoadKey(level.dimension(), capPos.immutable());
        float total = smokeLoadByCap.getOrDefault(key, 0.0F) + sourceShare;
        smokeLoadByCap.put(key, total);
        return total;
    }

    /** Marks the level so its outlet-cap smoke is emitted on the next flush. */
    private static void scheduleCapSmokeEmission(ServerLevel level) {
        capEmissionLevels.put(level.dimension(), level);
    }

    /**
     * Removes the dimension's pending flag first, so each schedule draws once. It then draws every
     * cap of this dimension from the current load map.
     */
    public static void flushCapSmokeEmissions(ServerLevel level) {
        if (!capEmissionLevels.containsKey(level.dimension())) {
            return;
        }
        capEmissionLevels.remove(level.dimension());

        ResourceKey<Level> dimension = level.dimension();
        for (Map.Entry<CapLoadKey, Float> entry : smokeLoadByCap.entrySet()) {
            CapLoadKey key = entry.getKey();
            if (!key.dimension().equals(dimension)) {
                continue;
            }
            emitCapSmoke(level, key.capPos(), entry.getValue());
        }
    }

    private static void emitCapSmoke(ServerLevel level, BlockPos outletCap, float totalCapLoad) {
        // Particle types come from the summed load, one for signal smoke and one for ordinary
        // smoke.
        SimpleParticleType signalParticle = ModParticles.smokeByIntensity(totalCapLoad, true);
        SimpleParticleType smokeParticle = ModParticles.smokeByIntensity(totalCapLoad, false);
        double capX = outletCap.getX() + 0.5;
        double capZ = outletCap.getZ() + 0.5;
        double capY = outletCap.getY() + 0.95;

        int signalCount = scaledSignalParticleCount(FirewoodBalance.VENTED_SIGNAL_SMOKE_PARTICLES, totalCapLoad);
        int smokeCount = scaledSmokeParticleCount(FirewoodBalance.VENTED_SMOKE_PARTICLES, totalCapLoad);
        if (signalCount > 0) {
            spawnCampfirePlume(level, signalParticle, capX, capY + 0.2, capZ, signalCount, 0.07);
        }
        spawnCampfirePlume(level, smokeParticle, capX, capY, capZ, smokeCount, 0.07);
    }

    /**
     * The load is clamped to 1..8 as a multiplier, and the result is at least 1. For example, base
     * 3 at load 2.5 gives ceil(7.5) = 8.
     */
    private static int scaledParticleCount(int baseCount, float smokeLoad) {
        float multiplier = Mth.clamp(smokeLoad, 1.0F, 8.0F);
        return Math.max(1, Mth.ceil(baseCount * multiplier));
    }

    /**
     * A load of 1.0 or less, such as one source feeding one cap, yields a single particle whatever
     * the base count is.
     */
    private static int scaledSmokeParticleCount(int baseCount, float smokeLoad) {
        if (smokeLoad <= 1.0F) {
            return 1;
        }
        return scaledParticleCount(baseCount, smokeLoad);
    }

    /**
     * Signal smoke starts at load 4, where the multiplier is 1. For example, load 6 gives 1 + 2 ×
     * 0.5 = 2, so twice the base count.
     */
    private static int scaledSignalParticleCount(int baseCount, float smokeLoad) {
        if (smokeLoad < 4.0F) {
            return 0;
        }
        float scaledLoad = 1.0F + (smokeLoad - 4.0F) * 0.5F;
        return scaledParticleCount(baseCount, scaledLoad);
    }

    /** Rising plume with barely any lateral drift. */
    private static void spawnCampfirePlume(ServerLevel level, ParticleOptions particle, double baseX, double baseY, double baseZ, int count, double upwardSpeed) {
        RandomSource random = level.getRandom();
        for (int i = 0; i < count; i++) {
            // Start points jitter within ±0.07 in x and z and rise up to 0.35 above the base.
            double x = baseX + (random.nextDouble() - 0.5) * 0.14;
            double y = baseY + random.nextDouble() * 0.35;
            double z = baseZ + (random.nextDouble() - 0.5) * 0.14;
            double xSpeed = (random.nextDouble() - 0.5) * 0.01;
            double zSpeed = (random.nextDouble() - 0.5) * 0.01;
            double ySpeed = upwardSpeed + (random.nextFloat() / 500.0F);
            // With count 0, sendParticles treats the offset arguments as this particle's velocity,
            // scaled by the final 1.0.
            level.sendParticles(particle, x, y, z, 0, xSpeed, ySpeed, zSpeed, 1.0);
        }
    }

    private static AABB smokePlumeBox(double x, double y, double z) {
        // The box is 1.4 blocks wide, runs from 0.2 below to 1.8 above the point, and is centred
        // on x and z.
        return new AABB(x - 0.70, y - 0.20, z - 0.70, x + 0.70, y + 1.80, z + 0.70);
    }

    private static void applySmokeInhalationInBox(ServerLevel level, AABB box) {
        // Only living entities that are alive are affected, and bees are passed over.
        for (LivingEntity livingEntity : level.getEntitiesOfClass(LivingEntity.class, box, LivingEntity::isAlive)) {
            if (livingEntity.getType() == EntityType.BEE) {
                continue;
            }

            // Ambient and visible are false, so no effect particles show, while the HUD icon stays
            // on. Re-adding the effect on each hazard tick renews its duration.
            livingEntity.addEffect(new MobEffectInstance(
                    ModEffects.SMOKE_INHALATION,
                    FirewoodBalance.SMOKE_INHALATION_DURATION_TICKS,
                    FirewoodBalance.SMOKE_INHALATION_AMPLIFIER,
                    false,
                    false,
                    true
            ));
        }
    }
}
