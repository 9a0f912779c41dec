// Stand-in for Fabric API's client play networking (net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking):
// sends a payload to the server as bytes; the stand-in server reads them at once for its player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private ClientPlayNetworking() {
	}

	public static void send(CustomPacketPayload payload) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		PayloadTypeRegistry.playC2S().encode(buf, payload);
		ServerPlayNetworking.receive(buf, StandInLoader.boot().serverPlayer);
	}
}
