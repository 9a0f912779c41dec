// Stand-in for Minecraft's brewing rules (net.minecraft.world.item.alchemy.PotionBrewing): which potion an ingredient
// turns a potion into. Building them fires FabricPotionBrewingBuilder.BUILD so mods add their mixes.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public final class PotionBrewing {
	private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {}

	private final List<Mix> mixes;

	private PotionBrewing(List<Mix> mixes) { this.mixes = List.copyOf(mixes); }

	/** The brewing rules as the server builds them at start. */
	public static PotionBrewing bootstrap() {
		Builder builder = new Builder();
		FabricPotionBrewingBuilder.BUILD.invoker().build(builder);
		return new PotionBrewing(builder.mixes);
	}

	/** What brewing the ingredient into the potion makes, if anything. */
	public Optional<Holder<Potion>> mix(Holder<Potion> potion, Item ingredient) {
		return mixes.stream().filter(m -> m.from.is(potion) && m.ingredient == ingredient).map(Mix::to).findFirst();
	}

	public static final class Builder {
		private final List<Mix> mixes = new ArrayList<>();

		public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { mixes.add(new Mix(from, ingredient, to)); }
	}
}
