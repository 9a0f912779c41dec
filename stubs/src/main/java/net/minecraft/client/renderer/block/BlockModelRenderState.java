// Stand-in for Minecraft's resolved block model (net.minecraft.client.renderer.block.BlockModelRenderState): holds
// the block state whose model is drawn.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelRenderState {
	BlockState state;

	public void clear() {
		state = null;
	}

	/** Submits the model at the current pose; the z offset (a depth bias) does not change what is recorded. */
	public void submitWithZOffset(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int zOffset) {
		if (state != null) {
			collector.submit(state, pose, light, overlay);
		}
	}
}
