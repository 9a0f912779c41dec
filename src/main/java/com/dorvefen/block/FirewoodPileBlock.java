package com.dorvefen.block;

import com.dorvefen.block.entity.FirewoodPileBlockEntity;
import com.dorvefen.firewood.FirewoodStackInBlockLimits;
import com.dorvefen.firewood.FirewoodStorageActions;
import com.dorvefen.firewood.FirewoodType;
import com.dorvefen.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Firewood stacked on the ground. The whole pile lives in the block state: one wood type and bark
 * state, and 1 to 32 pieces. The block entity only gives the renderer something to draw with.
 */
public final class FirewoodPileBlock extends BaseEntityBlock {
	public static final MapCodec<FirewoodPileBlock> CODEC = simpleCodec(FirewoodPileBlock::new);
	public static final IntegerProperty PIECES = IntegerProperty.create("pieces", 1, FirewoodStackInBlockLimits.MAX_LOGS);
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
	public static final EnumProperty<FirewoodType> WOOD = EnumProperty.create("wood", FirewoodType.class);
	public static final BooleanProperty STRIPPED = BooleanProperty.create("stripped");

	public FirewoodPileBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any()
			.setValue(PIECES, 1)
			.setValue(FACING, Direction.NORTH)
			.setValue(WOOD, FirewoodType.OAK)
			.setValue(STRIPPED, false));
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(PIECES, FACING, WOOD, STRIPPED);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FirewoodPileBlockEntity(pos, state);
	}

	/**
	 * Every firewood item places this block, so the kind is read from the item in hand. The pile
	 * faces the player.
	 */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		ItemStack stack = context.getItemInHand();
		return defaultBlockState()
			.setValue(FACING, context.getHorizontalDirection().getOpposite())
			.setValue(WOOD, ModItems.getFirewoodType(stack))
			.setValue(STRIPPED, ModItems.isStrippedFirewood(stack));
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
		// PASS for other items, other firewood and a full pile, so a held firewood item places a
		// new pile beside this one instead.
		if (!isSameFirewood(stack, state) || state.getValue(PIECES) >= FirewoodStackInBlockLimits.MAX_LOGS) {
			return InteractionResult.PASS;
		}
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		level.setBlock(pos, state.setValue(PIECES, state.getValue(PIECES) + 1), 3);
		// In creative the held stack is not reduced.
		if (!player.getAbilities().instabuild) {
			stack.shrink(1);
		}
		FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_PLACE, 0.6f, 1.0f);
		return InteractionResult.SUCCESS;
	}

	/**
	 * Sneak-use with the main hand (FirewoodInteractionEvents): one piece goes into the selected
	 * hotbar slot, and the last piece takes the block with it. PASS when the slot cannot take it.
	 */
	public static InteractionResult shiftTakeOneFirewood(Level level, BlockPos pos, BlockState state, Player player) {
		ItemStack piece = new ItemStack(ModItems.getFirewoodItem(state.getValue(WOOD), state.getValue(STRIPPED)), 1);
		if (!FirewoodStorageActions.canInsertIntoSelectedSlot(player, piece)) {
			return InteractionResult.PASS;
		}
		// The client only reports the result; the pile changes on the server.
		if (!level.isClientSide()) {
			FirewoodStorageActions.insertIntoSelectedSlot(player, piece);
			int pieces = state.getValue(PIECES);
			level.setBlock(pos, pieces > 1 ? state.setValue(PIECES, pieces - 1) : Blocks.AIR.defaultBlockState(), 3);
			FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_HIT, 0.6f, 0.95f);
		}
		return FirewoodStorageActions.handledResult(level);
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// The pieces are the block itself, so, as with a loot table, creative breaking drops none.
		if (!level.isClientSide() && !player.getAbilities().instabuild) {
			Item firewood = ModItems.getFirewoodItem(state.getValue(WOOD), state.getValue(STRIPPED));
			popResource(level, pos, new ItemStack(firewood, state.getValue(PIECES)));
		}
		return super.playerWillDestroy(level, pos, state, player);
	}

	private static boolean isSameFirewood(ItemStack stack, BlockState state) {
		return !stack.isEmpty()
			&& ModItems.isFirewood(stack)
			&& ModItems.getFirewoodType(stack) == state.getValue(WOOD)
			&& ModItems.isStrippedFirewood(stack) == state.getValue(STRIPPED);
	}
}
