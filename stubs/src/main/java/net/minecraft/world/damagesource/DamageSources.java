// Stand-in for Minecraft's damage sources of a level (net.minecraft.world.damagesource.DamageSources).
package net.minecraft.world.damagesource;

public class DamageSources {
	private final DamageSource magic = new DamageSource("magic");

	public DamageSource magic() {
		return magic;
	}
}
