// Stand-in for Minecraft's server side of a player connection (net.minecraft.server.network.ServerGamePacketListenerImpl):
// packets go straight to the one client's listener, synchronously.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ServerGamePacketListenerImpl {
	/** The client end, set by the game harness when the client joins. */
	public ClientGamePacketListener client;

	@SuppressWarnings("unchecked")
	public void send(Packet<?> packet) {
		if (client != null) ((Packet<ClientGamePacketListener>) packet).handle(client);
	}
}
