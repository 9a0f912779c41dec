// Stand-in for Minecraft's client packet handler (net.minecraft.client.multiplayer.ClientPacketListener): applies the
// server's block and block entity updates to the client level.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.ValueInput;

public class ClientPacketListener implements ClientGamePacketListener {
	protected ClientLevel level;

	public ClientPacketListener(ClientLevel level) {
		this.level = level;
	}

	@Override
	public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
		level.setServerVerifiedBlockState(packet.getPos(), packet.getBlockState(), 19);
	}

	/** The client block entity of the packet's type at its position loads the packet's tag. */
	@Override
	public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
		BlockEntity blockEntity = level.getBlockEntity(packet.getPos());
		if (blockEntity != null && blockEntity.getType() == packet.getType()) {
			blockEntity.loadWithComponents(new ValueInput(packet.getTag()));
		}
	}
}
