// Stand-in for Minecraft's basic stream codecs (net.minecraft.network.codec.ByteBufCodecs).
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);

	/** Sends a codec's value as its JSON text. */
	static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
		return StreamCodec.of((buf, value) -> buf.writeUtf(codec.encode(value).toString()),
				buf -> codec.decode(new JsonParser().parse(buf.readUtf())));
	}
}
