/*
 * Exposes get and set access to a wood chips item stack.
 */
package com.dorvefen.smoker;

import net.minecraft.world.item.ItemStack;

public interface SmokerWoodChipsAccess {
    ItemStack firewood$getWoodChips();

    void firewood$setWoodChips(ItemStack stack);
}
