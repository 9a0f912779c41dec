/*
 * Handles shift-clicks in smoker menus that involve the wood chips slot, before vanilla's quick
 * move runs. It finds the chips slot by its marker and treats the slots between index 3 and that
 * slot as the player's inventory. Chips leave the chips slot for that range, and chips
 * shift-clicked from that range go into the chips slot; anything else, or a move into the chips
 * slot that fails, falls through to vanilla handling.
 */
package com.dorvefen.mixin;

import com.dorvefen.registry.ModItems;
import com.dorvefen.smoker.WoodChipsSlotMarker;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceMenu.class)
public abstract class AbstractFurnaceMenuWoodChipsQuickMoveMixin {

    @Unique
    private static int firewood$woodChipsMenuIndex(AbstractContainerMenu menu) {
        // Returns the first marked slot, or -1 when the menu has none, for example in furnace
        // menus.
        for (int i = 0; i < menu.slots.size(); i++) {
            if (menu.slots.get(i) instanceof WoodChipsSlotMarker) {
                return i;
            }
        }
        return -1;
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void firewood$quickMoveWoodChips(
            Player player,
            int index,
            CallbackInfoReturnable<ItemStack> cir) {
        if (!((Object) this instanceof SmokerMenu)) {
            return;
        }

        AbstractContainerMenu menu = (AbstractContainerMenu) (Object) this;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) (Object) menu;

        if (index < 0 || index >= menu.slots.size()) {
            return;
        }

        Slot slot = menu.slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return;
        }

        int woodChipsIdx = firewood$woodChipsMenuIndex(menu);
        if (woodChipsIdx < 0) {
            return;
        }

        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();

        if (slot instanceof WoodChipsSlotMarker) {
            // Moves from the chips slot into the player range starting at its last slot; if
            // nothing fits, EMPTY is returned and vanilla never runs.
            if (!accessor.firewood$invokeMoveItemStackTo(stack, 3, woodChipsIdx, true)) {
                cir.setReturnValue(ItemStack.EMPTY);
                return;
            }
            // Writes the leftover stack back through the slot so the chips accessor sees the new
            // count.
            slot.set(stack);
            // Returns the stack as it was before the move, the result quick move reports once
            // something has moved.
            cir.setReturnValue(copy);
            return;
        }

        // Only items coming from the player range are redirected, and only when they are wood
        // chips.
        if (index >= 3 && index < woodChipsIdx && stack.is(ModItems.WOOD_CHIPS)) {
            Slot chipsSlot = menu.slots.get(woodChipsIdx);
            if (!chipsSlot.mayPlace(stack)) {
                // Returning without a value leaves the shift-click to vanilla, for example when
                // the chips slot is full.
                return;
            }
            if (!accessor.firewood$invokeMoveItemStackTo(stack, woodChipsIdx, woodChipsIdx + 1, false)) {
                return;
            }
            slot.set(stack);
            cir.setReturnValue(copy);
        }
    }
}
