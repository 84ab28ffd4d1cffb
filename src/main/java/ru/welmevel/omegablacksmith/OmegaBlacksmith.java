/*
 * Bootstraps the mod. The constructor hooks common setup and the menu, item, attribute and
 * creative-tab registries to the mod event bus, registers the network messages, and subscribes
 * this instance to the Forge event bus. On a dedicated server, server start launches
 * MultiplierDecayTask. On the client, ClientModEvents binds the blacksmith menu type to
 * BlacksmithScreen and hands BASE_DURABILITY_UUID to the tooltip handler. The two UUID constants
 * are public fixed identifiers, and only the first is used in this file.
 */
package ru.welmevel.omegablacksmith;

import com.mojang.logging.LogUtils;

import java.util.UUID;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import pro.komaru.tridot.client.tooltip.TooltipModifierHandler;

import ru.welmevel.omegablacksmith.client.screen.BlacksmithScreen;
import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.network.NetMessages;
import ru.welmevel.omegablacksmith.core.registries.AttributeRegistry;
import ru.welmevel.omegablacksmith.core.registries.CreativeTabRegistry;
import ru.welmevel.omegablacksmith.core.registries.ItemRegistry;
import ru.welmevel.omegablacksmith.core.registries.MenuRegistry;
import ru.welmevel.omegablacksmith.server.task.MultiplierDecayTask;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@Mod("omegablacksmith")
public class OmegaBlacksmith {
    public static final String MODID = "omegablacksmith";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Parsed once at class load from fixed text, so every run produces the same identifier.
     */
    public static final UUID BASE_DURABILITY_UUID = UUID.fromString("b65ca8f4-29fe-44a2-83fe-c6f1799d5c7f");
    public static final UUID BASE_DURABILITY_UUID_BLUE = UUID.fromString("b65ca8f4-29fe-44a2-83fe-c6f1799d5c7d");

    public OmegaBlacksmith() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        MenuRegistry.register(modEventBus);
        NetMessages.register();
        ItemRegistry.ITEMS.register(modEventBus);
        AttributeRegistry.register(modEventBus);
        CreativeTabRegistry.TAB.register(modEventBus);
        // Registers this instance on the Forge bus rather than the mod bus, so its non-static
        // @SubscribeEvent method receives ServerStartingEvent.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }

    /**
     * Limited to the dedicated-server dist and the server-side cut, so the decay task starts only
     * on a dedicated server; an integrated server never has this method.
     */
    @SubscribeEvent
    @GradleSideOnly(GradleSide.SERVER)
    @OnlyIn(Dist.DEDICATED_SERVER)
    public void onServerStarting(ServerStartingEvent event) {
        MultiplierDecayTask.start();
    }

    /**
     * Static subscriber on the mod bus, loaded only on the client dist.
     */
    @Mod.EventBusSubscriber(modid = OmegaBlacksmith.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    @GradleSideOnly(GradleSide.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        @GradleSideOnly(GradleSide.CLIENT)
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the screen binding and the tooltip registration to run on the
            // main thread after parallel setup.
            event.enqueueWork(() -> {
                LOGGER.info("{} >> client-setup", MODID);
                MenuScreens.<BlacksmithMenu, BlacksmithScreen>m_96206_(MenuRegistry.OMEGA_BLACKSMITH_MENU.get(),
                        (menu, inv, title) -> new BlacksmithScreen(menu, inv, title));
                // Only the first UUID is registered with the tooltip handler;
                // BASE_DURABILITY_UUID_BLUE is not.
                TooltipModifierHandler.add(OmegaBlacksmith.BASE_DURABILITY_UUID);
            });
        }
    }
}
