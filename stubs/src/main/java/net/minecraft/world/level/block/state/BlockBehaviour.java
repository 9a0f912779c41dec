// Stand-in for Minecraft's BlockBehaviour (net.minecraft.world.level.block.state): a block's overridable
// behaviour with plain defaults (a full solid cube that does nothing when used), and its Properties.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.Nullable;

public abstract class BlockBehaviour {
	/** A getter with nothing in it, for shapes asked without a level. */
	private static final BlockGetter EMPTY_GETTER = new BlockGetter() {
		@Override
		public BlockState getBlockState(BlockPos pos) {
			return Blocks.AIR.defaultBlockState();
		}

		@Override
		public BlockEntity getBlockEntity(BlockPos pos) {
			return null;
		}
	};

	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	protected abstract MapCodec<? extends Block> codec();

	/** Default: the held item means nothing to this block, so the game tries the empty-hand use. */
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hitResult) {
		return InteractionResult.TRY_WITH_EMPTY_HAND;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
		return InteractionResult.PASS;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
	}

	protected VoxelShape getOcclusionShape(BlockState state) {
		return getShape(state, EMPTY_GETTER, BlockPos.ZERO, CollisionContext.empty());
	}

	/** Default: sky light passes through anything that is not a full opaque cube. */
	protected boolean propagatesSkylightDown(BlockState state) {
		return !state.isSolidRender();
	}

	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	/** What breaking the block drops (the stand-in's loot table): its own item unless noLootTable. */
	protected List<ItemStack> getDrops(BlockState state, @Nullable BlockEntity blockEntity) {
		// Minecraft rolls the block's loot table here, so tools, enchantments and the block entity
		// can change what drops; this stub ignores blockEntity and always gives exactly one of the
		// block's own item.
		return properties.noLootTable ? List.of() : List.of(new ItemStack(state.getBlock(), 1));
	}

	@Override
	public String toString() {
		return "Block{" + (properties.id == null ? "unregistered" : properties.id.identifier()) + "}";
	}

	public static class Properties {
		MapColor mapColor = MapColor.NONE;
		float strength;
		SoundType soundType = SoundType.STONE;
		boolean canOcclude = true;
		boolean hasCollision = true;
		boolean noLootTable;
		boolean replaceable;
		PushReaction pushReaction = PushReaction.NORMAL;
		ToIntFunction<BlockState> lightEmission = state -> 0;
		ResourceKey<Block> id;

		public static Properties of() {
			return new Properties();
		}

		public Properties mapColor(MapColor mapColor) {
			this.mapColor = mapColor;
			return this;
		}

		/** Hardness and blast resistance. */
		public Properties strength(float strength) {
			this.strength = strength;
			return this;
		}

		public Properties sound(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public Properties noOcclusion() {
			canOcclude = false;
			return this;
		}

		public Properties noCollision() {
			hasCollision = false;
			canOcclude = false;
			return this;
		}

		public Properties noLootTable() {
			noLootTable = true;
			return this;
		}

		public Properties replaceable() {
			replaceable = true;
			return this;
		}

		public Properties pushReaction(PushReaction pushReaction) {
			this.pushReaction = pushReaction;
			return this;
		}

		public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		public Properties setId(ResourceKey<Block> id) {
			this.id = id;
			return this;
		}
	}
}
