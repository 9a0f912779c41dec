// Stand-in for Minecraft's mouse click event (net.minecraft.client.input.MouseButtonEvent): position in GUI pixels
// and button (0 = left).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
