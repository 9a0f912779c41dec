// Stand-in for the running game (Minecraft server + client in one process): one server level with one player, one
// client with its level and local player, ticked and driven synchronously; the actions tests use, done as the game does.
package net.fabricmc.loader.standin;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class StandInGame {
	public final ServerLevel serverLevel = new ServerLevel(0L);
	public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
	public final Minecraft minecraft;

	StandInGame() {
		serverPlayer.setPos(0.5, 0, 0.5);
		serverLevel.addFreshEntity(serverPlayer);
		minecraft = new Minecraft();
		ClientLevel clientLevel = new ClientLevel(0L);
		LocalPlayer player = new LocalPlayer(clientLevel);
		player.setPos(0.5, 0, 0.5);
		clientLevel.addFreshEntity(player);
		minecraft.joinLevel(clientLevel, player);
		serverPlayer.connection.client = minecraft.connection;
	}

	/** One game tick: the server level, then the client. */
	public void tick() {
		serverLevel.tick();
		minecraft.tick();
	}

	public void place(BlockPos pos, BlockState state) {
		serverLevel.setBlock(pos, state, 3);
	}

	/**
	 * The server player uses the main-hand item on a face of the block: the event, then (unless sneaking with an item)
	 * the block with the item and, when it answers TRY_WITH_EMPTY_HAND, without; then the item itself.
	 */
	public InteractionResult useItemOn(BlockPos pos, Direction face) {
		InteractionHand hand = InteractionHand.MAIN_HAND;
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
		InteractionResult r = UseBlockCallback.EVENT.invoker().interact(serverPlayer, serverLevel, hand, hit);
		if (r != InteractionResult.PASS) return r;
		ItemStack stack = serverPlayer.getItemInHand(hand);
		BlockState state = serverLevel.getBlockState(pos);
		if (!serverPlayer.isShiftKeyDown() || stack.isEmpty()) {
			r = state.useItemOn(stack, serverLevel, serverPlayer, hand, hit);
			if (r.consumesAction()) return r;
			if (r == InteractionResult.TRY_WITH_EMPTY_HAND) {
				r = state.useWithoutItem(serverLevel, serverPlayer, hit);
				if (r.consumesAction()) return r;
			}
		}
		return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(serverPlayer, hand, hit));
	}

	/** The player starts hitting the block: the client asks the event first, then the server. */
	public InteractionResult attackBlock(BlockPos pos, Direction face) {
		AttackBlockCallback.EVENT.invoker().interact(minecraft.player, minecraft.level, InteractionHand.MAIN_HAND, pos, face);
		return AttackBlockCallback.EVENT.invoker().interact(serverPlayer, serverLevel, InteractionHand.MAIN_HAND, pos, face);
	}

	/** The server player breaks the block; outside creative it drops what the block drops. */
	public void destroyBlock(BlockPos pos) {
		BlockState state = serverLevel.getBlockState(pos);
		BlockEntity be = serverLevel.getBlockEntity(pos);
		state = state.getBlock().playerWillDestroy(serverLevel, pos, state, serverPlayer);
		if (serverLevel.removeBlock(pos, false) && !serverPlayer.getAbilities().instabuild) {
			Block.dropResources(state, serverLevel, pos, be);
		}
	}

	public void renderFrame() {
		minecraft.renderFrame();
	}
}
