// Stand-in for Minecraft's CollisionContext (net.minecraft.world.phys.shapes): who a shape is asked
// for; the stand-in only has the context of no entity.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
	CollisionContext EMPTY = new CollisionContext() {
	};

	static CollisionContext empty() {
		return EMPTY;
	}
}
