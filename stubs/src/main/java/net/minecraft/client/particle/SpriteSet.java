// Stand-in for Minecraft's particle sprite set (net.minecraft.client.particle.SpriteSet).
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

/**
 * Unlike Minecraft's SpriteSet, an interface, this offers no lookup of a sprite by particle age.
 */
public record SpriteSet(List<TextureAtlasSprite> sprites) {
	public TextureAtlasSprite get(RandomSource random) {
		return sprites.get(random.nextInt(sprites.size()));
	}
}
