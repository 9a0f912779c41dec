/*
 * Checks that the six smoke particle types get their providers and that spawned client particles
 * rise, drift, fade and expire. read pulls a named numeric field out of a particle by reflection,
 * searching up its class chain. spawn adds a particle to the client level and returns the newest
 * live one, which must be a FirewoodSmokeParticle.
 */
package com.dorvefen.client;

import static com.dorvefen.registry.ModParticles.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvefen.client.particle.FirewoodSmokeParticle;

import java.lang.reflect.Field;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.loader.standin.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.SimpleParticleType;

import org.junit.jupiter.api.Test;

/** Smoke particles: providers from FirewoodClient, client particles rising, fading and expiring. */
class SmokeParticleTest {
	private final StandInGame game = StandInLoader.boot();
	private final ClientLevel level = game.minecraft.level;

	/**
	 * Climbs from the runtime class toward Object and returns the first declared field with that
	 * name as a double; once Object also lacks it, the NoSuchFieldException is rethrown.
	 */
	private static double read(Particle p, String name) throws ReflectiveOperationException {
		for (Class<?> c = p.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return ((Number) f.get(p)).doubleValue();
			} catch (NoSuchFieldException e) {
				if (c == Object.class) throw e;
			}
		}
	}

	private Particle spawn(SimpleParticleType type, double x) {
		// Starts at y 64 and z 15.5 with an upward speed of 0.01; each test passes its own x.
		level.addParticle(type, x, 64, 15.5, 0, 0.01, 0);
		return assertInstanceOf(FirewoodSmokeParticle.class, level.liveParticles.get(level.liveParticles.size() - 1));
	}

	@Test
	void smokeTypesGetTheirProvidersAndClientParticlesRise() throws Exception {
		SimpleParticleType[] types = {FIREWOOD_SMOKE_LIGHT, FIREWOOD_SMOKE, FIREWOOD_SMOKE_DARK, FIREWOOD_SIGNAL_SMOKE_LIGHT, FIREWOOD_SIGNAL_SMOKE, FIREWOOD_SIGNAL_SMOKE_DARK};
		// The first three types use CosyProvider and the last three use SignalProvider.
		for (int i = 0; i < 6; i++)
			assertSame(i < 3 ? FirewoodSmokeParticle.CosyProvider.class : FirewoodSmokeParticle.SignalProvider.class, ParticleProviderRegistry.getInstance().provider(types[i]).getClass());
		Particle p = spawn(FIREWOOD_SMOKE, 790.5);
		double y = read(p, "y");
		game.tick();
		game.tick();
		// Two ticks lift the particle by more than 0.015 and move it off its starting x.
		assertTrue(read(p, "y") > y + 0.015);
		assertNotEquals(790.5, read(p, "x"));
		assertTrue(level.liveParticles.contains(p));
	}

	@Test
	void cosyAndSignalSmokeFadeOverTheirLastTicksAndExpireAfterTheirLifetime() throws Exception {
		Particle[] ps = {spawn(FIREWOOD_SMOKE_DARK, 795.5), spawn(FIREWOOD_SIGNAL_SMOKE_LIGHT, 797.5)};
		// For each particle: lowest and highest lifetime, starting alpha and red colour.
		double[][] expect = {{80, 129, 0.9, 0.35}, {280, 329, 0.95, 0.76}};
		// Not reset between particles: both were spawned before any tick, so the running count is
		// each particle's age.
		int ticks = 0;
		for (int k = 0; k < 2; k++) {
			Particle p = ps[k];
			int lifetime = (int) read(p, "lifetime");
			assertTrue(lifetime >= expect[k][0] && lifetime <= expect[k][1], "lifetime " + lifetime);
			assertEquals(expect[k][3], read(p, "rCol"), 1e-6);
			double alpha = expect[k][2];
			int fadeFrom = -1;
			while (level.liveParticles.contains(p)) {
				assertEquals(alpha, read(p, "alpha"), 1e-4);
				game.tick();
				ticks++;
				double now = read(p, "alpha");
				// Alpha either holds or drops by exactly 0.015 per tick; the age at the first drop
				// is where the fade starts.
				if (now < alpha - 1e-6) {
					if (fadeFrom < 0) fadeFrom = (int) read(p, "age");
					assertEquals(alpha - 0.015, now, 1e-4);
				}
				alpha = now;
			}
			// The particle is gone after lifetime + 1 ticks, or after lifetime ticks if its alpha
			// has already reached 0.
			assertTrue(ticks == lifetime + 1 || ticks == lifetime && alpha <= 0, ticks + " ticks for lifetime " + lifetime);
			assertTrue(fadeFrom >= lifetime - 60 && fadeFrom <= lifetime - 45, "fade from age " + fadeFrom + " of " + lifetime);
			// Fading for 45 to 60 ticks at 0.015 a tick removes 0.675 to 0.9 of alpha, more than
			// the 0.6 required.
			assertTrue(alpha < expect[k][2] - 0.6);
		}
	}
}
