/*
 * Runs a timing minigame for splitting a log. A marker bounces across a bar, speeding up each
 * tick. A left click after a short delay clamps the marker position, sends it to the server with
 * the log position in a SplitLogResultPayload, plays a split sound pitched by tier, and closes the
 * screen. Rendering draws a wooden panel, a striped bar, the marker (textured if the texture
 * exists, otherwise drawn with fills), the title, the live tier label and a hint. The screen does
 * not pause the game, so ticks keep advancing the marker.
 */
package com.dorvefen.client;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.network.SplitLogResultPayload;
import com.dorvefen.registry.ModSounds;
import com.dorvefen.splitting.SplitScoringPolicy;
import com.dorvefen.splitting.SplitTier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class SplittingMinigameScreen extends Screen {
	/**
	 * The texture is optional; init checks that it exists before rendering uses it.
	 */
	private static final Identifier UI_MARKER = Identifier.fromNamespaceAndPath("firewood", "textures/gui/splitting_marker_axe.png");
	private static final int BAR_WIDTH = 200;
	private static final int BAR_HEIGHT = 12;
	private static final int PANEL_WIDTH = 236;
	private static final int PANEL_HEIGHT = 96;
	private static final int MARKER_WIDTH = 16;
	private static final int MARKER_HEIGHT = 32;
	/**
	 * Clicks during the first five ticks go to the superclass instead of confirming.
	 */
	private static final int MIN_CONFIRM_TICKS = 5;

	private final BlockPos logPos;
	/**
	 * Fraction across the bar, kept in 0..1 by tick, which reverses direction at each end.
	 */
	private float markerPosition;
	private boolean markerMovingRight = true;
	private int ticksOpen;
	private boolean markerTextureReady;

	protected SplittingMinigameScreen(BlockPos logPos) {
		super(Component.translatable("gui.firewood.splitting.title"));
		this.logPos = logPos;
	}

	@Override
	protected void init() {
		if (this.minecraft != null) {
			// A missing resource sets markerTextureReady to false, and rendering falls back to the
			// fill-drawn marker.
			this.markerTextureReady = this.minecraft.getResourceManager().getResource(UI_MARKER).isPresent();
		}
	}

	@Override
	public void tick() {
		super.tick();
		this.ticksOpen++;
		// speed = base + min(maxExtra, ticksOpen * accel), so it grows linearly from the base and
		// stops growing once the extra reaches its cap.
		float speed = FirewoodBalance.SPLIT_MARKER_BASE_SPEED
			+ Math.min(FirewoodBalance.SPLIT_MARKER_MAX_EXTRA_SPEED, this.ticksOpen * FirewoodBalance.SPLIT_MARKER_ACCEL_PER_TICK);
		if (this.markerMovingRight) {
			this.markerPosition += speed;
			// Overshoot is discarded: the marker is clamped to the edge and turns back on the next
			// tick.
			if (this.markerPosition >= 1.0F) {
				this.markerPosition = 1.0F;
				this.markerMovingRight = false;
			}
		} else {
			this.markerPosition -= speed;
			if (this.markerPosition <= 0.0F) {
				this.markerPosition = 0.0F;
				this.markerMovingRight = true;
			}
		}
	}

	private void confirm() {
		// The clamped value feeds both the tier and the payload so they agree; the server receives
		// the position, and the tier here only selects the sound pitch.
		float clampedPosition = SplitScoringPolicy.clampMarkerPosition(this.markerPosition);
		SplitTier tier = SplitScoringPolicy.resolveTier(clampedPosition);
		ClientPlayNetworking.send(new SplitLogResultPayload(this.logPos, clampedPosition));
		if (this.minecraft != null && this.minecraft.player != null) {
			// Better tiers give a higher pitch, from 1.15 for EXCELLENT down to 0.82 for MISS.
			float pitch = switch (tier) {
				case EXCELLENT -> 1.15F;
				case GOOD -> 1.05F;
				case POOR -> 0.92F;
				case MISS -> 0.82F;
			};
			this.minecraft.player.playSound(ModSounds.WOOD_SPLIT, 0.85F, pitch);
		}
		if (this.minecraft != null) {
			// Passing null closes this screen.
			this.minecraft.setScreen(null);
		}
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Button 0 is the primary mouse button.
		if (event.button() == 0 && this.ticksOpen >= MIN_CONFIRM_TICKS) {
			this.confirm();
			return true;
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		// The panel and the bar are both centred on the screen, so the bar sits in the middle of
		// the panel.
		int panelX = this.width / 2 - PANEL_WIDTH / 2;
		int panelY = this.height / 2 - PANEL_HEIGHT / 2;
		int barX = this.width / 2 - BAR_WIDTH / 2;
		int barY = this.height / 2 - BAR_HEIGHT / 2;
		this.drawClassicUi(graphics, barX, barY, panelX, panelY);

		// Scales across BAR_WIDTH - 1 so that 0 maps to barX and 1 maps to the last pixel, barX +
		// 199; 0.5 gives barX + 99.
		int markerCenterX = barX + (int) (this.markerPosition * (BAR_WIDTH - 1));
		if (this.markerTextureReady) {
			int markerX = markerCenterX - MARKER_WIDTH / 2;
			// Centres the 32-pixel marker vertically on the 12-pixel bar, so it starts 10 pixels
			// above barY.
			int markerY = barY - (MARKER_HEIGHT - BAR_HEIGHT) / 2;
			graphics.blit(RenderPipelines.GUI_TEXTURED, UI_MARKER, markerX, markerY, 0.0F, 0.0F, MARKER_WIDTH, MARKER_HEIGHT, MARKER_WIDTH, MARKER_HEIGHT);
		} else {
			// The fallback spans BAR_WIDTH - 4 plus a 2-pixel inset so its 3-pixel line stays
			// inside the bar; at 1.0, x is barX + 198 and the fill ends at barX + 200.
			int markerX = barX + (int) (this.markerPosition * (BAR_WIDTH - 4)) + 2;
			graphics.fill(markerX - 1, barY - 3, markerX + 2, barY + BAR_HEIGHT + 3, 0xFFF2E8D0);
			graphics.fill(markerX - 2, barY - 5, markerX + 3, barY - 3, 0xFF8F8F8F);
		}

		// The label uses the unclamped position, while confirm scores the clamped one.
		SplitTier currentTier = SplitScoringPolicy.resolveTier(this.markerPosition);
		int tierColor = switch (currentTier) {
			case EXCELLENT -> 0xFFB35DFF;
			case GOOD -> 0xFF66E06A;
			case POOR -> 0xFFFF6E57;
			case MISS -> 0xFFD94848;
		};
		Component tierText = switch (currentTier) {
			case EXCELLENT -> Component.translatable("gui.firewood.splitting.tier.excellent");
			case GOOD -> Component.translatable("gui.firewood.splitting.tier.good");
			case POOR -> Component.translatable("gui.firewood.splitting.tier.poor");
			case MISS -> Component.translatable("gui.firewood.splitting.tier.miss");
		};
		graphics.centeredText(this.font, this.title, this.width / 2, barY - 22, 0xFFECDCC1);
		this.drawCenteredGlowText(graphics, tierText, this.width / 2, barY + BAR_HEIGHT + 8, tierColor);
		graphics.centeredText(this.font, Component.translatable("gui.firewood.splitting.hint"), this.width / 2, barY + BAR_HEIGHT + 20, 0xFFC0B090);
	}

	private void drawClassicUi(GuiGraphicsExtractor graphics, int barX, int barY, int panelX, int panelY) {
		graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xC019120B);
		graphics.fill(panelX, panelY, panelX + PANEL_WIDTH, panelY + 1, 0xFF6E4A2B);
		graphics.fill(panelX, panelY + PANEL_HEIGHT - 1, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF2D1D10);
		graphics.fill(panelX, panelY, panelX + 1, panelY + PANEL_HEIGHT, 0xFF6E4A2B);
		graphics.fill(panelX + PANEL_WIDTH - 1, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xFF2D1D10);
		graphics.fill(barX - 2, barY - 2, barX + BAR_WIDTH + 2, barY + BAR_HEIGHT + 2, 0xFF3A2A1B);
		graphics.fill(barX, barY, barX + BAR_WIDTH, barY + BAR_HEIGHT, 0xFF1E1811);

		// Draws a 4-pixel stripe every 8 pixels in alternating shades, clipped at the bar's right
		// end.
		for (int x = 0; x < BAR_WIDTH; x += 8) {
			int shade = (x / 8) % 2 == 0 ? 0xFF2B2015 : 0xFF241B12;
			graphics.fill(barX + x, barY, Math.min(barX + x + 4, barX + BAR_WIDTH), barY + BAR_HEIGHT, shade);
		}

		// Two centred bands: the outer one is 50 pixels wide, and the inner one uses zoneHalf / 3
		// = 8, which makes it 16 pixels wide.
		int zoneHalf = 25;
		int mid = barX + BAR_WIDTH / 2;
		graphics.fill(mid - zoneHalf, barY, mid + zoneHalf, barY + BAR_HEIGHT, 0x806B4F2A);
		graphics.fill(mid - zoneHalf / 3, barY, mid + zoneHalf / 3, barY + BAR_HEIGHT, 0xA09A7438);
	}

	/**
	 * Draws the text four times, each copy shifted one pixel up, down, left or right in a
	 * translucent shadow colour, then once more in the given colour on top, which gives an
	 * outline.
	 */
	private void drawCenteredGlowText(GuiGraphicsExtractor graphics, Component text, int centerX, int y, int color) {
		int x = centerX - this.font.width(text) / 2;
		int shadow = 0x80221033;
		graphics.text(this.font, text, x - 1, y, shadow);
		graphics.text(this.font, text, x + 1, y, shadow);
		graphics.text(this.font, text, x, y - 1, shadow);
		graphics.text(this.font, text, x, y + 1, shadow);
		graphics.text(this.font, text, x, y, color);
	}
}
