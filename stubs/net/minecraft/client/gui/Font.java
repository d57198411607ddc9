// Stand-in for Minecraft: a font 6 px a character wide; drawing records the text on the pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;

public class Font {

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    public int m_92895_(String text) {
        return 6 * text.length();
    }

    public void m_92763_(PoseStack poseStack, Component text, float x, float y, int color) {
        poseStack.drawn.add(String.format("text \"%s\" %d %d 0x%08X", text.getString(), (int) x, (int) y, color));
    }
}
