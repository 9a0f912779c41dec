// Stand-in for Minecraft's recipe manager (net.minecraft.world.item.crafting.RecipeManager): loads every
// data/<namespace>/recipe/<name>.json on the class path, decoding each through the codec of the serializer its "type"
// names, and finds the first recipe of a type that matches an input.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class RecipeManager {
	/** Its first use registers the vanilla serializers, so recipe files can name them. */
	private static final RecipeSerializer<?> VANILLA = RecipeSerializer.SMOKING_RECIPE;
	private static final Gson GSON = new Gson();
	private final List<RecipeHolder<?>> recipes = new ArrayList<>();

	/** Loads the recipes, in order of their ids. */
	public RecipeManager() {
		Map<Identifier, JsonObject> files = new TreeMap<>(Comparator.comparing(Identifier::toString));
		try {
			for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
				URI uri = url.toURI();
				Path data;
				if (uri.getScheme().equals("jar")) {
					FileSystem fs;
					try { fs = FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(uri); }
					data = fs.getPath("data");
				} else data = Path.of(uri);
				try (Stream<Path> paths = Files.walk(data)) {
					for (Path p : (Iterable<Path>) paths::iterator) {
						Path rel = data.relativize(p);
						String name = p.getFileName().toString();
						if (rel.getNameCount() == 3 && rel.getName(1).toString().equals("recipe") && name.endsWith(".json")) {
							try (var reader = Files.newBufferedReader(p)) {
								files.put(Identifier.fromNamespaceAndPath(rel.getName(0).toString(), name.substring(0, name.length() - 5)),
									GSON.fromJson(reader, JsonObject.class));
							}
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("cannot read the recipe files", e);
		}
		files.forEach((id, json) -> {
			Identifier type = Identifier.parse(json.get("type").getAsString());
			RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(type);
			if (serializer == null) throw new IllegalStateException("recipe " + id + ": unknown type " + type);
			recipes.add(new RecipeHolder<>(id, serializer.codec().decode(json)));
		});
	}

	/** The first recipe of the type that matches the input. */
	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
		for (RecipeHolder<?> holder : recipes) {
			if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) holder);
		}
		return Optional.empty();
	}

	/** A lookup for one recipe type that tries the recipe it found last before searching again. */
	public static <I extends RecipeInput, T extends Recipe<I>> CachedCheck<I, T> createCheck(RecipeType<T> type) {
		return new CachedCheck<>() {
			private RecipeHolder<T> last;

			@Override
			public Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level) {
				if (last != null && last.value().matches(input, level)) return Optional.of(last);
				Optional<RecipeHolder<T>> found = level.recipeAccess().getRecipeFor(type, input, level);
				found.ifPresent(h -> last = h);
				return found;
			}
		};
	}

	public interface CachedCheck<I extends RecipeInput, T extends Recipe<I>> {
		Optional<RecipeHolder<T>> getRecipeFor(I input, ServerLevel level);
	}
}
