// Stand-in for Minecraft's CampfireBlock (net.minecraft.world.level.block): a lit or unlit campfire whose
// smoke rises; a lit campfire up to a few blocks below makes a position smoky (what sedates bee hives).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import org.jetbrains.annotations.Nullable;

public class CampfireBlock extends BaseEntityBlock {
	private static final MapCodec<CampfireBlock> CODEC = simpleCodec(CampfireBlock::new);
	public static final BooleanProperty LIT = BlockStateProperties.LIT;
	/** How many blocks below a position a campfire still smokes it. */
	private static final int SMOKE_DISTANCE = 5;

	public CampfireBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(LIT, true));
	}

	@Override
	protected MapCodec<CampfireBlock> codec() {
		return CODEC;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(LIT);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new CampfireBlockEntity(pos, state);
	}

	/** A lit campfire ticks its block entity on both sides; an unlit one does not tick. */
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		return state.getValue(LIT) ? createTickerHelper(type, BlockEntityType.CAMPFIRE, CampfireBlockEntity::particleTick) : null;
	}

	/**
	 * True when a lit campfire is within SMOKE_DISTANCE blocks straight below; the first block with a
	 * collision shape in between stops the smoke (and answers for itself).
	 */
	public static boolean isSmokeyPos(Level level, BlockPos pos) {
		for (int i = 1; i <= SMOKE_DISTANCE; i++) {
			BlockPos below = pos.below(i);
			BlockState state = level.getBlockState(below);
			if (isLitCampfire(state)) {
				return true;
			}
			if (!state.getCollisionShape(level, below).isEmpty()) {
				return false;
			}
		}
		return false;
	}

	private static boolean isLitCampfire(BlockState state) {
		return state.getBlock() instanceof CampfireBlock && state.getValue(LIT);
	}

	/** One puff of campfire smoke above the fire, plus a small plain smoke when asked for. */
	public static void makeParticles(Level level, BlockPos pos, boolean isSignalFire, boolean spawnExtraSmoke) {
		RandomSource random = level.getRandom();
		level.addParticle(isSignalFire ? ParticleTypes.CAMPFIRE_SIGNAL_SMOKE : ParticleTypes.CAMPFIRE_COSY_SMOKE,
			pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.66,
			pos.getY() + random.nextDouble() + random.nextDouble(),
			pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.66,
			0.0, 0.07, 0.0);
		if (spawnExtraSmoke) {
			level.addParticle(ParticleTypes.SMOKE,
				pos.getX() + 0.5 + (random.nextDouble() - 0.5) * 0.5,
				pos.getY() + 0.4,
				pos.getZ() + 0.5 + (random.nextDouble() - 0.5) * 0.5,
				0.0, 0.005, 0.0);
		}
	}
}
