// Stand-in for Minecraft's packet buffer (net.minecraft.network.RegistryFriendlyByteBuf): a netty heap
// byte buffer that payloads are written to and read from, plus length-prefixed UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
	public RegistryFriendlyByteBuf() {
		super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
	}

	public void writeUtf(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeInt(bytes.length);
		writeBytes(bytes);
	}

	public String readUtf() {
		return readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
	}
}
