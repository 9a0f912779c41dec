/*
 * Adds a wood chips stack to smokers and lets it steer cooking. At the start of each server tick
 * the furnace is stored in a thread-local and its last chipped match is cleared; the redirected
 * recipe lookup then reads that furnace, tries the chipped smoking recipes first while chips are
 * present and records any match; after burn the recorded recipe decides how many chips to take
 * away; at the end of the tick the thread-local is emptied. The chips stack is also saved with the
 * block entity and read back on load.
 */
package com.dorvefen.mixin;

import com.dorvefen.recipe.ChippedSmokingMatchContext;
import com.dorvefen.recipe.ChippedSmokingRecipe;
import com.dorvefen.smoker.SmokerChippedCheckProvider;
import com.dorvefen.smoker.SmokerWoodChipsAccess;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    /**
     * Key under which the chips stack is written in the block entity's saved data.
     */
    @Unique
    private static final String firewood$WOOD_CHIPS_TAG = "FirewoodWoodChips";

    /**
     * The redirect handler is static and its arguments do not include the furnace, so the tick's
     * furnace is passed to it through this per-thread slot.
     */
    @Unique
    private static final ThreadLocal<AbstractFurnaceBlockEntity> firewood$currentTickFurnace = new ThreadLocal<>();

    /**
     * Set by the recipe redirect during a tick and read after burn in the same tick; null means
     * the current recipe is not a chipped one.
     */
    @Unique
    private RecipeHolder<ChippedSmokingRecipe> firewood$lastChippedRecipe;

    @Inject(method = "serverTick", at = @At("HEAD"))
    private static void firewood$pushCurrentFurnace(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            AbstractFurnaceBlockEntity blockEntity,
            CallbackInfo ci) {
        AbstractFurnaceBlockEntityMixin self = (AbstractFurnaceBlockEntityMixin) (Object) blockEntity;
        firewood$currentTickFurnace.set(blockEntity);
        // Cleared at the start of each tick so a match from an earlier tick can never cause chips
        // to be used now.
        self.firewood$lastChippedRecipe = null;
    }

    @Inject(method = "serverTick", at = @At("RETURN"))
    private static void firewood$popCurrentFurnace(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            AbstractFurnaceBlockEntity blockEntity,
            CallbackInfo ci) {
        // Removed at the end of the tick so the thread does not keep pointing at this furnace
        // between ticks.
        firewood$currentTickFurnace.remove();
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void firewood$saveSmokerWoodChips(ValueOutput output, CallbackInfo ci) {
        AbstractFurnaceBlockEntity self = (AbstractFurnaceBlockEntity) (Object) this;
        if (!(self instanceof SmokerBlockEntity) || !(self instanceof SmokerWoodChipsAccess access)) {
            return;
        }

        ItemStack stack = access.firewood$getWoodChips();
        // An empty stack is not written; on load the missing key reads back as ItemStack.EMPTY,
        // which gives the same result.
        if (!stack.isEmpty()) {
            output.storeNullable(firewood$WOOD_CHIPS_TAG, ItemStack.CODEC, stack);
        }
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void firewood$loadSmokerWoodChips(ValueInput input, CallbackInfo ci) {
        AbstractFurnaceBlockEntity self = (AbstractFurnaceBlockEntity) (Object) this;
        if (!(self instanceof SmokerBlockEntity) || !(self instanceof SmokerWoodChipsAccess access)) {
            return;
        }

        // A missing or unreadable entry resets the slot to empty, so loaded data replaces any
        // chips held before.
        ItemStack stack = input.read(firewood$WOOD_CHIPS_TAG, ItemStack.CODEC).orElse(ItemStack.EMPTY);
        access.firewood$setWoodChips(stack);
    }

    @SuppressWarnings("unchecked")
    @Redirect(
            method = "serverTick",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/crafting/RecipeManager$CachedCheck;getRecipeFor(Lnet/minecraft/world/item/crafting/RecipeInput;Lnet/minecraft/server/level/ServerLevel;)Ljava/util/Optional;"))
    private static Optional<RecipeHolder<?>> firewood$redirectSmokerRecipeLookup(
            RecipeManager.CachedCheck<?, ?> cached,
            RecipeInput recipeInputArg,
            ServerLevel level) {

        // Assumes the furnace passes a SingleRecipeInput, which both the chipped check and the
        // cached smoking check take.
        var recipeIn = (SingleRecipeInput) recipeInputArg;
        var smokingCached = (RecipeManager.CachedCheck<SingleRecipeInput, ?>) cached;

        AbstractFurnaceBlockEntity current = firewood$currentTickFurnace.get();
        AbstractFurnaceBlockEntityMixin self = (AbstractFurnaceBlockEntityMixin) (Object) current;
        // Reset again here so that a lookup falling through to the normal recipe below leaves no
        // chipped match recorded.
        self.firewood$lastChippedRecipe = null;

        if (current instanceof SmokerBlockEntity && current instanceof SmokerWoodChipsAccess access) {
            ItemStack chips = access.firewood$getWoodChips();
            if (!chips.isEmpty() && current instanceof SmokerChippedCheckProvider provider) {
                // The chips are handed to the matching code through a side channel before the
                // lookup; the finally block clears it even if the lookup throws, so the stack is
                // not seen by later lookups.
                ChippedSmokingMatchContext.setChipStack(chips);
                try {
                    Optional<RecipeHolder<ChippedSmokingRecipe>> chipped =
                            provider.firewood$getChippedSmokingCheck().getRecipeFor(recipeIn, level);
                    if (chipped.isPresent()) {
                        self.firewood$lastChippedRecipe = chipped.get();
                        // A chipped match wins over any normal smoking recipe for the same input
                        // and is returned as the furnace's recipe.
                        return Optional.of(chipped.get());
                    }
                } finally {
                    ChippedSmokingMatchContext.clear();
                }
            }
        }

        // Normal path for furnaces without chips, non-smokers, or when no chipped recipe matched.
        return firewood$castRecipeHolderOptional(smokingCached.getRecipeFor(recipeIn, level));
    }

    @Unique
    @SuppressWarnings("unchecked")
    private static Optional<RecipeHolder<?>> firewood$castRecipeHolderOptional(Optional<?> in) {
        // The cast goes through Object because Optional of a wildcard cannot be cast straight to
        // Optional of RecipeHolder.
        return (Optional<RecipeHolder<?>>) (Object) in;
    }

    /**
     * Runs right after each burn call within the tick and uses the recipe the redirect recorded to
     * take chips from the smoker.
     */
    @Inject(
            method = "serverTick",
            at = @At(
                    value = "INVOKE",
                    shift = At.Shift.AFTER,
                    target = "Lnet/minecraft/world/level/block/entity/AbstractFurnaceBlockEntity;burn(Lnet/minecraft/core/NonNullList;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)V"))
    private static void firewood$consumeWoodChipsAfterChippedCook(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            AbstractFurnaceBlockEntity blockEntity,
            CallbackInfo ci) {

        // Plain furnaces and blast furnaces lack the chips accessor and stop here.
        if (!(blockEntity instanceof SmokerWoodChipsAccess access)) {
            return;
        }

        AbstractFurnaceBlockEntityMixin self = (AbstractFurnaceBlockEntityMixin) (Object) blockEntity;
        RecipeHolder<ChippedSmokingRecipe> matched = self.firewood$lastChippedRecipe;
        if (matched == null) {
            return;
        }

        ItemStack chips = access.firewood$getWoodChips();
        // Capped at what is held: a recipe that consumes 4 with 3 chips left takes 3 and empties
        // the slot.
        int needed = Math.min(matched.value().chipsConsumed(), chips.getCount());
        // Zero when the slot is empty or the recipe consumes no chips, so the stack and save state
        // stay untouched.
        if (needed <= 0) {
            return;
        }

        chips.shrink(needed);
        // The shrunken stack is written back through the accessor, and setChanged makes sure the
        // new count is saved.
        access.firewood$setWoodChips(chips);
        blockEntity.setChanged();
    }
}
