// Stand-in for Minecraft's overlay texture coordinates (net.minecraft.client.renderer.texture.OverlayTexture).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	/** Packed overlay coordinates u = 0 (no white flash), v = 10 (no red hurt tint): u | v << 16. */
	public static final int NO_OVERLAY = 10 << 16;

	private OverlayTexture() {
	}
}
