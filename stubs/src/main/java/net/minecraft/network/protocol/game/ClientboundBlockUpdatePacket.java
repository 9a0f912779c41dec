// Stand-in for Minecraft's block update packet (net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket):
// the new block state at a position, sent to the clients that see it.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;

public final class ClientboundBlockUpdatePacket implements Packet<ClientGamePacketListener> {
	private final BlockPos pos;
	private final BlockState state;

	public ClientboundBlockUpdatePacket(BlockPos pos, BlockState state) {
		this.pos = pos;
		this.state = state;
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockState getBlockState() {
		return state;
	}

	@Override
	public void handle(ClientGamePacketListener listener) {
		listener.handleBlockUpdate(this);
	}
}
