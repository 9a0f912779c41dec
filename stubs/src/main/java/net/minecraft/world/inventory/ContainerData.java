// Stand-in for Minecraft's menu data (net.minecraft.world.inventory.ContainerData): numbered int values a menu shows,
// such as a furnace's burn and cook progress.
package net.minecraft.world.inventory;

@FunctionalInterface
public interface ContainerData {
	int get(int index);
}
