// Stand-in for Minecraft's server chunk cache (net.minecraft.server.level.ServerChunkCache): only its chunk map is used.
package net.minecraft.server.level;

public class ServerChunkCache {
	public final ChunkMap chunkMap;

	ServerChunkCache(ServerLevel level) {
		this.chunkMap = new ChunkMap(level);
	}
}
