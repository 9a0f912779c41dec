// Stand-in for Minecraft's smoker screen (net.minecraft.client.gui.screens.inventory.SmokerScreen).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.SmokerMenu;

public class SmokerScreen extends AbstractContainerScreen<SmokerMenu> {
	/**
	 * Unlike Minecraft's SmokerScreen, takes no player inventory and draws no burn or cook
	 * progress, only the slots.
	 */
	public SmokerScreen(SmokerMenu menu, Component title) {
		super(menu, title);
	}
}
