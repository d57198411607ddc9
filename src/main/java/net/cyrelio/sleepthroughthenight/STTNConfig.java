/*
 * Defines the client-side config spec that every handler reads through get(). The static block
 * adds values under four sections (Timing, Text, Sound, Features) and builds SPEC once all of them
 * exist. register() passes that spec to Forge as a CLIENT config stored in its own TOML file.
 */
package net.cyrelio.sleepthroughthenight;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class STTNConfig {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * SPEC is assigned only at the end of the static block, after every value has been defined on
     * BUILDER.
     */
    public static final ForgeConfigSpec SPEC;

    // timing
    public static final ForgeConfigSpec.IntValue FADE_IN_SECONDS;
    /**
     * The range is 1 to 10 seconds, and getFadeOutTicks multiplies by 20, giving 20 to 200 ticks.
     * The lower bound keeps that tick count, which the fade code divides by, above zero.
     */
    public static final ForgeConfigSpec.IntValue FADE_OUT_SECONDS;

    // text
    public static final ForgeConfigSpec.ConfigValue<String> SLEEPING_TEXT;
    /**
     * This text is joined directly to displayedDayCount, so the trailing space in the default
     * separates it from the number: "Day No. " + 3 gives "Day No. 3".
     */
    public static final ForgeConfigSpec.ConfigValue<String> DAY_TEXT;

    // sound
    public static final ForgeConfigSpec.DoubleValue SOUND_VOLUME;
    /**
     * Both sound values are passed as floats to the sound call made when sleep begins. Volume is
     * kept in 0.0 to 1.0 and pitch in 0.5 to 2.0.
     */
    public static final ForgeConfigSpec.DoubleValue SOUND_PITCH;

    // features
    public static final ForgeConfigSpec.BooleanValue ENABLE_CAMERA_TILT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_OVERLAY;
    /**
     * This flag is read only at the moment the player falls asleep, so changing it mid-sleep does
     * not stop a sound already playing.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_SOUND;

    static {
        // Each push opens a TOML section and is closed by the matching pop before the next push,
        // so every value lands in its own section.
        BUILDER.push("Timing");

        // fade in seconds
        FADE_IN_SECONDS = BUILDER
                .comment("How many seconds the fade-to-black takes when sleeping (default: 3)")
                .defineInRange("fadeInSeconds", 3, 1, 10);

        // fade out seconds
        FADE_OUT_SECONDS = BUILDER
                .comment("How many seconds the fade-out takes when waking up (default: 5)")
                .defineInRange("fadeOutSeconds", 3, 1, 10);

        BUILDER.pop();
        BUILDER.push("Text");

        // sleeping text
        SLEEPING_TEXT = BUILDER
                .comment("Text shown on screen while sleeping")
                .define("sleepingText", "You're sleeping through the night...");

        // day display text
        DAY_TEXT = BUILDER
                .comment("Prefix for the day counter. Final text will be e.g. 'Day No. 3'")
                .define("dayText", "Day No. ");

        BUILDER.pop();
        BUILDER.push("Sound");

        // sound volume
        SOUND_VOLUME = BUILDER
                .comment("Volume of the sleep ambience sound (0.0 to 1.0)")
                .defineInRange("soundVolume", 1.0, 0.0, 1.0);

        // sound pitch
        SOUND_PITCH = BUILDER
                .comment("Pitch of the sleep ambience sound (0.5 to 2.0)")
                .defineInRange("soundPitch", 1.0, 0.5, 2.0);

        BUILDER.pop();
        BUILDER.push("Features");

        // enable/disable overlay
        ENABLE_OVERLAY = BUILDER
                .comment("Enable the black screen overlay when sleeping")
                .define("enableOverlay", true);

        // enable/disable camera tilt
        ENABLE_CAMERA_TILT = BUILDER
                .comment("Enable the camera tilt effect when sleeping")
                .define("enableCameraTilt", true);

        // enable/disable sound
        ENABLE_SOUND = BUILDER
                .comment("Enable the sleep ambience sound")
                .define("enableSound", true);

        BUILDER.pop();
        // build() has to come after the last define, because a value defined later would not be
        // part of SPEC.
        SPEC = BUILDER.build();
    }

    // registers config
    public static void register() {
        // The file name given here replaces the default name Forge would derive from the mod id.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.CLIENT,
                SPEC,
                "sleep_through_the_night-client.toml"
        );
    }
}
