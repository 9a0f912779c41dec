// Stand-in for Minecraft's item model lookup (net.minecraft.client.renderer.item.ItemModelResolver): a copy of the
// stack stands for its model.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
	public void updateForTopItem(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext context, Level level, ItemOwner owner, int seed) {
		renderState.stack = stack.copy();
	}
}
