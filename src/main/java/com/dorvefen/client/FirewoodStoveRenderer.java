/*
 * Draws a firewood stove's logs and food. extractRenderState copies the position, block state and
 * food stacks into FirewoodStoveRenderState and resolves item models for non-empty food. submit
 * then rereads the live client level for the stove block and its block entity. It rotates around
 * the block centre by the stove's facing, draws each filled log slot as a block model with a
 * seeded pose, and then draws the prepared food render states.
 */
package com.dorvefen.client;

import com.dorvefen.block.FirewoodStoveBlock;
import com.dorvefen.block.entity.FirewoodStoveBlockEntity;
import com.dorvefen.registry.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class FirewoodStoveRenderer implements BlockEntityRenderer<FirewoodStoveBlockEntity, FirewoodStoveRenderState> {
	private final BlockModelResolver blockModelResolver;
	private final ItemModelResolver itemModelResolver;
	/**
	 * One scratch model state is reused for every log; it is cleared and re-resolved before each
	 * draw, so nothing carries over between logs.
	 */
	private final BlockModelRenderState blockModelScratch = new BlockModelRenderState();

	public FirewoodStoveRenderer(BlockEntityRendererProvider.Context context) {
		this.blockModelResolver = context.blockModelResolver();
		this.itemModelResolver = context.itemModelResolver();
	}

	@Override
	public FirewoodStoveRenderState createRenderState() {
		return new FirewoodStoveRenderState();
	}

	@Override
	public void extractRenderState(
			FirewoodStoveBlockEntity blockEntity,
			FirewoodStoveRenderState state,
			float tickProgress,
			Vec3 cameraPos,
			@Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
		// The base call fills the shared fields, including lightCoords, which submit uses for the
		// logs.
		BlockEntityRenderer.super.extractRenderState(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
		state.setPos(blockEntity.getBlockPos());
		state.setStoveState(blockEntity.getBlockState());

		Level level = blockEntity.getLevel();
		// Without a level, the food stacks and render states are not refreshed and keep whatever
		// they held before.
		if (level == null) {
			return;
		}

		BlockPos pos = blockEntity.getBlockPos();
		for (int i = 0; i < FirewoodStoveBlockEntity.FOOD_SLOTS; ++i) {
			// Food items sit in the stove inventory right after the six log slots.
			int slot = FirewoodStoveBlockEntity.FOOD_SLOT_START + i;
			ItemStack food = blockEntity.getItem(slot);
			state.setFoodItem(i, food);
			ItemStackRenderState foodRender = state.getFoodRenderState(i);
			// Cleared first so a slot that has just emptied draws nothing left over from an
			// earlier frame.
			foodRender.clear();
			if (!food.isEmpty()) {
				this.itemModelResolver.updateForTopItem(
						foodRender,
						food,
						ItemDisplayContext.FIXED,
						level,
						blockEntity,
						foodRenderSeed(pos, slot, food));
			}
		}
	}

	@Override
	public void submit(FirewoodStoveRenderState state, PoseStack matrices, SubmitNodeCollector queue, CameraRenderState cameraState) {
		// submit does not rely on the snapshot alone: it stops when there is no world, when the
		// block at the position is no longer the stove, or when its block entity is not a stove.
		if (Minecraft.getInstance().level == null) {
			return;
		}
		BlockPos pos = state.getPos();
		BlockState stoveState = Minecraft.getInstance().level.getBlockState(pos);
		if (!stoveState.is(ModBlocks.FIREWOOD_STOVE)) {
			return;
		}
		if (!(Minecraft.getInstance().level.getBlockEntity(pos) instanceof FirewoodStoveBlockEntity stove)) {
			return;
		}

		// Falls back to NORTH when the state has no FACING property.
		Direction facing = stoveState.hasProperty(FirewoodStoveBlock.FACING)
				? stoveState.getValue(FirewoodStoveBlock.FACING)
				: Direction.NORTH;

		matrices.pushPose();
		// Rotation pivots on the block centre: move to the centre, rotate by the negated yaw, then
		// move back; for example, a yaw of 90 gives a rotation of -90 degrees about +Y.
		matrices.translate(0.5, 0.5, 0.5);
		matrices.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
		matrices.translate(-0.5, -0.5, -0.5);

		// The FILLED property takes priority over counting the inventory; the count is capped at
		// FUEL_SLOTS so only log slots are read, and empty slots inside that range are skipped.
		int filled = stoveState.hasProperty(FirewoodStoveBlock.FILLED)
				? stoveState.getValue(FirewoodStoveBlock.FILLED)
				: stove.countFirewood();
		int logsToDraw = Math.min(filled, FirewoodStoveBlockEntity.FUEL_SLOTS);
		for (int slot = 0; slot < logsToDraw; ++slot) {
			ItemStack stack = stove.getItem(slot);
			if (stack.isEmpty()) {
				continue;
			}
			// The model variant and the random seed come from a pile reference slot, while the
			// placement uses the real slot; a fixed seed keeps the pose the same from frame to
			// frame.
			int pileSlot = FirewoodStovePiecePose.pileReferenceSlotForRender(slot);
			BlockState visual = FirewoodBerPieceVisual.stateForRackSlot(pos, pileSlot, stack);
			RandomSource rng = RandomSource.create(FirewoodBerPieceVisual.poseSeedRack(pos, pileSlot, stack));
			matrices.pushPose();
			FirewoodStovePiecePose.translateToStoveCell(matrices, slot);
			FirewoodStovePiecePose.applyStoveLogPose(matrices, rng, slot);
			this.blockModelScratch.clear();
			this.blockModelResolver.update(this.blockModelScratch, visual, BlockDisplayContext.create());
			this.blockModelScratch.submitWithZOffset(matrices, queue, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
			matrices.popPose();
		}

		for (int i = 0; i < FirewoodStoveBlockEntity.FOOD_SLOTS; ++i) {
			if (state.getFoodItem(i).isEmpty()) {
				continue;
			}
			matrices.pushPose();
			FirewoodStovePiecePose.translateToFoodSlot(matrices, i);
			// Food is lit with the light at the block above the stove, not with state.lightCoords.
			int foodLight = LevelRenderer.getLightCoords(Minecraft.getInstance().level, pos.above());
			state.getFoodRenderState(i).submit(matrices, queue, foodLight, OverlayTexture.NO_OVERLAY, 0);
			matrices.popPose();
		}

		// Pops the facing rotation pushed before the log loop.
		matrices.popPose();
	}

	/**
	 * Mixes the position hash, slot and raw item registry id with a multiplier of 31, with int
	 * overflow simply wrapping; for position hash h, slot 7 and id 5, the seed is 31*(31h+7)+5 =
	 * 961h+222, so it is stable for a given block, slot and item.
	 */
	private static int foodRenderSeed(BlockPos pos, int slot, ItemStack stack) {
		int seed = pos.hashCode();
		seed = 31 * seed + slot;
		seed = 31 * seed + BuiltInRegistries.ITEM.getId(stack.getItem());
		return seed;
	}
}
