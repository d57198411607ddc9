package net.cyrelio;

import net.cyrelio.sttn.init.SleepThroughTheNightModSounds;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: attaches the sounds to the mod's bus and registers the client config. The
 * handlers are subscribed by the loader through their @Mod.EventBusSubscriber annotation.
 */
@Mod("sleep_through_the_night")
public class SleepThroughTheNightMod {

    public SleepThroughTheNightMod() {
        SleepThroughTheNightModSounds.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
        STTNConfig.register();
    }
}
