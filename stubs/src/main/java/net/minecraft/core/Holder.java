// Stand-in for Minecraft's registry holder (net.minecraft.core.Holder): a handle to a registered value.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T value();

	default boolean is(Holder<T> other) {
		return this == other || value() == other.value();
	}

	/** The holder a registry keeps for each of its entries. */
	final class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;

		Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public T value() {
			return value;
		}

		public ResourceKey<T> key() {
			return key;
		}

		@Override
		public String toString() {
			return "Reference{" + key + "}";
		}
	}
}
