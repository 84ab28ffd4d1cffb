/*
 * Carries a reforge id and level from server to client, so that a BlacksmithScreen can call
 * showReforgeText if it is the current f_91080_ screen. HammerPressPacket sends it after both the
 * paid reforge and the core reforge.
 */
package ru.welmevel.omegablacksmith.core.network;

import ru.justagod.cutter.invoke.Invoke;

public class ReforgeShowPacket {
    private final String reforgeId;
    private final int level;

    public ReforgeShowPacket(String reforgeId, int level) {
        this.reforgeId = reforgeId;
        this.level = level;
    }

    public static void encode(ReforgeShowPacket pkt, net.minecraft.network.FriendlyByteBuf buf) {
        // The string is written before the int, and decode reads them in that same order.
        // m_130070_ and m_130277_ get no explicit length here, unlike in GetMoneyPacket.
        buf.m_130070_(pkt.reforgeId);
        buf.writeInt(pkt.level);
    }

    public static ReforgeShowPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new ReforgeShowPacket(buf.m_130277_(), buf.readInt());
    }

    public static void handle(ReforgeShowPacket pkt, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.client(() -> {
            var mc = net.minecraft.client.Minecraft.m_91087_();
            var currentScreen = mc.f_91080_;
            if (currentScreen instanceof ru.welmevel.omegablacksmith.client.screen.BlacksmithScreen screen) {
                // Показываем текст перековки на экране
                screen.showReforgeText(pkt.reforgeId, pkt.level);
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
