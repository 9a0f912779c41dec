// Stand-in for Minecraft's Block (net.minecraft.world.level.block.Block): builds its canonical states
// from the properties it declares, knows its default state, placement state, item and drops.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
	/** Global state ids, in order of creation. */
	private static final Map<BlockState, Integer> STATE_IDS = new IdentityHashMap<>();
	private static final MapCodec<Block> CODEC = simpleCodec(Block::new);

	protected final StateDefinition<Block, BlockState> stateDefinition;
	private BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		createBlockStateDefinition(builder);
		stateDefinition = builder.create(BlockState::new);
		defaultBlockState = stateDefinition.any();
		for (BlockState state : stateDefinition.getPossibleStates()) {
			STATE_IDS.put(state, STATE_IDS.size());
		}
	}

	/** A codec of a block that has nothing but its properties; decoding makes a block with default properties. */
	public static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
		return MapCodec.of((block, json) -> { }, json -> factory.apply(BlockBehaviour.Properties.of()));
	}

	@Override
	protected MapCodec<? extends Block> codec() {
		return CODEC;
	}

	/** Adds this block's state properties; a plain block has none. */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
	}

	protected final void registerDefaultState(BlockState state) {
		defaultBlockState = state;
	}

	public final BlockState defaultBlockState() {
		return defaultBlockState;
	}

	public StateDefinition<Block, BlockState> getStateDefinition() {
		return stateDefinition;
	}

	/** The state a block item places; null refuses the placement. */
	@Nullable
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState();
	}

	/** Called before a player's break removes the block; gives back the state being broken. */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		return state;
	}

	public static int getId(BlockState state) {
		return STATE_IDS.getOrDefault(state, -1);
	}

	/** Drops what breaking the state gives, as item entities. */
	public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity) {
		for (ItemStack stack : state.getBlock().getDrops(state, blockEntity)) {
			popResource(level, pos, stack);
		}
	}

	/** Spawns the stack as an item entity near the centre of the block (server only). */
	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		if (level.isClientSide() || stack.isEmpty()) {
			return;
		}
		double x = pos.getX() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 0.5;
		double y = pos.getY() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 0.5;
		double z = pos.getZ() + 0.5 + (level.getRandom().nextDouble() - 0.5) * 0.5;
		level.addFreshEntity(new ItemEntity(level, x, y, z, stack));
	}

	/** The item registered under this block's id, or AIR when there is none. */
	@Override
	public Item asItem() {
		Identifier id = BuiltInRegistries.BLOCK.getKey(this);
		Item item = id == null ? null : BuiltInRegistries.ITEM.getValue(id);
		return item != null ? item : Items.AIR;
	}
}
