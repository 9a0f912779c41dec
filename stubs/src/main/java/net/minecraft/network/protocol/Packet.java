// Stand-in for Minecraft's packet (net.minecraft.network.protocol.Packet): a message that calls the
// matching method of the listener it is delivered to.
package net.minecraft.network.protocol;

public interface Packet<T> {
	void handle(T listener);
}
