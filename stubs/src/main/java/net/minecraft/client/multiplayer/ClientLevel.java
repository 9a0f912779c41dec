// Stand-in for Minecraft's client level (net.minecraft.client.multiplayer.ClientLevel): the client copy of the world,
// kept in step by server packets; it spawns and ticks client particles and records which chunk sections were marked
// for re-meshing.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	/** Particles alive on the client, oldest first. */
	public final List<Particle> liveParticles = new ArrayList<>();
	/** Chunk sections (section x, y, z as a BlockPos) marked for re-meshing. */
	public final Set<BlockPos> dirtySections = new HashSet<>();

	public ClientLevel(long seed) {
		super(true, seed);
	}

	/** A block state the server confirmed. */
	public void setServerVerifiedBlockState(BlockPos pos, BlockState state, int flags) {
		setBlock(pos, state, flags);
	}

	/** Marks the section and its 26 neighbours for re-meshing. */
	public void setSectionDirtyWithNeighbors(int sectionX, int sectionY, int sectionZ) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					dirtySections.add(new BlockPos(sectionX + dx, sectionY + dy, sectionZ + dz));
				}
			}
		}
	}

	/** A changed block re-meshes the sections that hold it or a block next to it. */
	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		for (int x = (pos.getX() - 1) >> 4; x <= (pos.getX() + 1) >> 4; x++) {
			for (int y = (pos.getY() - 1) >> 4; y <= (pos.getY() + 1) >> 4; y++) {
				for (int z = (pos.getZ() - 1) >> 4; z <= (pos.getZ() + 1) >> 4; z++) {
					dirtySections.add(new BlockPos(x, y, z));
				}
			}
		}
	}

	/** Records the particle and, when a provider is registered for its type, spawns the client particle. */
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		super.addParticle(options, x, y, z, dx, dy, dz);
		ParticleProvider provider = ParticleProviderRegistry.getInstance().provider(options.getType());
		Particle particle = provider == null ? null : provider.createParticle(options, this, x, y, z, dx, dy, dz, getRandom());
		if (particle != null) {
			liveParticles.add(particle);
		}
	}

	/** Ticks the level, then every live particle; removed particles are dropped. */
	@Override
	public void tick() {
		super.tick();
		for (Particle particle : new ArrayList<>(liveParticles)) {
			particle.tick();
		}
		liveParticles.removeIf(particle -> !particle.isAlive());
	}

	/** The block entities, for the frame renderer. */
	public List<BlockEntity> blockEntityList() {
		return new ArrayList<>(blockEntities.values());
	}
}
