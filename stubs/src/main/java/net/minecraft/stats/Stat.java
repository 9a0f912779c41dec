// Stand-in for Minecraft's statistic (net.minecraft.stats.Stat): one counted value of a stat type.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
