package net.cyrelio.sleepthroughthenight;

import net.cyrelio.sleepthroughthenight.init.SleepThroughTheNightModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds the sleep phase state read by the renderer, camera and hotbar handlers. FADING_IN→SLEEPING
 * and FADING_OUT→NONE are advanced by SleepOverlayRenderer.
 */
@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepOverlayHandler {

    private static final Logger LOGGER = LogManager.getLogger("STTN");

    public enum Phase {
        NONE,
        FADING_IN,
        SLEEPING,
        FADING_OUT
    }

    // tracks current phase
    public static Phase currentPhase = Phase.NONE;

    // tracks how many full nights the player has slept through
    public static int dayCount = 0;

    // tick when current phase started
    public static long phaseStartTick = 0;

    // tracks if player was sleeping last tick
    private static boolean wasSleeping = false;

    // stores the sleep time when player went to sleep (0-23999 ticks)
    private static long sleepStartTime = 0;

    // day count shown on screen during fade out
    public static int displayedDayCount = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // END only, so each tick is handled once, not at both START and END.
        if (event.phase != TickEvent.Phase.END) return;
        // Only the client's own player drives the phase state.
        if (!(event.player instanceof LocalPlayer player)) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        // Compared against wasSleeping so each sleep and wake edge fires exactly once.
        boolean isSleeping = player.m_5803_();

        // player just went to sleep
        if (isSleeping && !wasSleeping) {
            currentPhase = Phase.FADING_IN;
            phaseStartTick = mc.f_91073_.m_46467_();
            // store daytime when going to sleep to check if it was actually night
            sleepStartTime = mc.f_91073_.m_46468_() % 24000L;
            wasSleeping = true;
            LOGGER.info("=== STTN: Player went to sleep. sleepStartTime={}", sleepStartTime);
            // play sleep ambience if enabled
            if (STTNConfig.ENABLE_SOUND.get()) {
                mc.f_91074_.m_5496_(SleepThroughTheNightModSounds.NIGHT_AMBIENCE.get(),
                        STTNConfig.SOUND_VOLUME.get().floatValue(),
                        STTNConfig.SOUND_PITCH.get().floatValue());
            }
        }
        // player just woke up
        else if (!isSleeping && wasSleeping) {
            // check if night actually passed (player went to sleep at night and slept for a while)
            long gameTimeSinceSleep = mc.f_91073_.m_46467_() - phaseStartTick;
            // A night counts only if sleep began at 12000 or later in the day and at least 100
            // ticks passed. Shorter or daytime sleeps still play the fade-out.
            boolean nightPassed = sleepStartTime >= 12000L && gameTimeSinceSleep >= 100L;
            LOGGER.info("=== STTN: Player woke up. sleepStartTime={}, gameTimeSinceSleep={}, nightPassed={}", sleepStartTime, gameTimeSinceSleep, nightPassed);
            if (nightPassed) {
                dayCount++;
                // update displayed day count
                displayedDayCount = dayCount;
                // Saved right away, not only at logout.
                PlayerDataHandler.saveDayCount();
                LOGGER.info("=== STTN: Day incremented! dayCount={}", dayCount);
            }
            currentPhase = Phase.FADING_OUT;
            // Restarts the phase clock so fade-out progress begins at zero.
            phaseStartTick = mc.f_91073_.m_46467_();
            wasSleeping = false;
        }
    }

    // leaving a world, even from bed, ends its sleep, so the next world joined starts without one
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        currentPhase = Phase.NONE;
        wasSleeping = false;
    }

    // returns fade in duration in ticks
    public static int getFadeInTicks() {
        // 20 ticks per second: 3 seconds gives 60 ticks.
        return STTNConfig.FADE_IN_SECONDS.get() * 20;
    }

    // returns fade out duration in ticks
    public static int getFadeOutTicks() {
        return STTNConfig.FADE_OUT_SECONDS.get() * 20;
    }

}
