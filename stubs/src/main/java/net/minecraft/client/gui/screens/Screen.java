// Stand-in for Minecraft's GUI screen (net.minecraft.client.gui.screens.Screen): opened by Minecraft.setScreen, which
// sizes it to the stand-in window and calls init().
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
	}

	public void tick() {
	}

	/** A screen without widgets handles no click. */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return false;
	}

	/** While a pause screen is open the client level does not tick. */
	public boolean isPauseScreen() {
		return true;
	}

	/** A screen without widgets adds nothing here. */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
	}
}
