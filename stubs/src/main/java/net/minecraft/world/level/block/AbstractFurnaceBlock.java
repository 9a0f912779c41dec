// Stand-in for Minecraft's AbstractFurnaceBlock (net.minecraft.world.level.block): furnace-like blocks
// with a LIT state whose block entity cooks on the server.
package net.minecraft.world.level.block;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFurnaceBlock extends BaseEntityBlock {
	public static final BooleanProperty LIT = BlockStateProperties.LIT;

	protected AbstractFurnaceBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(LIT, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Only LIT is added, unlike Minecraft's furnace blocks, which also have a horizontal
		// FACING property, so a furnace state here has no direction.
		builder.add(LIT);
	}

	/** On the server, ticks the furnace entity of the expected type through AbstractFurnaceBlockEntity.serverTick. */
	@Nullable
	protected static <T extends BlockEntity> BlockEntityTicker<T> createFurnaceTicker(
			Level level, BlockEntityType<T> type, BlockEntityType<? extends AbstractFurnaceBlockEntity> expected) {
		return level instanceof ServerLevel server
			? createTickerHelper(type, expected, (l, pos, state, furnace) -> AbstractFurnaceBlockEntity.serverTick(server, pos, state, furnace))
			: null;
	}
}
