package com.dorvefen.firewood;

/**
 * Limits and strip geometry for firewood stacks held in a block.
 */
public final class FirewoodStackInBlockLimits {
	/** Early design cap; not the live maximum. */
	public static final int EARLY_DESIGN_MAX_LOGS = 8;

	/** Live stack ceiling. */
	public static final int MAX_LOGS = 32;

	/** Number of log-strip rows along Z. */
	public static final int STRIPS_ALONG_Z = 8;

	/** Stack height in rendered rows along Y. */
	public static final int ROWS_ALONG_Y = 4;

	/**
	 * Constants only. STRIPS_ALONG_Z × ROWS_ALONG_Y = 8 × 4 = 32, which equals MAX_LOGS.
	 */
	private FirewoodStackInBlockLimits() {
	}
}
