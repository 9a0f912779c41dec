// Stand-in for Minecraft's model feature renderer (net.minecraft.client.renderer.feature.ModelFeatureRenderer); only
// its block-breaking overlay type is used, and the stand-in never breaks blocks progressively (always null).
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
	public static final class CrumblingOverlay {
	}
}
