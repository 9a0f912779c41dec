// Stand-in for Minecraft's block-and-tint view (net.minecraft.world.level.BlockAndTintGetter): what a renderer reads light from.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
