// Stand-in for Forge: loads a mod's config file from <game directory>/config/.
package net.minecraftforge.fml;

import java.io.File;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Ignores type and loads at once; Forge loads registered configs later.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        spec.load(new File(Minecraft.m_91087_().f_91069_, "config/" + fileName).toPath());
    }
}
