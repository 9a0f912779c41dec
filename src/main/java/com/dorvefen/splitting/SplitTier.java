/*
 * Ranks a split result from worst to best, and each rank builds its own drop list of firewood plus
 * wood chips.
 */
package com.dorvefen.splitting;

import com.dorvefen.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum SplitTier {
    MISS,
    POOR,
    GOOD,
    EXCELLENT;

    /**
     * Builds a new two-stack list on each call, with the firewood first and the chips second.
     * Better tiers trade chips for firewood: MISS gives 1 and 8, POOR 2 and 6, GOOD 5 and 3,
     * EXCELLENT 8 and 1.
     */
    public List<ItemStack> dropStacks(Item firewoodItem) {
        List<ItemStack> stacks = new ArrayList<>();
        switch (this) {
            case MISS -> {
                stacks.add(new ItemStack(firewoodItem, 1));
                stacks.add(new ItemStack(ModItems.WOOD_CHIPS, 8));
            }
            case POOR -> {
                stacks.add(new ItemStack(firewoodItem, 2));
                stacks.add(new ItemStack(ModItems.WOOD_CHIPS, 6));
            }
            case GOOD -> {
                stacks.add(new ItemStack(firewoodItem, 5));
                stacks.add(new ItemStack(ModItems.WOOD_CHIPS, 3));
            }
            case EXCELLENT -> {
                stacks.add(new ItemStack(firewoodItem, 8));
                stacks.add(new ItemStack(ModItems.WOOD_CHIPS, 1));
            }
        }
        return stacks;
    }
}
