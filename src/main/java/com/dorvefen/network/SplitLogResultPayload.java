/*
 * A network payload that carries a block position and a float marker position under the
 * "firewood:split_log_result" id. CODEC turns a buffer into a record and back, and type() hands
 * the shared TYPE to the networking layer so the payload can be matched to its registration.
 */
package com.dorvefen.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SplitLogResultPayload(BlockPos pos, float markerPosition) implements CustomPacketPayload {
    public static final Identifier PACKET_ID = Identifier.fromNamespaceAndPath("firewood", "split_log_result");
    public static final CustomPacketPayload.Type<SplitLogResultPayload> TYPE = new CustomPacketPayload.Type<>(PACKET_ID);
    /**
     * Field order sets the wire layout: the block position is written first and then a four-byte
     * float, and decoding reads them in that same order into the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SplitLogResultPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SplitLogResultPayload::pos,
            ByteBufCodecs.FLOAT, SplitLogResultPayload::markerPosition,
            SplitLogResultPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
