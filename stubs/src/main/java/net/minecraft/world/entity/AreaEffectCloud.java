// Stand-in for Minecraft's area effect cloud (net.minecraft.world.entity.AreaEffectCloud): a lingering potion cloud with a
// radius, a waiting period and a lifetime; the server applies its effects, the client draws a ring of its particle.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
	private static final EntityDataAccessor<ParticleOptions> DATA_PARTICLE = new EntityDataAccessor<>();
	private PotionContents potionContents = PotionContents.EMPTY;
	private float radius = 3.0F;
	private int waitTime = 20;
	private final int duration = 600;

	public AreaEffectCloud(Level level, double x, double y, double z) {
		super(EntityType.AREA_EFFECT_CLOUD, level);
		setPos(x, y, z);
		entityData.set(DATA_PARTICLE, ParticleTypes.ENTITY_EFFECT);
	}

	public float getRadius() { return radius; }
	public void setRadius(float radius) { this.radius = radius; }
	public void setWaitTime(int waitTime) { this.waitTime = waitTime; }
	public boolean isWaiting() { return tickCount < waitTime; }
	@Override public float getBbWidth() { return radius * 2.0F; }

	public void setPotionContents(PotionContents contents) {
		this.potionContents = contents;
		updateParticle();
	}

	/** Shows the potion's effect particle. */
	private void updateParticle() {
		entityData.set(DATA_PARTICLE, ParticleTypes.ENTITY_EFFECT);
	}

	/** The client draws; the server ends the cloud after its lifetime and applies its effects (one RETURN, for mixins at TAIL). */
	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide()) clientTick();
		else if (tickCount >= waitTime + duration) discard();
		else if (!isWaiting() && tickCount % 20 == 0) applyEffects();
	}

	/** Living things inside the radius get a quarter of each effect. */
	private void applyEffects() {
		for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), LivingEntity::isAlive)) {
			double dx = e.getX() - getX(), dz = e.getZ() - getZ();
			if (dx * dx + dz * dz > radius * radius) continue;
			for (MobEffectInstance effect : potionContents.getAllEffects()) {
				e.addEffect(new MobEffectInstance(effect.getEffect(), Math.max(1, effect.getDuration() / 4), effect.getAmplifier()));
			}
		}
	}

	/** Client side: a flat ring of the cloud's particle, one per square block of its area. */
	private void clientTick() {
		if (isWaiting()) return;
		ParticleOptions particle = entityData.get(DATA_PARTICLE);
		int count = (int) Math.ceil(Math.PI * radius * radius);
		for (int i = 0; i < count; i++) {
			double angle = level().getRandom().nextDouble() * Math.PI * 2, dist = Math.sqrt(level().getRandom().nextDouble()) * radius;
			level().addParticle(particle, getX() + Math.cos(angle) * dist, getY(), getZ() + Math.sin(angle) * dist, 0, 0, 0);
		}
	}
}
