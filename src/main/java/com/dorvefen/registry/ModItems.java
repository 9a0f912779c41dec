/*
 * Registers all of the mod's items in the built-in item registry under the "firewood" namespace,
 * and keeps lookup tables for the eighteen firewood items: nine wood types, each with a bark and a
 * stripped form. register() must run before any getter or creative-tab list is used, because every
 * public field stays null until then. Each firewood item goes through registerFirewood, which
 * fills ALL_FIREWOOD_ITEMS, STRIPPED_FIREWOOD_ITEMS, the two per-type maps and FIREWOOD_VARIANTS
 * together. The predicates and getters then read those tables, and the item tags let outside items
 * also count as firewood. The block items read their blocks from ModBlocks fields when register()
 * runs.
 */
package com.dorvefen.registry;

import com.dorvefen.firewood.FirewoodStackHelper;
import com.dorvefen.firewood.FirewoodType;
import com.dorvefen.item.CopperBeeSmokerItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registro centralizado de Items do Firewood.
 * Cada tipo de tronco possui seu proprio item de madeira.
 */
public final class ModItems {

    /**
     * Pairs a wood type with its stripped flag. It is the value stored in FIREWOOD_VARIANTS and is
     * read back by isStrippedFirewood and getFirewoodType.
     */
    private record FirewoodVariant(FirewoodType type, boolean stripped) {}

    /**
     * Item tag firewood:firewood. isFirewood also accepts any item in this tag, so items not
     * registered here can count as firewood too.
     */
    public static final TagKey<Item> FIREWOOD_TAG = TagKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("firewood", "firewood")
    );
    /**
     * Item tag firewood:stripped_firewood. isStrippedFirewood accepts any item in it, even when
     * that item has no entry in FIREWOOD_VARIANTS.
     */
    public static final TagKey<Item> STRIPPED_FIREWOOD_TAG = TagKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("firewood", "stripped_firewood")
    );

    // ── Itens de madeira por tipo ──
    public static Item FIREWOOD;
    /**
     * FIREWOOD above is the oak variant. getFirewoodItem also returns it as the fallback for bark
     * firewood.
     */
    public static Item SPRUCE_FIREWOOD;
    public static Item BIRCH_FIREWOOD;
    public static Item JUNGLE_FIREWOOD;
    public static Item ACACIA_FIREWOOD;
    public static Item DARK_OAK_FIREWOOD;
    public static Item MANGROVE_FIREWOOD;
    public static Item CHERRY_FIREWOOD;
    public static Item PALE_OAK_FIREWOOD;

    // ── Itens de madeira sem casca ──
    public static Item STRIPPED_OAK_FIREWOOD;
    /**
     * STRIPPED_OAK_FIREWOOD above is the fallback that getFirewoodItem returns when stripped is
     * true.
     */
    public static Item STRIPPED_SPRUCE_FIREWOOD;
    public static Item STRIPPED_BIRCH_FIREWOOD;
    public static Item STRIPPED_JUNGLE_FIREWOOD;
    public static Item STRIPPED_ACACIA_FIREWOOD;
    public static Item STRIPPED_DARK_OAK_FIREWOOD;
    public static Item STRIPPED_MANGROVE_FIREWOOD;
    public static Item STRIPPED_CHERRY_FIREWOOD;
    public static Item STRIPPED_PALE_OAK_FIREWOOD;

    // ── Itens utilitarios ──
    public static Item WOOD_CHIPS;
    public static Item WOOD_CHIPS_BLOCK;
    public static Item SILICA_DUST;
    public static Item UNFIRED_FURNACE_BRICK;
    public static Item FIRED_FURNACE_BRICK;

    // ── Itens de comida ──
    public static Item SMOKED_COD;
    public static Item SMOKED_SALMON;
    public static Item SMOKED_FLESH;

    // ── Machado especial ──
    public static Item SPLITTING_AXE;

    // ── Blocos como itens ──
    public static Item CHOPPING_BLOCK;
    public static Item CHIMNEY;
    public static Item CHIMNEY_CAP;

    // ── Tubo e Chamine de Metal ──
    public static Item METAL_SMOKE_PIPE;
    public static Item METAL_CHIMNEY_CAP;

    // ── Blocos de processamento ──
    public static Item FIREWOOD_RACK;
    public static Item FIREWOOD_STOVE;

    // ── Curiosidades ──
    public static Item COPPER_BEE_SMOKER;

    /**
     * Holds items in registration order: the nine bark items first, then the nine stripped ones.
     * Only registerFirewood adds to these lists.
     */
    private static final List<Item> ALL_FIREWOOD_ITEMS = new ArrayList<>();
    private static final List<Item> STRIPPED_FIREWOOD_ITEMS = new ArrayList<>();
    /**
     * One entry per FirewoodType for each form. A second registration of the same type and form
     * would replace the earlier entry.
     */
    private static final EnumMap<FirewoodType, Item> FIREWOOD_BY_TYPE = new EnumMap<>(FirewoodType.class);
    private static final EnumMap<FirewoodType, Item> STRIPPED_FIREWOOD_BY_TYPE = new EnumMap<>(FirewoodType.class);
    /**
     * Keyed by item instance with reference equality, which works because each registered Item is
     * a single shared object. Items known only through a tag have no entry here.
     */
    private static final Map<Item, FirewoodVariant> FIREWOOD_VARIANTS = new IdentityHashMap<>();

    private ModItems() {}

    /**
     * Clears every lookup table first, so the tables hold only the items created by this call and
     * a repeated call cannot leave duplicate list entries.
     */
    public static void register() {
        ALL_FIREWOOD_ITEMS.clear();
        STRIPPED_FIREWOOD_ITEMS.clear();
        FIREWOOD_BY_TYPE.clear();
        STRIPPED_FIREWOOD_BY_TYPE.clear();
        FIREWOOD_VARIANTS.clear();

        // Firewood
        FIREWOOD = registerFirewood("firewood", FirewoodType.OAK, false);
        // Only the oak variant uses the bare path "firewood". Every other bark item prefixes the
        // wood name, and every stripped item starts with "stripped_".
        SPRUCE_FIREWOOD = registerFirewood("spruce_firewood", FirewoodType.SPRUCE, false);
        BIRCH_FIREWOOD = registerFirewood("birch_firewood", FirewoodType.BIRCH, false);
        JUNGLE_FIREWOOD = registerFirewood("jungle_firewood", FirewoodType.JUNGLE, false);
        ACACIA_FIREWOOD = registerFirewood("acacia_firewood", FirewoodType.ACACIA, false);
        DARK_OAK_FIREWOOD = registerFirewood("dark_oak_firewood", FirewoodType.DARK_OAK, false);
        MANGROVE_FIREWOOD = registerFirewood("mangrove_firewood", FirewoodType.MANGROVE, false);
        CHERRY_FIREWOOD = registerFirewood("cherry_firewood", FirewoodType.CHERRY, false);
        PALE_OAK_FIREWOOD = registerFirewood("pale_oak_firewood", FirewoodType.PALE_OAK, false);

        // Stripped Firewood
        STRIPPED_OAK_FIREWOOD = registerFirewood("stripped_oak_firewood", FirewoodType.OAK, true);
        STRIPPED_SPRUCE_FIREWOOD = registerFirewood("stripped_spruce_firewood", FirewoodType.SPRUCE, true);
        STRIPPED_BIRCH_FIREWOOD = registerFirewood("stripped_birch_firewood", FirewoodType.BIRCH, true);
        STRIPPED_JUNGLE_FIREWOOD = registerFirewood("stripped_jungle_firewood", FirewoodType.JUNGLE, true);
        STRIPPED_ACACIA_FIREWOOD = registerFirewood("stripped_acacia_firewood", FirewoodType.ACACIA, true);
        STRIPPED_DARK_OAK_FIREWOOD = registerFirewood("stripped_dark_oak_firewood", FirewoodType.DARK_OAK, true);
        STRIPPED_MANGROVE_FIREWOOD = registerFirewood("stripped_mangrove_firewood", FirewoodType.MANGROVE, true);
        STRIPPED_CHERRY_FIREWOOD = registerFirewood("stripped_cherry_firewood", FirewoodType.CHERRY, true);
        STRIPPED_PALE_OAK_FIREWOOD = registerFirewood("stripped_pale_oak_firewood", FirewoodType.PALE_OAK, true);

        // Wood Chips
        ResourceKey<Item> woodChipsKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "wood_chips")
        );
        // A plain item with default properties. The key is passed both to setId and to
        // Registry.register so that the item's id matches its registry entry.
        WOOD_CHIPS = Registry.register(
            BuiltInRegistries.ITEM,
            woodChipsKey,
            new Item(new Item.Properties().setId(woodChipsKey))
        );

        ResourceKey<Item> woodChipsBlockKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "wood_chips_block")
        );
        // Wraps ModBlocks.WOOD_CHIPS_BLOCK, so using this item places that block.
        WOOD_CHIPS_BLOCK = Registry.register(
            BuiltInRegistries.ITEM,
            woodChipsBlockKey,
            new BlockItem(ModBlocks.WOOD_CHIPS_BLOCK, new Item.Properties().setId(woodChipsBlockKey))
        );

        // Silica Dust
        ResourceKey<Item> silicaDustKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "silica_dust")
        );
        SILICA_DUST = Registry.register(
            BuiltInRegistries.ITEM,
            silicaDustKey,
            new Item(new Item.Properties().setId(silicaDustKey))
        );

        // Unfired Furnace Brick
        ResourceKey<Item> unfiredFurnaceBrickKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "unfired_furnace_brick")
        );
        UNFIRED_FURNACE_BRICK = Registry.register(
            BuiltInRegistries.ITEM,
            unfiredFurnaceBrickKey,
            new Item(new Item.Properties().setId(unfiredFurnaceBrickKey))
        );

        // Fired Furnace Brick
        ResourceKey<Item> firedFurnaceBrickKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "fired_furnace_brick")
        );
        FIRED_FURNACE_BRICK = Registry.register(
            BuiltInRegistries.ITEM,
            firedFurnaceBrickKey,
            new Item(new Item.Properties().setId(firedFurnaceBrickKey))
        );

        // Smoked Cod
        ResourceKey<Item> smokedCodKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "smoked_cod")
        );
        // The food restores 6 hunger points. Saturation is nutrition × modifier × 2, which gives 6
        // × 0.6 × 2 = 7.2.
        SMOKED_COD = Registry.register(
            BuiltInRegistries.ITEM,
            smokedCodKey,
            new Item(new Item.Properties()
                .food(new FoodProperties.Builder()
                    .nutrition(6)
                    .saturationModifier(0.6f)
                    .build())
                .setId(smokedCodKey))
        );

        // Smoked Salmon
        ResourceKey<Item> smokedSalmonKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "smoked_salmon")
        );
        // The food restores 8 hunger points, and saturation is 8 × 0.8 × 2 = 12.8.
        SMOKED_SALMON = Registry.register(
            BuiltInRegistries.ITEM,
            smokedSalmonKey,
            new Item(new Item.Properties()
                .food(new FoodProperties.Builder()
                    .nutrition(8)
                    .saturationModifier(0.8f)
                    .build())
                .setId(smokedSalmonKey))
        );

        // Smoked Flesh
        ResourceKey<Item> smokedFleshKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "smoked_flesh")
        );
        // On each eating there is a 0.2 chance (20%) of Hunger at amplifier 0, which is level I,
        // for 600 ticks, or 30 seconds at 20 ticks per second.
        Consumable smokedFleshConsumable = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(
                new MobEffectInstance(MobEffects.HUNGER, 600, 0),
                0.2f
            ))
            .build();
        // Nutrition and saturation come from rotten flesh. The consume effects come only from
        // smokedFleshConsumable, so the 20% Hunger chance above replaces rotten flesh's own
        // effect.
        SMOKED_FLESH = Registry.register(
            BuiltInRegistries.ITEM,
            smokedFleshKey,
            new Item(new Item.Properties()
                .food(Foods.ROTTEN_FLESH, smokedFleshConsumable)
                .setId(smokedFleshKey))
        );

        // Splitting Axe
        ResourceKey<Item> splittingAxeKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "splitting_axe")
        );
        // The -3.1 is added to the player's base attack speed of 4, which gives 0.9 attacks per
        // second. The axe applies its material's durability over the properties, so the 480 goes
        // into an iron material.
        ToolMaterial iron = ToolMaterial.IRON;
        // Only the durability differs from iron. The incorrect-block tag, mining speed, damage
        // bonus, enchantability and repair items are all copied from ToolMaterial.IRON, and 6.0 is
        // the axe's base attack damage, to which the material's damage bonus is added.
        SPLITTING_AXE = Registry.register(
            BuiltInRegistries.ITEM,
            splittingAxeKey,
            new AxeItem(
                new ToolMaterial(iron.incorrectBlocksForDrops(), 480, iron.speed(), iron.attackDamageBonus(),
                    iron.enchantmentValue(), iron.repairItems()),
                6.0f,
                -3.1f,
                new Item.Properties()
                    .setId(splittingAxeKey)
            )
        );

        // Chopping Block
        ResourceKey<Item> choppingBlockKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "chopping_block")
        );
        // Like the block items that follow, this wraps the matching ModBlocks block and uses
        // default properties.
        CHOPPING_BLOCK = Registry.register(
            BuiltInRegistries.ITEM,
            choppingBlockKey,
            new BlockItem(ModBlocks.CHOPPING_BLOCK, new Item.Properties().setId(choppingBlockKey))
        );

        // Chimney
        ResourceKey<Item> chimneyKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "chimney")
        );
        CHIMNEY = Registry.register(
            BuiltInRegistries.ITEM,
            chimneyKey,
            new BlockItem(ModBlocks.CHIMNEY, new Item.Properties().setId(chimneyKey))
        );

        // Chimney Cap
        ResourceKey<Item> chimneyCapKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "chimney_cap")
        );
        CHIMNEY_CAP = Registry.register(
            BuiltInRegistries.ITEM,
            chimneyCapKey,
            new BlockItem(ModBlocks.CHIMNEY_CAP, new Item.Properties().setId(chimneyCapKey))
        );

        // Metal Smoke Pipe
        ResourceKey<Item> metalPipeKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "metal_smoke_pipe")
        );
        METAL_SMOKE_PIPE = Registry.register(
            BuiltInRegistries.ITEM,
            metalPipeKey,
            new BlockItem(ModBlocks.METAL_SMOKE_PIPE, new Item.Properties().setId(metalPipeKey))
        );

        // Metal Chimney Cap
        ResourceKey<Item> metalCapKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "metal_chimney_cap")
        );
        METAL_CHIMNEY_CAP = Registry.register(
            BuiltInRegistries.ITEM,
            metalCapKey,
            new BlockItem(ModBlocks.METAL_CHIMNEY_CAP, new Item.Properties().setId(metalCapKey))
        );

        // Firewood Rack
        ResourceKey<Item> firewoodRackKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "firewood_rack")
        );
        FIREWOOD_RACK = Registry.register(
            BuiltInRegistries.ITEM,
            firewoodRackKey,
            new BlockItem(ModBlocks.FIREWOOD_RACK, new Item.Properties().setId(firewoodRackKey))
        );

        // Firewood Stove
        ResourceKey<Item> firewoodStoveKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "firewood_stove")
        );
        FIREWOOD_STOVE = Registry.register(
            BuiltInRegistries.ITEM,
            firewoodStoveKey,
            new BlockItem(ModBlocks.FIREWOOD_STOVE, new Item.Properties().setId(firewoodStoveKey))
        );

        // Copper Bee Smoker
        ResourceKey<Item> copperBeeSmokerKey = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", "copper_bee_smoker")
        );
        // durability(64) gives the item 64 uses before it breaks and limits it to a stack size of
        // one.
        COPPER_BEE_SMOKER = Registry.register(
            BuiltInRegistries.ITEM,
            copperBeeSmokerKey,
            new CopperBeeSmokerItem(new Item.Properties()
                .durability(64)
                .setId(copperBeeSmokerKey))
        );
    }

    /**
     * Every firewood item is a BlockItem of the single FIREWOOD_PILE block. The wood type and the
     * stripped state therefore live only in the tables filled here, not in the block. For example,
     * ("stripped_birch_firewood", BIRCH, true) creates firewood:stripped_birch_firewood and adds
     * it to the full list, the variant map, the stripped list and
     * STRIPPED_FIREWOOD_BY_TYPE[BIRCH].
     */
    private static Item registerFirewood(String path, FirewoodType type, boolean stripped) {
        ResourceKey<Item> key = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("firewood", path)
        );
        Item item = Registry.register(
            BuiltInRegistries.ITEM,
            key,
            new BlockItem(ModBlocks.FIREWOOD_PILE, new Item.Properties().setId(key))
        );

        // Every variant goes into the full list and the variant map, whether it is stripped or
        // not.
        ALL_FIREWOOD_ITEMS.add(item);
        FIREWOOD_VARIANTS.put(item, new FirewoodVariant(type, stripped));

        // Each variant lands in exactly one per-type map, chosen by its form.
        if (stripped) {
            STRIPPED_FIREWOOD_ITEMS.add(item);
            STRIPPED_FIREWOOD_BY_TYPE.put(type, item);
        } else {
            FIREWOOD_BY_TYPE.put(type, item);
        }

        return item;
    }

    /**
     * Returns an unmodifiable snapshot taken at call time, so callers cannot change the internal
     * list. Before register() runs, the snapshot is empty.
     */
    public static List<Item> allFirewoodItems() {
        return List.copyOf(ALL_FIREWOOD_ITEMS);
    }

    public static List<Item> strippedFirewoodItems() {
        return List.copyOf(STRIPPED_FIREWOOD_ITEMS);
    }

    /**
     * List.of rejects null elements, so calling any of these creative-tab lists before register()
     * throws NullPointerException.
     */
    public static List<Item> ingredientItemsForCreativeTab() {
        return List.of(
            WOOD_CHIPS,
            SILICA_DUST,
            UNFIRED_FURNACE_BRICK,
            FIRED_FURNACE_BRICK
        );
    }

    public static List<Item> foodItemsForCreativeTab() {
        return List.of(
            SMOKED_COD,
            SMOKED_SALMON,
            SMOKED_FLESH
        );
    }

    public static List<Item> toolItemsForCreativeTab() {
        return List.of(
            SPLITTING_AXE,
            COPPER_BEE_SMOKER
        );
    }

    /**
     * True for any of the eighteen registered variants, or for any item in FIREWOOD_TAG.
     */
    public static boolean isFirewood(ItemStack stack) {
        return FIREWOOD_VARIANTS.containsKey(stack.getItem()) || stack.is(FIREWOOD_TAG);
    }

    /**
     * A registered variant counts only if its flag is set. A tag-only item counts whenever it
     * carries STRIPPED_FIREWOOD_TAG, because there is no variant entry to check.
     */
    public static boolean isStrippedFirewood(ItemStack stack) {
        FirewoodVariant variant = FIREWOOD_VARIANTS.get(stack.getItem());
        return (variant != null && variant.stripped()) || stack.is(STRIPPED_FIREWOOD_TAG);
    }

    /**
     * Items without a variant entry fall back to OAK. This covers tag-only firewood and items that
     * are not firewood at all.
     */
    public static FirewoodType getFirewoodType(ItemStack stack) {
        FirewoodVariant variant = FIREWOOD_VARIANTS.get(stack.getItem());
        return variant != null ? variant.type() : FirewoodType.OAK;
    }

    /**
     * Always returns the bark form. A type with no entry gets FIREWOOD, the oak item, and before
     * register() both the map and FIREWOOD are empty, so the result is null.
     */
    public static Item getFirewoodItem(FirewoodType type) {
        return FIREWOOD_BY_TYPE.getOrDefault(type, FIREWOOD);
    }

    /**
     * Picks the stripped or bark map by the flag. The fallback is the oak item of the same form.
     */
    public static Item getFirewoodItem(FirewoodType type, boolean stripped) {
        if (stripped) {
            return STRIPPED_FIREWOOD_BY_TYPE.getOrDefault(type, STRIPPED_OAK_FIREWOOD);
        }
        return FIREWOOD_BY_TYPE.getOrDefault(type, FIREWOOD);
    }

    /**
     * Resolve o item de firewood a partir do bloco de tronco.
     */
    public static Item getFirewoodForLog(BlockState state) {
        // The wood type comes from the log's block tags and the stripped flag from
        // FirewoodStackHelper, and the two are then combined. For example, a stripped birch log is
        // in BIRCH_LOGS; when the helper reports it as stripped, the result is
        // STRIPPED_BIRCH_FIREWOOD.
        FirewoodType type = firewoodTypeFromLogState(state);
        boolean stripped = FirewoodStackHelper.isStrippedLog(state);
        return getFirewoodItem(type, stripped);
    }

    /**
     * Converte um bloco de tronco para o FirewoodType correspondente.
     * Tipos nao listados sao mapeados para OAK.
     */
    private static FirewoodType firewoodTypeFromLogState(BlockState state) {
        // The tags are checked in this order and the first match wins. Any block in none of them,
        // such as an oak log or a crimson stem, resolves to OAK.
        if      (state.is(BlockTags.SPRUCE_LOGS))      return FirewoodType.SPRUCE;
        else if (state.is(BlockTags.BIRCH_LOGS))        return FirewoodType.BIRCH;
        else if (state.is(BlockTags.JUNGLE_LOGS))       return FirewoodType.JUNGLE;
        else if (state.is(BlockTags.ACACIA_LOGS))       return FirewoodType.ACACIA;
        else if (state.is(BlockTags.DARK_OAK_LOGS))     return FirewoodType.DARK_OAK;
        else if (state.is(BlockTags.MANGROVE_LOGS))     return FirewoodType.MANGROVE;
        else if (state.is(BlockTags.CHERRY_LOGS))       return FirewoodType.CHERRY;
        else if (state.is(BlockTags.PALE_OAK_LOGS))     return FirewoodType.PALE_OAK;
        else                                            return FirewoodType.OAK;
    }
}
