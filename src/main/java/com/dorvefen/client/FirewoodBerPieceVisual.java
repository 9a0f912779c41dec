/*
 * Maps a firewood piece in a pile or rack slot to a state of the dedicated piece block (wood type,
 * stripped flag and one of eight slice variants), plus a seed for its pose jitter. Both seeds
 * start from a mix of the block coordinates XORed with the slot times a constant. The pile seed
 * then folds in the pile's wood ordinal and stripped flag, and the rack seed folds in the item's
 * registry id. The state methods and the poseSeed methods call the same seed functions, so a
 * slot's slice and its jitter come from one seed and stay stable from frame to frame.
 */
package com.dorvefen.client;

import com.dorvefen.block.FirewoodBerPieceBlock;
import com.dorvefen.block.FirewoodPileBlock;
import com.dorvefen.firewood.FirewoodType;
import com.dorvefen.registry.ModBlocks;
import com.dorvefen.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Base {@link BlockState} + pose seed for each firewood BER slice.
 */
public final class FirewoodBerPieceVisual {
    private FirewoodBerPieceVisual() {
    }

    public static BlockState stateForPileSlot(BlockState pile, BlockPos pos, int slot) {
        long seed = pileOrientationSeed(pos, slot, pile);
        // The pile state must carry WOOD and STRIPPED here. The seed function, by contrast, skips
        // either property when it is absent.
        return baseState(pile.getValue(FirewoodPileBlock.WOOD), pile.getValue(FirewoodPileBlock.STRIPPED), seed);
    }

    public static BlockState stateForRackSlot(BlockPos pos, int slot, ItemStack stack) {
        long seed = rackOrientationSeed(pos, slot, stack);
        return baseState(ModItems.getFirewoodType(stack), ModItems.isStrippedFirewood(stack), seed);
    }

    public static long poseSeedPile(BlockPos pos, int slot, BlockState pile) {
        return pileOrientationSeed(pos, slot, pile);
    }

    public static long poseSeedRack(BlockPos pos, int slot, ItemStack stack) {
        return rackOrientationSeed(pos, slot, stack);
    }

    private static BlockState baseState(FirewoodType wood, boolean stripped, long seed) {
        // positiveModulo keeps the slice between 0 and 7 even when the hash is negative. For
        // example, a hash of -3 gives slice 5.
        int slice = Mth.positiveModulo(Long.hashCode(seed), 8);
        return ModBlocks.FIREWOOD_BER_PIECE.defaultBlockState()
                .setValue(FirewoodBerPieceBlock.SLICE, slice)
                .setValue(FirewoodBerPieceBlock.WOOD, wood)
                .setValue(FirewoodBerPieceBlock.STRIPPED, stripped);
    }

    private static long positionMix(BlockPos pos) {
        long x = pos.getX();
        long y = pos.getY();
        long z = pos.getZ();
        // Each coordinate is scaled by a different multiplier and XORed with the packed position,
        // so neighbouring blocks get unrelated seeds.
        return pos.asLong() ^ (x * 0x9E3779B97F4A7C15L) ^ (y * 0x85EBCA6B13421731L) ^ (z * 0xC2B2AE3D27D4EB4FL);
    }

    private static long pileOrientationSeed(BlockPos pos, int slot, BlockState pile) {
        long seed = positionMix(pos) ^ (slot * 0x100000001B3L);
        if (pile.hasProperty(FirewoodPileBlock.WOOD)) {
            seed ^= pile.getValue(FirewoodPileBlock.WOOD).ordinal() * 0x100000001B3L;
        }
        if (pile.hasProperty(FirewoodPileBlock.STRIPPED)) {
            // A stripped pile flips a fixed set of bits, so stripped and unstripped piles of the
            // same wood pick different slices and poses.
            seed ^= pile.getValue(FirewoodPileBlock.STRIPPED) ? 0x6A09E667F3BCC909L : 0;
        }
        return seed;
    }

    private static long rackOrientationSeed(BlockPos pos, int slot, ItemStack stack) {
        long seed = positionMix(pos) ^ (slot * 0x100000001B3L);
        // Different firewood items in the same slot and position give different seeds, and
        // therefore different slices and jitter.
        seed ^= BuiltInRegistries.ITEM.getId(stack.getItem()) * 0x100000001B3L;
        return seed;
    }
}
