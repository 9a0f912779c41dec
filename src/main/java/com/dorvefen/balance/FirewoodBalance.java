package com.dorvefen.balance;

/** Cross-system gameplay constants. */
public final class FirewoodBalance {
	private FirewoodBalance() {}

	// --- Cooking ---
	public static final int SMELT_TICKS = 200;
	public static final int STOVE_COOK_TIME_DIVISOR = 2;
	public static final int STOVE_FUEL_SLOTS = 6;

	// --- Fuel values ---
	public static final int FIREWOOD_FUEL_TICKS = 400;
	/**
	 * 44 / 200 SMELT_TICKS = 0.22 items smelted per chip.
	 */
	public static final int WOOD_CHIPS_FUEL_TICKS = 44;
	/**
	 * Tied to firewood so both stay equal if the firewood value changes.
	 */
	public static final int WOOD_CHIPS_BLOCK_FUEL_TICKS = FIREWOOD_FUEL_TICKS;

	// --- Splitting interaction ---
	public static final int SPLIT_ACTION_MAX_DISTANCE_SQ = 64;

	// --- Smoke particle and hazard timing ---
	public static final int SMOKE_PARTICLE_INTERVAL_TICKS = 2;
	/**
	 * 20 ticks is once per second.
	 */
	public static final int HAZARD_EFFECT_INTERVAL_TICKS = 20;

	// --- Smoke particle counts (per emission cycle) ---
	public static final int TRAPPED_SMOKE_PARTICLES = 6;
	/**
	 * 6 * 2 = 12 particles.
	 */
	public static final int TRAPPED_SMOKE_BURST_PARTICLES = TRAPPED_SMOKE_PARTICLES * 2;
	public static final int VENTED_SMOKE_PARTICLES = 2;
	public static final int VENTED_SIGNAL_SMOKE_PARTICLES = 2;
	/** Extra large-smoke particles for trapped smoke. */
	public static final int EXTRA_TRAPPED_LARGE_SMOKE_PARTICLES = TRAPPED_SMOKE_PARTICLES * 2 / 3;
	/**
	 * Multiply before dividing: 6 * 2 / 3 = 4 and 12 * 2 / 3 = 8, whereas 2 / 3 alone is 0 in int
	 * math.
	 */
	public static final int EXTRA_TRAPPED_LARGE_SMOKE_BURST_PARTICLES = TRAPPED_SMOKE_BURST_PARTICLES * 2 / 3;

	// --- Smoke potion / cloud tuning ---
	/** 7s of Smoke Inhalation. */
	public static final int SMOKE_INHALATION_DURATION_TICKS = 7 * 20;
	public static final int SMOKE_INHALATION_AMPLIFIER = 0;
	/**
	 * Shares the hazard interval: damage every 20 ticks, once per second.
	 */
	public static final int SMOKE_INHALATION_DAMAGE_INTERVAL = HAZARD_EFFECT_INTERVAL_TICKS;
	public static final int SMOKE_POTION_PARTICLE_INTERVAL = 5;
	public static final int LINGERING_SMOKE_CLOUD_PARTICLE_INTERVAL = 2;
	/**
	 * 3 * 60 * 20 = 3600 ticks, three minutes.
	 */
	public static final int SMOKE_POTION_DURATION_TICKS = 3 * 60 * 20;
	/**
	 * 45 * 20 = 900 ticks.
	 */
	public static final int CARBON_MONOXIDE_POTION_DURATION_TICKS = 45 * 20;

	// --- Honey smoker ---
	/** Bee smoker duration (30 seconds). */
	public static final int BEE_SMOKER_DURATION_TICKS = 600;
	/** Ticks between bee smoker particle emissions. */
	public static final int BEE_SMOKER_PARTICLE_INTERVAL_TICKS = 8;

	// --- Splitting minigame ---
	/** Initial marker speed per tick. */
	public static final float SPLIT_MARKER_BASE_SPEED = 0.04f;
	public static final float SPLIT_MARKER_MAX_EXTRA_SPEED = 0.03f;
	/**
	 * At this rate the 0.03 of MAX_EXTRA_SPEED is added after 36 ticks.
	 */
	public static final float SPLIT_MARKER_ACCEL_PER_TICK = 0.00083333335f;
}
