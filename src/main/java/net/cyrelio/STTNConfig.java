/*
 * Defines the mod's client settings as a Forge config spec, grouped as timing, text, sound and
 * feature toggles, each with a default and, for numbers, an allowed range. The static block fills
 * the builder one section at a time and builds SPEC last, so every value field is assigned before
 * SPEC exists. register() hands SPEC to Forge as a client config stored in
 * sleep_through_the_night-client.toml.
 */
package net.cyrelio;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class STTNConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue FADE_IN_SECONDS;
    public static final ForgeConfigSpec.IntValue FADE_OUT_SECONDS;
    public static final ForgeConfigSpec.IntValue LOCK_MOVEMENT_DURATION;

    public static final ForgeConfigSpec.ConfigValue<String> SLEEPING_TEXT;

    public static final ForgeConfigSpec.ConfigValue<String> DAY_TEXT;

    public static final ForgeConfigSpec.DoubleValue SOUND_VOLUME;
    public static final ForgeConfigSpec.DoubleValue SOUND_PITCH;

    public static final ForgeConfigSpec.BooleanValue ENABLE_CAMERA_TILT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_OVERLAY;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUND;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LOCK_PLAYER_MOVEMENT;

    static {
        // Each push/pop pair nests the keys defined between them under that section name, so this
        // key becomes Timing.fadeInSeconds.
        BUILDER.push("Timing");

        // SleepOverlayHandler converts seconds to ticks at 20 per second, so the range 1..5 gives
        // a fade-in of 20 to 100 ticks.
        FADE_IN_SECONDS = BUILDER
                .comment("How many seconds the fade-to-black takes when sleeping (default: 3)")
                .defineInRange("fadeInSeconds", 3, 1, 5);

        // The range 1..10 gives 20 to 200 ticks, and the hotbar and chat stay hidden for the first
        // 80% of that time.
        FADE_OUT_SECONDS = BUILDER
                .comment("How many seconds the fade-out takes when waking up (default: 5)")
                .defineInRange("fadeOutSeconds", 5, 1, 10);

        // SleepMovementLockHandler counts this from the start of the fade-out, at 20 ticks per
        // second. The default of 60 ticks therefore ends before the default 100-tick fade-out
        // does.
        LOCK_MOVEMENT_DURATION = BUILDER
                .comment("How many seconds the player cannot move after waking up (default: 3)")
                .defineInRange("playerLockedMovementDuration", 3, 1, 10);

        BUILDER.pop();

        BUILDER.push("Text");

        SLEEPING_TEXT = BUILDER
                .comment("Text shown on screen while sleeping")
                .define("sleepingText", "You're sleeping through the night...");

        // The renderer appends displayedDayCount directly after this text, so the trailing space
        // in the default is the only gap before the number.
        DAY_TEXT = BUILDER
                .comment("Prefix for the day counter. Final text will be e.g. 'Day No. 3'")
                .define("dayText", "Day No. ");


        BUILDER.pop();

        BUILDER.push("Sound");

        // Converted to float, together with the pitch, when the ambience sound is played at the
        // start of sleep.
        SOUND_VOLUME = BUILDER
                .comment("Volume of the sleep ambience sound (0.0 to 1.0)")
                .defineInRange("soundVolume", 1.0, 0.0, 1.0);

        SOUND_PITCH = BUILDER
                .comment("Pitch of the sleep ambience sound (0.5 to 2.0)")
                .defineInRange("soundPitch", 1.0, 0.5, 2.0);

        BUILDER.pop();

        BUILDER.push("Features");

        // Turning this off skips only the drawing. The renderer still advances the phases, so the
        // hotbar hiding, the camera tilt and the movement lock keep working.
        ENABLE_OVERLAY = BUILDER
                .comment("Enable the black screen overlay when sleeping")
                .define("enableOverlay", true);

        ENABLE_CAMERA_TILT = BUILDER
                .comment("Enable the camera tilt effect when sleeping")
                .define("enableCameraTilt", true);

        ENABLE_SOUND = BUILDER
                .comment("Enable the sleep ambience sound")
                .define("enableSound", true);

        ENABLE_LOCK_PLAYER_MOVEMENT = BUILDER
                .comment("Enable the player movement to be locked after warking up.")
                .define("enableLockPlayerMovement", true);

        BUILDER.pop();



        // build() must come after every define call, because a value defined later would not be
        // part of SPEC.
        SPEC = BUILDER.build();
    }

    public static void register() {
        // The CLIENT type with an explicit file name keeps these settings in their own TOML file.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.CLIENT,
                SPEC,
                "sleep_through_the_night-client.toml"
        );
    }
}
