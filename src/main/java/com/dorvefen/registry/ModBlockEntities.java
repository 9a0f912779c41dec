/*
 * Registers the mod's four block entity types under the "firewood" namespace and stores each one
 * in a public static field, which stays null until register() runs. Each builder reads a block
 * from ModBlocks when it is built, so ModBlocks.register must run before this method. If it does
 * not, the block arrays hold null and the types end up with no usable block.
 */
package com.dorvefen.registry;

import com.dorvefen.block.entity.ChoppingBlockEntity;
import com.dorvefen.block.entity.FirewoodPileBlockEntity;
import com.dorvefen.block.entity.FirewoodRackBlockEntity;
import com.dorvefen.block.entity.FirewoodStoveBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    public static BlockEntityType<ChoppingBlockEntity> CHOPPING_BLOCK;
    public static BlockEntityType<FirewoodPileBlockEntity> FIREWOOD_PILE;
    public static BlockEntityType<FirewoodRackBlockEntity> FIREWOOD_RACK;
    public static BlockEntityType<FirewoodStoveBlockEntity> FIREWOOD_STOVE;

    private ModBlockEntities() {
    }

    public static void register() {
        // Each type takes an entity constructor and a one-element block array, so every entity
        // type belongs to exactly the one block listed with it.
        CHOPPING_BLOCK = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("firewood", "chopping_block"),
                FabricBlockEntityTypeBuilder.create(ChoppingBlockEntity::new, new Block[]{ModBlocks.CHOPPING_BLOCK}).build());
        FIREWOOD_PILE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("firewood", "firewood_pile"),
                FabricBlockEntityTypeBuilder.create(FirewoodPileBlockEntity::new, new Block[]{ModBlocks.FIREWOOD_PILE}).build());
        FIREWOOD_RACK = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("firewood", "firewood_rack"),
                FabricBlockEntityTypeBuilder.create(FirewoodRackBlockEntity::new, new Block[]{ModBlocks.FIREWOOD_RACK}).build());
        FIREWOOD_STOVE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("firewood", "firewood_stove"),
                FabricBlockEntityTypeBuilder.create(FirewoodStoveBlockEntity::new, new Block[]{ModBlocks.FIREWOOD_STOVE}).build());
    }
}
