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

	/** Players within view distance of the chunk; this host has no watch-distance edge, so the flag changes nothing. */
	public List<ServerPlayer> getPlayers(ChunkPos pos, boolean onlyOnWatchDistanceEdge) {
		return level.players().stream().filter(p -> Math.abs(((int) Math.floor(p.getX()) >> 4) - pos.x()) <= VIEW_DISTANCE
			&& Math.abs(((int) Math.floor(p.getZ()) >> 4) - pos.z()) <= VIEW_DISTANCE).toList();
	}
}
