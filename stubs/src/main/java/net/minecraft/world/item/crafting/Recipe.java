// Stand-in for Minecraft's recipe (net.minecraft.world.item.crafting.Recipe): matches an input and makes a result.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.Level;

public interface Recipe<I extends RecipeInput> {
	boolean matches(I input, Level level);

	RecipeType<? extends Recipe<I>> getType();

	/** The fields every recipe file may carry. */
	record CommonInfo(boolean showNotification) {
		public static final MapCodec<CommonInfo> MAP_CODEC =
			Codec.BOOL.optionalFieldOf("show_notification", true).xmap(CommonInfo::new, CommonInfo::showNotification);
	}
}
