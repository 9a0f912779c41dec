// Stand-in for Minecraft's GUI font (net.minecraft.client.gui.Font): a fixed-pitch font of 6 px per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	public int width(Component text) {
		return text.getString().length() * CHAR_WIDTH;
	}
}
