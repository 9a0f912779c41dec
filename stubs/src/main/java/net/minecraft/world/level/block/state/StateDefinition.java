// Stand-in for Minecraft's StateDefinition (net.minecraft.world.level.block.state): every combination
// of an owner's property values is built up front, once, so each state is one canonical instance.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
	private final List<S> states = new ArrayList<>();
	private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

	private StateDefinition() {
	}

	/** The first combination (each property at its first value). */
	public S any() {
		return states.get(0);
	}

	public List<S> getPossibleStates() {
		return states;
	}

	/** The canonical state with exactly these values. */
	S get(Map<Property<?>, Comparable<?>> values) {
		return byValues.get(values);
	}

	public static final class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		/**
		 * Unlike Minecraft's builder, this checks only for a repeated name; it accepts any name
		 * and a property with fewer than two values, both of which Minecraft rejects.
		 */
		public Builder<O, S> add(Property<?>... added) {
			for (Property<?> p : added) {
				if (properties.stream().anyMatch(q -> q.getName().equals(p.getName()))) {
					throw new IllegalArgumentException("Duplicate property " + p + " on " + owner);
				}
				properties.add(p);
			}
			return this;
		}

		public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
			List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
			combos.add(new LinkedHashMap<>());
			for (Property<?> p : properties) {
				List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
				for (Map<Property<?>, Comparable<?>> combo : combos) {
					for (Comparable<?> value : p.getPossibleValues()) {
						Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
						m.put(p, value);
						next.add(m);
					}
				}
				combos = next;
			}
			StateDefinition<O, S> def = new StateDefinition<>();
			for (Map<Property<?>, Comparable<?>> combo : combos) {
				S state = factory.apply(owner, java.util.Collections.unmodifiableMap(combo));
				def.states.add(state);
				def.byValues.put(combo, state);
			}
			return def;
		}
	}
}
