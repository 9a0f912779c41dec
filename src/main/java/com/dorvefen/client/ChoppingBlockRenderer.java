/*
 * Draws one small upright log on top of a chopping block. extractRenderState copies the position,
 * the log count and a one-item copy of the stored logs into the render state. submit then turns
 * that item into a log block state, stands it on its Y axis, and draws it at 0.62 scale with a
 * slight tilt. The tilt comes from a random generator seeded by the position and the log's block
 * id, so a given block shows the same tilt every frame. A single scratch model state is cleared
 * and refilled before each draw.
 */
package com.dorvefen.client;

import com.dorvefen.block.ChoppingBlock;
import com.dorvefen.block.entity.ChoppingBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ChoppingBlockRenderer implements BlockEntityRenderer<ChoppingBlockEntity, ChoppingBlockRenderState> {
    private final BlockModelResolver blockModelResolver;
    /**
     * Reused across submit calls, so it must be cleared before each update or it would keep model
     * parts from the previous block.
     */
    private final BlockModelRenderState blockModelScratch = new BlockModelRenderState();

    public ChoppingBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.blockModelResolver = context.blockModelResolver();
    }

    @Override
    public ChoppingBlockRenderState createRenderState() {
        return new ChoppingBlockRenderState();
    }

    @Override
    public void extractRenderState(
            ChoppingBlockEntity blockEntity,
            ChoppingBlockRenderState state,
            float tickProgress,
            Vec3 cameraPos,
            @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
        BlockState blockState = blockEntity.getBlockState();
        ItemStack logs = blockEntity.getLogStack();
        state.setPos(blockEntity.getBlockPos());
        // The STORED_LOGS block-state property takes priority over the stack size when the block
        // has it. Example: the property says 3 while the stack holds 1, so the count stored is 3.
        int countFromState = blockState.hasProperty(ChoppingBlock.STORED_LOGS)
                ? blockState.getValue(ChoppingBlock.STORED_LOGS)
                : logs.getCount();
        state.setLogCount(countFromState);
        // Only the item kind is kept, because the count travels separately in logCount. An empty
        // stack stays the shared EMPTY instance.
        state.setLogStack(logs.isEmpty() ? ItemStack.EMPTY : logs.copyWithCount(1));
    }

    @Override
    public void submit(
            ChoppingBlockRenderState state,
            PoseStack matrices,
            SubmitNodeCollector queue,
            CameraRenderState cameraState
    ) {
        // Both checks are needed: the count can come from the block state while the stack is
        // empty, and the reverse can also happen.
        if (state.getLogCount() <= 0 || state.getLogStack().isEmpty()) {
            return;
        }

        BlockState sourceLogState = resolveLogBlockState(state.getLogStack());
        // Null means the item is not a block item or its block is not tagged as a log, so there is
        // no model to draw.
        if (sourceLogState == null) {
            return;
        }

        // The slot is fixed at 0 because only one log is drawn. A slot of 0 contributes nothing to
        // the seed.
        long seed = mixSeed(state.getPos(), 0, sourceLogState);

        BlockState visualState = orientVerticalLog(sourceLogState);

        // A fresh generator from the same seed on every frame yields the same three angles, so the
        // log does not jitter between frames.
        RandomSource rng = RandomSource.create(seed);
        // Push and pop keep the translate, tilt and scale local to this log, so nothing leaks into
        // later draws that use the same stack.
        matrices.pushPose();
        translateToTopCenter(matrices);
        applySingleMiniLogVariation(matrices, rng);
        blockModelScratch.clear();
        blockModelResolver.update(blockModelScratch, visualState, BlockDisplayContext.create());
        blockModelScratch.submitWithZOffset(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        matrices.popPose();
    }

    private static @Nullable BlockState resolveLogBlockState(ItemStack stack) {
        if (!(stack.getItem() instanceof BlockItem blockItem)) {
            return null;
        }
        // Only the block's default state is used. Any data carried on the stack does not affect
        // the model chosen.
        BlockState logState = blockItem.getBlock().defaultBlockState();
        return logState.is(BlockTags.LOGS) ? logState : null;
    }

    private static void translateToTopCenter(PoseStack matrices) {
        matrices.translate(0.21, 0.285, 0.21);
    }

    /**
     * Tilts about the mini log's center (0.31 is half of its 0.62 scale) by up to ±2.5° yaw and ±1°
     * pitch and roll. Pivoting there keeps the tilt from sliding the log sideways.
     */
    private static void applySingleMiniLogVariation(PoseStack matrices, RandomSource rng) {
        matrices.translate(0.31, 0.31, 0.31);
        matrices.mulPose(Axis.YP.rotationDegrees((rng.nextFloat() - 0.5F) * 5.0F));
        matrices.mulPose(Axis.XP.rotationDegrees((rng.nextFloat() - 0.5F) * 2.0F));
        matrices.mulPose(Axis.ZP.rotationDegrees((rng.nextFloat() - 0.5F) * 2.0F));
        matrices.translate(-0.31, -0.31, -0.31);
        // Shrink to a mini log
        matrices.scale(0.62f, 0.62f, 0.62f);
    }

    private static BlockState orientVerticalLog(BlockState sourceLogState) {
        // Blocks without an AXIS property are drawn in their default state, unchanged.
        if (!sourceLogState.hasProperty(RotatedPillarBlock.AXIS)) {
            return sourceLogState;
        }
        return sourceLogState.setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
    }

    private static long mixSeed(BlockPos pos, int slot, BlockState sourceLogState) {
        // Example: slot 0 gives pos.asLong() here, and the next line then mixes in the log's block
        // id times the same constant.
        long seed = pos.asLong() ^ (slot * 0x100000001B3L);
        seed ^= Block.getId(sourceLogState) * 0x100000001B3L;
        return seed;
    }
}
