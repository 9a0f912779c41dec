// Stand-in for Minecraft's axe (net.minecraft.world.item.AxeItem): a tool of a material; as in the game, the
// material's durability replaces any durability the properties give.
package net.minecraft.world.item;

public class AxeItem extends Item {
	public final ToolMaterial material;
	public final float attackDamage;
	public final float attackSpeed;

	public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
		super(properties.durability(material.durability()));
		this.material = material;
		this.attackDamage = attackDamage + material.attackDamageBonus();
		this.attackSpeed = attackSpeed;
	}
}
