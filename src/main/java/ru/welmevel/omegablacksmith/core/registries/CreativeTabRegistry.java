/*
 * Defines the mod's creative tab and fills it. The class subscribes on the mod event bus, and when
 * Forge builds the contents of this tab it adds one m_7968_ stack for each entry in
 * ItemRegistry.ITEMS.
 */
package ru.welmevel.omegablacksmith.core.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "omegablacksmith")
public class CreativeTabRegistry {

    public static final DeferredRegister<CreativeModeTab> TAB = DeferredRegister.create(Registries.f_279569_, "omegablacksmith");
    /**
     * The icon is passed as a supplier, so majestic_core.get() is not called while the tab itself
     * is built.
     */
    public static final RegistryObject<CreativeModeTab> OBS = TAB.register("obs", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("ОмегаРПГ Кузнец"))
                    .m_257737_(() -> new ItemStack(ItemRegistry.majestic_core.get()))
                    .m_257652_()
    );


    @SubscribeEvent
    public static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // Events for every other tab are ignored, and registering a new item in ITEMS is enough to
        // list it here.
        if (event.getTab() == OBS.get()) {
            for (RegistryObject<Item> item : ItemRegistry.ITEMS.getEntries()) {
                event.m_246342_(item.get().m_7968_());
            }
        }
    }

}
