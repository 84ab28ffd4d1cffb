/*
 * Handles the empty hammer-press request on the server. If the sender's f_36096_ is a
 * BlacksmithMenu with a TieredItem in slot 0 and the multiplier capability is present, it writes
 * ReforgeId and ReforgeLevel into that stack's tag. With coreSlot.m_41619_() true and a balance of
 * at least costMul, it rolls a random reforge, withdraws the price, may raise the multiplier, and
 * sends ReforgeShowPacket, GetMoneyPacket and GetMultiplierPacket. Otherwise a ReforgeCoreItem in
 * slot 1 supplies its own reforge, and only a ReforgeShowPacket is sent. All state comes from the
 * server-side menu.
 */
package ru.welmevel.omegablacksmith.core.network;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import pro.komaru.tridot.util.Tmp;

import ru.welmevel.komarueconomy.config.Config;
import ru.welmevel.komarueconomy.core.EconomyManager;
import ru.welmevel.omegablacksmith.core.item.ReforgeCoreItem;
import ru.welmevel.omegablacksmith.core.menu.BlacksmithMenu;
import ru.welmevel.omegablacksmith.core.reforge.ReforgeType;
import ru.welmevel.omegablacksmith.core.registries.CapabilityRegistry;
import ru.welmevel.omegablacksmith.server.reforge.util.ReforgeRandomizer;
import ru.justagod.cutter.invoke.Invoke;

public class HammerPressPacket {

    /**
     * Writes nothing, because the press carries no data.
     */
    public static void encode(HammerPressPacket msg, FriendlyByteBuf buf) {
    }

    public static HammerPressPacket decode(FriendlyByteBuf buf) {
        return new HammerPressPacket();
    }

    public static void handle(HammerPressPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.server(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // The work runs on the server thread, after the tasks already queued there.
            CompletableFuture.runAsync(() -> {
                // Unless player.f_36096_ is a BlacksmithMenu, the press does nothing.
                if (player.f_36096_ instanceof BlacksmithMenu menu) {
                    ItemStack swordSlot = menu.container.m_8020_(0);
                    ItemStack coreSlot = menu.container.m_8020_(1);
                    // The connection is read once here and used for every reply below.
                    Connection connection = player.f_8906_.f_9742_;
                    // With no TieredItem in slot 0 the press does nothing, even if slot 1 holds a
                    // core.
                    if (!swordSlot.m_41619_() && swordSlot.m_41720_() instanceof TieredItem) {
                        // A player without the capability gets no reforge at all, unlike the query
                        // packets, which fall back to 1.0.
                        player.getCapability(CapabilityRegistry.REFORGE_MULTIPLIER_CAPABILITY)
                                .ifPresent(cap -> {
                                    // The paid path needs coreSlot.m_41619_() true and a balance
                                    // at least costMul of the current multiplier; for example,
                                    // multiplier 1.5 requires at least 120.0.
                                    if (coreSlot.m_41619_() && EconomyManager
                                            .getBalance(player.m_5446_().getString()) >= menu.costMul(cap.getMultiplier())) {
                                        // The rolled reforge's id and level go under ReforgeId and
                                        // ReforgeLevel, the same keys the core path writes.
                                        var reforge = ReforgeRandomizer.getRandom();
                                        CompoundTag tag = swordSlot.m_41784_();
                                        tag.m_128359_("ReforgeId", reforge.type().getId());
                                        tag.m_128405_("ReforgeLevel", reforge.level());
                                        swordSlot.m_41751_(tag);
                                        menu.m_38946_();
                                        //шлем пакеты на клиент
                                        NetMessages.CHANNEL.sendTo(
                                                new ReforgeShowPacket(reforge.type().getId(), reforge.level()),
                                                connection,
                                                NetworkDirection.PLAY_TO_CLIENT
                                        );
                                        //списываем монеты
                                        EconomyManager.withdraw(player.m_5446_().getString(), menu.costMul(cap.getMultiplier()));
                                        // The balance is read again after the withdraw so the
                                        // client receives the new amount; the symbol here is taken
                                        // straight from Config, without the "$" fallback used in
                                        // GetMoneyQueryPacket.
                                        NetMessages.CHANNEL.sendTo(
                                                new GetMoneyPacket(
                                                        EconomyManager.getBalance(player.m_5446_().getString()),
                                                        Config.getCurrencySymbol()
                                                ),
                                                connection,
                                                NetworkDirection.PLAY_TO_CLIENT
                                        );
                                        //увеличение множителя
                                        if (Tmp.rnd.chance(0.57)) {
                                            // With chance 0.57, the multiplier grows by 0.01 plus
                                            // a float drawn with bounds 0.01 and 0.10, then is
                                            // rounded to two decimals. For example, 1.20 plus
                                            // delta 0.0634 gives 1.2634, stored as 1.26. The
                                            // GetMultiplierPacket below is sent whether or not
                                            // this branch ran.
                                            float delta = (0.01f + Tmp.rnd.nextFloat(0.01f, 0.10f));
                                            float mul = Math.round((cap.getMultiplier() + delta) * 100.0f) / 100.0f;
                                            cap.setMultiplier(mul);
                                        }
                                        //шлем пакеты на клиент
                                        NetMessages.CHANNEL.sendTo(
                                                new GetMultiplierPacket(cap.getMultiplier()),
                                                connection,
                                                NetworkDirection.PLAY_TO_CLIENT
                                        );
                                    } else {
                                        // Reached when coreSlot.m_41619_() is false or the balance
                                        // is below the cost. Only a ReforgeCoreItem in slot 1
                                        // leads to a reforge here, and this path neither withdraws
                                        // money nor changes the multiplier.
                                        if (coreSlot.m_41720_() instanceof ReforgeCoreItem core) {
                                            ReforgeType reforge = core.getReforge();
                                            // The core reforge level is 2 with chance 0.7,
                                            // otherwise 1.
                                            int lvl = Tmp.rnd.chance(0.7) ? 2 : 1;
                                            CompoundTag tag = swordSlot.m_41784_();
                                            tag.m_128359_("ReforgeId", reforge.getId());
                                            tag.m_128405_("ReforgeLevel", lvl);
                                            swordSlot.m_41751_(tag);
                                            // m_41774_(1) is called on the core stack only after
                                            // the blade tag is set; m_38946_ then follows, as in
                                            // the paid path.
                                            coreSlot.m_41774_(1);
                                            menu.m_38946_();
                                            NetMessages.CHANNEL.sendTo(
                                                    new ReforgeShowPacket(reforge.getId(), lvl),
                                                    connection,
                                                    NetworkDirection.PLAY_TO_CLIENT
                                            );
                                        }
                                    }
                                });
                    }
                }
            }, player.m_20194_());
        }));
        // Marked handled at once, while the reforge itself runs later in the queued work.
        ctx.get().setPacketHandled(true);
    }
}
