/*
 * Keeps SleepOverlayHandler.dayCount across sessions in a small JSON file for each world, stored
 * under the game directory at sttn_data/<world name>/daycount.json. Logging in loads the file into
 * both dayCount and displayedDayCount. Logging out saves it, and so does SleepOverlayHandler each
 * time it counts a passed night. I/O errors are printed and otherwise ignored, so the counts in
 * memory stay as they were.
 */
package net.cyrelio;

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
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sleep_through_the_night")
public class PlayerDataHandler {

    private static final Gson GSON = new Gson();

    private static File getSaveFile() {
        Minecraft mc = Minecraft.m_91087_();
        Path gameDir = mc.f_91069_.toPath();

        String worldName = "unknown";
        // When m_91092_ returns null, the name stays "unknown", so all such sessions share one
        // folder and one count.
        if (mc.m_91092_() != null) {
            worldName = mc.m_91092_().m_129910_().m_5462_();
        }

        File dir = gameDir.resolve("sttn_data").resolve(worldName).toFile();
        dir.mkdirs();

        return new File(dir, "daycount.json");
    }

    public static void saveDayCount() {
        // FileWriter replaces the whole file each time, and the result is a single object such as
        // {"dayCount":3}.
        try (Writer writer = new FileWriter(getSaveFile())) {
            JsonObject obj = new JsonObject();
            obj.addProperty("dayCount", SleepOverlayHandler.dayCount);
            GSON.toJson(obj, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadDayCount() {
        File file = getSaveFile();

        // With no file yet, the world has no nights counted, whatever the last world had.
        if (!file.exists()) {
            SleepOverlayHandler.dayCount = 0;
            SleepOverlayHandler.displayedDayCount = 0;
            return;
        }

        try (Reader reader = new FileReader(file)) {
            JsonObject obj = GSON.fromJson(reader, JsonObject.class);
            // A null result or a missing key leaves both counts untouched. In that case the values
            // from the previously joined world carry over, unlike the reset done for a missing
            // file.
            if (obj != null && obj.has("dayCount")) {
                SleepOverlayHandler.dayCount = obj.get("dayCount").getAsInt();
                SleepOverlayHandler.displayedDayCount = SleepOverlayHandler.dayCount;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoad(ClientPlayerNetworkEvent.LoggingIn event) {
        // Only a LocalPlayer triggers a load. The save below follows the same rule.
        if (!(event.getPlayer() instanceof LocalPlayer)) return;
        loadDayCount();
    }

    @SubscribeEvent
    public static void onPlayerSave(ClientPlayerNetworkEvent.LoggingOut event) {
        if (!(event.getPlayer() instanceof LocalPlayer)) return;
        saveDayCount();

    }

}
