/*
 * Keeps the night counter for each world in a small JSON file at sttn_data/<world
 * name>/daycount.json under the game directory. The counter is loaded when the local player logs
 * in and saved when they log out, and SleepOverlayHandler also saves right after each counted
 * night. Loading sets both dayCount and displayedDayCount, so the day text shown later matches the
 * stored value.
 */
package net.cyrelio.sleepthroughthenight;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night", value = Dist.CLIENT)
public class PlayerDataHandler {

    private static final Gson GSON = new Gson();

    // builds the save file path
    private static File getSaveFile() {
        Minecraft mc = Minecraft.m_91087_();
        Path gameDir = mc.f_91069_.toPath();
        String worldName = "unknown";
        // When m_91092_() returns null, the world name stays "unknown", so every such session
        // reads and writes that one folder.
        if (mc.m_91092_() != null) {
            worldName = mc.m_91092_().m_129910_().m_5462_();
        }
        File dir = gameDir.resolve("sttn_data").resolve(worldName).toFile();
        // Creates the folder chain on each lookup so that the FileWriter in saveDayCount can open
        // the file in a new world.
        dir.mkdirs();
        return new File(dir, "daycount.json");
    }

    // saves the day count to a file
    public static void saveDayCount() {
        // FileWriter truncates and rewrites the whole file. On an IOException the trace is printed
        // and the count stays only in memory.
        try (Writer writer = new FileWriter(getSaveFile())) {
            JsonObject obj = new JsonObject();
            obj.addProperty("dayCount", SleepOverlayHandler.dayCount);
            GSON.toJson(obj, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // loads the day count from a file
    public static void loadDayCount() {
        File file = getSaveFile();
        // with no file yet, the world has no nights counted, whatever the last world had
        if (!file.exists()) {
            SleepOverlayHandler.dayCount = 0;
            SleepOverlayHandler.displayedDayCount = 0;
            return;
        }
        try (Reader reader = new FileReader(file)) {
            JsonObject obj = GSON.fromJson(reader, JsonObject.class);
            // Gson returns null for an empty file. In that case, or when the key is missing, both
            // counts keep whatever values they already held.
            if (obj != null && obj.has("dayCount")) {
                SleepOverlayHandler.dayCount = obj.get("dayCount").getAsInt();
                SleepOverlayHandler.displayedDayCount = SleepOverlayHandler.dayCount;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // loads data when player joins the world
    @SubscribeEvent
    public static void onPlayerLoad(ClientPlayerNetworkEvent.LoggingIn event) {
        // Only a LocalPlayer triggers a load, which ties the file to the client's own player
        // session.
        if (!(event.getPlayer() instanceof LocalPlayer)) return;
        loadDayCount();
    }

    // saves data when player leaves the world
    @SubscribeEvent
    public static void onPlayerSave(ClientPlayerNetworkEvent.LoggingOut event) {
        if (!(event.getPlayer() instanceof LocalPlayer)) return;
        saveDayCount();
    }
}
