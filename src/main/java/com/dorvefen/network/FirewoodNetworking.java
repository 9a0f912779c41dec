package com.dorvefen.network;

import com.dorvefen.balance.FirewoodBalance;
import com.dorvefen.block.entity.ChoppingBlockEntity;
import com.dorvefen.registry.ModItems;
import com.dorvefen.splitting.SplitScoringPolicy;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class FirewoodNetworking {
	private FirewoodNetworking() {
	}

	public static void registerPayloadTypes() {
		PayloadTypeRegistry.playC2S().register(SplitLogResultPayload.TYPE, SplitLogResultPayload.CODEC);
	}

	public static void registerServer() {
		// Fabric runs the handler on the server thread.
		ServerPlayNetworking.registerGlobalReceiver(SplitLogResultPayload.TYPE, (payload, context) ->
			handleSplitResult(context.player(), payload));
	}

	/**
	 * The client only reports where the marker stopped; reach, the stored log and the tier are all
	 * decided here. Stale or out-of-reach results are ignored.
	 */
	private static void handleSplitResult(ServerPlayer player, SplitLogResultPayload payload) {
		BlockPos pos = payload.pos();
		if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > FirewoodBalance.SPLIT_ACTION_MAX_DISTANCE_SQ) {
			return;
		}
		Level level = player.level();
		if (!(level.getBlockEntity(pos) instanceof ChoppingBlockEntity chopping) || !chopping.hasLogs()) {
			return;
		}
		// The chopping block only stores block items of logs, so the stored item names the log.
		if (!(chopping.getLogStack().getItem() instanceof BlockItem logItem)) {
			return;
		}
		Item firewood = ModItems.getFirewoodForLog(logItem.getBlock().defaultBlockState());
		chopping.consumeOneLog();
		for (ItemStack drop : SplitScoringPolicy.resolveTier(payload.markerPosition()).dropStacks(firewood)) {
			Block.popResource(level, pos, drop);
		}
	}
}
