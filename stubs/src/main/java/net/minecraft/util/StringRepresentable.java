// Stand-in for Minecraft's StringRepresentable (net.minecraft.util): a value with a serialized name.
package net.minecraft.util;

public interface StringRepresentable {
	String getSerializedName();
}
