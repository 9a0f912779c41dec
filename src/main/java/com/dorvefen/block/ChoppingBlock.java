/*
 * A chopping stump that stores logs in a ChoppingBlockEntity. Using a log on it inserts the log
 * into the entity. Using it empty-handed takes every stored log and gives it to the player, or
 * drops it if the player cannot take it. Breaking it pops any stored logs into the world.
 * Inventory changes happen only on the server; the client just reports the interaction result. The
 * entity never ticks, so these interactions are its only source of change.
 */
package com.dorvefen.block;

import com.dorvefen.block.entity.ChoppingBlockEntity;
import com.dorvefen.firewood.FirewoodStorageActions;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class ChoppingBlock extends BaseEntityBlock {
	/**
	 * simpleCodec builds the block from its Properties alone, and codec() returns this instance.
	 */
	public static final MapCodec<ChoppingBlock> CODEC = simpleCodec(ChoppingBlock::new);
	/**
	 * Holds 0 or 1. This class only sets the default of 0 and never changes the value.
	 */
	public static final IntegerProperty STORED_LOGS = IntegerProperty.create(
		"stored_logs",
		0,
		1
	);

	/**
	 * 12×12 pixels across, inset 2 pixels on every side, and 4 pixels tall. The same box serves as
	 * both the outline and the collision shape.
	 */
	private static final VoxelShape STUMP_SHAPE = Shapes.box(0.125, 0, 0.125, 0.875, 0.25, 0.875);

	public ChoppingBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(STORED_LOGS, 0));
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		// Draws the block with its normal block model.
		return RenderShape.MODEL;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(STORED_LOGS);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return STUMP_SHAPE;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return STUMP_SHAPE;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChoppingBlockEntity(pos, state);
	}

	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// No ticker, so the block entity is never ticked and changes only through the interactions
		// below.
		return null;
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
		// An empty hand takes the same path as useWithoutItem, so both routes empty the stump.
		if (stack.isEmpty()) {
			return tryTakeStoredLogs(level, pos, state, player);
		}
		// PASS lets items that are not logs fall through to their own or other use handling.
		if (!isLogStack(stack)) {
			return InteractionResult.PASS;
		}
		// The client reports success without touching the entity; the server does the actual
		// insert.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		BlockEntity be = level.getBlockEntity(pos);
		if (be instanceof ChoppingBlockEntity chopping) {
			// CONSUME ends the interaction even when nothing fits, so the held log is not placed
			// as a block.
			if (!chopping.canStore(stack)) {
				return InteractionResult.CONSUME;
			}
			// Creative players insert from a copy, so their held stack keeps its count. Other
			// players pass the held stack itself. The stat and the sound fire only when at least
			// one log went in.
			int inserted = player.getAbilities().instabuild
				? insertWithoutConsuming(chopping, stack)
				: chopping.insertFrom(stack);
			if (inserted > 0) {
				player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
				FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_PLACE, 0.6f, 1.0f);
			}
			return InteractionResult.SUCCESS;
		}
		// Without a ChoppingBlockEntity at this position, the use is still absorbed and nothing
		// changes.
		return InteractionResult.CONSUME;
	}

	@Override
	protected InteractionResult useWithoutItem(
		BlockState state,
		Level level,
		BlockPos pos,
		Player player,
		BlockHitResult hitResult
	) {
		return tryTakeStoredLogs(level, pos, state, player);
	}

	/**
	 * An empty stump gives CONSUME, and a position without a ChoppingBlockEntity gives PASS.
	 * Otherwise the server removes the whole stored stack in one go and hands it over with a
	 * sound, while the client returns SUCCESS with no change.
	 */
	private static InteractionResult tryTakeStoredLogs(Level level, BlockPos pos, BlockState state, Player player) {
		BlockEntity be = level.getBlockEntity(pos);
		if (be instanceof ChoppingBlockEntity chopping) {
			if (!chopping.hasLogs()) {
				return InteractionResult.CONSUME;
			}
			if (!level.isClientSide()) {
				ItemStack removed = chopping.removeAll();
				if (!removed.isEmpty()) {
					FirewoodStorageActions.giveOrDrop(player, removed);
					FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_HIT, 0.6f, 0.95f);
				}
			}
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	@Override
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Stored logs are dropped on the server before super runs its normal break handling. The
		// sound is skipped, and the logs go into the world rather than to the player.
		if (!level.isClientSide()) {
			BlockEntity be = level.getBlockEntity(pos);
			if (be instanceof ChoppingBlockEntity chopping && chopping.hasLogs()) {
				ItemStack removed = chopping.removeAll();
				if (!removed.isEmpty()) {
					popResource(level, pos, removed);
				}
			}
		}
		return super.playerWillDestroy(level, pos, state, player);
	}

	/**
	 * Only block items qualify: an oak log passes through the LOGS tag, while a stick is not a
	 * BlockItem and fails. Tags are checked on the block's default state.
	 */
	private static boolean isLogStack(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}
		if (stack.getItem() instanceof BlockItem blockItem) {
			BlockState blockState = blockItem.getBlock().defaultBlockState();
			return blockState.is(BlockTags.LOGS) || blockState.is(BlockTags.LOGS_THAT_BURN);
		}
		return false;
	}

	/**
	 * The copy has the same count as the source, so a creative player holding 64 logs inserts from
	 * a separate stack of 64 and keeps all 64.
	 */
	private static int insertWithoutConsuming(ChoppingBlockEntity chopping, ItemStack source) {
		return chopping.insertFrom(source.copyWithCount(source.getCount()));
	}
}
