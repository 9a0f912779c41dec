/*
 * Holds up to SLOT_COUNT firewood items, one per slot, as a list-backed container. On the server,
 * each setChanged packs the filled slots toward index 0, sets the block's FILLED state to the
 * filled-slot count, and sends the block entity data to every player tracking the chunk. Loading
 * packs the slots too and re-syncs when already on a server level. level() and position() give the
 * ItemOwner view: the rack's level and the centre of its block.
 */
package com.dorvefen.block.entity;

import com.dorvefen.block.FirewoodRackBlock;
import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModItems;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ListBackedContainer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class FirewoodRackBlockEntity extends BlockEntity implements ListBackedContainer, ItemOwner {
   public static final int SLOT_COUNT = 32;

   private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);

   public FirewoodRackBlockEntity(BlockPos pos, BlockState state) {
      super(ModBlockEntities.FIREWOOD_RACK, pos, state);
   }

   @Override
   protected void saveAdditional(ValueOutput output) {
      super.saveAdditional(output);
      ContainerHelper.saveAllItems(output, this.items);
   }

   @Override
   protected void loadAdditional(ValueInput input) {
      super.loadAdditional(input);
      this.items.clear();
      ContainerHelper.loadAllItems(input, this.items);
      // Packs the slots right after loading, so even saves with gaps keep the rule that empty
      // slots come only at the end.
      this.compactSlotsTowardZero();
      if (this.level != null && !this.level.isClientSide()) {
         this.markDirtyAndSync();
      }
   }

   /** Moves non-empty stacks to the lowest slots so empty slots are only at the end. */
   private boolean compactSlotsTowardZero() {
      // write is the next slot to fill. For slots [A, empty, B], A stays at 0, B moves to 1, slot
      // 2 is cleared, and touched becomes true.
      int write = 0;
      boolean touched = false;
      for (int read = 0; read < SLOT_COUNT; read++) {
         ItemStack s = this.items.get(read);
         if (!s.isEmpty()) {
            if (write != read) {
               this.items.set(write, s);
               this.items.set(read, ItemStack.EMPTY);
               touched = true;
            }
            write++;
         }
      }
      return touched;
   }

   public ItemStack removeItem(int slot, int amount) {
      // Returns an empty stack when the slot is empty or amount is 0, and in that case nothing is
      // marked or synced.
      ItemStack removed = ContainerHelper.removeItem(this.items, slot, amount);
      if (!removed.isEmpty()) {
         this.markDirtyAndSync();
      }
      return removed;
   }

   public void setItem(int slot, ItemStack stack) {
      this.setItemNoUpdate(slot, stack);
      this.markDirtyAndSync();
   }

   /**
    * Stores the given stack object and then trims it in place to the slot limit. It does not mark
    * or sync, so a caller that uses it must call markDirtyAndSync afterwards.
    */
   public void setItemNoUpdate(int slot, ItemStack stack) {
      this.items.set(slot, stack);
      if (!stack.isEmpty()) {
         stack.limitSize(this.getMaxStackSize(stack));
      }
   }

   @Override
   public void setChanged() {
      // Packing runs only on the server, so client copies keep the slot order they receive.
      if (this.level != null && !this.level.isClientSide()) {
         this.compactSlotsTowardZero();
      }
      super.setChanged();
      this.syncBlockEntityToClients();
   }

   public void markDirtyAndSync() {
      this.setChanged();
   }

   private int countFilledSlots() {
      int filled = 0;
      for (ItemStack stack : this.items) {
         if (!stack.isEmpty()) {
            filled++;
         }
      }
      return filled;
   }

   private void syncBlockEntityToClients() {
      // Does nothing on the client or before the entity is in a level; the pattern match also
      // gives the ServerLevel needed for chunk tracking.
      if (this.level == null || this.level.isClientSide() || !(this.level instanceof ServerLevel serverLevel)) {
         return;
      }

      BlockState state = this.getBlockState();
      int filled = this.countFilledSlots();

      // FILLED holds the number of non-empty slots, 0 to SLOT_COUNT. The state is written only
      // when it differs, and the later update uses the new state.
      if (state.hasProperty(FirewoodRackBlock.FILLED)
         && state.getValue(FirewoodRackBlock.FILLED) != filled) {
         BlockState withFilled = state.setValue(FirewoodRackBlock.FILLED, filled);
         serverLevel.setBlock(this.worldPosition, withFilled, 3);
         state = withFilled;
      }

      serverLevel.sendBlockUpdated(this.worldPosition, state, state, 3);

      ClientboundBlockEntityDataPacket packet = this.getUpdatePacket();
      if (packet == null) {
         return;
      }

      ChunkPos chunkPos = ChunkPos.containing(this.worldPosition);
      // Besides the block update, the data packet is sent straight to each player tracking this
      // chunk, so slot contents reach them.
      for (ServerPlayer player : serverLevel.getChunkSource().chunkMap.getPlayers(chunkPos, false)) {
         player.connection.send(packet);
      }
   }

   /**
    * Returns the live list. Writes made through it bypass markDirtyAndSync, so callers must sync
    * afterwards.
    */
   public NonNullList<ItemStack> getItems() {
      return this.items;
   }

   /**
    * Empty stacks count as accepted, so clearing a slot is never refused.
    */
   public boolean acceptsItemType(ItemStack stack) {
      return stack.isEmpty() || ModItems.isFirewood(stack);
   }

   public int getMaxStackSize() {
      return 1;
   }

   public boolean stillValid(Player player) {
      // 64.0 is the squared distance, so the player must be within 8 blocks of the block's centre.
      return player.distanceToSqr(this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
   }

   @Override
   public ClientboundBlockEntityDataPacket getUpdatePacket() {
      return ClientboundBlockEntityDataPacket.create(this);
   }

   public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
      return this.saveWithoutMetadata(registries);
   }

   public Level level() {
      // Throws NullPointerException if the entity has not yet been placed in a level.
      return Objects.requireNonNull(this.getLevel());
   }

   public Vec3 position() {
      return Vec3.atCenterOf(this.worldPosition);
   }

   /** Y rotation of the rack's {@link FirewoodRackBlock#FACING}, or 0 if the state has none. */
   public float getVisualRotationYInDegrees() {
      BlockState st = this.getBlockState();
      if (st.hasProperty(FirewoodRackBlock.FACING)) {
         return st.getValue(FirewoodRackBlock.FACING).toYRot();
      }
      return 0.0F;
   }
}
