// Stand-in for Minecraft: the client's own player; a sound it plays is printed with the file that
// assets/<namespace>/sounds.json on the classpath names for it.
package net.minecraft.client.player;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {

    public boolean sleeping;

    public boolean m_5803_() {
        return sleeping;
    }

    /**
     * Prints the sound, its volume, its pitch and the first file sounds.json names for it, unlike
     * Minecraft, which plays the sound.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "sound %s volume %.2f pitch %.2f file %s",
                sound.getLocation(), volume, pitch, soundFile(sound.getLocation())));
    }

    private static String soundFile(ResourceLocation id) {
        String sounds = "assets/" + id.getNamespace() + "/sounds.json";
        InputStream in = LocalPlayer.class.getClassLoader().getResourceAsStream(sounds);
        if (in == null) return "none (no " + sounds + ")";
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject event = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject(id.getPath());
            JsonArray files = event == null ? null : event.getAsJsonArray("sounds");
            if (files == null || files.isEmpty()) return "none";
            String name = files.get(0).getAsString();
            int colon = name.indexOf(':');
            String namespace = colon < 0 ? "minecraft" : name.substring(0, colon);
            return "assets/" + namespace + "/sounds/" + name.substring(colon + 1) + ".ogg";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
