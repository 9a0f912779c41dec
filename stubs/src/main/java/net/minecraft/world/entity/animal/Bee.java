// Stand-in for Minecraft's bee (net.minecraft.world.entity.animal.Bee): a living entity of type BEE.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Bee extends LivingEntity {
	public Bee(Level level) {
		super(EntityType.BEE, level, 10.0F);
	}
}
