/*
 * Mixin invoker that lets the mod call two protected menu methods: adding a slot and moving a
 * stack into a range of slots.
 */
package com.dorvefen.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {
    @Invoker("addSlot")
    Slot firewood$invokeAddSlot(Slot slot);

    /**
     * start is inclusive and end exclusive; with reverse true the range is filled from its last
     * slot backwards.
     */
    @Invoker("moveItemStackTo")
    boolean firewood$invokeMoveItemStackTo(ItemStack stack, int start, int end, boolean reverse);
}
