// Stand-in for FML's mod loading: finds the mod by its annotations, constructs it and registers its subscribers.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.gildedgames.aether.Aether;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Launcher {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static boolean loaded;

    /** Loads Aether and the mods once, then starts a new server with one level. */
    public static synchronized MinecraftServer start() {
        if (!loaded) {
            Aether.register();
            loadMods();
            loaded = true;
        }
        MinecraftServer server = new MinecraftServer();
        server.addLevel();
        Aether.addLootTables(server.m_129898_());
        ServerLifecycleHooks.handleServerAboutToStart(server);
        return server;
    }

    /** Every class folder with a META-INF/mods.toml is a mod; its classes are read, not loaded, to find the annotated ones. */
    private static void loadMods() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
                List<Path> classes;
                try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
                    classes = files.filter(f -> f.toString().endsWith(".class")).toList();
                }
                for (Path file : classes) {
                    ClassReader reader = new ClassReader(Files.readAllBytes(file));
                    List<String> annotations = new ArrayList<>();
                    reader.accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            annotations.add(descriptor);
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                    if (!annotations.contains(MOD) && !annotations.contains(SUBSCRIBER)) continue;
                    Class<?> type = Class.forName(reader.getClassName().replace('/', '.'));
                    if (annotations.contains(MOD)) {
                        type.getConstructor().newInstance();
                        System.err.println("[fml] constructed mod " + type.getAnnotation(Mod.class).value());
                    } else {
                        // Only bus() is read, so a subscriber registers whatever its modid, while
                        // FML registers it only for the mod it names and on the sides it lists.
                        boolean modBusOnly = type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                        (modBusOnly ? modBus : MinecraftForge.EVENT_BUS).register(type);
                        System.err.println("[fml] registered subscriber " + type.getName());
                    }
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        // One Register event is posted for all registries, where Forge posts a separate one per
        // registry.
        modBus.post(new RegistryEvent.Register());
    }
}
