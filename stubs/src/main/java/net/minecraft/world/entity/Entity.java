// Stand-in for Minecraft's entity (net.minecraft.world.entity.Entity): a thing in a level with a position,
// motion, synched data, sneaking and a tick counter.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private double x, y, z;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private boolean shiftKeyDown, removed;
	/** Where the entity looks, in degrees (0 = south, 90 = west). */
	public float yRot;
	protected final SynchedEntityData entityData = new SynchedEntityData();
	public int tickCount;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	/**
	 * Here tick only bumps tickCount; in Minecraft the level bumps tickCount before calling tick,
	 * and tick runs baseTick's fire, fluid and portal work.
	 */
	public void tick() {
		tickCount++;
	}

	public Level level() { return level; }
	public EntityType<?> getType() { return type; }
	public SynchedEntityData getEntityData() { return entityData; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public float getBbWidth() { return type.width(); }
	public float getBbHeight() { return type.height(); }

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
	/** The horizontal direction the entity faces. */
	public Direction getDirection() { return Direction.fromYRot(yRot); }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean sneaking) { shiftKeyDown = sneaking; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	/**
	 * Only sets the flag; Minecraft's discard also records a removal reason for the level.
	 */
	public void discard() { removed = true; }

	public double distanceToSqr(double px, double py, double pz) {
		double dx = x - px, dy = y - py, dz = z - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	public AABB getBoundingBox() {
		double w = getBbWidth() / 2.0;
		return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
	}
}
