// Stand-in for Minecraft: the integrated server of a single-player world.
package net.minecraft.client.server;

import net.minecraft.world.level.storage.WorldData;

public class IntegratedServer {

    private final WorldData worldData;

    public IntegratedServer(String worldName) {
        this.worldData = new WorldData(worldName);
    }

    public WorldData m_129910_() {
        return worldData;
    }
}
