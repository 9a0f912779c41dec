/*
 * Draws the smoke for the firewood pile and rack as drifting translucent quads that fade out
 * before they expire. Each provider picks a gray tint from the registered particle type and builds
 * the particle with its own lifetime band and opacity. After that, tick moves each particle on its
 * own, with no state shared between particles.
 */
package com.dorvefen.client.particle;

import com.dorvefen.registry.ModParticles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * Soft rising smoke for the pile / rack, rendered as a single-sprite translucent quad.
 *
 * <p>Cosy smoke lives 80-129 ticks at alpha 0.9; signal smoke lives 280-329 ticks at alpha 0.95.
 * The gray tint depends on the light / normal / dark particle type.
 */
public final class FirewoodSmokeParticle extends SingleQuadParticle {

	private static final int COSY_LIFETIME_MIN = 80;
	private static final int COSY_LIFETIME_SPREAD = 50;
	private static final int SIGNAL_LIFETIME_MIN = 280;
	private static final int SIGNAL_LIFETIME_SPREAD = 50;
	private static final float FADE_STEP = 0.015F;
	private static final int FADE_LEAD_MIN = 45;
	private static final int FADE_LEAD_SPREAD = 16;

	private final int fadeLeadTicks;

	/**
	 * The sprite is drawn with the provider's random source, while the lifetime, fade lead and
	 * lift use the particle's own random source.
	 */
	private FirewoodSmokeParticle(ClientLevel level, double x, double y, double z, double velocityX, double velocityY, double velocityZ, boolean signal, float grayTint, SpriteSet sprites, RandomSource providerRandom) {
		super(level, x, y, z, sprites.get(providerRandom));
		this.scale(3.0F);
		// The quad is drawn at three times its size, but move collides using only this small 0.25
		// box.
		this.setSize(0.25F, 0.25F);
		this.gravity = 0.000003F;
		// Fading starts 45 to 60 ticks before the lifetime ends.
		this.fadeLeadTicks = FADE_LEAD_MIN + this.random.nextInt(FADE_LEAD_SPREAD);

		this.xd = velocityX;
		// Adds up to 0.002 of extra lift on top of the emitter's vertical speed.
		this.yd = velocityY + this.random.nextFloat() / 500.0F;
		this.zd = velocityZ;

		if (signal) {
			this.lifetime = SIGNAL_LIFETIME_MIN + this.random.nextInt(SIGNAL_LIFETIME_SPREAD);
			this.age = 0;
			this.setAlpha(0.95F);
		} else {
			this.lifetime = COSY_LIFETIME_MIN + this.random.nextInt(COSY_LIFETIME_SPREAD);
			this.age = 0;
			this.setAlpha(0.9F);
		}

		this.setColor(grayTint, grayTint, grayTint);
	}

	@Override
	public void tick() {
		// Stores the previous position before moving so rendering can interpolate between the old
		// and new positions.
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		// Post-increment compares the age from before this tick. A cosy lifetime of 100 removes
		// the particle on the tick that starts at age 100, and alpha at or below zero removes it
		// earlier.
		if (this.age++ >= this.lifetime || this.alpha <= 0.0F) {
			this.remove();
			return;
		}
		// Each tick adds up to plus or minus 0.0002 to the sideways speed, so the drift builds up
		// as a random walk.
		this.xd += this.random.nextFloat() / 5000.0F * (this.random.nextBoolean() ? 1.0F : -1.0F);
		this.zd += this.random.nextFloat() / 5000.0F * (this.random.nextBoolean() ? 1.0F : -1.0F);
		this.yd -= this.gravity;
		this.move(this.xd, this.yd, this.zd);
		// With lifetime 100 and lead 50, fading starts at age 50. From 0.9, fifty steps of 0.015
		// leave about 0.15 when the lifetime ends, and a shorter lifetime or longer lead could
		// take alpha to zero first.
		if (this.age >= this.lifetime - this.fadeLeadTicks && this.alpha > 0.01F) {
			this.setAlpha(this.alpha - FADE_STEP);
		}
	}

	@Override
	protected Layer getLayer() {
		return Layer.TRANSLUCENT;
	}

	public static final class CosyProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public CosyProvider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(SimpleParticleType particleOptions, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random) {
			float grayTint = grayByType(particleOptions, 0.72F, 1.0F, 0.35F);
			return new FirewoodSmokeParticle(level, x, y, z, dx, dy, dz, false, grayTint, this.sprites, random);
		}
	}

	public static final class SignalProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public SignalProvider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public Particle createParticle(SimpleParticleType particleOptions, ClientLevel level, double x, double y, double z, double dx, double dy, double dz, RandomSource random) {
			float grayTint = grayByType(particleOptions, 0.76F, 1.0F, 0.4F);
			return new FirewoodSmokeParticle(level, x, y, z, dx, dy, dz, true, grayTint, this.sprites, random);
		}
	}

	/**
	 * Both the cosy and the signal variant of each shade map to the same value, so the caller's
	 * palette decides the shade. For example, a cosy dark type gives 0.35, and any type that
	 * matches neither check gives the normal value.
	 */
	private static float grayByType(SimpleParticleType type, float light, float normal, float dark) {
		if (type == ModParticles.FIREWOOD_SMOKE_LIGHT || type == ModParticles.FIREWOOD_SIGNAL_SMOKE_LIGHT) {
			return light;
		}
		if (type == ModParticles.FIREWOOD_SMOKE_DARK || type == ModParticles.FIREWOOD_SIGNAL_SMOKE_DARK) {
			return dark;
		}
		return normal;
	}
}
