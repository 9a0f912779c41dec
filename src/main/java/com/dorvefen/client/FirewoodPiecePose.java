package com.dorvefen.client;

import com.dorvefen.firewood.FirewoodStackInBlockLimits;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.util.RandomSource;

/**
 * Shared pose math for firewood BER stacks (yard pile, rack): rows of 8 pieces stacked in quarter-block layers.
 */
public final class FirewoodPiecePose {

    public static final float PIECE_CENTER_Y = 0.125f;
    public static final float PIECE_CENTER_Z = 1f / 16f;

    private static final float Z_WOBBLE_DEG = 5f;

    private FirewoodPiecePose() {}

    /**
     * Translates to the corner of this slot's cell: each row of 8 sits a quarter block higher, and columns step
     * along +Z by an eighth of a block.
     */
    public static void translateToCell(PoseStack matrices, int slot) {
        // Example: slot 11 is row 1, column 3, so the cell corner sits at y 0.25, z 0.375.
        int row = slot / FirewoodStackInBlockLimits.STRIPS_ALONG_Z;
        int col = slot % FirewoodStackInBlockLimits.STRIPS_ALONG_Z;
        float y0 = row / (float) FirewoodStackInBlockLimits.ROWS_ALONG_Y;
        float z0 = col / (float) FirewoodStackInBlockLimits.STRIPS_ALONG_Z;
        matrices.translate(0f, y0, z0);
    }

    /**
     * Small per-piece jitter so stacks look hand-piled. {@code slotDepthBiasIndex} adds a tiny Y offset so
     * overlapping faces stay ordered.
     */
    public static void applyPieceVariation(PoseStack matrices, RandomSource rng, int slotDepthBiasIndex) {
        // Shifts a piece up to ±1/32 block along Z and tilts it up to ±5° about Z, pivoting on the
        // piece center.
        float wobbleRange = 1f / 16f;
        // The two nextFloat calls must stay in this order so a given seed always yields the same
        // pose.
        matrices.translate(0f, 0f, (rng.nextFloat() - 0.5f) * wobbleRange);
        matrices.translate(0.5f, PIECE_CENTER_Y, PIECE_CENTER_Z);
        matrices.mulPose(Axis.ZP.rotationDegrees((rng.nextFloat() - 0.5f) * 2f * Z_WOBBLE_DEG));
        matrices.translate(-0.5f, -PIECE_CENTER_Y, -PIECE_CENTER_Z);
        // Raises the piece 1/8192 block per index; slot 31 ends up about 0.0038 higher.
        matrices.translate(0f, slotDepthBiasIndex * (1f / 8192f), 0f);
    }
}
