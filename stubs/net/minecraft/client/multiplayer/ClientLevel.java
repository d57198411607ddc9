// Stand-in for Minecraft: the client's world, keeping its game time and day time in ticks.
package net.minecraft.client.multiplayer;

public class ClientLevel {

    private long gameTime;
    private long dayTime;

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** One tick of the world: game time and day time both move on by one. */
    public void tick() {
        gameTime++;
        dayTime++;
    }
}
