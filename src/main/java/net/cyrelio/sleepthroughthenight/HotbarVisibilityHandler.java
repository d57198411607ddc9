/*
 * Hides the hotbar and chat panel while the player sleeps, based on the phase and start tick kept
 * in SleepOverlayHandler. Each handler cancels its own overlay's render for all of FADING_IN and
 * SLEEPING, and during FADING_OUT until 80% of the fade-out time has passed. With the default
 * 3-second fade-out (60 ticks), both overlays come back once 48 ticks have elapsed.
 */
package net.cyrelio.sleepthroughthenight;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class HotbarVisibilityHandler {

    // only show hotbar from 80% onwards during fade out
    private static final float HOTBAR_SHOW_THRESHOLD = 0.8f;

    @SubscribeEvent
    public static void onRenderHotbar(RenderGuiOverlayEvent.Pre event) {
        // The Pre event fires once per overlay, so anything other than the hotbar returns here and
        // is drawn as usual.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;

        // hide hotbar while fading to black or sleeping
        if (phase == SleepOverlayHandler.Phase.FADING_IN
                || phase == SleepOverlayHandler.Phase.SLEEPING) {
            event.setCanceled(true);
            return;
        }

        // during fading out, hide hotbar until threshold is reached
        if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            // This is the same tick counter that phaseStartTick was stamped from, so the
            // difference below counts ticks since waking.
            long currentTick = Minecraft.m_91087_().f_91073_.m_46467_();
            long elapsed = currentTick - SleepOverlayHandler.phaseStartTick;
            // Math.min caps progress at 1, so a late frame still compares as finished rather than
            // overshooting.
            float progress = Math.min(1.0f, (float) elapsed / SleepOverlayHandler.getFadeOutTicks());

            if (progress < HOTBAR_SHOW_THRESHOLD) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderChat(RenderGuiOverlayEvent.Pre event) {
        // This handler uses the hotbar threshold too, so the chat panel reappears on the same tick
        // as the hotbar.
        if (event.getOverlay() != VanillaGuiOverlay.CHAT_PANEL.type()) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;

        if (phase == SleepOverlayHandler.Phase.FADING_IN
                || phase == SleepOverlayHandler.Phase.SLEEPING) {
            event.setCanceled(true);
            return;
        }

        if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            long currentTick = Minecraft.m_91087_().f_91073_.m_46467_();
            long elapsed = currentTick - SleepOverlayHandler.phaseStartTick;
            float progress = Math.min(1.0f, (float) elapsed / SleepOverlayHandler.getFadeOutTicks());
            if (progress < HOTBAR_SHOW_THRESHOLD) {
                event.setCanceled(true);
            }
        }
    }
}
