/*
 * Creates the mod's single SimpleChannel under omegablacksmith:main and registers its seven
 * message types with ids counted up from 0. Both sides accept a peer only if the peer's protocol
 * string equals PROTOCOL. Every packet class in this package sends its replies through CHANNEL.
 */
package ru.welmevel.omegablacksmith.core.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetMessages {
    private static final String PROTOCOL = "1";
    /**
     * Incremented once per registration, so ids follow the order in register(): HammerPressPacket
     * gets 0 and GetMultiplierQueryPacket gets 6. Both sides must register in the same order, and
     * a second call to register() would continue from 7.
     */
    private static int id = 0;

    /**
     * The supplier offers PROTOCOL and both predicates accept only that exact string, so peers
     * reporting any other version string are rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("omegablacksmith", "main"),
            () -> PROTOCOL,
            version -> PROTOCOL.equals(version),
            version -> PROTOCOL.equals(version)
    );

    public static void register() {
        CHANNEL.registerMessage(id++, HammerPressPacket.class, HammerPressPacket::encode, HammerPressPacket::decode, HammerPressPacket::handle);
        CHANNEL.registerMessage(id++, ReforgeShowPacket.class, ReforgeShowPacket::encode, ReforgeShowPacket::decode, ReforgeShowPacket::handle);
        CHANNEL.registerMessage(id++, GetMoneyPacket.class, GetMoneyPacket::encode, GetMoneyPacket::decode, GetMoneyPacket::handle);
        CHANNEL.registerMessage(id++, GetMoneyQueryPacket.class, GetMoneyQueryPacket::encode, GetMoneyQueryPacket::decode, GetMoneyQueryPacket::handle);
        CHANNEL.registerMessage(id++, SetMultiplierPacket.class, SetMultiplierPacket::encode, SetMultiplierPacket::decode, SetMultiplierPacket::handle);
        CHANNEL.registerMessage(id++, GetMultiplierPacket.class, GetMultiplierPacket::encode, GetMultiplierPacket::decode, GetMultiplierPacket::handle);
        CHANNEL.registerMessage(id++, GetMultiplierQueryPacket.class, GetMultiplierQueryPacket::encode, GetMultiplierQueryPacket::decode, GetMultiplierQueryPacket::handle);
    }
}
