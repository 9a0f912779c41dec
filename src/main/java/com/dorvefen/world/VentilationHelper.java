/*
 * Answers chimney and venting questions for Minecraft positions by handing them to a smoke-flow
 * engine that works on its own grid. Each public method wraps the Level in a view, converts
 * BlockPos arguments to grid positions, calls the matching SmokeFlowEngine method, and converts
 * grid results back to BlockPos.
 */
package com.dorvefen.world;

import com.dorvefen.FirewoodConfig;
import com.dorvefen.smoke.SmokeFlowEngine;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class VentilationHelper {
    private VentilationHelper() {
    }

    /**
     * Mirrors the engine's trace result in block coordinates; a null blockedPos or firstPipeEntry
     * means the trace recorded no such position.
     */
    public record SmokeFlowResult(boolean ventedToSky, BlockPos skySamplePos, List<BlockPos> outletCaps,
                                  BlockPos blockedPos, BlockPos firstPipeEntry) {
        public boolean blocked() {
            return this.blockedPos != null;
        }

        public boolean ducted() {
            return this.firstPipeEntry != null;
        }
    }

    /**
     * Runs a full trace only to read the sky flag; callers that need the blocking point or outlets
     * should call traceSmokeFlow directly.
     */
    public static boolean canVentToSky(Level level, BlockPos exhaustPos) {
        return traceSmokeFlow(level, exhaustPos).ventedToSky();
    }

    /**
     * Unlike traceSmokeFlow, this also gives the engine the burner position; the trace length
     * limit is read from FirewoodConfig on every call.
     */
    public static SmokeFlowResult traceBurnerSmokeFlow(Level level, BlockPos burnerPos, BlockPos exhaustPos) {
        return fromEngine(SmokeFlowEngine.traceBurnerSmokeFlow(
                ModSmokeViews.from(level),
                ModSmokeViews.toGridPos(burnerPos),
                ModSmokeViews.toGridPos(exhaustPos),
                FirewoodConfig.chimneyTraceLengthLimit
        ));
    }

    public static SmokeFlowResult traceSmokeFlow(Level level, BlockPos exhaustPos) {
        return fromEngine(SmokeFlowEngine.traceSmokeFlow(
                ModSmokeViews.from(level),
                ModSmokeViews.toGridPos(exhaustPos),
                FirewoodConfig.chimneyTraceLengthLimit
        ));
    }

    public static boolean hasSmokeConnection(Level level, BlockPos burnerPos, BlockPos exhaustPos) {
        return SmokeFlowEngine.hasSmokeConnection(
                ModSmokeViews.from(level),
                ModSmokeViews.toGridPos(burnerPos),
                ModSmokeViews.toGridPos(exhaustPos)
        );
    }

    /**
     * Checks only the block directly above the burner, as the exhaust position.
     */
    @Deprecated
    public static boolean hasAdjacentSmokeDuct(Level level, BlockPos burnerPos) {
        return hasSmokeConnection(level, burnerPos, burnerPos.above());
    }

    public static List<BlockPos> findSmokeEntries(Level level, BlockPos burnerPos, BlockPos exhaustPos) {
        return ModSmokeViews.toBlockPosList(SmokeFlowEngine.findSmokeEntries(
                ModSmokeViews.from(level),
                ModSmokeViews.toGridPos(burnerPos),
                ModSmokeViews.toGridPos(exhaustPos)
        ));
    }

    /**
     * The three optional positions are converted only when non-null, so absent values stay null;
     * outletCaps is converted without a null check.
     */
    private static SmokeFlowResult fromEngine(SmokeFlowEngine.SmokeFlowResult result) {
        return new SmokeFlowResult(
                result.ventedToSky(),
                result.skySamplePos() != null ? ModSmokeViews.toBlockPos(result.skySamplePos()) : null,
                ModSmokeViews.toBlockPosList(result.outletCaps()),
                result.blockedPos() != null ? ModSmokeViews.toBlockPos(result.blockedPos()) : null,
                result.firstPipeEntry() != null ? ModSmokeViews.toBlockPos(result.firstPipeEntry()) : null
        );
    }
}
