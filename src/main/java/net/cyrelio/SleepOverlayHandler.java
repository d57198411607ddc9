/*
 * Watches the local player's sleep state each tick and drives the shared phase cycle NONE,
 * FADING_IN, SLEEPING, FADING_OUT, then NONE, which the camera, overlay, hotbar and movement
 * handlers all read. This class starts the fade-in when sleep begins and starts the fade-out, or
 * flags it as pending, when sleep ends. SleepOverlayRenderer moves the phase on whenever a fade
 * completes. On waking, this class also decides whether a night passed and, if so, increments and
 * saves the day count.
 */
package net.cyrelio;

import net.cyrelio.sttn.init.SleepThroughTheNightModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepOverlayHandler {

    public enum Phase {
        NONE,
        FADING_IN,
        SLEEPING,
        FADING_OUT
    }

    /**
     * currentPhase and phaseStartTick are written both here and in SleepOverlayRenderer.
     * phaseStartTick is the tick the current fade is timed from.
     */
    public static Phase currentPhase = Phase.NONE;
    public static int dayCount = 0;
    public static long phaseStartTick = 0;
    /**
     * Holds the sleep state from the previous tick, so only the moments of falling asleep and
     * waking take effect.
     */
    private static boolean wasSleeping = false;

    /**
     * Holds the m_46468_ value at sleep start, reduced to its place in a 24000-tick cycle.
     */
    private static long sleepStartTime = 0;

    public static int displayedDayCount = 0;


    /**
     * Set when the player wakes during the fade-in, so the fade-in can finish before the fade-out
     * begins.
     */
    public static boolean pendingFadeOut = false;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acting only at END makes each tick count once instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof LocalPlayer player)) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        boolean isSleeping = player.m_5803_();

        if (isSleeping && !wasSleeping) {
            currentPhase = Phase.FADING_IN;
            phaseStartTick = mc.f_91073_.m_46467_();
            sleepStartTime = mc.f_91073_.m_46468_() % 24000L;
            wasSleeping = true;
            pendingFadeOut = false;


            // Sound abspielen
            if (STTNConfig.ENABLE_SOUND.get())
                mc.f_91074_.m_5496_(
                    SleepThroughTheNightModSounds.NIGHT_AMBIENCE.get(),
                    STTNConfig.SOUND_VOLUME.get().floatValue(),
                    STTNConfig.SOUND_PITCH.get().floatValue()
            );

        } else if (!isSleeping && wasSleeping) {
            long gameTimeSinceSleep = mc.f_91073_.m_46467_() - phaseStartTick;
            // A night counts only if sleep began at 12000 or later in the cycle and at least 100
            // ticks have passed since then. For example, sleeping at 13000 and waking 100 ticks
            // later counts, while waking after 99 ticks, or sleeping at 11000, does not.
            boolean nightPassed = sleepStartTime >= 12000L && gameTimeSinceSleep >= 100L;

            if (nightPassed) {
                dayCount++;
                displayedDayCount = dayCount;

                PlayerDataHandler.saveDayCount();
            }

            wasSleeping = false;


            // If the player wakes mid fade-in, the phase stays FADING_IN. The renderer starts the
            // fade-out once the screen is fully black.
            if (currentPhase == Phase.FADING_IN) {
                pendingFadeOut = true;
            } else {
                currentPhase = Phase.FADING_OUT;
                phaseStartTick = mc.f_91073_.m_46467_();
            }
        }
    }

    /**
     * Leaving a world, even from bed, ends its sleep, so the next world joined starts without one.
     */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Dropping the phase and the previous sleep state means nothing is still fading when the
        // next world loads.
        currentPhase = Phase.NONE;
        wasSleeping = false;
    }

    /**
     * Converts seconds to ticks at 20 per second, so the default of 3 seconds gives 60 ticks.
     */
    public static int getFadeInTicks() {
        return STTNConfig.FADE_IN_SECONDS.get() * 20;
    }

    public static int getFadeOutTicks() {
        return STTNConfig.FADE_OUT_SECONDS.get() * 20;
    }

}
