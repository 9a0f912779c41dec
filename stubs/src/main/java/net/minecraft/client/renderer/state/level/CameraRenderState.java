// Stand-in for Minecraft's extracted camera (net.minecraft.client.renderer.state.level.CameraRenderState); the
// stand-in's renderers do not read the camera.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
