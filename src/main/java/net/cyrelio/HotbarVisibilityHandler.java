/*
 * Hides the vanilla hotbar and chat panel while the sleep screen is dark or darkening, by
 * canceling their overlay render events. Both handlers read the shared phase and phase start tick
 * from SleepOverlayHandler. During fade-in and sleep they always cancel; during fade-out they keep
 * canceling until 80% of the fade has passed.
 */
package net.cyrelio;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class HotbarVisibilityHandler {

    @SubscribeEvent
    public static void onRenderHotbar(RenderGuiOverlayEvent.Pre event) {
        // The Pre event fires once per overlay, so every overlay other than the hotbar returns
        // here untouched.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        if (phase == SleepOverlayHandler.Phase.FADING_IN || phase == SleepOverlayHandler.Phase.SLEEPING) {
            event.setCanceled(true);
        } else if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            long elapsed = Minecraft.m_91087_().f_91073_.m_46467_() - SleepOverlayHandler.phaseStartTick;
            // With the default fade-out of 5 seconds (100 ticks), t reaches 0.8 at elapsed 80. The
            // hotbar returns for the last 20 ticks, while the screen's alpha is 0.2 or less.
            float t = Math.min(1.0f, (float) elapsed / SleepOverlayHandler.getFadeOutTicks());
            if (t < 0.8f) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRenderChat(RenderGuiOverlayEvent.Pre event) {
        if (event.getOverlay() != VanillaGuiOverlay.CHAT_PANEL.type()) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        if (phase == SleepOverlayHandler.Phase.FADING_IN || phase == SleepOverlayHandler.Phase.SLEEPING) {
            event.setCanceled(true);
        } else if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            // The chat panel follows exactly the same rule and threshold as the hotbar above.
            long elapsed = Minecraft.m_91087_().f_91073_.m_46467_() - SleepOverlayHandler.phaseStartTick;
            float t = Math.min(1.0f, (float) elapsed / SleepOverlayHandler.getFadeOutTicks());
            if (t < 0.8f) {
                event.setCanceled(true);
            }
        }
    }

}
