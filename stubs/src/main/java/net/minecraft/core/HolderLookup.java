// Stand-in for Minecraft's HolderLookup (net.minecraft.core): only its Provider type is used, as the
// registry access handed to block entity saving; the stand-in's registries are global.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
