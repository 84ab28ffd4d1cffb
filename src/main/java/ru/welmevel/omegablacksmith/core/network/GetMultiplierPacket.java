/*
 * Sends a player's reforge multiplier as one float from server to client. There it is passed to
 * syncMultiplier, but only if a BlacksmithScreen is the current f_91080_ screen. It is the reply
 * to GetMultiplierQueryPacket and is also sent after each paid hammer press in HammerPressPacket.
 */
package ru.welmevel.omegablacksmith.core.network;

import ru.justagod.cutter.invoke.Invoke;

public class GetMultiplierPacket {
    private final float multiplier;

    public GetMultiplierPacket(float multiplier) {
        this.multiplier = multiplier;
    }

    public static void encode(GetMultiplierPacket pkt, net.minecraft.network.FriendlyByteBuf buf) {
        buf.writeFloat(pkt.multiplier);
    }

    public static GetMultiplierPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new GetMultiplierPacket(buf.readFloat());
    }

    public static void handle(GetMultiplierPacket pkt, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
        // A packet that arrives while another screen is shown updates nothing, and its value is
        // not kept for later.
        ctx.get().enqueueWork(() -> Invoke.client(() -> {
            var mc = net.minecraft.client.Minecraft.m_91087_();
            var currentScreen = mc.f_91080_;
            if (currentScreen instanceof ru.welmevel.omegablacksmith.client.screen.BlacksmithScreen screen) {
                // Синхронизируем мультипликатор
                screen.syncMultiplier(pkt.multiplier);
            }
        }));
        ctx.get().setPacketHandled(true);
    }

    public static GetMultiplierPacket of(float multiplier) {
        return new GetMultiplierPacket(multiplier);
    }
}
