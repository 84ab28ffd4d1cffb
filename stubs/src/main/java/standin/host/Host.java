// Stand-in host: Forge's loader and the game's server and client in one process, driven by the console and the tests.
package standin.host;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import com.idark.valoria.registries.AttributeReg;
import com.mojang.datafixers.util.Either;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    public static MinecraftServer server;
    public static Object mod;
    /** Everything the player was shown: chat, errors, sounds, drops. */
    public static final List<String> shown = new CopyOnWriteArrayList<>();
    private static volatile ServerPlayer player;
    private static final Map<String, CompoundTag> saved = new HashMap<>();
    private static final Map<String, List<ItemStack>> savedItems = new HashMap<>();

    public static void show(String line) {
        shown.add(line);
        System.out.println(line);
    }

    public static ServerPlayer player() { return player; }

    /** Loads the mod that META-INF/mods.toml names, starts the server and joins "Steve"; once per process. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        URL toml = Host.class.getResource("/META-INF/mods.toml");
        // Only the first modId in the file is loaded, while Forge loads every mod that the file
        // lists.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!id.find()) throw new IllegalStateException("No modId in " + toml);
        String modId = id.group(1);
        Language.load(modId);

        IEventBus modBus = IEventBus.create();
        FMLJavaModLoadingContext.modEventBus = modBus;
        ForgeMod.ATTRIBUTES.register(modBus);
        AttributeReg.ATTRIBUTES.register(modBus);
        List<Class<?>> subscribers = new ArrayList<>();
        for (ClassNode node : scan(toml.toURI())) {
            for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                boolean ours = a.values != null && a.values.contains(modId);
                Class<?> type = ours ? Class.forName(node.name.replace('/', '.'), false, Host.class.getClassLoader()) : null;
                if (ours && a.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) mod = type;
                if (ours && a.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) subscribers.add(type);
            }
        }
        mod = ((Class<?>) mod).getConstructor().newInstance();
        for (Class<?> type : subscribers) {
            Mod.EventBusSubscriber s = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (s.value().length > 0) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }

        Items.f_41852_.m_5456_();
        List<Object> keys = new ArrayList<>(IForgeRegistry.keys());
        keys.remove(ForgeRegistries.Keys.ATTRIBUTES);
        keys.add(0, ForgeRegistries.Keys.ATTRIBUTES);
        keys.forEach(key -> modBus.post(new RegisterEvent((net.minecraft.resources.ResourceKey<?>) key)));
        // Both setup events go to one process on this thread, each followed at once by its queued
        // work, while Forge posts client setup on the client only and dispatches to mods in
        // parallel.
        for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(setup);
            setup.queued.forEach(Runnable::run);
        }
        for (CreativeModeTab tab : IForgeRegistry.of(Registries.f_279569_).getValues()) modBus.post(new BuildCreativeModeTabContentsEvent(tab));

        server = new MinecraftServer(Host::tick);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        join("Steve");
    }

    /** The classes beside the mods.toml, read with ASM so that none is loaded by the scan. */
    private static List<ClassNode> scan(URI toml) throws Exception {
        if (toml.getScheme().equals("jar")) FileSystems.newFileSystem(toml, Map.of());
        List<ClassNode> nodes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(toml).getParent().getParent())) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                nodes.add(node);
            }
        }
        return nodes;
    }

    /** After each game-thread task: the client's copy of the inventory and the open menu follow the server's. */
    private static void tick() {
        ServerPlayer p = player;
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (p == null || local == null) return;
        // The game sends only changed slots over the network, while here all 36 slots are copied
        // from the server's inventory to the client's after every task.
        for (int i = 0; i < 36; i++) local.m_150109_().m_6836_(i, p.m_150109_().m_8020_(i).m_41777_());
        if (p.f_36096_ != null) p.f_36096_.m_38946_();
    }

    /** Waits until the game thread and the common pool's async work have been idle for a while. */
    public static void settle() {
        for (int quiet = 0; quiet < 5; ) {
            ForkJoinPool pool = ForkJoinPool.commonPool();
            boolean poolIdle = pool.isQuiescent() && pool.getQueuedSubmissionCount() == 0 && pool.getQueuedTaskCount() == 0;
            quiet = server.isIdle() && poolIdle ? quiet + 1 : 0;
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs on the game thread, then waits for everything that follows from it. */
    public static <T> T call(Supplier<T> work) {
        AtomicReference<T> result = new AtomicReference<>();
        server.execute(() -> result.set(work.get()));
        settle();
        return result.get();
    }

    public static void run(Runnable work) {
        call(() -> {
            work.run();
            return null;
        });
    }

    /** A chat command of the player, at the given permission level. */
    public static int command(String command, int permission) {
        return call(() -> server.m_129892_().m_230957_(new CommandSourceStack(player, permission), command));
    }

    public static void join(String name) {
        run(() -> {
            player = new ServerPlayer(name);
            CompoundTag caps = saved.remove(name);
            if (caps != null) player.deserializeCaps(caps);
            List<ItemStack> items = savedItems.getOrDefault(name, List.of());
            for (int i = 0; i < items.size(); i++) player.m_150109_().m_6836_(i, items.get(i));
            server.m_6846_().m_11314_().add(player);
            Minecraft.m_91087_().f_91074_ = new LocalPlayer(name);
            show("[join] " + name + " joined the game");
        });
    }

    /** Leaves (closing the menu, saving the player's capabilities and inventory) and joins again. */
    public static void rejoin() {
        String name = player.getName();
        run(() -> {
            closeScreen();
            saved.put(name, player.serializeCaps());
            List<ItemStack> items = new ArrayList<>();
            // Only these 36 slots and the capabilities are kept, and only in memory, while the
            // game writes player data with the world.
            for (int i = 0; i < 36; i++) items.add(player.m_150109_().m_8020_(i));
            savedItems.put(name, items);
            server.m_6846_().m_11314_().remove(player);
            show("[leave] " + name + " left the game");
        });
        join(name);
    }

    /** Dies and respawns: a new ServerPlayer, the old one's capabilities invalid, PlayerEvent.Clone posted. */
    public static void respawn() {
        run(() -> {
            closeScreen();
            ServerPlayer old = player;
            // Nothing here drops or copies the old inventory, while the game drops it on death
            // unless keepInventory is on.
            old.invalidateCaps();
            player = new ServerPlayer(old.getName());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
            server.m_6846_().m_11314_().set(server.m_6846_().m_11314_().indexOf(old), player);
            show("[respawn] " + player.getName() + " respawned");
        });
    }

    /** Shift-click, decided by the menu's quickMoveStack, repeated while it moves more of the same item. */
    public static void click(int index) {
        run(() -> {
            AbstractContainerMenu menu = player.f_36096_;
            if (menu == null) {
                show("[console] no menu is open");
                return;
            }
            // Unlike the game's shift-click handling, this does not check that the slot's item may
            // be picked up before moving it.
            Slot slot = menu.m_38853_(index);
            for (ItemStack moved = menu.m_7648_(player, index); !moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_(); ) {
                moved = menu.m_7648_(player, index);
            }
        });
    }

    public static void pressHammer() {
        run(() -> button().ifPresentOrElse(AbstractButton::m_5691_, () -> show("[console] no button on screen")));
    }

    private static java.util.Optional<AbstractButton> button() {
        var screen = Minecraft.m_91087_().f_91080_;
        return screen == null ? java.util.Optional.empty()
                : screen.f_169369_.stream().filter(AbstractButton.class::isInstance).map(AbstractButton.class::cast).findFirst();
    }

    /** Closes the screen: the server menu gets removed(), the client's screen goes. */
    public static void closeScreen() {
        player.m_6915_();
        Minecraft.m_91087_().f_91074_.f_36096_ = null;
        Minecraft.m_91087_().m_91152_(null);
    }

    /** A frame of the open screen, the mouse over the hammer or in the corner. */
    public static List<String> draw(boolean overHammer) {
        return call(() -> {
            var screen = Minecraft.m_91087_().f_91080_;
            if (screen == null) return List.of("(no screen)");
            GuiGraphics graphics = new GuiGraphics();
            int[] mouse = button().filter(b -> overHammer).map(b -> new int[]{b.m_252754_() + 1, b.m_252907_() + 1}).orElse(new int[2]);
            screen.m_88315_(graphics, mouse[0], mouse[1], 0);
            return graphics.lines;
        });
    }

    /** The client's tooltip of a menu slot (index >= 0) or of the held item (-1). */
    public static List<String> tooltip(int slot) {
        return call(() -> {
            LocalPlayer local = Minecraft.m_91087_().f_91074_;
            ItemStack stack = slot < 0 ? local.m_21205_() : local.f_36096_ == null ? ItemStack.f_41583_ : local.f_36096_.m_38853_(slot).m_7993_();
            if (stack.m_41619_()) return List.of("(empty)");
            List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
            stack.m_41651_(local, TooltipFlag.f_256752_).forEach(line -> elements.add(Either.left(line)));
            MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements));
            return elements.stream().map(e -> e.map(Object::toString, Object::toString)).toList();
        });
    }
}
