package com.dorvefen.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.util.RandomSource;

/**
 * Pose math for the firewood pieces inside the stove and the food items on top of it.
 */
public final class FirewoodStovePiecePose {
    private static final float CAVITY_X0 = 3f / 16f;
    private static final float CAVITY_WIDTH = 10f / 16f;
    private static final float CAVITY_Z = 7f / 16f;

    private FirewoodStovePiecePose() {
    }

    public static int pileReferenceSlotForRender(int stoveSlot) {
        return stoveSlot;
    }

    public static void translateToStoveCell(PoseStack matrices, int stoveSlot) {
        // cellWidth is 10/96 block (about 0.104). Slot 0 maps to column 5, giving x0 ≈ 0.292; slot
        // 5 maps to column 0, giving x0 ≈ -0.229. Higher slots move toward -X.
        float cellWidth = CAVITY_WIDTH / 6f;
        int visualColumn = 5 - stoveSlot;
        float x0 = CAVITY_X0 + visualColumn * cellWidth - 4f * cellWidth;
        matrices.translate(x0, 1f / 16f, CAVITY_Z);
    }

    public static void applyStoveLogPose(PoseStack matrices, RandomSource rng, int stoveSlot) {
        matrices.translate(0.5f, FirewoodPiecePose.PIECE_CENTER_Y, FirewoodPiecePose.PIECE_CENTER_Z);
        // The quarter turn about the piece center comes first, so the shared jitter applies in the
        // turned frame.
        matrices.mulPose(Axis.YP.rotationDegrees(90.0F));
        matrices.translate(-0.5f, -FirewoodPiecePose.PIECE_CENTER_Y, -FirewoodPiecePose.PIECE_CENTER_Z);
        FirewoodPiecePose.applyPieceVariation(matrices, rng, stoveSlot);
    }

    /**
     * 2×2 food offsets in local XZ around the plate center, with a small Y rotation for each quadrant.
     */
    private static final float[][] FOOD_OFFSETS = new float[][]{
            {-0.18f, -0.18f}, {0.18f, -0.18f}, {-0.18f, 0.18f}, {0.18f, 0.18f}
    };
    private static final float[] FOOD_Y_ROT = new float[]{25f, -55f, 70f, -20f};

    /**
     * Moves to the food slot's spot on top of the stove, turns the item to lie flat (XP +90) and scales it down.
     */
    public static void translateToFoodSlot(PoseStack matrices, int foodIndex) {
        // The index wraps modulo 4, so food index 4 reuses the first spot and rotation.
        float[] t = FOOD_OFFSETS[foodIndex % FOOD_OFFSETS.length];
        // Height 1 + 1/16 places the item a sixteenth above the top of the block.
        matrices.translate(0.5f + t[0], 1f + 1f / 16f, 0.5f + t[1]);
        matrices.mulPose(Axis.YP.rotationDegrees(FOOD_Y_ROT[foodIndex % FOOD_Y_ROT.length]));
        matrices.mulPose(Axis.XP.rotationDegrees(90.0F));
        // Scaling after the rotations shrinks the item to 37.5% about its placed origin.
        matrices.scale(0.375f, 0.375f, 0.375f);
    }
}
