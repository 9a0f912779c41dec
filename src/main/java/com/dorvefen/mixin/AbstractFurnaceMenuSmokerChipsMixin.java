/*
 * Adds one wood chips slot to smoker menus, after the slots the menu constructor creates. Each of
 * the two constructors calls the same helper at its tail, and a per-menu flag makes sure only one
 * slot is added. When the container exposes the smoker's chips, the slot reads and writes that
 * stack directly; otherwise the slot is backed by a separate one-item container. The slot accepts
 * only wood chips and carries the marker that the screen and quick-move hooks look for.
 */
package com.dorvefen.mixin;

import com.dorvefen.registry.ModItems;
import com.dorvefen.smoker.SmokerWoodChipsAccess;
import com.dorvefen.smoker.WoodChipsSlotMarker;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceMenu.class)
public abstract class AbstractFurnaceMenuSmokerChipsMixin {

    /**
     * Slot position in pixels within the menu's layout.
     */
    @Unique
    private static final int firewood$WOOD_CHIPS_SLOT_X = 76;

    @Unique
    private static final int firewood$WOOD_CHIPS_SLOT_Y = 17;

    @Unique
    private static final Identifier firewood$EMPTY_SLOT_SPRITE = Identifier.withDefaultNamespace("container/slot");

    /**
     * Per-menu guard so the helper adds at most one chips slot, even if both constructor hooks run
     * on the same menu.
     */
    @Unique
    private boolean firewood$woodChipsSlotAdded;

    @Inject(
            method = "<init>(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/world/item/crafting/RecipeType;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/world/inventory/RecipeBookType;ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/Container;Lnet/minecraft/world/inventory/ContainerData;)V",
            at = @At("TAIL"))
    private void firewood$addWoodChipsAfterFullInit(
            MenuType<?> menuType,
            RecipeType<?> recipeType,
            ResourceKey<?> recipePropertySet,
            RecipeBookType recipeBookType,
            int containerId,
            Inventory playerInventory,
            Container container,
            ContainerData furnaceData,
            CallbackInfo ci) {
        // The hook is on the shared furnace menu base, so furnace and blast furnace menus return
        // here without a new slot.
        if (!((Object) this instanceof SmokerMenu)) {
            return;
        }
        firewood$addWoodChipsSlot(container);
    }

    @Inject(
            method = "<init>(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/world/item/crafting/RecipeType;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/world/inventory/RecipeBookType;ILnet/minecraft/world/entity/player/Inventory;)V",
            at = @At("TAIL"))
    private void firewood$addWoodChipsAfterShortInit(
            MenuType<?> menuType,
            RecipeType<?> recipeType,
            ResourceKey<?> recipePropertySet,
            RecipeBookType recipeBookType,
            int containerId,
            Inventory playerInventory,
            CallbackInfo ci) {
        if (!((Object) this instanceof SmokerMenu)) {
            return;
        }
        // This constructor has no container, so null is passed and the helper takes its fallback
        // path.
        firewood$addWoodChipsSlot(null);
    }

    @Unique
    private void firewood$addWoodChipsSlot(Container container) {
        if (firewood$woodChipsSlotAdded) {
            return;
        }
        firewood$woodChipsSlotAdded = true;

        // Index 3 comes after the smoker's three own slots; because access is passed, item reads
        // and writes go through the chips accessor instead of that container index.
        if (container instanceof SmokerWoodChipsAccess access) {
            ((AbstractContainerMenuAccessor) (Object) this)
                    .firewood$invokeAddSlot(new WoodChipsSmokerSlot(
                            container,
                            3,
                            firewood$WOOD_CHIPS_SLOT_X,
                            firewood$WOOD_CHIPS_SLOT_Y,
                            access));
            return;
        }

        // Without chips access the menu still gets a chips slot at the same position, backed by
        // its own one-item container at index 0.
        SimpleContainer fallbackContainer = new SimpleContainer(1);
        ((AbstractContainerMenuAccessor) (Object) this)
                .firewood$invokeAddSlot(new WoodChipsSmokerSlot(
                        fallbackContainer,
                        0,
                        firewood$WOOD_CHIPS_SLOT_X,
                        firewood$WOOD_CHIPS_SLOT_Y,
                        null));
    }

    /**
     * Slot whose item is either the smoker's chips stack, when access is given, or the stack in
     * its own container; each override below picks between those two paths.
     */
    @Unique
    private static final class WoodChipsSmokerSlot extends Slot implements WoodChipsSlotMarker {
        @Nullable
        private final SmokerWoodChipsAccess firewood$chipsAccess;

        WoodChipsSmokerSlot(Container container, int slot, int x, int y, @Nullable SmokerWoodChipsAccess access) {
            super(container, slot, x, y);
            this.firewood$chipsAccess = access;
        }

        /**
         * Shows the plain slot sprite when the slot is empty.
         */
        public Identifier getNoItemIcon() {
            return firewood$EMPTY_SLOT_SPRITE;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Only wood chips may be placed, whether by click or by quick move, which checks this
            // before moving.
            return stack.is(ModItems.WOOD_CHIPS);
        }

        @Override
        public ItemStack getItem() {
            if (firewood$chipsAccess != null) {
                return firewood$chipsAccess.firewood$getWoodChips();
            }
            return super.getItem();
        }

        @Override
        public void set(ItemStack stack) {
            if (firewood$chipsAccess != null) {
                firewood$chipsAccess.firewood$setWoodChips(stack);
                // The container is marked changed because the chips live outside its normal slots,
                // and this is how the write gets saved.
                this.container.setChanged();
                return;
            }
            super.set(stack);
        }

        @Override
        public ItemStack remove(int count) {
            if (firewood$chipsAccess != null) {
                ItemStack chips = firewood$chipsAccess.firewood$getWoodChips();
                if (chips.isEmpty()) {
                    return ItemStack.EMPTY;
                }
                // split takes up to count from the held stack: with 10 chips, remove(4) returns 4
                // and writes back the remaining 6.
                ItemStack removed = chips.split(count);
                firewood$chipsAccess.firewood$setWoodChips(chips);
                this.container.setChanged();
                return removed;
            }
            return super.remove(count);
        }

        @Override
        public boolean mayPickup(Player player) {
            if (firewood$chipsAccess != null) {
                // Picking up is refused only when the chips stack is empty.
                return !firewood$chipsAccess.firewood$getWoodChips().isEmpty();
            }
            return super.mayPickup(player);
        }
    }
}
