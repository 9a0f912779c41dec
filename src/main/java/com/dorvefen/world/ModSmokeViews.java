/*
 * Adapts a Level into a SmokeBlockView, so grid-based smoke tracing reads block kinds, sky access
 * and height limits through GridPos values. It also converts between GridPos and BlockPos.
 */
package com.dorvefen.world;

import com.dorvefen.FirewoodConfig;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.smoke.GridPos;
import com.dorvefen.smoke.SmokeBlockKind;
import com.dorvefen.smoke.SmokeBlockView;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class ModSmokeViews {
    private ModSmokeViews() {
    }

    static SmokeBlockView from(Level level) {
        return new SmokeBlockView() {
            @Override
            public SmokeBlockKind getKind(GridPos pos) {
                BlockState state = level.getBlockState(toBlockPos(pos));
                if (ModBlocks.isSmokeOutletCap(state)) {
                    return SmokeBlockKind.CAP;
                }
                if (ModBlocks.isSmokeNode(state)) {
                    return SmokeBlockKind.PIPE;
                }
                if (state.isAir()) {
                    return SmokeBlockKind.AIR;
                }
                // When config allows, glass blocks and panes let smoke through.
                if (FirewoodConfig.ventThroughGlass && (state.is(Blocks.GLASS) || state.is(Blocks.GLASS_PANE))) {
                    return SmokeBlockKind.AIR;
                }
                if (state.canBeReplaced()) {
                    return SmokeBlockKind.AIR;
                }
                // Only solid-render blocks stop smoke; other blocks that are left over fall
                // through to AIR.
                if (state.isSolidRender()) {
                    return SmokeBlockKind.SOLID;
                }
                return SmokeBlockKind.AIR;
            }

            @Override
            public boolean canSeeSky(GridPos pos) {
                return level.canSeeSky(toBlockPos(pos));
            }

            @Override
            public int getMinBuildHeight() {
                return level.getMinY();
            }

            @Override
            public int getMaxBuildHeight() {
                // This is one past the top buildable y. For example, min -64 with height 384 gives
                // 320.
                return level.getMinY() + level.getHeight();
            }
        };
    }

    static GridPos toGridPos(BlockPos pos) {
        return new GridPos(pos.getX(), pos.getY(), pos.getZ());
    }

    static BlockPos toBlockPos(GridPos pos) {
        return new BlockPos(pos.x(), pos.y(), pos.z());
    }

    static List<BlockPos> toBlockPosList(List<GridPos> positions) {
        return positions.stream().map(ModSmokeViews::toBlockPos).toList();
    }
}
