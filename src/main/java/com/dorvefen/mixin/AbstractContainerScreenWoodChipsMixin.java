/*
 * Draws a plain slot frame for the wood chips slot in smoker screens, since the vanilla smoker
 * background has no frame at that spot. The hook runs for every slot the container screen draws,
 * but it only paints for slots that carry the wood chips marker and only when the screen's menu is
 * a SmokerMenu.
 */
package com.dorvefen.mixin;

import com.dorvefen.smoker.WoodChipsSlotMarker;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.SmokerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenWoodChipsMixin {
    private static final Identifier firewood$SLOT_SPRITE =
            Identifier.withDefaultNamespace("container/slot");

    /**
     * Injected just before the slot's item is drawn, so the frame sits under the item icon instead
     * of covering it.
     */
    @Inject(
            method = "extractSlot",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;item(Lnet/minecraft/world/item/ItemStack;III)V",
                    shift = At.Shift.BEFORE))
    private void firewood$drawWoodChipsSlotBackgroundBehindItem(
            GuiGraphicsExtractor graphics,
            Slot slot,
            int mouseX,
            int mouseY,
            CallbackInfo ci) {
        // Most slots leave here, so the menu lookup below only happens for the marked slot.
        if (!(slot instanceof WoodChipsSlotMarker)) {
            return;
        }
        // The screen is reached through MenuAccess because the mixin class itself has no getMenu;
        // the marker slot is only expected in smoker menus.
        if (((MenuAccess<?>) (Object) this).getMenu() instanceof SmokerMenu) {
            // A 16 by 16 sprite at the slot's own x and y covers exactly the item area of one
            // slot.
            graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    firewood$SLOT_SPRITE,
                    slot.x,
                    slot.y,
                    16,
                    16);
        }
    }
}
