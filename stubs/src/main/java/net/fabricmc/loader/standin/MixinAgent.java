// Stand-in for Fabric Loader's class transformation: a Java agent that has sponge-mixin weave the
// mixin configs named by every fabric.mod.json into the host classes as they load.
package net.fabricmc.loader.standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
	/** Every mixin error seen; the JVM would otherwise swallow what a transformer throws. */
	public static final List<String> ERRORS = Collections.synchronizedList(new ArrayList<>());
	static IMixinTransformer transformer;
	private static Method defineClass;

	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation inst) throws Exception {
		inst.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
			Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
		defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
		defineClass.setAccessible(true);

		MixinBootstrap.init();
		for (ModMetadata mod : ModMetadata.all()) {
			mod.mixinConfigs().forEach(Mixins::addConfiguration);
		}
		StandInMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
		transformer = StandInMixinService.factory.createTransformer();
		// Selects and prepares the configs now, before any target class can load.
		transformer.couldTransformClass(MixinEnvironment.getCurrentEnvironment(), "net.minecraft.world.level.Level");
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				// Host classes are mixin targets; the mod's classes include its accessor interfaces, whose bodies Mixin writes.
				return name != null && (name.startsWith("net/minecraft/") || name.startsWith("com/dorvefen/")) ? weave(loader, name, bytes) : null;
			}
		});
	}

	private static byte[] weave(ClassLoader loader, String name, byte[] bytes) {
		try {
			byte[] woven = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
			defineGeneratedClasses(loader, woven);
			return woven;
		} catch (Throwable t) {
			ERRORS.add(name + ": " + t);
			t.printStackTrace();
			return null;
		}
	}

	/** Mixin copies a class nested in a mixin under a generated name that no loader asks for: define it here. */
	private static void defineGeneratedClasses(ClassLoader loader, byte[] woven) throws Exception {
		ClassReader reader = new ClassReader(woven);
		char[] buf = new char[reader.getMaxStringLength()];
		for (int i = 1; i < reader.getItemCount(); i++) {
			int offset = reader.getItem(i);
			if (offset == 0 || woven[offset - 1] != 7) {
				continue; // not a CONSTANT_Class entry
			}
			String ref = reader.readUTF8(offset, buf);
			if (ref.startsWith("[") || loader.getResource(ref + ".class") != null) {
				continue;
			}
			String dotted = ref.replace('/', '.');
			byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), dotted);
			if (generated != null && !isLoaded(loader, dotted)) {
				defineClass.invoke(loader, dotted, generated, 0, generated.length);
			}
		}
	}

	private static boolean isLoaded(ClassLoader loader, String name) throws Exception {
		Method find = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
		find.setAccessible(true);
		return find.invoke(loader, name) != null;
	}
}
