/*
 * Draws the firewood pieces held on a rack. extractRenderState stores the position and block
 * state, but submit reads the rack's block state and block entity from the client level at that
 * position. It needs the block entity because each piece's look depends on the item stack in its
 * slot. Up to FILLED slots are drawn, capped at the entity's slot count, and empty stacks are
 * skipped. Each piece is posed with the same facing rotation, cell placement and jitter as the
 * pile renderer, with its model and seed taken from the slot's item.
 */
package com.dorvefen.client;

import com.dorvefen.block.FirewoodRackBlock;
import com.dorvefen.block.entity.FirewoodRackBlockEntity;
import com.dorvefen.registry.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class FirewoodRackRenderer implements BlockEntityRenderer<FirewoodRackBlockEntity, FirewoodRackRenderState> {
    private final BlockModelResolver blockModelResolver;
    private final BlockModelRenderState blockModelScratch = new BlockModelRenderState();

    public FirewoodRackRenderer(BlockEntityRendererProvider.Context context) {
        this.blockModelResolver = context.blockModelResolver();
    }

    @Override
    public FirewoodRackRenderState createRenderState() {
        return new FirewoodRackRenderState();
    }

    @Override
    public void extractRenderState(
            FirewoodRackBlockEntity blockEntity,
            FirewoodRackRenderState state,
            float tickProgress,
            Vec3 cameraPos,
            @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
        state.setPos(blockEntity.getBlockPos());
        state.setRackState(blockEntity.getBlockState());
    }

    @Override
    public void submit(
            FirewoodRackRenderState state,
            PoseStack matrices,
            SubmitNodeCollector queue,
            CameraRenderState cameraState
    ) {
        // No level means there is no block entity to read, so nothing is drawn.
        if (Minecraft.getInstance().level == null) {
            return;
        }
        BlockPos pos = state.getPos();
        // This is the live block state from the level, not the snapshot stored in the render
        // state.
        BlockState rackState = Minecraft.getInstance().level.getBlockState(pos);
        if (!rackState.is(ModBlocks.FIREWOOD_RACK) || !rackState.hasProperty(FirewoodRackBlock.FILLED)) {
            return;
        }
        int filled = rackState.getValue(FirewoodRackBlock.FILLED);
        // A FILLED value of zero or less leaves nothing to draw, so the block entity lookup is
        // skipped.
        if (filled <= 0) {
            return;
        }
        BlockEntity blockEntity = Minecraft.getInstance().level.getBlockEntity(pos);
        // If the position holds no rack block entity, for example just after a change, nothing is
        // drawn.
        if (!(blockEntity instanceof FirewoodRackBlockEntity rack)) {
            return;
        }

        // Falls back to NORTH when the state has no FACING property.
        Direction facing = rackState.hasProperty(FirewoodRackBlock.FACING)
                ? rackState.getValue(FirewoodRackBlock.FACING)
                : Direction.NORTH;

        matrices.pushPose();
        matrices.translate(0.5, 0.5, 0.5);
        // Turns the rack's contents about the block centre to match its facing, just as the pile
        // renderer does.
        matrices.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        matrices.translate(-0.5, -0.5, -0.5);

        // If FILLED ever exceeds SLOT_COUNT, only SLOT_COUNT slots are read, so getItem is never
        // asked for a slot past the end.
        int slotsToDraw = Math.min(filled, FirewoodRackBlockEntity.SLOT_COUNT);
        for (int slot = 0; slot < slotsToDraw; slot++) {
            ItemStack stack = rack.getItem(slot);
            // An empty slot is skipped, but the loop index still advances, so later pieces stay in
            // their own cells.
            if (stack.isEmpty()) {
                continue;
            }
            // Wood type and stripped flag come from the item stack, and the slice comes from the
            // seed built from position, slot and item id.
            BlockState visual = FirewoodBerPieceVisual.stateForRackSlot(pos, slot, stack);
            RandomSource rng = RandomSource.create(FirewoodBerPieceVisual.poseSeedRack(pos, slot, stack));
            matrices.pushPose();
            FirewoodPiecePose.translateToCell(matrices, slot);
            // The slot is passed as the depth bias, which lifts each later piece by a tiny amount
            // so overlapping faces do not flicker.
            FirewoodPiecePose.applyPieceVariation(matrices, rng, slot);
            blockModelScratch.clear();
            blockModelResolver.update(blockModelScratch, visual, BlockDisplayContext.create());
            blockModelScratch.submitWithZOffset(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            matrices.popPose();
        }
        matrices.popPose();
    }
}
