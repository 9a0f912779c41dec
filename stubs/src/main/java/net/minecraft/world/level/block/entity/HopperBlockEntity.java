// Stand-in for Minecraft's hopper block entity (net.minecraft.world.level.block.entity.HopperBlockEntity): 5 slots;
// pushes an item into the container it faces, pulls one from the one above, then rests 8 ticks.
package net.minecraft.world.level.block.entity;

import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends BlockEntity implements ListBackedContainer {
	private final NonNullList<ItemStack> items = NonNullList.withSize(5, ItemStack.EMPTY);
	private int cooldown;

	public HopperBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.HOPPER, pos, state); }
	public NonNullList<ItemStack> getItems() { return items; }
	public ItemStack removeItem(int slot, int n) { return ContainerHelper.removeItem(items, slot, n); }
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
	public boolean stillValid(Player p) { return p.distanceToSqr(worldPosition.getX() + .5, worldPosition.getY() + .5, worldPosition.getZ() + .5) <= 64; }

	/**
	 * Unlike Minecraft's hopper, this tick ignores the block's enabled (redstone) state and only
	 * moves items between block-entity containers; it never picks up item entities and never uses
	 * entity containers such as minecarts.
	 */
	public static void pushItemsTick(Level level, BlockPos pos, BlockState state, HopperBlockEntity hopper) {
		if (hopper.cooldown > 0 && --hopper.cooldown > 0) return; // 8 ticks after a move
		Direction f = state.getValue(HopperBlock.FACING);
		if (move(hopper, f, level.getBlockEntity(pos.relative(f)), f.getOpposite()) | move(level.getBlockEntity(pos.above()), Direction.DOWN, hopper, Direction.UP)) hopper.cooldown = 8;
	}

	private static boolean move(Object a, Direction out, Object b, Direction in) {
		if (!(a instanceof Container from && b instanceof Container to)) return false;
		for (int s : slots(from, out)) {
			ItemStack stack = from.getItem(s);
			if (stack.isEmpty() || from instanceof WorldlyContainer w && !w.canTakeItemThroughFace(s, stack, out)) continue;
			for (int t : slots(to, in)) {
				ItemStack there = to.getItem(t);
				if (to.canPlaceItem(t, stack) && (!(to instanceof WorldlyContainer w) || w.canPlaceItemThroughFace(t, stack, in))
						&& (there.isEmpty() || ItemStack.isSameItemSameComponents(there, stack) && there.getCount() < to.getMaxStackSize(there))) {
					ItemStack one = from.removeItem(s, 1);
					if (there.isEmpty()) to.setItem(t, one); else there.grow(1);
					to.setChanged();
					return true;
				}
			}
		}
		return false;
	}

	private static int[] slots(Container c, Direction face) {
		return c instanceof WorldlyContainer w ? w.getSlotsForFace(face) : IntStream.range(0, c.getContainerSize()).toArray();
	}
}
