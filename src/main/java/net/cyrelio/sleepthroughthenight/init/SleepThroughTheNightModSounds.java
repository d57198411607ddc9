/*
 * Registers one sound event under the mod's namespace through a Forge deferred register, which
 * creates entries only once attached to the mod event bus.
 */
package net.cyrelio.sleepthroughthenight.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SleepThroughTheNightModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sleep_through_the_night");
    /**
     * The registered name and the sound's own location use the same namespace and path, so change
     * both together.
     */
    public static final RegistryObject<SoundEvent> NIGHT_AMBIENCE = REGISTRY.register("night_ambience", () -> new SoundEvent(new ResourceLocation("sleep_through_the_night", "night_ambience")));
}
