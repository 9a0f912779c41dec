package com.dorvefen.block;

import com.dorvefen.block.entity.FirewoodRackBlockEntity;
import com.dorvefen.firewood.FirewoodStorageActions;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Rack holding up to 32 single firewood pieces in its block entity. The entity keeps the slots
 * packed from 0 and sets FILLED to the count; its contents drop as a container's when the block
 * goes.
 */
public final class FirewoodRackBlock extends BaseEntityBlock {
	public static final MapCodec<FirewoodRackBlock> CODEC = simpleCodec(FirewoodRackBlock::new);
	public static final IntegerProperty FILLED = IntegerProperty.create("filled", 0, FirewoodRackBlockEntity.SLOT_COUNT);
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

	public FirewoodRackBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(FILLED, 0).setValue(FACING, Direction.NORTH));
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FILLED, FACING);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FirewoodRackBlockEntity(pos, state);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
	}

	@Override
	protected InteractionResult useItemOn(
		ItemStack stack,
		BlockState state,
		Level level,
		BlockPos pos,
		Player player,
		InteractionHand hand,
		BlockHitResult hitResult
	) {
		// Empty hands and non-firewood pass, so the held item's own use can run.
		if (stack.isEmpty() || !(level.getBlockEntity(pos) instanceof FirewoodRackBlockEntity rack) || !rack.acceptsItemType(stack)) {
			return InteractionResult.PASS;
		}
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		// Slots are packed, so the first empty one follows the last piece. A full rack ends the
		// interaction without taking anything.
		int slot = firstEmptySlot(rack);
		if (slot < 0) {
			return InteractionResult.CONSUME;
		}
		// setItem keeps one item, then syncs FILLED; creative inserts a copy.
		rack.setItem(slot, player.getAbilities().instabuild ? stack.copyWithCount(1) : stack.split(1));
		FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_PLACE, 0.6f, 1.0f);
		return InteractionResult.SUCCESS;
	}

	/**
	 * Sneak-use with the main hand (FirewoodInteractionEvents): the last piece goes into the
	 * selected hotbar slot. PASS when the rack is empty or the slot cannot take the piece.
	 */
	public static InteractionResult shiftTakeFirewood(Level level, BlockPos pos, BlockState state, Player player) {
		if (!(level.getBlockEntity(pos) instanceof FirewoodRackBlockEntity rack)) {
			return InteractionResult.PASS;
		}
		int slot = firstEmptySlot(rack);
		int last = (slot < 0 ? FirewoodRackBlockEntity.SLOT_COUNT : slot) - 1;
		if (last < 0 || !FirewoodStorageActions.canInsertIntoSelectedSlot(player, rack.getItem(last))) {
			return InteractionResult.PASS;
		}
		if (!level.isClientSide()) {
			FirewoodStorageActions.insertIntoSelectedSlot(player, rack.removeItem(last, 1));
			FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_HIT, 0.6f, 0.95f);
		}
		return FirewoodStorageActions.handledResult(level);
	}

	private static int firstEmptySlot(FirewoodRackBlockEntity rack) {
		for (int i = 0; i < FirewoodRackBlockEntity.SLOT_COUNT; i++) {
			if (rack.getItems().get(i).isEmpty()) {
				return i;
			}
		}
		return -1;
	}
}
