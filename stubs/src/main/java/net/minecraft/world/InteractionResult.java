// Stand-in for Minecraft's InteractionResult (net.minecraft.world): the outcome of a use or attack.
// TRY_WITH_EMPTY_HAND is what a block's useItemOn answers when it does nothing with the held item,
// so the game goes on to the block's useWithoutItem.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, TRY_WITH_EMPTY_HAND;

	/** True when the interaction was handled and the game should stop trying other uses. */
	public boolean consumesAction() {
		return this == SUCCESS || this == CONSUME;
	}
}
