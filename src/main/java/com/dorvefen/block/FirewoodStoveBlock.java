package com.dorvefen.block;

import com.dorvefen.block.entity.FirewoodStoveBlockEntity;
import com.dorvefen.firewood.FirewoodStorageActions;
import com.dorvefen.registry.ModBlockEntities;
import com.dorvefen.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Stove with six fuel slots and four food slots in its block entity, which burns, cooks and keeps
 * LIT, FILLED and FOOD in step. Its contents drop as a container's when the block goes.
 */
public final class FirewoodStoveBlock extends BaseEntityBlock {
	public static final MapCodec<FirewoodStoveBlock> CODEC = simpleCodec(FirewoodStoveBlock::new);
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
	public static final BooleanProperty LIT = BooleanProperty.create("lit");
	public static final IntegerProperty FILLED = IntegerProperty.create("filled", 0, FirewoodStoveBlockEntity.FUEL_SLOTS);
	public static final IntegerProperty FOOD = IntegerProperty.create("food", 0, FirewoodStoveBlockEntity.FOOD_SLOTS);

	public FirewoodStoveBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any()
			.setValue(FACING, Direction.NORTH)
			.setValue(LIT, false)
			.setValue(FILLED, 0)
			.setValue(FOOD, 0));
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, LIT, FILLED, FOOD);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new FirewoodStoveBlockEntity(pos, state);
	}

	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// The server burns and cooks; the client only makes smoke.
		return level.isClientSide()
			? createTickerHelper(type, ModBlockEntities.FIREWOOD_STOVE, FirewoodStoveBlockEntity::clientTick)
			: createTickerHelper(type, ModBlockEntities.FIREWOOD_STOVE, FirewoodStoveBlockEntity::serverTick);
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
		// An empty hand takes food back instead of inserting.
		if (stack.isEmpty()) {
			return takeLastFood(level, pos, player);
		}
		if (!(level.getBlockEntity(pos) instanceof FirewoodStoveBlockEntity stove)) {
			return InteractionResult.PASS;
		}
		// Recipes are only known on the server, so the client cannot tell food apart and just
		// reports success.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		if (stack.is(Items.FLINT_AND_STEEL)) {
			// Durability is spent only when there is fuel to light and the fire is not burning yet.
			if (stove.isBurning() || stove.countFirewood() <= 0) {
				return InteractionResult.CONSUME;
			}
			stove.ignite();
			stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
			return InteractionResult.SUCCESS;
		}
		if (stack.is(ItemTags.SHOVELS)) {
			if (!stove.isBurning()) {
				return InteractionResult.CONSUME;
			}
			stove.extinguish();
			return InteractionResult.SUCCESS;
		}
		int slot;
		if (ModItems.isFirewood(stack)) {
			slot = stove.findFirstEmptyFuelSlot();
		} else if (FirewoodStoveBlockEntity.isCampfireIngredient(level, stack)) {
			slot = stove.findFirstEmptyFoodSlot();
		} else {
			return InteractionResult.PASS;
		}
		// All slots of that kind taken: the interaction ends without inserting.
		if (slot < 0) {
			return InteractionResult.CONSUME;
		}
		// setItem keeps one item; creative inserts a copy.
		stove.setItem(slot, player.getAbilities().instabuild ? stack.copyWithCount(1) : stack.split(1));
		FirewoodStorageActions.playSound(level, pos, SoundEvents.WOOD_PLACE, 0.6f, 1.0f);
		return InteractionResult.SUCCESS;
	}

	private static InteractionResult takeLastFood(Level level, BlockPos pos, Player player) {
		if (!(level.getBlockEntity(pos) instanceof FirewoodStoveBlockEntity stove) || stove.findLastFilledFoodSlot() < 0) {
			return InteractionResult.PASS;
		}
		if (!level.isClientSide()) {
			FirewoodStorageActions.giveOrDrop(player, stove.removeItem(stove.findLastFilledFoodSlot(), 1));
			FirewoodStorageActions.playSound(level, pos, SoundEvents.ITEM_PICKUP, 0.2f, 1.0f);
		}
		return InteractionResult.SUCCESS;
	}
}
