// Stand-in for Minecraft's sound category (net.minecraft.sounds.SoundSource).
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS, PLAYERS
}
