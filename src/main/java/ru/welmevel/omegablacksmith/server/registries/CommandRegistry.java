/*
 * Hooks the blacksmith commands into Forge: on each command registration event, the event's
 * dispatcher is passed to BlacksmithCommand.register.
 */
package ru.welmevel.omegablacksmith.server.registries;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.welmevel.omegablacksmith.server.command.BlacksmithCommand;

@Mod.EventBusSubscriber(modid = "omegablacksmith", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CommandRegistry {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        BlacksmithCommand.register(event.getDispatcher());
    }
}
