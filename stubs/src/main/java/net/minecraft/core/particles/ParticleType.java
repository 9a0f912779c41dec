// Stand-in for Minecraft's particle type (net.minecraft.core.particles.ParticleType): a registry entry keyed by identity.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
