// Stand-in for Minecraft's built-in registries (net.minecraft.core.registries.BuiltInRegistries):
// one Registry per kind of registered object.
package net.minecraft.core.registries;

import java.io.PrintStream;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries start empty, fill only as classes register into them, and are never frozen,
 * unlike Minecraft's after bootstrap.
 */
public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
	public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
	public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registries.MOB_EFFECT);
	public static final Registry<Potion> POTION = new Registry<>(Registries.POTION);
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE);
	public static final Registry<RecipeType<?>> RECIPE_TYPE = new Registry<>(Registries.RECIPE_TYPE);
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER);
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.SOUND_EVENT);

	private static final List<Registry<?>> ALL = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, MOB_EFFECT, POTION, PARTICLE_TYPE,
		RECIPE_TYPE, RECIPE_SERIALIZER, SOUND_EVENT);

	private BuiltInRegistries() {
	}

	/** Prints every registered id of the namespace, one line each, as "kind id". */
	public static void printEntries(String namespace, PrintStream out) {
		for (Registry<?> registry : ALL) {
			printEntries(registry, namespace, out);
		}
	}

	private static <T> void printEntries(Registry<T> registry, String namespace, PrintStream out) {
		for (T value : registry) {
			Identifier id = registry.getKey(value);
			if (id.getNamespace().equals(namespace)) {
				out.println("  " + registry.key().identifier().getPath() + " " + id);
			}
		}
	}
}
