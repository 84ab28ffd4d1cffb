/*
 * An empty client request. The server reads the sender's REFORGE_MULTIPLIER_CAPABILITY value and
 * answers with a GetMultiplierPacket sent only to that player's connection.
 */
package ru.welmevel.omegablacksmith.core.network;

import ru.justagod.cutter.invoke.Invoke;

public class GetMultiplierQueryPacket {

    public static void encode(GetMultiplierQueryPacket pkt, net.minecraft.network.FriendlyByteBuf buf) {
        // Пустой пакет-запрос
    }

    public static GetMultiplierQueryPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new GetMultiplierQueryPacket();
    }

    public static void handle(GetMultiplierQueryPacket pkt, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.server(() -> {
            net.minecraft.server.level.ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // Получаем мультипликатор из capability через API
            float multiplier = player.getCapability(ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY)
                    .map(ru.welmevel.omegablacksmith.core.capability.IReforgeMultiplierCapability::getMultiplier)
                    .orElse(1.0f);
            // Отправляем ответ обратно клиенту
            GetMultiplierPacket response = GetMultiplierPacket.of(multiplier);
            NetMessages.CHANNEL.sendTo(
                    response,
                    player.f_8906_.f_9742_,
                    net.minecraftforge.network.NetworkDirection.PLAY_TO_CLIENT
            );
        }));
        ctx.get().setPacketHandled(true);
    }
}
