/*
 * Draws the firewood pieces of a pile block. extractRenderState copies only the position and the
 * pile's block state. submit reads the PIECES count and the FACING direction from that snapshot
 * and turns the whole stack about the block centre to match the facing. It then draws each slot
 * from 0 up to PIECES - 1, using FirewoodBerPieceVisual to choose the piece model and seed and
 * FirewoodPiecePose to place it in its cell and add jitter.
 */
package com.dorvefen.client;

import com.dorvefen.block.FirewoodPileBlock;
import com.dorvefen.block.entity.FirewoodPileBlockEntity;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class FirewoodPileRenderer implements BlockEntityRenderer<FirewoodPileBlockEntity, FirewoodPileRenderState> {
    private final BlockModelResolver blockModelResolver;
    private final BlockModelRenderState blockModelScratch = new BlockModelRenderState();

    public FirewoodPileRenderer(BlockEntityRendererProvider.Context context) {
        this.blockModelResolver = context.blockModelResolver();
    }

    @Override
    public FirewoodPileRenderState createRenderState() {
        return new FirewoodPileRenderState();
    }

    @Override
    public void extractRenderState(
            FirewoodPileBlockEntity blockEntity,
            FirewoodPileRenderState state,
            float tickProgress,
            Vec3 cameraPos,
            @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
        state.setPos(blockEntity.getBlockPos());
        state.setPileState(blockEntity.getBlockState());
    }

    @Override
    public void submit(
            FirewoodPileRenderState state,
            PoseStack matrices,
            SubmitNodeCollector queue,
            CameraRenderState cameraState
    ) {
        // Nothing is drawn while no client level is loaded.
        if (Minecraft.getInstance().level == null) {
            return;
        }
        BlockState pile = state.getPileState();
        // The snapshot may not be a pile, or may lack PIECES. In either case nothing is drawn,
        // rather than getValue failing.
        if (!pile.is(ModBlocks.FIREWOOD_PILE) || !pile.hasProperty(FirewoodPileBlock.PIECES)) {
            return;
        }
        int pieces = pile.getValue(FirewoodPileBlock.PIECES);
        BlockPos pos = state.getPos();
        // Falls back to NORTH when the state has no FACING property.
        Direction facing = pile.hasProperty(FirewoodPileBlock.FACING)
                ? pile.getValue(FirewoodPileBlock.FACING)
                : Direction.NORTH;

        matrices.pushPose();
        matrices.translate(0.5, 0.5, 0.5);
        // The rotation is about the block centre, hence the translations before and after it.
        // Example: SOUTH has a yaw of 0, so no turn is applied, while NORTH has a yaw of 180, so
        // the stack turns by -180 degrees.
        matrices.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
        matrices.translate(-0.5, -0.5, -0.5);

        // The slot index decides both the cell position and the seed, so pieces keep their places
        // as PIECES grows.
        for (int slot = 0; slot < pieces; slot++) {
            BlockState visual = FirewoodBerPieceVisual.stateForPileSlot(pile, pos, slot);
            // Reseeding from the same values on every frame keeps each piece's jitter fixed.
            RandomSource rng = RandomSource.create(FirewoodBerPieceVisual.poseSeedPile(pos, slot, pile));
            // A push and pop for each piece keeps cell offsets from adding up across slots.
            matrices.pushPose();
            FirewoodPiecePose.translateToCell(matrices, slot);
            // The slot doubles as the depth bias: each slot is raised by slot / 8192 of a block,
            // so coplanar faces of touching pieces resolve in a fixed order.
            FirewoodPiecePose.applyPieceVariation(matrices, rng, slot);
            blockModelScratch.clear();
            blockModelResolver.update(blockModelScratch, visual, BlockDisplayContext.create());
            blockModelScratch.submitWithZOffset(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
            matrices.popPose();
        }
        matrices.popPose();
    }
}
