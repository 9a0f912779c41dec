// Stand-in for Minecraft's consume effect (net.minecraft.world.item.consume_effects.ConsumeEffect): something that
// happens when an item is eaten.
package net.minecraft.world.item.consume_effects;

public interface ConsumeEffect {
}
