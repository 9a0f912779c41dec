/*
 * Registers the chipped_smoking recipe type and its serializer, both under the id
 * firewood:chipped_smoking. The serializer reads and writes recipe data with
 * ChippedSmokingRecipe.MAP_CODEC, and sends recipes over the network with a stream codec derived
 * from that same codec. register() must run before either field is read.
 */
package com.dorvefen.registry;

import com.dorvefen.recipe.ChippedSmokingRecipe;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Registro centralizado de Recipes (RecipeType e RecipeSerializer).
 */
public final class ModRecipes {

    public static RecipeType<ChippedSmokingRecipe> CHIPPED_SMOKING;
    public static RecipeSerializer<ChippedSmokingRecipe> CHIPPED_SMOKING_SERIALIZER;

    private ModRecipes() {}

    public static void register() {
        // RecipeType minimal - apenas marker sem campos extras
        var typeKey = ResourceKey.<RecipeType<?>>create(
            Registries.RECIPE_TYPE,
            Identifier.fromNamespaceAndPath("firewood", "chipped_smoking")
        );
        // The registered instance itself is what recipe lookups match on. The override only makes
        // toString print the id, for example "firewood:chipped_smoking".
        CHIPPED_SMOKING = Registry.register(
            BuiltInRegistries.RECIPE_TYPE,
            typeKey,
            new RecipeType<ChippedSmokingRecipe>() {
                @Override
                public String toString() {
                    return typeKey.identifier().toString();
                }
            }
        );

        var serializerKey = ResourceKey.<RecipeSerializer<?>>create(
            Registries.RECIPE_SERIALIZER,
            Identifier.fromNamespaceAndPath("firewood", "chipped_smoking")
        );

        // Wraps the map codec as a network stream codec that has registry access. Packets
        // therefore carry the same fields as the data format, without a separate hand-written
        // encoder.
        StreamCodec<RegistryFriendlyByteBuf, ChippedSmokingRecipe> streamCodec =
            ByteBufCodecs.fromCodecWithRegistries(ChippedSmokingRecipe.MAP_CODEC.codec());

        // Pairs the data codec with the stream codec under the same id as the recipe type.
        CHIPPED_SMOKING_SERIALIZER = Registry.register(
            BuiltInRegistries.RECIPE_SERIALIZER,
            serializerKey,
            new RecipeSerializer<>(ChippedSmokingRecipe.MAP_CODEC, streamCodec)
        );
    }
}
