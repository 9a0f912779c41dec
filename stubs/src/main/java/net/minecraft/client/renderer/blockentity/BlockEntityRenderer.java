// Stand-in for Minecraft's block entity renderer (net.minecraft.client.renderer.blockentity.BlockEntityRenderer).
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
	S createRenderState();

	/** Fills the light at the block entity (full bright when it has no level). */
	default void extractRenderState(T blockEntity, S state, float tickProgress, Vec3 cameraPos, @Nullable ModelFeatureRenderer.CrumblingOverlay crumbling) {
		// Only the light is filled here; Minecraft's default also records the block position,
		// state, type and crumbling progress.
		state.lightCoords = blockEntity.getLevel() != null
				? LevelRenderer.getLightCoords(blockEntity.getLevel(), blockEntity.getBlockPos())
				: LevelRenderer.FULL_BRIGHT;
	}

	void submit(S state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera);
}
