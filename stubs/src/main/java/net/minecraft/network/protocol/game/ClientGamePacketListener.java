// Stand-in for Minecraft's client play listener (net.minecraft.network.protocol.game.ClientGamePacketListener):
// what the client does with the packets the server sends it.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
	void handleBlockUpdate(ClientboundBlockUpdatePacket packet);

	void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
}
