// Stand-in for Minecraft's living entity (net.minecraft.world.entity.LivingEntity): health, damage and mob effects
// that tick on the server each level tick.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private float health;

	protected LivingEntity(EntityType<?> type, Level level, float maxHealth) {
		super(type, level);
		this.health = maxHealth;
	}

	@Override
	public void tick() {
		super.tick();
		if (level() instanceof ServerLevel serverLevel) {
			for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
				// Expired effects are only dropped here; Minecraft also runs its removal handling
				// for each one.
				if (!effect.tick(serverLevel, this)) effects.remove(effect.getEffect(), effect);
			}
		}
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	/** Adds the effect unless the one already active is stronger, or as strong and longer. */
	public boolean addEffect(MobEffectInstance effect) {
		MobEffectInstance old = effects.get(effect.getEffect());
		if (old != null && (old.getAmplifier() > effect.getAmplifier()
			|| old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
		effects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// Each hit lands in full; Minecraft also applies armor and a short invulnerability window
		// after hits.
		if (!isAlive() || amount <= 0) return false;
		health = Math.max(0, health - amount);
		return true;
	}

	public float getHealth() { return health; }

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0;
	}
}
