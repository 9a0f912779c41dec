// Stand-in for Fabric API's client particle provider registry
// (net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry): binds a provider, built from the type's
// sprite set, to each particle type; ClientLevel.addParticle asks it for the provider.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ParticleProviderRegistry {
	private static final ParticleProviderRegistry INSTANCE = new ParticleProviderRegistry();
	private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

	public static ParticleProviderRegistry getInstance() {
		return INSTANCE;
	}

	/** The sprite set is the type's one sprite, particle/<path> in its namespace (the stand-in loads no atlases). */
	public <T extends ParticleOptions> void register(ParticleType<T> type, PendingParticleFactory<T> factory) {
		Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
		Identifier sprite = Identifier.fromNamespaceAndPath(id.getNamespace(), "particle/" + id.getPath());
		providers.put(type, factory.create(new SpriteSet(List.of(new TextureAtlasSprite(sprite)))));
	}

	/** The provider registered for the type, or null. */
	@SuppressWarnings("unchecked")
	public <T extends ParticleOptions> ParticleProvider<T> provider(ParticleType<T> type) {
		return (ParticleProvider<T>) providers.get(type);
	}

	@FunctionalInterface
	public interface PendingParticleFactory<T extends ParticleOptions> {
		ParticleProvider<T> create(SpriteSet sprites);
	}
}
