// Stand-in for Minecraft's camera-facing sprite particle (net.minecraft.client.particle.SingleQuadParticle): sprite,
// quad size, tint and alpha.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class SingleQuadParticle extends Particle {
	protected final TextureAtlasSprite sprite;
	protected float quadSize;
	protected float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, alpha = 1.0F;

	protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
		super(level, x, y, z);
		this.sprite = sprite;
		this.quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
	}

	@Override
	public Particle scale(float scale) {
		quadSize *= scale;
		return super.scale(scale);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setColor(float r, float g, float b) {
		rCol = r;
		gCol = g;
		bCol = b;
	}

	protected abstract Layer getLayer();

	/** The render layer a quad is sorted into; only the translucent one is used here. */
	public enum Layer {
		TRANSLUCENT
	}
}
