// Stand-in for Minecraft's synced entity data (net.minecraft.network.syncher.SynchedEntityData): an
// entity's keyed values; the entity defines each by setting it first (in its constructor).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public final class SynchedEntityData {
	private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> key) {
		if (!values.containsKey(key)) {
			throw new IllegalArgumentException("entity data read before it was set");
		}
		return (T) values.get(key);
	}

	public <T> void set(EntityDataAccessor<T> key, T value) {
		values.put(key, value);
	}
}
