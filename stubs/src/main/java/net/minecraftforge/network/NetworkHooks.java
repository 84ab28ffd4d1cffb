// Stand-in for Forge's NetworkHooks.openScreen: the server menu, then the client's menu and screen, as the open packet would make them.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static final AtomicInteger ids = new AtomicInteger();

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        if (player.f_36096_ != null) player.m_6915_();
        int id = ids.incrementAndGet();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = menu;

        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        // Unlike Forge, the client menu gets an empty buffer and is built at once, not when a
        // packet arrives.
        AbstractContainerMenu clientMenu = menu.m_6772_().create(id, local.m_150109_(), new FriendlyByteBuf(Unpooled.buffer()));
        local.f_36096_ = clientMenu;
        menu.remote = clientMenu;
        MenuScreens.open(menu.m_6772_(), clientMenu, local.m_150109_(), provider.m_5446_());
        menu.m_38946_();
    }
}
