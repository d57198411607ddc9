// Stand-in for Minecraft: the running client game, made by the stand-in start (net.minecraft.client.main.Main).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {

    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final File f_91069_;
    public final Font f_91062_ = new Font();
    private final Window window;
    private IntegratedServer server;

    public Minecraft(File gameDirectory, Window window) {
        this.f_91069_ = gameDirectory;
        this.window = window;
        instance = this;
    }

    /** Opens the single-player world of that name: its server, a new level and a new player. */
    public void joinWorld(String worldName) {
        server = new IntegratedServer(worldName);
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer();
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public IntegratedServer m_91092_() {
        return server;
    }

    public Window m_91268_() {
        return window;
    }
}
