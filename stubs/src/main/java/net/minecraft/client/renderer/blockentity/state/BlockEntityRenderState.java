// Stand-in for Minecraft's per-frame block entity snapshot (net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState).
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
	/** Packed light (block << 4 | sky << 20) at the block entity. */
	public int lightCoords;
}
