// Stand-in for Minecraft's block entity types (net.minecraft.world.level.block.entity.BlockEntityType): which blocks
// carry a kind of block entity; the vanilla kinds the jobs need register under "minecraft".
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
	public static final BlockEntityType<FurnaceBlockEntity> FURNACE = register("furnace", Blocks.FURNACE);
	public static final BlockEntityType<SmokerBlockEntity> SMOKER = register("smoker", Blocks.SMOKER);
	public static final BlockEntityType<BlastFurnaceBlockEntity> BLAST_FURNACE = register("blast_furnace", Blocks.BLAST_FURNACE);
	public static final BlockEntityType<CampfireBlockEntity> CAMPFIRE = register("campfire", Blocks.CAMPFIRE, Blocks.SOUL_CAMPFIRE);
	public static final BlockEntityType<BeehiveBlockEntity> BEEHIVE = register("beehive", Blocks.BEEHIVE, Blocks.BEE_NEST);
	public static final BlockEntityType<HopperBlockEntity> HOPPER = register("hopper", Blocks.HOPPER);

	private final Set<Block> validBlocks;

	/**
	 * Unlike Minecraft's block entity type, this one takes no factory, so it cannot create its
	 * block entity; it only records which blocks may carry it, for isValid.
	 */
	public BlockEntityType(Set<Block> validBlocks) {
		this.validBlocks = validBlocks;
	}

	public boolean isValid(BlockState state) {
		return validBlocks.contains(state.getBlock());
	}

	private static <T extends BlockEntity> BlockEntityType<T> register(String name, Block... blocks) {
		return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name), new BlockEntityType<T>(Set.of(blocks)));
	}
}
