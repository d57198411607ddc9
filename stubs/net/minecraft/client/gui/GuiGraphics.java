// Stand-in for Minecraft: the GUI drawing of one frame, recorded on its pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {

    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        GuiComponent.m_93172_(pose, x1, y1, x2, y2, color);
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        font.m_92763_(pose, text, x, y, color);
    }
}
