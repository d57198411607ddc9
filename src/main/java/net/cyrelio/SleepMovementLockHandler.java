/*
 * Freezes movement input for a set number of seconds after waking, by overwriting the input on
 * each movement update while the phase is FADING_OUT. The lock is timed from the fade-out start
 * tick. It ends when that duration passes or when the phase leaves FADING_OUT, whichever comes
 * first. Waking during fade-in applies no lock until the fade-out actually begins.
 */
package net.cyrelio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class SleepMovementLockHandler {

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        if (!STTNConfig.ENABLE_LOCK_PLAYER_MOVEMENT.get()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        SleepOverlayHandler.Phase phase = SleepOverlayHandler.currentPhase;
        if (phase != SleepOverlayHandler.Phase.FADING_OUT) return;

        long now = mc.f_91073_.m_46467_();
        long elapsed = now - SleepOverlayHandler.phaseStartTick;

        long lockDurationTicks = STTNConfig.LOCK_MOVEMENT_DURATION.get() * 20L;


        // With the default 3 seconds, the limit is 60 ticks: input is still cleared at elapsed 60
        // and passes through from 61 on.
        if (elapsed > lockDurationTicks) return;

        // Spieler komplett blockieren
        Input input = event.getInput();
        // Both numeric fields are set to 0 and all six boolean fields to false, replacing this
        // update's input values.
        input.f_108567_ = 0;
        input.f_108566_ = 0;
        input.f_108572_ = false;
        input.f_108573_ = false;
        input.f_108568_ = false;
        input.f_108570_ = false;
        input.f_108571_ = false;
        input.f_108569_ = false;
    }
}
