// Stand-in for Minecraft's parameterless particle type (net.minecraft.core.particles.SimpleParticleType): type and
// options in one.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	@Override
	public SimpleParticleType getType() {
		return this;
	}
}
