/*
 * Draws the sleep overlay: a full-screen black rectangle whose opacity follows the current phase,
 * plus centred text once the screen is mostly dark. It also moves the phase forward, from
 * FADING_IN to SLEEPING when alpha reaches 1 and from FADING_OUT to NONE when alpha reaches 0.
 * Those two transitions therefore only happen on frames where this event fires and the overlay is
 * enabled.
 */
package net.cyrelio.sleepthroughthenight;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepOverlayRenderer {

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        if (!STTNConfig.ENABLE_OVERLAY.get()) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        if (phase == SleepOverlayHandler.Phase.NONE) return;

        Minecraft mc = Minecraft.m_91087_();
        PoseStack poseStack = event.getPoseStack();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        float alpha;
        String message;
        long currentTick = mc.f_91073_.m_46467_();
        long elapsed;

        if (phase == SleepOverlayHandler.Phase.FADING_IN) {
            elapsed = currentTick - SleepOverlayHandler.phaseStartTick;
            // Alpha is the elapsed fraction of the fade-in. With a 60-tick fade-in, 30 elapsed
            // ticks gives 0.5.
            alpha = Math.min(1.0f, (float) elapsed / SleepOverlayHandler.getFadeInTicks());
            message = STTNConfig.SLEEPING_TEXT.get();
            if (alpha >= 1.0f) {
                // Switching here means SLEEPING begins on the first frame drawn at full opacity,
                // which the camera and hotbar handlers then follow.
                SleepOverlayHandler.currentPhase = SleepOverlayHandler.Phase.SLEEPING;
            }
        } else if (phase == SleepOverlayHandler.Phase.SLEEPING) {
            alpha = 1.0f;
            message = STTNConfig.SLEEPING_TEXT.get();
        } else if (phase == SleepOverlayHandler.Phase.FADING_OUT) {
            elapsed = currentTick - SleepOverlayHandler.phaseStartTick;
            // Alpha falls from 1 to 0 over the fade-out. With 60 ticks, 45 elapsed gives 0.25, and
            // Math.max stops it below zero.
            alpha = Math.max(0.0f, 1.0f - (float) elapsed / SleepOverlayHandler.getFadeOutTicks());
            message = STTNConfig.DAY_TEXT.get() + SleepOverlayHandler.displayedDayCount;
            if (alpha <= 0.0f) {
                // Returning to NONE ends all sleep effects: from the next frame this handler draws
                // nothing, and the hotbar is no longer hidden.
                SleepOverlayHandler.currentPhase = SleepOverlayHandler.Phase.NONE;
            }
        } else {
            return;
        }

        // draw black overlay
        int blackAlpha = (int)(alpha * 255) << 24;
        // Alpha is scaled to 0–255 and moved into the top byte of an ARGB colour with zero RGB,
        // which gives black. An alpha of 0.5 becomes 127 << 24.
        GuiComponent.m_93172_(poseStack, 0, 0, screenWidth, screenHeight, blackAlpha | 0x000000);

        // only render text once the overlay is mostly opaque
        if (alpha > 0.6f) {
            // This maps overlay alpha from 0.6–1.0 onto 0–1, so the text fades in behind the
            // black. An alpha of 0.8 gives 0.5, or 127.
            float textAlpha = (alpha - 0.6f) / 0.4f;
            // The font draws an alpha below 4 as opaque, so the text starts at 4.
            int textColor = Math.max(4, (int)(textAlpha * 255)) << 24 | 0xFFFFFF;
            Component text = Component.m_237113_(message);
            // The text is centred by subtracting its rendered width from the screen width.
            // Subtracting 4 from half the height roughly centres one line vertically.
            int textX = (screenWidth - mc.f_91062_.m_92895_(text.getString())) / 2;
            int textY = screenHeight / 2 - 4;
            mc.f_91062_.m_92763_(poseStack, text, textX, textY, textColor);
        }
    }
}
