// Stand-in for Minecraft's ResourceKey (net.minecraft.resources): an id tagged with the registry it
// belongs to.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** @param registry the registry's own id ("minecraft:root" for registry keys) */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {
	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier id) {
		return new ResourceKey<>(registryKey.identifier(), id);
	}

	public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
		return new ResourceKey<>(Identifier.withDefaultNamespace("root"), id);
	}

	@Override
	public String toString() {
		return "ResourceKey[" + registry + " / " + identifier + "]";
	}
}
