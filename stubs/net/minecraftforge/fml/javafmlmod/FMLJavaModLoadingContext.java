// Stand-in for Forge: the context a mod is constructed in, holding its own event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {

    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus = new EventBus();

    /** Constructs a @Mod class as the loader does, with a new mod bus current while it runs. */
    public static Object construct(Class<?> modClass) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext();
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } finally {
            current = null;
        }
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
