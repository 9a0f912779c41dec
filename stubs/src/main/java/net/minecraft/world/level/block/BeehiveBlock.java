// Stand-in for Minecraft's BeehiveBlock (net.minecraft.world.level.block): a beehive or bee nest with
// its hive block entity.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * There is no HONEY_LEVEL state and no server ticker here, unlike Minecraft's beehive.
 */
public class BeehiveBlock extends BaseEntityBlock {
	private static final MapCodec<BeehiveBlock> CODEC = simpleCodec(BeehiveBlock::new);

	public BeehiveBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	protected MapCodec<BeehiveBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BeehiveBlockEntity(pos, state);
	}
}
