// Stand-in for Minecraft's menu type (net.minecraft.world.inventory.MenuType): names which kind of menu a menu is.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
	public static final MenuType<SmokerMenu> SMOKER = new MenuType<>("minecraft:smoker");
	public static final MenuType<FurnaceMenu> FURNACE = new MenuType<>("minecraft:furnace");
	private final String name;

	private MenuType(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
