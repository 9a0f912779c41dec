// Stand-in for Minecraft's resolved item model (net.minecraft.client.renderer.item.ItemStackRenderState): holds the
// stack whose model is drawn.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
	ItemStack stack = ItemStack.EMPTY;

	public void clear() {
		stack = ItemStack.EMPTY;
	}

	public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
		if (!stack.isEmpty()) {
			collector.submit(stack, pose, light, overlay);
		}
	}
}
