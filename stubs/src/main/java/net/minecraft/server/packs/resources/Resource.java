// Stand-in for Minecraft's resource handle (net.minecraft.server.packs.resources.Resource): a class-path file.
package net.minecraft.server.packs.resources;

import java.net.URL;

public record Resource(URL location) {
}
