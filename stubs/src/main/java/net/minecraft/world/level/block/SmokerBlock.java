// Stand-in for Minecraft's smoker block (net.minecraft.world.level.block.SmokerBlock).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No openContainer or animateTick is defined here, unlike Minecraft's smoker, which opens its menu
 * when used and shows smoke while lit.
 */
public class SmokerBlock extends AbstractFurnaceBlock {
	private static final MapCodec<SmokerBlock> CODEC = simpleCodec(SmokerBlock::new);

	public SmokerBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<SmokerBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new SmokerBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return createFurnaceTicker(level, type, BlockEntityType.SMOKER);
	}
}
