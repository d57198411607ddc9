/*
 * Declares the mod's sound events through a Forge deferred register, which builds each SoundEvent
 * from its supplier during registry loading rather than when this class loads.
 */
package net.cyrelio.sttn.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SleepThroughTheNightModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "sleep_through_the_night");
	/**
	 * The registered id and the ResourceLocation given to the supplier share the same namespace
	 * and path, so the sound's id and location match.
	 */
	public static final RegistryObject<SoundEvent> NIGHT_AMBIENCE = REGISTRY.register("night_ambience",
			() -> SoundEvent.m_262824_(new ResourceLocation("sleep_through_the_night", "night_ambience")));
}
