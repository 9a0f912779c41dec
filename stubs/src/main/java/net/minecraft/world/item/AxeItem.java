// Stand-in for Minecraft's axe (net.minecraft.world.item.AxeItem): a tool of a material; it wears like the material
// unless its properties give it a durability of its own.
package net.minecraft.world.item;

public class AxeItem extends Item {
	public final ToolMaterial material;
	public final float attackDamage;
	public final float attackSpeed;

	public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
		super(properties.durability > 0 ? properties : properties.durability(material.durability()));
		this.material = material;
		this.attackDamage = attackDamage + material.attackDamageBonus();
		this.attackSpeed = attackSpeed;
	}
}
