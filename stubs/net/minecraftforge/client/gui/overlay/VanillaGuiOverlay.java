// Stand-in for Forge: the game's own GUI overlays.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;

public enum VanillaGuiOverlay {
    HOTBAR,
    CHAT_PANEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay(name().toLowerCase(Locale.ROOT));

    public NamedGuiOverlay type() {
        return type;
    }
}
