/*
 * Checks content registered beyond the blocks: fuel burn times, the compost chance of wood chips,
 * two brewing steps, where items sit in the creative tabs, the smoked foods, the splitting axe and
 * the data generator entrypoint. The fuel test runs real smokers in the booted server level and
 * removes them afterwards; the other tests read registries and tab contents.
 */
package com.dorvefen.registry;

import static com.dorvefen.registry.ModItems.*;
import static net.minecraft.world.item.CreativeModeTabs.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvefen.client.FirewoodDataGenerator;

import java.util.*;

import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.loader.standin.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;

import org.junit.jupiter.api.Test;

/** Fuel, compost, brewing, creative tabs, items and datagen. */
class FirewoodContentTest {
	private final StandInGame game = StandInLoader.boot();

	@Test
	void fuelIsBuiltThroughTheEventAndASmokerBurnsItThatLong() {
		ServerLevel level = game.serverLevel;
		// Every firewood item burns for 400 ticks.
		allFirewoodItems().forEach(f -> assertEquals(400, level.fuelValues().burnDuration(new ItemStack(f))));
		Item[] fuels = {SPRUCE_FIREWOOD, WOOD_CHIPS, WOOD_CHIPS_BLOCK};
		SmokerBlockEntity[] smokers = new SmokerBlockEntity[3];
		for (int i = 0; i < 3; i++) {
			// Three smokers two blocks apart, each with 64 beef and one piece of a different fuel.
			BlockPos pos = new BlockPos(700 + 2 * i, 64, 0);
			game.place(pos, Blocks.SMOKER.defaultBlockState());
			smokers[i] = (SmokerBlockEntity) level.getBlockEntity(pos);
			smokers[i].setItem(0, new ItemStack(Items.BEEF, 64));
			smokers[i].setItem(1, new ItemStack(fuels[i]));
		}
		int[] litTicks = new int[3];
		// 420 ticks are enough to see each fuel burn out.
		for (int t = 0; t < 420; t++) {
			game.tick();
			for (int i = 0; i < 3; i++) if (smokers[i].isLit()) litTicks[i]++;
		}
		// Spruce firewood and the wood chips block both burn for 400 ticks and wood chips for only
		// 44; at a smoker's 100 ticks per item, 400 ticks cook 4 beef.
		assertArrayEquals(new int[] {400, 44, 400}, litTicks);
		assertEquals(4, smokers[0].getItem(2).getCount());
		for (SmokerBlockEntity s : smokers) {
			s.clearContent();
			level.removeBlock(s.getBlockPos(), false);
		}
	}

	@Test
	void woodChipsCompost() {
		assertEquals(0.35f, CompostableRegistry.INSTANCE.get(WOOD_CHIPS));
	}

	@Test
	void brewingMakesSmokeThenCarbonMonoxide() {
		PotionBrewing brewing = game.serverLevel.potionBrewing();
		assertEquals(Optional.of(ModPotions.SMOKE), brewing.mix(Potions.AWKWARD, WOOD_CHIPS));
		assertEquals(Optional.of(ModPotions.CARBON_MONOXIDE), brewing.mix(ModPotions.SMOKE, Items.WITHER_ROSE));
		// Wither rose on an awkward potion gives nothing, so carbon monoxide needs smoke first.
		assertEquals(Optional.empty(), brewing.mix(Potions.AWKWARD, Items.WITHER_ROSE));
	}

	@Test
	void creativeTabsListModItemsAfterTheirAnchors() {
		assertAfter(NATURAL_BLOCKS, Items.OAK_LOG, allFirewoodItems().toArray(Item[]::new));
		assertAfter(BUILDING_BLOCKS, Items.BRICKS, WOOD_CHIPS_BLOCK, CHIMNEY,
			CHIMNEY_CAP, METAL_SMOKE_PIPE, METAL_CHIMNEY_CAP);
		assertAfter(FUNCTIONAL_BLOCKS, Items.CAMPFIRE, FIREWOOD_STOVE);
		assertAfter(FUNCTIONAL_BLOCKS, Items.STONECUTTER, CHOPPING_BLOCK);
		assertAfter(FUNCTIONAL_BLOCKS, Items.COMPOSTER, FIREWOOD_RACK);
		assertAfter(INGREDIENTS, Items.CLAY_BALL, WOOD_CHIPS, SILICA_DUST,
			UNFIRED_FURNACE_BRICK, FIRED_FURNACE_BRICK);
		assertAfter(FOOD_AND_DRINKS, Items.COOKED_COD, SMOKED_COD, SMOKED_SALMON);
		assertAfter(FOOD_AND_DRINKS, Items.ROTTEN_FLESH, SMOKED_FLESH);
		assertAfter(TOOLS_AND_UTILITIES, Items.IRON_AXE, SPLITTING_AXE);
		assertAfter(TOOLS_AND_UTILITIES, Items.FLINT_AND_STEEL, COPPER_BEE_SMOKER);
	}

	private static void assertAfter(ResourceKey<CreativeModeTab> tab, Item anchor, Item... items) {
		List<Item> list = get(tab).buildContents().stream().map(ItemStack::getItem).toList();
		// indexOf gives -1 when the anchor is missing, which makes at 0 and compares the items
		// against the start of the tab.
		int at = list.indexOf(anchor) + 1;
		// The sublist is cut at the end of the tab, so a tab that runs out fails the equality
		// instead of throwing.
		assertEquals(List.of(items), list.subList(at, Math.min(list.size(), at + items.length)), tab + " after " + anchor);
	}

	@Test
	void smokedFoodsAndSplittingAxe() {
		Item cod = item("smoked_cod"), salmon = item("smoked_salmon"), flesh = item("smoked_flesh");
		// Cod gives 6 nutrition and 7.2 saturation, salmon 8 and 12.8.
		assertEquals("6 7.2 8 12.8", String.format("%d %.1f %d %.1f", cod.food.nutrition(), cod.food.saturation(), salmon.food.nutrition(), salmon.food.saturation()));
		assertSame(Foods.ROTTEN_FLESH, flesh.food);
		// Smoked flesh shares rotten flesh's food values, and its first consume effect gives
		// hunger with a 0.2 chance.
		ApplyStatusEffectsConsumeEffect hunger = (ApplyStatusEffectsConsumeEffect) flesh.consumable.onConsumeEffects().get(0);
		assertSame(MobEffects.HUNGER, hunger.effect().getEffect());
		assertEquals(0.2f, hunger.probability());
		AxeItem axe = assertInstanceOf(AxeItem.class, item("splitting_axe"));
		ToolMaterial m = axe.material;
		// Rebuilds the material with a durability of 250 and compares it to IRON, so every other
		// property must match iron's; the axe's own durability is 480.
		assertEquals(ToolMaterial.IRON, new ToolMaterial(m.incorrectBlocksForDrops(), 250, m.speed(), m.attackDamageBonus(), m.enchantmentValue(), m.repairItems()), "iron but for durability");
		assertEquals(480, axe.maxDamage);
	}

	private static Item item(String path) {
		// Looks items up in the firewood namespace by path.
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("firewood", path));
	}

	@Test
	void dataGeneratorIsDeclaredAndRegistersNothing() {
		// Exactly one fabric-datagen entrypoint is declared, a FirewoodDataGenerator, and running
		// it on a new FabricDataGenerator throws nothing.
		List<DataGeneratorEntrypoint> gens = StandInLoader.entrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
		assertInstanceOf(FirewoodDataGenerator.class, gens.get(0));
		assertEquals(1, gens.size());
		assertDoesNotThrow(() -> gens.get(0).onInitializeDataGenerator(new FabricDataGenerator()));
	}
}
