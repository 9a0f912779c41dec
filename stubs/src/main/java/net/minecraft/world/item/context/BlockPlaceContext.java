// Stand-in for Minecraft's block placement context (net.minecraft.world.item.context.BlockPlaceContext): the use
// moved to where the block goes: the clicked block if it can be replaced, else the block in front of the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos pos;

	public BlockPlaceContext(UseOnContext context) {
		super(context.getPlayer(), context.getHand(), context.hitResult);
		BlockPos clicked = context.getClickedPos();
		this.pos = getLevel().getBlockState(clicked).canBeReplaced() ? clicked : clicked.relative(getClickedFace());
	}

	@Override
	public BlockPos getClickedPos() { return pos; }

	public boolean canPlace() { return getLevel().getBlockState(pos).canBeReplaced(); }
}
