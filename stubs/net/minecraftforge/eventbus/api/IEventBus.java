// Stand-in for Forge: an event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /** Subscribes the static @SubscribeEvent methods of the given class. */
    void register(Object target);

    /** Calls every handler whose parameter type the event is an instance of; true when it ends canceled. */
    boolean post(Event event);
}
