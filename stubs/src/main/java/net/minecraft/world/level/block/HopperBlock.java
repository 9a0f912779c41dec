// Stand-in for Minecraft's hopper block (net.minecraft.world.level.block.HopperBlock): outputs to FACING (DOWN or a side).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class HopperBlock extends BaseEntityBlock {
	public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, d -> d != Direction.UP);

	public HopperBlock(Properties properties) { super(properties); }
	protected MapCodec<HopperBlock> codec() { return simpleCodec(HopperBlock::new); }
	/**
	 * Only FACING is added, unlike Minecraft's hopper, which also has ENABLED; a redstone signal
	 * clears it and stops the hopper moving items.
	 */
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING); }
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new HopperBlockEntity(pos, state); }

	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return level.isClientSide() ? null : createTickerHelper(type, BlockEntityType.HOPPER, HopperBlockEntity::pushItemsTick);
	}
}
