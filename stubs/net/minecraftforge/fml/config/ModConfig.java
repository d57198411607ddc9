// Stand-in for Forge: a mod's config file.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        CLIENT
    }
}
