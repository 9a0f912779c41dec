// Stand-in for Minecraft's player (net.minecraft.world.entity.player.Player): inventory, hands, abilities, stats and dropping items.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final Abilities abilities = new Abilities();
	/** Times each stat was awarded. */
	public final Map<Stat<?>, Integer> stats = new HashMap<>();
	public AbstractContainerMenu containerMenu;

	protected Player(Level level) {
		super(EntityType.PLAYER, level, 20.0F);
		containerMenu = new InventoryMenu(inventory);
	}

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }

	/** The selected hotbar stack for the main hand; this host's player has no off-hand slot. */
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.getSelectedSlot()) : ItemStack.EMPTY;
	}

	public void awardStat(Stat<?> stat) {
		stats.merge(stat, 1, Integer::sum);
	}

	/** Moves as much of the stack as fits into the inventory; true when all of it went in. */
	public boolean addItem(ItemStack stack) {
		return inventory.add(stack);
	}

	/** Throws the stack out in front of the player as an item entity. */
	@Nullable
	public ItemEntity drop(ItemStack stack, boolean randomly) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.32, getZ(), stack);
		level().addFreshEntity(item);
		return item;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		level().playSound(this, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
	}
}
