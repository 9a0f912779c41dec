// Stand-in for Minecraft's chunk map (net.minecraft.server.level.ChunkMap): which players watch a chunk.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
	static final int VIEW_DISTANCE = 10;
	private final ServerLevel level;

	ChunkMap(ServerLevel level) {
		this.level = level;
	}

	/** Players within view distance of the chunk; with the flag, only those for whom it lies on the edge of their view. */
	public List<ServerPlayer> getPlayers(ChunkPos pos, boolean onlyOnWatchDistanceEdge) {
		return level.players().stream().filter(p -> {
			int d = Math.max(Math.abs(((int) Math.floor(p.getX()) >> 4) - pos.x()), Math.abs(((int) Math.floor(p.getZ()) >> 4) - pos.z()));
			return onlyOnWatchDistanceEdge ? d == VIEW_DISTANCE : d <= VIEW_DISTANCE;
		}).toList();
	}
}
