/*
 * An empty request the client sends to ask for its balance. The server looks the balance up by the
 * string of player.m_5446_() and replies with a GetMoneyPacket on the sender's own connection.
 */
package ru.welmevel.omegablacksmith.core.network;

import ru.justagod.cutter.invoke.Invoke;

public class GetMoneyQueryPacket {

    public static void encode(GetMoneyQueryPacket pkt, net.minecraft.network.FriendlyByteBuf buf) {
        // Пустой пакет-запрос
    }

    public static GetMoneyQueryPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new GetMoneyQueryPacket();
    }

    public static void handle(GetMoneyQueryPacket pkt, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.server(() -> {
            net.minecraft.server.level.ServerPlayer player = ctx.get().getSender();
            // With no sender there is no player to look up or reply to, so the work stops here.
            if (player == null) return;
            // Получаем баланс через API EconomyManager
            double money = ru.welmevel.komarueconomy.core.EconomyManager.getBalance(player.m_5446_().getString());
            String symbol = ru.welmevel.komarueconomy.config.Config.getCurrencySymbol();
            // Falls back to "$" when the economy config gives no symbol, so a reply built here
            // never carries a null symbol.
            if (symbol == null) symbol = "$";
            // Отправляем ответ обратно клиенту
            GetMoneyPacket response = GetMoneyPacket.of(money, symbol);
            NetMessages.CHANNEL.sendTo(
                    response,
                    player.f_8906_.f_9742_,
                    net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT
            );
        }));
        ctx.get().setPacketHandled(true);
    }
}
