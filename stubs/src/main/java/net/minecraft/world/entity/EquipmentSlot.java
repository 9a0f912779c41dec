// Stand-in for Minecraft's equipment slots (net.minecraft.world.entity.EquipmentSlot): the hands an item is held in.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND
}
