// Stand-in host: Java agent that applies the mixin configs named in mods.toml files to classes as they load.
package standin.mixin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Agent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "com/google/",
            "org/spongepowered/", "org/objectweb/", "org/slf4j/", "standin/mixin/"};

    public static void premain(String args, Instrumentation inst) throws IOException {
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) addConfigs(tomls.nextElement());
        IMixinTransformer mixins = ((Service) MixinService.getService()).start();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
                // Classes loaded before this transformer was added, or by the bootstrap loader,
                // never get mixins, as do classes under the skipped prefixes.
                if (loader == null || name == null || old != null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    byte[] out = mixins.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM swallows a transformer's exceptions, so print them.
                    System.err.println("Mixin agent failed to transform " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    // Adds each config = "..." of the [[mixins]] tables of one mods.toml.
    private static void addConfigs(URL toml) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            boolean mixins = false;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("[")) {
                    mixins = line.replace(" ", "").equals("[[mixins]]");
                } else if (mixins && eq > 0 && line.substring(0, eq).trim().equals("config")) {
                    // A value in single quotes or followed by a # comment keeps those characters,
                    // while a TOML parser would strip them.
                    Mixins.addConfiguration(line.substring(eq + 1).trim().replace("\"", ""));
                }
            }
        }
    }
}
