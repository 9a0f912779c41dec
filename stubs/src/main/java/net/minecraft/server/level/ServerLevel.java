// Stand-in for Minecraft's server level (net.minecraft.server.level.ServerLevel): the level the game logic runs on;
// it sends block updates to its players, records the particles it sends and fires END_LEVEL_TICK after each tick.
package net.minecraft.server.level;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);
	private final RecipeManager recipes = new RecipeManager();
	private final FuelValues fuelValues = FuelValues.vanillaBurnTimes();
	private final PotionBrewing potionBrewing = PotionBrewing.bootstrap();

	public ServerLevel(long seed) {
		super(false, seed);
	}

	public List<ServerPlayer> players() {
		return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
	}

	public ServerChunkCache getChunkSource() { return chunkSource; }

	public RecipeManager recipeAccess() { return recipes; }
	public FuelValues fuelValues() { return fuelValues; }
	public PotionBrewing potionBrewing() { return potionBrewing; }

	/** Records the particles; returns how many players they went to. */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new ParticleRecord(type, x, y, z, count, dx, dy, dz, speed));
		return chunkSource.chunkMap.getPlayers(new ChunkPos((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4), false).size();
	}

	/** Sends the new state, then the block entity's update packet if it has one, to the players watching the chunk. */
	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		BlockEntity be = getBlockEntity(pos);
		Packet<?> bePacket = be == null ? null : be.getUpdatePacket();
		for (ServerPlayer player : chunkSource.chunkMap.getPlayers(ChunkPos.containing(pos), false)) {
			player.connection.send(new ClientboundBlockUpdatePacket(pos, newState));
			if (bePacket != null) player.connection.send(bePacket);
		}
	}

	@Override
	public void tick() {
		super.tick();
		ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
	}
}
