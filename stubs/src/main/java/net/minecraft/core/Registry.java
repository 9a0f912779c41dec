// Stand-in for Minecraft's registry (net.minecraft.core.Registry): id <-> value maps, int ids in
// registration order and one Holder.Reference per entry.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import org.jetbrains.annotations.Nullable;

public final class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new HashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final List<T> byIndex = new ArrayList<>();
	private final Map<T, Integer> indexOf = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registry.add(key, value);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		return register(registry, ResourceKey.create(registry.key, id), value);
	}

	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return registry.add(key, value);
	}

	/**
	 * Unlike Minecraft's registries, this one is never frozen, so entries can be added at any
	 * time.
	 */
	private Holder.Reference<T> add(ResourceKey<T> key, T value) {
		if (byId.containsKey(key.identifier()) || byValue.containsKey(value)) {
			throw new IllegalStateException("Duplicate registration of " + key);
		}
		Holder.Reference<T> holder = new Holder.Reference<>(key, value);
		byId.put(key.identifier(), holder);
		byValue.put(value, holder);
		indexOf.put(value, byIndex.size());
		byIndex.add(value);
		return holder;
	}

	/** Int id in registration order, -1 when the value is not registered. */
	public int getId(T value) {
		return indexOf.getOrDefault(value, -1);
	}

	@Nullable
	public T getValue(Identifier id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.value();
	}

	@Nullable
	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().identifier();
	}

	@Override
	public Iterator<T> iterator() {
		return byIndex.iterator();
	}
}
