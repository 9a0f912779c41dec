// Stand-in for Minecraft's vanilla foods (net.minecraft.world.food.Foods).
package net.minecraft.world.food;

public final class Foods {
	public static final FoodProperties ROTTEN_FLESH = new FoodProperties.Builder().nutrition(4).saturationModifier(0.1F).build();

	private Foods() {}
}
