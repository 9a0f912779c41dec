/*
 * Turns a marker position into a split tier: the position is clamped to 0..1, its distance from
 * 0.5 is doubled into a 0..1 scale, and the first of three rising thresholds it falls under picks
 * the tier.
 */
package com.dorvefen.splitting;

/**
 * Maps a marker position to a split tier by its distance from the center.
 */
public final class SplitScoringPolicy {
    private static final float EXCELLENT_CENTER_DISTANCE = 0.12F;
    private static final float GOOD_CENTER_DISTANCE = 0.35F;
    private static final float POOR_CENTER_DISTANCE = 0.65F;

    private SplitScoringPolicy() {
    }

    public static float clampMarkerPosition(float markerPosition) {
        return Math.max(0.0F, Math.min(1.0F, markerPosition));
    }

    public static SplitTier resolveTier(float markerPosition) {
        float clamped = clampMarkerPosition(markerPosition);
        // Doubling maps both edges to 1.0, so the thresholds read as fractions of the half-width.
        // For example, 0.56 gives 0.12, which is not below 0.12, so the result is GOOD; 0.8 gives
        // 0.6, so POOR; 1.5 clamps to 1.0 and gives MISS.
        float centerDistance = Math.abs(clamped - 0.5F) * 2.0F;
        if (centerDistance < EXCELLENT_CENTER_DISTANCE) {
            return SplitTier.EXCELLENT;
        }
        if (centerDistance < GOOD_CENTER_DISTANCE) {
            return SplitTier.GOOD;
        }
        if (centerDistance < POOR_CENTER_DISTANCE) {
            return SplitTier.POOR;
        }
        return SplitTier.MISS;
    }
}
