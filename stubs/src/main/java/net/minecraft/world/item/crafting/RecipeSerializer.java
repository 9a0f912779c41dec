// Stand-in for Minecraft's recipe serializer (net.minecraft.world.item.crafting.RecipeSerializer): how one kind of
// recipe is read from its JSON file (codec) and sent over the network (streamCodec). The recipe file's "type" names
// the serializer's registry id.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public record RecipeSerializer<T extends Recipe<?>>(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
	public static final RecipeSerializer<SmokingRecipe> SMOKING_RECIPE = register("smoking", SmokingRecipe.MAP_CODEC);
	public static final RecipeSerializer<CampfireCookingRecipe> CAMPFIRE_COOKING_RECIPE = register("campfire_cooking", CampfireCookingRecipe.MAP_CODEC);

	private static <T extends Recipe<?>> RecipeSerializer<T> register(String name, MapCodec<T> codec) {
		return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.withDefaultNamespace(name),
			new RecipeSerializer<>(codec, ByteBufCodecs.fromCodecWithRegistries(codec.codec())));
	}
}
