// Stand-in for Minecraft's damage source (net.minecraft.world.damagesource.DamageSource): the kind of harm dealt.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
