// Stand-in for Minecraft's client resource manager (net.minecraft.server.packs.resources.ResourceManager): looks
// assets/<namespace>/<path> up on the class path (the mod's jar and the stand-in are the only resource packs).
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public class ResourceManager {
	public Optional<Resource> getResource(Identifier id) {
		URL url = ResourceManager.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
		return Optional.ofNullable(url).map(Resource::new);
	}
}
