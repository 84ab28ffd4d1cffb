/*
 * Carries a balance and a currency symbol from server to client. On the client it passes them to
 * syncMoney, but only if the screen held in f_91080_ is a BlacksmithScreen; otherwise the values
 * are dropped. GetMoneyQueryPacket and HammerPressPacket both build and send it.
 */
package ru.welmevel.omegablacksmith.core.network;

import ru.justagod.cutter.invoke.Invoke;

public class GetMoneyPacket {
    private final double money;
    private final String symbol;

    public GetMoneyPacket(double money, String symbol) {
        this.money = money;
        this.symbol = symbol;
    }


    /**
     * Zero balance and an empty symbol; decode uses the two-argument constructor instead.
     */
    public GetMoneyPacket() {
        this.money = 0.0;
        this.symbol = "";
    }

    public double getMoney() {
        return money;
    }

    public String getSymbol() {
        return symbol;
    }

    public static void encode(GetMoneyPacket pkt, net.minecraft.network.FriendlyByteBuf buf) {
        buf.writeDouble(pkt.money);
        // A null symbol is replaced by an empty string before m_130072_, which gets 32767 as its
        // limit. decode must read the double and then the string in this same order, with the same
        // limit.
        buf.m_130072_(pkt.symbol != null ? pkt.symbol : "", 32767);
    }

    public static GetMoneyPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new GetMoneyPacket(buf.readDouble(), buf.m_130136_(32767));
    }

    public static void handle(GetMoneyPacket pkt, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
        // The screen lookup is queued through enqueueWork and Invoke.client, and setPacketHandled
        // is called right after queueing without waiting for that work.
        ctx.get().enqueueWork(() -> Invoke.client(() -> {
            var mc = net.minecraft.client.Minecraft.m_91087_();
            var currentScreen = mc.f_91080_;
            if (currentScreen instanceof ru.welmevel.omegablacksmith.client.screen.BlacksmithScreen screen) {
                screen.syncMoney(pkt.money, pkt.symbol);
            }
        }));
        ctx.get().setPacketHandled(true);
    }

    public static GetMoneyPacket of(double money, String symbol) {
        return new GetMoneyPacket(money, symbol);
    }
}
