// Stand-in for Fabric API's server play networking (net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking):
// the server's receivers of client payloads, run when a payload's bytes arrive from a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<String, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	/** False when the type already has a receiver. */
	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id().toString(), handler) == null;
	}

	/** Host: decodes one payload the player's client sent and runs its receiver, synchronously. */
	@SuppressWarnings("unchecked")
	public static void receive(RegistryFriendlyByteBuf buf, ServerPlayer player) {
		CustomPacketPayload payload = PayloadTypeRegistry.playC2S().decode(buf);
		if (buf.isReadable()) {
			throw new IllegalStateException(buf.readableBytes() + " bytes left after payload " + payload.type().id());
		}
		var handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id().toString());
		if (handler == null) {
			throw new IllegalStateException("no server receiver for payload " + payload.type().id());
		}
		handler.receive(payload, new Context(player));
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
	}
}
