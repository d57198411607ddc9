package net.cyrelio.sleepthroughthenight;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While tilt is enabled, roll is overwritten every camera frame, set to 0 in NONE.
 */
@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepCameraHandler {

    // degrees to roll: 90 = lying to side, 0 = upright
    private static final float LYING_ROLL = 90.0f;
    private static final float UPRIGHT_ROLL = 0.0f;

    // sets the roll with smooth easing based on current phase
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        // disabled via config
        if (!STTNConfig.ENABLE_CAMERA_TILT.get()) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        long currentTick = mc.f_91073_.m_46467_();
        long elapsed = currentTick - SleepOverlayHandler.phaseStartTick;

        float roll = UPRIGHT_ROLL;
        // Every phase except FADING_IN uses the fade-out length. Only the two fading phases use
        // it.
        int phaseTicks = phase == SleepOverlayHandler.Phase.FADING_IN
                ? SleepOverlayHandler.getFadeInTicks()
                : SleepOverlayHandler.getFadeOutTicks();
        // Clamped so the easing input stays within 0..1 once a phase runs long.
        float progress = Math.min(1.0f, (float) elapsed / phaseTicks);

        if (phase == SleepOverlayHandler.Phase.FADING_IN) {
            // tilt from upright to lying, synced with fade in duration
            roll = easeInOut(progress) * LYING_ROLL;
        } else if (phase == SleepOverlayHandler.Phase.SLEEPING) {
            // stay lying
            roll = LYING_ROLL;
        } else if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            // tilt from lying back to upright
            // Halfway through, roll = 90 * (1 - 0.5) = 45 degrees.
            roll = LYING_ROLL * (1.0f - easeInOut(progress));
        }

        event.setRoll(roll);
    }

    // quadratic ease-in-out curve
    private static float easeInOut(float t) {
        // Halves meet at t=0.5 (value 0.5). t=0 gives 0 and t=1 gives 1. t=0.25 gives 0.125, and
        // t=0.75 gives 0.875.
        return t < 0.5f ? 2.0f * t * t : -1.0f + (4.0f - 2.0f * t) * t;
    }
}
