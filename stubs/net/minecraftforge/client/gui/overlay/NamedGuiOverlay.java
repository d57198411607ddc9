// Stand-in for Forge: a GUI overlay, by its id.
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(String id) {
}
