// Stand-in for Fabric API's payload type registry (net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry):
// the stream codec of each client-to-server payload, by payload id; writes and reads a payload with its id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
	private final Map<String, StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() {
		return PLAY_C2S;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
		if (codecs.putIfAbsent(type.id().toString(), codec) != null) {
			throw new IllegalArgumentException("payload type registered twice: " + type.id());
		}
	}

	/** Host: writes the payload's id, then the payload through its codec. */
	@SuppressWarnings("unchecked")
	public void encode(RegistryFriendlyByteBuf buf, CustomPacketPayload payload) {
		String id = payload.type().id().toString();
		buf.writeUtf(id);
		((StreamCodec<? super RegistryFriendlyByteBuf, CustomPacketPayload>) codec(id)).encode(buf, payload);
	}

	/** Host: reads a payload written by encode. */
	public CustomPacketPayload decode(RegistryFriendlyByteBuf buf) {
		return codec(buf.readUtf()).decode(buf);
	}

	private StreamCodec<? super RegistryFriendlyByteBuf, ? extends CustomPacketPayload> codec(String id) {
		var codec = codecs.get(id);
		if (codec == null) {
			throw new IllegalStateException("payload type not registered: " + id);
		}
		return codec;
	}
}
