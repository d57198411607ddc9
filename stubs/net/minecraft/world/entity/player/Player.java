// Stand-in for Minecraft: a player.
package net.minecraft.world.entity.player;

public class Player {
}
