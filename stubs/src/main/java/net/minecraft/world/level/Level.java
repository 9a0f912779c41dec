// Stand-in for Minecraft's level (net.minecraft.world.level.Level): block states, block entities, entities,
// game time, a seeded random and sky access, plus records of the particles and sounds sent for tests to read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

/**
 * Blocks, block entities and entities live in plain maps and lists, and every level has one fixed
 * overworld shape (minimum Y of -64, height of 384), unlike Minecraft's chunked, dimension-sized
 * levels. Sounds and particles are only recorded, never sent.
 */
public abstract class Level implements BlockAndTintGetter, HolderLookup.Provider {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

	/** A particle asked for: count 0 means (dx, dy, dz) is a velocity, as the game sends it. */
	public record ParticleRecord(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
	public record SoundRecord(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

	public final List<ParticleRecord> particles = new ArrayList<>();
	public final List<SoundRecord> sounds = new ArrayList<>();
	protected final Map<BlockPos, BlockState> states = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final boolean clientSide;
	private final RandomSource random;
	private final DamageSources damageSources = new DamageSources();
	private long gameTime;

	protected Level(boolean clientSide, long seed) {
		this.clientSide = clientSide;
		this.random = RandomSource.create(seed);
	}

	public boolean isClientSide() { return clientSide; }
	public long getGameTime() { return gameTime; }
	public RandomSource getRandom() { return random; }
	public ResourceKey<Level> dimension() { return OVERWORLD; }
	public int getMinY() { return -64; }
	public int getHeight() { return 384; }
	public DamageSources damageSources() { return damageSources; }
	/** The registries are global here, so the level itself is the lookup handed to saving. */
	public HolderLookup.Provider registryAccess() { return this; }

	public BlockState getBlockState(BlockPos pos) {
		BlockState state = states.get(pos);
		return state != null ? state : Blocks.AIR.defaultBlockState();
	}

	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/** Stores the state; a new block drops the old block entity (spilling a container) and makes the new one. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.isAir()) states.remove(pos); else states.put(pos, state);
		BlockEntity be = blockEntities.get(pos);
		if (old.getBlock() != state.getBlock()) {
			if (be != null) {
				blockEntities.remove(pos);
				if (!clientSide) be.preRemoveSideEffects(pos, old);
			}
			if (state.getBlock() instanceof EntityBlock eb) {
				BlockEntity created = eb.newBlockEntity(pos, state);
				if (created != null) {
					created.setLevel(this);
					blockEntities.put(pos, created);
				}
			}
		} else if (be != null) {
			be.setBlockState(state);
		}
		// Only flag bit 2 has an effect here, and no neighbour, shape or light updates run, unlike
		// Minecraft.
		if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		// isMoving is ignored and a waterlogged block leaves no water behind, unlike Minecraft,
		// which places the block's fluid state and adds flag 64 when moving.
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	/** Tells whoever watches this level (clients, or the client renderer) that a block changed. */
	public abstract void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags);

	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new SoundRecord(player, x, y, z, sound, source, volume, pitch));
	}

	public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
		particles.add(new ParticleRecord(type, x, y, z, 0, dx, dy, dz, 1.0));
	}

	/** True when nothing from above pos to the top of the world stops sky light. */
	public boolean canSeeSky(BlockPos pos) {
		// Scans the column for blocks that stop sky light, instead of reading sky light levels as
		// Minecraft does.
		for (int y = pos.getY() + 1; y < getMinY() + getHeight(); y++) {
			BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
			if (!state.isAir() && !state.propagatesSkylightDown()) return false;
		}
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		// Always succeeds, even for an entity that was already added, whereas Minecraft refuses an
		// entity whose UUID is taken.
		return entities.add(entity);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities) {
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
		}
		return out;
	}

	/** One game tick: time, block entity tickers of their blocks, then entities. */
	public void tick() {
		gameTime++;
		for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
			if (blockEntities.get(be.getBlockPos()) == be) tickBlockEntity(be);
		}
		for (Entity e : new ArrayList<>(entities)) {
			if (!e.isRemoved()) e.tick();
		}
		entities.removeIf(Entity::isRemoved);
	}

	@SuppressWarnings("unchecked")
	private <T extends BlockEntity> void tickBlockEntity(T be) {
		BlockState state = getBlockState(be.getBlockPos());
		BlockEntityType<T> type = (BlockEntityType<T>) be.getType();
		if (state.getBlock() instanceof EntityBlock eb && type.isValid(state)) {
			BlockEntityTicker<T> ticker = eb.getTicker(this, state, type);
			if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
		}
	}
}
