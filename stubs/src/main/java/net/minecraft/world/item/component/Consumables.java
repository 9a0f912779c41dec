// Stand-in for Minecraft's consumable presets (net.minecraft.world.item.component.Consumables).
package net.minecraft.world.item.component;

public final class Consumables {
	private Consumables() {}

	/** Plain food: eaten with no extra effects until some are added. */
	public static Consumable.Builder defaultFood() { return new Consumable.Builder(); }
}
