// Stand-in for Minecraft's client (net.minecraft.client.Minecraft): the client level and player, the open screen, a
// client tick, mouse clicks into the screen, and frames whose draws are recorded instead of shown.
package net.minecraft.client;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
	/** The stand-in window, in GUI pixels. */
	public static final int WINDOW_WIDTH = 427, WINDOW_HEIGHT = 240;
	private static Minecraft instance;

	public final Font font = new Font();
	private final ResourceManager resourceManager = new ResourceManager();
	public @Nullable ClientLevel level;
	public @Nullable LocalPlayer player;
	public @Nullable ClientPacketListener connection;
	public @Nullable Screen screen;
	/** What the open screen drew in the last frame (empty when none was open). */
	public GuiGraphicsExtractor gui = new GuiGraphicsExtractor();
	private Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers;

	/** The newest client is the one getInstance() returns. */
	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Joins the client level: the player and the connection the server's packets arrive on. */
	public void joinLevel(ClientLevel level, LocalPlayer player) {
		this.level = level;
		this.player = player;
		this.connection = new ClientPacketListener(level);
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public void setScreen(@Nullable Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
		}
	}

	/** One client tick: the open screen, then the client level unless a pause screen is open. */
	public void tick() {
		if (screen != null) {
			screen.tick();
		}
		if (level != null && (screen == null || !screen.isPauseScreen())) {
			level.tick();
		}
	}

	/** A mouse click at (x, y) in GUI pixels; true when the open screen handled it. */
	public boolean click(double x, double y, int button) {
		return screen != null && screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
	}

	/**
	 * Draws one frame: each client block entity with a registered renderer is extracted and submitted (posed at its
	 * block position) into the returned collector; the open screen draws into {@link #gui}.
	 */
	public SubmitNodeCollector renderFrame() {
		if (renderers == null) {
			renderers = BlockEntityRenderers.createRenderers(new BlockEntityRendererProvider.Context(new BlockModelResolver(), new ItemModelResolver()));
		}
		SubmitNodeCollector collector = new SubmitNodeCollector();
		if (level != null) {
			Vec3 camera = player != null ? new Vec3(player.getX(), player.getY(), player.getZ()) : new Vec3(0, 0, 0);
			for (BlockEntity blockEntity : level.blockEntityList()) {
				BlockEntityRenderer<?, ?> renderer = renderers.get(blockEntity.getType());
				if (renderer != null) {
					render(renderer, blockEntity, camera, collector);
				}
			}
		}
		gui = new GuiGraphicsExtractor();
		if (screen != null) {
			screen.extractRenderState(gui, 0, 0, 1.0F);
		}
		return collector;
	}

	@SuppressWarnings("unchecked")
	private static <T extends BlockEntity, S extends BlockEntityRenderState> void render(BlockEntityRenderer<?, ?> raw, BlockEntity blockEntity, Vec3 camera, SubmitNodeCollector collector) {
		BlockEntityRenderer<T, S> renderer = (BlockEntityRenderer<T, S>) raw;
		S state = renderer.createRenderState();
		renderer.extractRenderState((T) blockEntity, state, 1.0F, camera, null);
		PoseStack pose = new PoseStack();
		pose.translate(blockEntity.getBlockPos().getX(), blockEntity.getBlockPos().getY(), blockEntity.getBlockPos().getZ());
		renderer.submit(state, pose, collector, new CameraRenderState());
	}
}
