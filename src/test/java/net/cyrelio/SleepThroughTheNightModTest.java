/*
 * Drives the mod end to end: each test may write a client config or a day-count file into its own
 * temporary game folder, runs the game's Main with a list of nights, and checks the printed lines.
 * The helper play captures standard output around Main.main, and tick picks out the line of one
 * game time. Each night is its ticks in bed followed by 200 ticks awake, and game time runs on
 * across nights, so after a 200-tick first night the first awake tick is 201.
 */
package net.cyrelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test plays a session in the stand-in game, which loads the mod through its @Mod class, and
 * reads the lines it prints: one a tick, then the sound played on going to bed.
 */
class SleepThroughTheNightModTest {

    /**
     * Matched against the drawn text entry; its expected x of 105 is (427 − 36 × 6) / 2 with the
     * half dropped, the 36-character text centred on the 427-px-wide window.
     */
    private static final String SLEEPING = "text \"You're sleeping through the night...\"";

    @TempDir
    Path game;

    @Test
    void overlayFadesInWithSleepingTextAndOutWithDayNumber() throws Exception {
        List<String> lines = play("13000:200");
        // Tick 31 is 30 ticks into a fade-in that ends at tick 61, so the alpha is half of 255,
        // 0x7F, and no text is drawn yet.
        assertTrue(tick(lines, 31).endsWith("| fill 0 0 427 240 0x7F000000"), "half black, no text yet");
        assertTrue(tick(lines, 100).contains("fill 0 0 427 240 0xFF000000 | " + SLEEPING + " 105 116"));
        // Awake from tick 201; "Day No. 1" is 9 × 6 = 54 px wide, so centred it starts at (427 −
        // 54) / 2 = 186.
        assertTrue(tick(lines, 201).contains("text \"Day No. 1\" 186 116"));
        // The fade-out runs 100 ticks from waking at 201 and reaches zero alpha at 301.
        assertTrue(tick(lines, 301).endsWith("fill 0 0 427 240 0x00000000"));
        assertTrue(tick(lines, 302).endsWith("movement free"), "nothing drawn after the fade-out");
    }

    @Test
    void countIsLoadedAtLoginAndSavedAtLogout() throws Exception {
        Files.createDirectories(dayCountFile().getParent());
        Files.writeString(dayCountFile(), "{\"dayCount\": 41}");
        assertTrue(tick(play("13000:200"), 201).contains("\"Day No. 42\""));

        Files.writeString(dayCountFile(), "{\"dayCount\": 7}");
        play();
        // The file was written with a space after the colon, so the compact form shows it was
        // written again at logout, keeping the 7 read at login.
        assertEquals("{\"dayCount\":7}", Files.readString(dayCountFile()), "written again at logout");
    }

    @Test
    void leavingFromBedLeavesTheNightAndTheCountBehind() throws Exception {
        List<String> lines = play("13000:200", "13000:150:Other", "13000:200");
        // The game time starts again in Other: its first tick comes after the sleep in World.
        String joined = lines.stream().filter(line -> line.startsWith("tick 1 |")).skip(1).findFirst().orElseThrow();
        // The new world's first tick shows the player up with nothing left of the night: no roll,
        // no overlay and no lock.
        assertTrue(joined.endsWith("| up | roll 0.0 | hotbar shown | chat shown | movement free"), joined);
        // World keeps 1 because the second night, left after 150 ticks in bed, adds nothing; Other
        // starts with no file and counts its one full night.
        assertEquals("{\"dayCount\":1}", Files.readString(dayCountFile()));
        assertEquals("{\"dayCount\":1}", Files.readString(game.resolve("sttn_data/Other/daycount.json")));
    }

    @Test
    void cameraRollsToNinetyAndBack() throws Exception {
        List<String> lines = play("13000:200");
        assertTrue(tick(lines, 31).contains("roll 45.0"));
        // Roll follows the fades: 45 at the fade-in's half (tick 31), 90 at its end (tick 61),
        // then back through 45 at tick 251 to 0 at tick 301.
        assertTrue(tick(lines, 61).contains("roll 90.0"), "the tilt ends with the fade-in");
        assertTrue(tick(lines, 100).contains("roll 90.0"));
        assertTrue(tick(lines, 251).contains("roll 45.0"));
        assertTrue(tick(lines, 301).contains("roll 0.0"));
    }

    @Test
    void hotbarAndChatHiddenWhileSleepingAndBackAtEightyPercentOfFadeOut() throws Exception {
        List<String> lines = play("13000:200");
        assertTrue(tick(lines, 1).contains("hotbar hidden | chat hidden"));
        assertTrue(tick(lines, 280).contains("hotbar hidden | chat hidden"));
        // Tick 281 is 80 of the 100 fade-out ticks after waking at 201.
        assertTrue(tick(lines, 281).contains("hotbar shown | chat shown"));
    }

    @Test
    void movementLockedAfterWakingForTheConfiguredSeconds() throws Exception {
        List<String> lines = play("13000:200");
        assertTrue(tick(lines, 200).contains("movement free"), "free while in bed");
        // Movement stays locked through tick 261, 60 ticks after waking at 201, and is free again
        // at 262.
        assertTrue(tick(lines, 261).contains("movement locked"));
        assertTrue(tick(lines, 262).contains("movement free"));
    }

    @Test
    void nightSoundPlaysWithConfiguredVolumeAndPitch() throws Exception {
        config("[Sound]\nsoundVolume = 0.5\nsoundPitch = 1.5\n");
        // The sound line comes before tick 1's line, so it is printed during the first tick in
        // bed; the file part shows that sounds.json names night_ambience.ogg for the event.
        assertEquals("sound sleep_through_the_night:night_ambience volume 0.50 pitch 1.50"
                + " file assets/sleep_through_the_night/sounds/night_ambience.ogg", play("13000:200").get(0));
    }

    @Test
    void configuredTextsAndSecondsTakeEffect() throws Exception {
        config("[Timing]\nfadeInSeconds = 1\nfadeOutSeconds = 2\nplayerLockedMovementDuration = 1\n"
                + "[Text]\nsleepingText = \"Zzz\"\ndayText = \"Morning \"\n");
        List<String> lines = play("13000:200");
        // With a 1 s fade-in the screen is fully black by tick 21, 20 ticks after going to bed.
        assertTrue(tick(lines, 21).contains("roll 90.0 | hotbar hidden | chat hidden | movement free"
                + " | fill 0 0 427 240 0xFF000000 | text \"Zzz\""));
        // A 1 s lock holds through tick 221, 20 ticks after waking; 221 is also the midpoint of
        // the 40-tick fade-out, hence 0x7F.
        assertTrue(tick(lines, 221).contains("movement locked | fill 0 0 427 240 0x7F000000"));
        assertTrue(tick(lines, 222).contains("movement free"));
        assertTrue(tick(lines, 201).contains("text \"Morning 1\""));
        // A 2 s fade-out ends at tick 241.
        assertTrue(tick(lines, 242).endsWith("movement free"), "nothing drawn after 2 s");
    }

    @Test
    void switchesTurnOffTiltSoundAndMovementLock() throws Exception {
        config("[Features]\nenableCameraTilt = false\nenableSound = false\nenableLockPlayerMovement = false\n");
        List<String> lines = play("13000:200");
        // With sound off, the very first printed line is already a tick line.
        assertTrue(lines.get(0).startsWith("tick 1 |"), "no sound");
        assertTrue(lines.stream().allMatch(line -> line.contains("roll 0.0") && line.contains("movement free")));
    }

    @Test
    void nightEndsWithTheOverlayOff() throws Exception {
        config("[Features]\nenableOverlay = false\n");
        List<String> lines = play("13000:200");
        assertTrue(lines.stream().noneMatch(line -> line.contains("fill") || line.contains("text")));
        assertTrue(tick(lines, 100).contains("roll 90.0"));
        assertTrue(tick(lines, 201).contains("movement locked"));
        // Tick 400, the last awake tick, shows every effect back at rest.
        assertTrue(tick(lines, 400).contains("roll 0.0 | hotbar shown | chat shown | movement free"));
    }

    @Test
    void nightCountsOnlyFromDayTime12000AndAfter100TicksInBed() throws Exception {
        // Each tick moves the day time on by one before the mod sees it.
        List<String> lines = play("11998:200", "11999:99", "11999:100");
        // 11998 becomes 11999 on the first tick, which is short of 12000.
        assertTrue(tick(lines, 201).contains("\"Day No. 0\""), "begun before 12000");
        // 11999 reaches 12000, but 99 ticks in bed are one short; this night's awake ticks start
        // at 500, after 400 + 99 earlier ticks.
        assertTrue(tick(lines, 500).contains("\"Day No. 0\""), "99 ticks in bed");
        // The third night starts at 12000 and lasts 100 ticks, so it counts; its awake ticks start
        // at 800.
        assertTrue(tick(lines, 800).contains("\"Day No. 1\""));
        assertEquals("{\"dayCount\":1}", Files.readString(dayCountFile()));
    }

    @Test
    void gettingUpDuringFadeInFinishesFadeInThenFadesOut() throws Exception {
        List<String> lines = play("13000:30");
        // The player is in bed only for ticks 1 to 30, yet at tick 45 the sleeping text is still
        // drawn.
        assertTrue(tick(lines, 45).contains("| up | ") && tick(lines, 45).contains(SLEEPING));
        assertTrue(tick(lines, 61).contains("fill 0 0 427 240 0xFF000000 | " + SLEEPING));
        // The fade-out starts once the fade-in ends at 61, with the lock on and the count at 0,
        // since 30 ticks in bed are under 100.
        assertTrue(tick(lines, 62).contains("movement locked") && tick(lines, 62).contains("\"Day No. 0\""));
        // The fade-out takes its 100 ticks from 62.
        assertTrue(tick(lines, 162).endsWith("movement free"));
    }

    @Test
    void emptyOrKeylessDayCountFileLeavesTheCount() throws Exception {
        Files.createDirectories(dayCountFile().getParent());
        Files.writeString(dayCountFile(), "{\"dayCount\": 41}");
        // Logout saves the 41 in compact form.
        play();
        Files.writeString(dayCountFile(), "");
        // The empty file leaves the count held from before, so this night makes it 42.
        assertTrue(tick(play("13000:200"), 201).contains("\"Day No. 42\""));
        Files.writeString(dayCountFile(), "{\"days\": 5}");
        // A file without dayCount also leaves the count, so it goes on from 42 to 43.
        assertTrue(tick(play("13000:200"), 201).contains("\"Day No. 43\""));
    }

    private List<String> play(String... nights) throws Exception {
        List<String> args = new ArrayList<>(List.of(game.toString(), "World"));
        args.addAll(List.of(nights));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush puts each line in the buffer; the finally block restores the original stream
        // even if the game throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.main(args.toArray(new String[0]));
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private void config(String toml) throws IOException {
        // The path the mod's client config is read from inside the game folder.
        Path file = game.resolve("config/sleep_through_the_night-client.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, toml);
    }

    private Path dayCountFile() {
        // One file per world under sttn_data, named by the world's name.
        return game.resolve("sttn_data/World/daycount.json");
    }

    private static String tick(List<String> lines, int gameTime) {
        // Returns the first line of that game time and fails the test when there is none; game
        // time restarts in each joined world, so later worlds need a skip.
        return lines.stream().filter(line -> line.startsWith("tick " + gameTime + " |")).findFirst().orElseThrow();
    }
}
