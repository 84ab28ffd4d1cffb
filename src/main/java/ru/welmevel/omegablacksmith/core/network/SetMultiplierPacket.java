/*
 * A client-to-server record that overwrites the sender's own reforge multiplier with the float it
 * carries, when the sender has the capability and m_20310_(2) holds. Nothing is sent back, so the
 * client sees the new value only after a GetMultiplierQueryPacket or a later paid hammer press.
 */
package ru.welmevel.omegablacksmith.core.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;
import ru.justagod.cutter.invoke.Invoke;

public record SetMultiplierPacket(float multiplier) {

    public static void encode(SetMultiplierPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.multiplier());
    }

    public static SetMultiplierPacket decode(FriendlyByteBuf buf) {
        return new SetMultiplierPacket(buf.readFloat());
    }

    public static void handle(SetMultiplierPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.server(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Only a player with permission level 2, as for the /obs commands, may set it.
            if (player == null || !player.m_20310_(2)) return;
            // The value is stored exactly as sent, without the two-decimal rounding
            // HammerPressPacket applies; a player without the capability is left unchanged.
            player.getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY).ifPresent(capability -> {
                capability.setMultiplier(msg.multiplier());
            });
        }));
        ctx.get().setPacketHandled(true);
    }
}
