/*
 * Block entity for the firewood pile that stores no data and has no behaviour; it only ties the
 * FIREWOOD_PILE type to a position and state.
 */
package com.dorvefen.block.entity;

import com.dorvefen.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class FirewoodPileBlockEntity extends BlockEntity {
   public FirewoodPileBlockEntity(BlockPos pos, BlockState state) {
      super(ModBlockEntities.FIREWOOD_PILE, pos, state);
   }
}
