/*
 * Creates and registers the mod's blocks under the "firewood" namespace and stores each in a
 * public static field that stays null until register() runs. For every block, a ResourceKey is
 * built first and then used both for the registry entry and for the block, either through the
 * constructor or through the properties' setId, so the two agree. The three predicates at the end
 * sort block states for smoke handling by comparing them with these fields and with vanilla
 * blocks, so they only give meaningful answers after registration.
 */
package com.dorvefen.registry;

import com.dorvefen.block.ChimneyBlock;
import com.dorvefen.block.ChimneyCapBlock;
import com.dorvefen.block.ChoppingBlock;
import com.dorvefen.block.FirewoodBerPieceBlock;
import com.dorvefen.block.FirewoodPileBlock;
import com.dorvefen.block.FirewoodRackBlock;
import com.dorvefen.block.FirewoodStoveBlock;
import com.dorvefen.block.MetalChimneyCapBlock;
import com.dorvefen.block.MetalSmokePipeBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class ModBlocks {
    public static ChimneyBlock CHIMNEY;
    public static ChimneyCapBlock CHIMNEY_CAP;
    public static MetalSmokePipeBlock METAL_SMOKE_PIPE;
    public static MetalChimneyCapBlock METAL_CHIMNEY_CAP;
    public static Block WOOD_CHIPS_BLOCK;
    public static ChoppingBlock CHOPPING_BLOCK;
    public static FirewoodPileBlock FIREWOOD_PILE;
    public static FirewoodBerPieceBlock FIREWOOD_BER_PIECE;
    public static FirewoodRackBlock FIREWOOD_RACK;
    public static FirewoodStoveBlock FIREWOOD_STOVE;

    private ModBlocks() {
    }

    public static void register() {
        // These four blocks receive only their key, so their properties are set by their own
        // constructors.
        ResourceKey<Block> chimneyId = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("firewood", "chimney"));
        CHIMNEY = Registry.register(BuiltInRegistries.BLOCK, chimneyId, new ChimneyBlock(chimneyId));
        ResourceKey<Block> capId = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("firewood", "chimney_cap"));
        CHIMNEY_CAP = Registry.register(BuiltInRegistries.BLOCK, capId, new ChimneyCapBlock(capId));
        ResourceKey<Block> metalPipeId = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("firewood", "metal_smoke_pipe"));
        METAL_SMOKE_PIPE = Registry.register(BuiltInRegistries.BLOCK, metalPipeId, new MetalSmokePipeBlock(metalPipeId));
        ResourceKey<Block> metalCapId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "metal_chimney_cap")
        );
        METAL_CHIMNEY_CAP = Registry.register(BuiltInRegistries.BLOCK, metalCapId, new MetalChimneyCapBlock(metalCapId));

        ResourceKey<Block> woodChipsBlockId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "wood_chips_block")
        );
        // Uses the base Block class, so it has no behaviour beyond its properties.
        WOOD_CHIPS_BLOCK = Registry.register(
                BuiltInRegistries.BLOCK,
                woodChipsBlockId,
                new Block(BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WOOD)
                        .strength(0.7F)
                        .sound(SoundType.GRASS)
                        .setId(woodChipsBlockId))
        );

        ResourceKey<Block> choppingBlockId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "chopping_block")
        );
        CHOPPING_BLOCK = Registry.register(
                BuiltInRegistries.BLOCK,
                choppingBlockId,
                new ChoppingBlock(BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WOOD)
                        .strength(2.0F)
                        .sound(SoundType.WOOD)
                        .noOcclusion()
                        .setId(choppingBlockId))
        );

        ResourceKey<Block> firewoodPileId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "firewood_pile")
        );
        // PushReaction.DESTROY means a piston pushing the pile breaks it instead of moving it.
        FIREWOOD_PILE = Registry.register(
                BuiltInRegistries.BLOCK,
                firewoodPileId,
                new FirewoodPileBlock(BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WOOD)
                        .strength(0.5F)
                        .sound(SoundType.WOOD)
                        .noOcclusion()
                        .pushReaction(PushReaction.DESTROY)
                        .setId(firewoodPileId))
        );

        ResourceKey<Block> firewoodBerId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "firewood_ber_piece")
        );
        // With no collision, no loot table and replaceable, entities pass through it, breaking it
        // drops nothing, and placing a block into its space replaces it. No strength is set, so it
        // keeps the default hardness of zero.
        FIREWOOD_BER_PIECE = Registry.register(
                BuiltInRegistries.BLOCK,
                firewoodBerId,
                new FirewoodBerPieceBlock(BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WOOD)
                        .sound(SoundType.WOOD)
                        .noOcclusion()
                        .noCollision()
                        .noLootTable()
                        .replaceable()
                        .setId(firewoodBerId))
        );

        ResourceKey<Block> firewoodRackId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "firewood_rack")
        );
        FIREWOOD_RACK = Registry.register(
                BuiltInRegistries.BLOCK,
                firewoodRackId,
                new FirewoodRackBlock(BlockBehaviour.Properties.of()
                        .mapColor(MapColor.WOOD)
                        .strength(2.5F)
                        .sound(SoundType.WOOD)
                        .noOcclusion()
                        .setId(firewoodRackId))
        );

        ResourceKey<Block> firewoodStoveId = ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("firewood", "firewood_stove")
        );
        // The light level depends on the LIT property: a lit stove state gives 13 and an unlit one
        // gives 0, so the light changes whenever that state property changes.
        FIREWOOD_STOVE = Registry.register(
                BuiltInRegistries.BLOCK,
                firewoodStoveId,
                new FirewoodStoveBlock(BlockBehaviour.Properties.of()
                        .mapColor(MapColor.METAL)
                        .strength(3.5F)
                        .sound(SoundType.METAL)
                        .lightLevel(state -> state.getValue(FirewoodStoveBlock.LIT) ? 13 : 0)
                        .setId(firewoodStoveId))
        );
    }

    /**
     * Matches all four chimney and pipe blocks; the two caps are also checked alone by
     * isSmokeOutletCap.
     */
    public static boolean isSmokeNode(BlockState state) {
        return state.is(CHIMNEY) || state.is(CHIMNEY_CAP) || state.is(METAL_SMOKE_PIPE) || state.is(METAL_CHIMNEY_CAP);
    }

    /**
     * A subset of isSmokeNode covering only the wooden cap and the metal cap.
     */
    public static boolean isSmokeOutletCap(BlockState state) {
        return state.is(CHIMNEY_CAP) || state.is(METAL_CHIMNEY_CAP);
    }

    /**
     * Despite the name, the mod's own stove counts here as well, next to the vanilla furnace,
     * smoker, blast furnace and both campfires.
     */
    public static boolean isVanillaSmokeSource(BlockState state) {
        return state.is(Blocks.FURNACE)
                || state.is(Blocks.SMOKER)
                || state.is(Blocks.BLAST_FURNACE)
                || state.is(Blocks.CAMPFIRE)
                || state.is(Blocks.SOUL_CAMPFIRE)
                || state.is(ModBlocks.FIREWOOD_STOVE);
    }
}
