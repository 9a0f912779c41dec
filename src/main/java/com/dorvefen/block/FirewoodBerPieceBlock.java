/*
 * A block with no outline, collision or occlusion shape that lets skylight straight through. It
 * carries only state: a slice index from 0 to 7, a FirewoodType and a stripped flag, defaulting to
 * slice 0, oak and unstripped.
 */
package com.dorvefen.block;

import com.dorvefen.firewood.FirewoodType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class FirewoodBerPieceBlock extends Block {
	/**
	 * Eight values, 0 through 7.
	 */
	public static final IntegerProperty SLICE = IntegerProperty.create("slice", 0, 7);
	/**
	 * Has one value for each FirewoodType constant.
	 */
	public static final EnumProperty<FirewoodType> WOOD = EnumProperty.create("wood", FirewoodType.class);
	public static final BooleanProperty STRIPPED = BooleanProperty.create("stripped");

	public FirewoodBerPieceBlock(BlockBehaviour.Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any()
			.setValue(SLICE, 0)
			.setValue(WOOD, FirewoodType.OAK)
			.setValue(STRIPPED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(SLICE, WOOD, STRIPPED);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// An empty outline means the cursor cannot select the block.
		return Shapes.empty();
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.empty();
	}

	/**
	 * An empty occlusion shape keeps the faces of neighbouring blocks from being culled.
	 */
	@Override
	protected @Nullable VoxelShape getOcclusionShape(BlockState state) {
		return Shapes.empty();
	}

	@Override
	protected boolean propagatesSkylightDown(BlockState state) {
		return true;
	}
}
