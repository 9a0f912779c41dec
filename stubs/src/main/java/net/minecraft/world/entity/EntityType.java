// Stand-in for Minecraft's entity types (net.minecraft.world.entity.EntityType): the kinds of entity this host has, with their sizes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Only four entity types exist in this stub, each just a width and height; Minecraft's types carry
 * much more.
 */
public final class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = new EntityType<>(0.6F, 1.8F);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>(0.25F, 0.25F);
	public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = new EntityType<>(6.0F, 0.5F);
	public static final EntityType<Bee> BEE = new EntityType<>(0.7F, 0.6F);

	private final float width, height;

	private EntityType(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float width() { return width; }
	public float height() { return height; }
}
