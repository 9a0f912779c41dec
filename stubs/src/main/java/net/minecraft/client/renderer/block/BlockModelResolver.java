// Stand-in for Minecraft's block model lookup (net.minecraft.client.renderer.block.BlockModelResolver): the block
// state itself stands for its model.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
	public void update(BlockModelRenderState renderState, BlockState state, BlockDisplayContext context) {
		renderState.state = state;
	}
}
