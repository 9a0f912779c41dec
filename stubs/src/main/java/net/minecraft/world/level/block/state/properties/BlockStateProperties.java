// Stand-in for Minecraft's shared block-state properties (BlockStateProperties).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Only LIT and AXIS; Minecraft's class has many more.
 */
public final class BlockStateProperties {
	public static final BooleanProperty LIT = BooleanProperty.create("lit");
	public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);

	private BlockStateProperties() {
	}
}
