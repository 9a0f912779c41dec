// Stand-in for Fabric Loader's mod discovery: reads every fabric.mod.json on the class path and the
// mixin configs it names.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public record ModMetadata(String id, JsonObject json) {
	private static final ClassLoader LOADER = ModMetadata.class.getClassLoader();

	public static List<ModMetadata> all() {
		List<ModMetadata> mods = new ArrayList<>();
		try {
			for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
				JsonObject json = readJson(url.openStream());
				mods.add(new ModMetadata(json.get("id").getAsString(), json));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return mods;
	}

	public List<String> mixinConfigs() {
		// Each entry is read as a bare config name, so an object entry with config and environment
		// keys, which Fabric Loader accepts and filters by side, is rejected in this stub.
		return strings(json.getAsJsonArray("mixins"));
	}

	/** Class names declared under the given entrypoint key. */
	public List<String> entrypoints(String key) {
		JsonObject entrypoints = json.getAsJsonObject("entrypoints");
		// Only class-name strings are read here; Fabric Loader also accepts entrypoint objects
		// with adapter and value keys, which this stub rejects.
		return entrypoints == null ? List.of() : strings(entrypoints.getAsJsonArray(key));
	}

	/** The classes the mod's mixins target, from each config's lists and each mixin's @Mixin annotation. */
	public List<String> mixinTargets() {
		List<String> targets = new ArrayList<>();
		try {
			for (String name : mixinConfigs()) {
				JsonObject config = readJson(LOADER.getResourceAsStream(name));
				List<String> mixins = strings(config.getAsJsonArray("mixins"));
				mixins.addAll(strings(config.getAsJsonArray("client")));
				for (String mixin : mixins) {
					String file = (config.get("package").getAsString() + "." + mixin).replace('.', '/') + ".class";
					ClassNode node = new ClassNode();
					try (InputStream in = LOADER.getResourceAsStream(file)) {
						new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
					}
					for (AnnotationNode annotation : node.invisibleAnnotations) {
						if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
							for (Object type : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
								targets.add(((Type) type).getClassName());
							}
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return targets;
	}

	private static JsonObject readJson(InputStream in) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		}
	}

	private static List<String> strings(JsonArray array) {
		List<String> out = new ArrayList<>();
		if (array != null) {
			for (JsonElement e : array) {
				out.add(e.getAsString());
			}
		}
		return out;
	}
}
