// Stand-in for Minecraft's tool material (net.minecraft.world.item.ToolMaterial): durability and damage bonus of a tier.
package net.minecraft.world.item;

public record ToolMaterial(int durability, float attackDamageBonus) {
	public static final ToolMaterial IRON = new ToolMaterial(250, 2.0F);
}
