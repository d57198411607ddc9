// Stand-in for Minecraft: a world's saved data.
package net.minecraft.world.level.storage;

public class WorldData {

    private final String name;

    public WorldData(String name) {
        this.name = name;
    }

    public String m_5462_() {
        return name;
    }
}
