package com.dorvefen;

/** Tunable values. */
public final class FirewoodConfig {
	/**
	 * Fields are mutable statics, not compile-time constants, so callers read the current value
	 * instead of an inlined copy.
	 */
	private FirewoodConfig() {}

	// --- Chimney placement ---
	/** Whether smoke may vent through glass. */
	public static boolean ventThroughGlass = true;

	// --- Smoke hazard ---
	/** Horizontal radius around the source within which exposure is possible. */
	public static int hazardHorizontalRadius = 10;

	/** Vertical radius around the source within which exposure is possible. */
	public static int hazardVerticalRadius = 6;

	/** Maximum length a chimney trace follows. */
	public static int chimneyTraceLengthLimit = 24;

	/** Emit extra smoke when the smoke is trapped. */
	public static boolean extraSmokeWhenTrapped = true;

	// --- Smoke load ---
	/** Smoke load contributed by each source. */
	public static float smokeLoadPerSource = 1.0f;

	/** Upper bound on the smoke load accumulated per cap. */
	public static float maxSmokeLoadPerCap = 8.0f;
}
