// Stand-in for Minecraft's GUI draw-state extractor (net.minecraft.client.gui.GuiGraphicsExtractor): nothing is drawn;
// each call is recorded in order, with its screen rectangle, for tests to read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	/**
	 * One draw call. op is "blit", "fill", "text", "sprite" or "item"; subject is the texture/sprite Identifier, the
	 * text Component or the ItemStack (null for fill); color is ARGB (-1 for textured draws).
	 */
	public record Draw(String op, Object subject, int x, int y, int width, int height, int color) {
	}

	public final List<Draw> draws = new ArrayList<>();

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		draws.add(new Draw("blit", texture, x, y, width, height, -1));
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		draws.add(new Draw("sprite", sprite, x, y, width, height, -1));
	}

	public void fill(int x0, int y0, int x1, int y1, int argb) {
		draws.add(new Draw("fill", null, Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0), argb));
	}

	public void text(Font font, Component text, int x, int y, int argb) {
		draws.add(new Draw("text", text, x, y, font.width(text), font.lineHeight, argb));
	}

	/** Draws text whose centre is at x. */
	public void centeredText(Font font, Component text, int x, int y, int argb) {
		text(font, text, x - font.width(text) / 2, y, argb);
	}

	/** An empty stack draws nothing. */
	public void item(ItemStack stack, int x, int y, int seed) {
		if (!stack.isEmpty()) {
			draws.add(new Draw("item", stack, x, y, 16, 16, -1));
		}
	}
}
