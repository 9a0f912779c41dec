// Stand-in for Minecraft's plain menu data (net.minecraft.world.inventory.SimpleContainerData): an array of ints, for a
// client-side menu before the server's values arrive.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
	private final int[] values;

	public SimpleContainerData(int size) { values = new int[size]; }

	@Override
	public int get(int index) { return values[index]; }
}
