/*
 * Rolls the camera sideways during sleep, timed from the shared phase and phase start tick. On
 * each camera angle event it measures progress through the current fade. The roll eases from
 * upright to 90 degrees during fade-in, holds at 90 while sleeping and eases back during fade-out.
 * With the tilt setting off, the event's roll is never changed.
 */
package net.cyrelio;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepCameraHandler {

    private static final float LYING_ROLL = 90f;
    private static final float UPRIGHT_ROLL = 0f;

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        // Without f_91073_ there is no tick to time the fade against, so the camera is left as is.
        if (mc.f_91073_ == null) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        long now = mc.f_91073_.m_46467_();
        long elapsed = now - SleepOverlayHandler.phaseStartTick;
        // t runs over the length of the current fade and is clamped to 1, so the roll settles at
        // its end value once a phase outlasts that length.
        float t = Math.min(1f, elapsed / (float) (phase == SleepOverlayHandler.Phase.FADING_IN
                ? SleepOverlayHandler.getFadeInTicks() : SleepOverlayHandler.getFadeOutTicks()));


        // In NONE the roll stays 0, and it is still written to the event whenever tilt is enabled.
        float roll = UPRIGHT_ROLL;

        if (STTNConfig.ENABLE_CAMERA_TILT.get()) {
            if (phase == SleepOverlayHandler.Phase.FADING_IN) {
                roll = LYING_ROLL * easeInOut(t);
            } else if (phase == SleepOverlayHandler.Phase.SLEEPING) {
                roll = LYING_ROLL;
            } else if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
                roll = LYING_ROLL * (1 - easeInOut(t));
            }

            event.setRoll(roll);
        }
    }

    /**
     * A quadratic ease that maps 0 to 0, 0.5 to 0.5 and 1 to 1, starting and ending slowly. For
     * example, t = 0.25 gives 0.125, a roll of 11.25 degrees, and t = 0.75 gives -1 + 2.5 × 0.75 =
     * 0.875.
     */
    private static float easeInOut(float t) {
        return t < 0.5f
                ? 2 * t * t
                : -1 + (4 - 2 * t) * t;
    }
}
