/*
 * Draws the black sleep screen and its text after the rest of the GUI, and also moves the shared
 * phase on when each fade completes. Alpha rises over the fade-in, stays at 1 while sleeping and
 * falls over the fade-out. The text fades in only over the top 40% of alpha: the sleeping text
 * while dark, and the day counter while fading out. Because the phase changes happen here, they
 * take place only when this render event fires.
 */
package net.cyrelio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepOverlayRenderer {

    private static final int FADE_TICKS = 60; // 3 Sekunden

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        // Returning in NONE skips all drawing and all timing.
        if (phase == SleepOverlayHandler.Phase.NONE) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();

        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        long now = mc.f_91073_.m_46467_();
        float alpha;
        String message;

        if (phase == SleepOverlayHandler.Phase.FADING_IN) {
            long elapsed = now - SleepOverlayHandler.phaseStartTick;
            // With the default 60-tick fade-in, elapsed 30 gives an alpha of 0.5.
            alpha = Math.min(1f, (float) elapsed / SleepOverlayHandler.getFadeInTicks());
            message = STTNConfig.SLEEPING_TEXT.get();

            // After a full fade-in, a pending wake starts the fade-out timed from now; otherwise
            // the screen holds black in SLEEPING.
            if (alpha >= 1f) {
                if (SleepOverlayHandler.pendingFadeOut) {
                    SleepOverlayHandler.currentPhase = SleepOverlayHandler.Phase.FADING_OUT;
                    SleepOverlayHandler.phaseStartTick = now;
                    SleepOverlayHandler.pendingFadeOut = false;
                } else {
                    SleepOverlayHandler.currentPhase = SleepOverlayHandler.Phase.SLEEPING;
                }
            }
        } else if (phase == SleepOverlayHandler.Phase.SLEEPING) {
            alpha = 1f;
            message = STTNConfig.SLEEPING_TEXT.get();
        } else if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            long elapsed = now - SleepOverlayHandler.phaseStartTick;
            // With the default 100-tick fade-out, elapsed 25 gives an alpha of 0.75.
            alpha = Math.max(0f, 1f - ((float) elapsed / SleepOverlayHandler.getFadeOutTicks()));
            // By this point the wake handler has already incremented displayedDayCount if the
            // night counted, giving text such as "Day No. 4".
            message = STTNConfig.DAY_TEXT.get() + SleepOverlayHandler.displayedDayCount;

            if (alpha <= 0f) {
                // This frame still draws, with alpha 0, and later frames return early at NONE.
                SleepOverlayHandler.currentPhase = SleepOverlayHandler.Phase.NONE;

            }
        } else {
            return;
        }

        // The switch leaves out only the drawing; the phases above move on either way.
        if (!STTNConfig.ENABLE_OVERLAY.get()) return;

        // Hintergrund
        int blackAlpha = (int)(alpha * 255f) << 24;
        // Alpha is scaled to 0..255 and shifted into the top byte of an ARGB colour with black
        // RGB. For example, 0.5 becomes 127, giving 0x7F000000.
        graphics.m_280509_(0, 0, screenW, screenH, blackAlpha | 0x000000);

        // Text erst später fade-in
        if (alpha > 0.6f) {
            // The text's alpha runs from 0 to 1 as the screen's alpha goes from 0.6 to 1. For
            // example, a screen alpha of 0.8 gives a text alpha of 0.5.
            float textAlpha = (alpha - 0.6f) / 0.4f;
            // The font draws an alpha below 4 as opaque, so the text starts at 4.
            int textColor = (Math.max(4, (int)(textAlpha * 255f)) << 24) | 0xFFFFFF;
            Component text = Component.m_237113_(message);
            // Centring uses the font's measured width of the message, so text of any length stays
            // centred.
            int textX = (screenW - mc.f_91062_.m_92852_(text)) / 2;
            // The text is placed 4 pixels above the vertical middle of the screen.
            int textY = (screenH / 2) - 4;
            graphics.m_280614_(mc.f_91062_, text, textX, textY, textColor, true);
        }
    }
}
