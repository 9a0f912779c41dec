// Stand-in for Minecraft's block model display context (net.minecraft.client.renderer.block.model.BlockDisplayContext).
package net.minecraft.client.renderer.block.model;

public final class BlockDisplayContext {
	public static BlockDisplayContext create() {
		return new BlockDisplayContext();
	}
}
