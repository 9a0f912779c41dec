// Stand-in for Minecraft's item stack (net.minecraft.world.item.ItemStack): an item, a count and the damage taken;
// the stack's only data component here is its damage.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
	/**
	 * Damage is read and written as a top-level "damage" field here; Minecraft stores it inside
	 * the "components" map and limits count to 1 to 99.
	 */
	public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(i -> i.group(
		Item.CODEC.fieldOf("id").forGetter(ItemStack::getItem),
		Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
		Codec.INT.optionalFieldOf("damage", 0).forGetter(s -> s.damage)
	).apply(i, (item, count, damage) -> { ItemStack s = new ItemStack(item, count); s.damage = damage; return s; }));

	@Nullable private final Item item;
	private int count;
	private int damage;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(@Nullable ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { if (this != EMPTY) this.count = count; }
	public void grow(int n) { setCount(count + n); }
	public void shrink(int n) { setCount(count - n); }
	public void limitSize(int max) { if (count > max) setCount(max); }
	public int getMaxStackSize() { return getItem().maxStackSize; }
	public int getDamageValue() { return damage; }
	public boolean is(Item other) { return getItem() == other; }
	public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(item); }

	/** Takes up to n items off this stack into a new one. */
	public ItemStack split(int n) {
		ItemStack out = copyWithCount(Math.min(n, getCount()));
		shrink(out.count);
		return out;
	}

	public ItemStack copy() { return copyWithCount(getCount()); }

	public ItemStack copyWithCount(int n) {
		if (isEmpty()) return EMPTY;
		ItemStack s = new ItemStack(item, n);
		s.damage = damage;
		return s;
	}

	/** Wears the item by n; at its max damage it breaks (one taken off). Creative players wear nothing. */
	public void hurtAndBreak(int n, LivingEntity owner, EquipmentSlot slot) {
		// Unbreaking and unbreakable items are not considered here; every point of n wears the
		// item.
		if (isEmpty() || getItem().maxDamage <= 0 || owner instanceof Player p && p.getAbilities().instabuild) return;
		damage += n;
		if (damage >= getItem().maxDamage) {
			shrink(1);
			damage = 0;
		}
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.damage == b.damage);
	}

	@Override
	public String toString() { return getCount() + " " + getItem(); }
}
