// Stand-in for Minecraft's text component (net.minecraft.network.chat.Component): a translation key
// resolved through the en_us lang files (assets/<namespace>/lang/en_us.json) on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Component {
	private static final Map<String, String> TRANSLATIONS = new HashMap<>();
	private static final Set<String> LOADED_NAMESPACES = new HashSet<>();
	private final String key;

	private Component(String key) {
		this.key = key;
	}

	public static Component translatable(String key) {
		return new Component(key);
	}

	/** The English text, or the key when no lang file has it. Each part of the key is tried as a namespace. */
	public String getString() {
		synchronized (TRANSLATIONS) {
			for (String namespace : key.split("\\.")) {
				if (LOADED_NAMESPACES.add(namespace)) {
					load(namespace);
				}
			}
			return TRANSLATIONS.getOrDefault(key, key);
		}
	}

	private static void load(String namespace) {
		try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
			if (in != null) {
				for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
					TRANSLATIONS.putIfAbsent(e.getKey(), e.getValue().getAsString());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
