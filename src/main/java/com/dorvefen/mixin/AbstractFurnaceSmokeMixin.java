/*
 * Runs at the end of each furnace-type block entity's server tick, including furnaces, smokers and
 * blast furnaces, and while the block is lit passes its position and the position above it to the
 * shared smoke and hazard handler.
 */
package com.dorvefen.mixin;

import com.dorvefen.world.BurnerEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractFurnaceBlockEntity.class)
public abstract class AbstractFurnaceSmokeMixin {
    @Inject(method = "serverTick", at = @At("TAIL"))
    private static void firewood$afterTick(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            AbstractFurnaceBlockEntity be,
            CallbackInfo ci) {

        // Only act while the furnace block is lit
        if (!state.hasProperty(AbstractFurnaceBlock.LIT)) return;
        // The property check comes first, as getValue throws for a state that lacks the property.
        if (!state.getValue(AbstractFurnaceBlock.LIT)) return;

        BurnerEffects.applySmokeAndHazard(level, pos, pos.above(), true);
    }
}
