// Stand-in for Forge: events around drawing one GUI overlay; a canceled Pre skips that overlay.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {

    /**
     * Carries only the overlay, unlike Forge, whose Pre also gives the window and partial tick.
     */
    public static class Pre extends RenderGuiOverlayEvent {

        private final NamedGuiOverlay overlay;

        public Pre(NamedGuiOverlay overlay) {
            this.overlay = overlay;
        }

        public NamedGuiOverlay getOverlay() {
            return overlay;
        }
    }

    public static class Post extends RenderGuiOverlayEvent {

        private final PoseStack poseStack;

        public Post(PoseStack poseStack) {
            this.poseStack = poseStack;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }
    }
}
