// Stand-in for Minecraft's tag key (net.minecraft.tags.TagKey). The stand-in keeps tag membership in
// a table filled by the code that defines the members (e.g. Blocks for the vanilla log tags).
package net.minecraft.tags;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
	private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
		return new TagKey<>(registry, location);
	}

	/** Puts a value into this tag. */
	public void add(T value) {
		MEMBERS.computeIfAbsent(this, k -> Collections.newSetFromMap(new IdentityHashMap<>())).add(value);
	}

	public boolean contains(T value) {
		Set<Object> members = MEMBERS.get(this);
		return members != null && members.contains(value);
	}
}
