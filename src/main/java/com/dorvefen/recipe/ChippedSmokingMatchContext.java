package com.dorvefen.recipe;

import net.minecraft.world.item.ItemStack;

/**
 * Holds the chip stack for the current thread while {@link ChippedSmokingRecipe} matches.
 */
public final class ChippedSmokingMatchContext {
    /**
     * Kept per thread, so matching on one thread never sees chips set on another.
     */
    private static final ThreadLocal<ItemStack> CHIPS = new ThreadLocal<>();

    private ChippedSmokingMatchContext() {
    }

    public static void setChipStack(ItemStack chips) {
        CHIPS.set(chips);
    }

    /**
     * Call after matching so the stack does not linger on a reused thread.
     */
    public static void clear() {
        CHIPS.remove();
    }

    public static ItemStack getChipStack() {
        return CHIPS.get();
    }
}
