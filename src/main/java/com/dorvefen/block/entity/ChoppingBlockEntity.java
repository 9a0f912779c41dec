/*
 * Keeps at most one log in a single-slot list. insertFrom takes one item from the caller's stack,
 * and removeAll and consumeOneLog take it back out. Every change marks the entity dirty, mirrors
 * whether a log is present into the block's STORED_LOGS state as 0 or 1, and pushes an update to
 * clients. Reads first call normalizeStoredStack, so callers only ever see an empty slot or a
 * count of exactly 1.
 */
package com.dorvefen.block.entity;

import com.dorvefen.block.ChoppingBlock;
import com.dorvefen.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ChoppingBlockEntity extends BlockEntity {
   /**
    * A one-slot list, so the ContainerHelper save and load code can be reused; index 0 is the only
    * slot ever read or written.
    */
   private final NonNullList<ItemStack> logs = NonNullList.withSize(1, ItemStack.EMPTY);

   public ChoppingBlockEntity(BlockPos pos, BlockState state) {
      super(ModBlockEntities.CHOPPING_BLOCK, pos, state);
   }

   public ItemStack getLogStack() {
      this.normalizeStoredStack();
      return this.logs.get(0);
   }

   public boolean hasLogs() {
      this.normalizeStoredStack();
      return !this.logs.get(0).isEmpty();
   }

   public boolean canStore(ItemStack stack) {
      if (stack.isEmpty()) {
         return false;
      }
      this.normalizeStoredStack();
      return this.logs.get(0).isEmpty();
   }

   /**
    * Returns how many items were moved, 0 or 1. On success the source shrinks in place: a caller
    * holding 5 logs keeps 4 and gets 1 back. It fails with 0 when the source is empty or a log is
    * already stored.
    */
   public int insertFrom(ItemStack source) {
      if (source.isEmpty()) {
         return 0;
      }
      if (!this.canStore(source)) {
         return 0;
      }

      ItemStack stored = this.logs.get(0);
      if (!stored.isEmpty()) {
         return 0;
      }

      // split(1) both removes the item from the caller's stack and returns it as a new stack, so
      // the stored log is not shared with the source.
      ItemStack moved = source.split(1);
      if (moved.isEmpty()) {
         return 0;
      }

      this.logs.set(0, moved);
      this.markDirtyAndSync();
      return 1;
   }

   /**
    * Hands back the stored stack itself and replaces the slot with EMPTY, so the caller owns what
    * is returned.
    */
   public ItemStack removeAll() {
      this.normalizeStoredStack();
      ItemStack stored = this.logs.get(0);
      if (stored.isEmpty()) {
         return ItemStack.EMPTY;
      }

      this.logs.set(0, ItemStack.EMPTY);
      this.markDirtyAndSync();
      return stored;
   }

   /**
    * After normalization the stored count is 1, so splitting one off leaves a count of 0 and the
    * slot is reset to the EMPTY constant.
    */
   public ItemStack consumeOneLog() {
      this.normalizeStoredStack();
      ItemStack stored = this.logs.get(0);
      if (stored.isEmpty()) {
         return ItemStack.EMPTY;
      }
      ItemStack one = stored.split(1);
      if (stored.isEmpty()) {
         this.logs.set(0, ItemStack.EMPTY);
      }
      this.markDirtyAndSync();
      return one;
   }

   @Override
   protected void saveAdditional(ValueOutput output) {
      super.saveAdditional(output);
      ContainerHelper.saveAllItems(output, this.logs);
   }

   @Override
   protected void loadAdditional(ValueInput input) {
      super.loadAdditional(input);
      this.logs.clear();
      // The list is cleared first so that a save with no item data loads as an empty slot instead
      // of keeping the previous log.
      ContainerHelper.loadAllItems(input, this.logs);
      this.normalizeStoredStack();
   }

   /**
    * When STORED_LOGS must change, the new state is written and the update is sent with that
    * state, then it returns so only one update goes out. Otherwise the current state is resent so
    * clients still refresh the block entity data.
    */
   private void markDirtyAndSync() {
      this.setChanged();
      if (this.level != null) {
         BlockState state = this.getBlockState();
         if (state.hasProperty(ChoppingBlock.STORED_LOGS)) {
            // hasLogs normalizes the slot first, so this is always 0 or 1.
            int logsCount = this.hasLogs() ? 1 : 0;
            if (state.getValue(ChoppingBlock.STORED_LOGS) != logsCount) {
               BlockState withCount = state.setValue(ChoppingBlock.STORED_LOGS, logsCount);
               this.level.setBlock(this.worldPosition, withCount, 3);
               this.level.sendBlockUpdated(this.worldPosition, withCount, withCount, 3);
               return;
            }
         }

         this.level.sendBlockUpdated(this.worldPosition, state, state, 3);
      }
   }

   @Override
   public ClientboundBlockEntityDataPacket getUpdatePacket() {
      return ClientboundBlockEntityDataPacket.create(this);
   }

   /**
    * Sends the full saved data, including the log stack, without the id and position metadata, so
    * clients can render the stored log.
    */
   public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
      return this.saveWithoutMetadata(registries);
   }

   /**
    * Rewrites the slot in place: an empty or non-positive stack becomes the EMPTY constant, and
    * any count above 1 is cut to 1 (a loaded stack of 3 becomes 1).
    */
   private void normalizeStoredStack() {
      ItemStack stored = this.logs.get(0);
      if (stored.isEmpty() || stored.getCount() <= 0) {
         this.logs.set(0, ItemStack.EMPTY);
         return;
      }

      if (stored.getCount() > 1) {
         stored.setCount(1);
      }
   }
}
