/*
 * Keeps client settings in one shared mutable ClientValues instance and round-trips them through a
 * Java properties file whose path is relative to the working directory. load() creates the config
 * directory, reads any existing file, and replaces each field only when its key parses; it then
 * calls save() so the file is rewritten with every key in normalized form. I/O failures are
 * swallowed, leaving the current values in place. Because each fallback is whatever CLIENT already
 * holds, the field initializers act as defaults only on the first load or for keys that never
 * parse.
 */
package com.lantera;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * Client config holder, stored as properties in config/lantera.toml.
 */
public class PhonkConfig {
    /**
     * Field initializers are the defaults; load() overwrites these fields in place, so code
     * holding CLIENT sees the new values without re-fetching it.
     */
    public static class ClientValues {
        public boolean enablePhonk = true;
        public boolean enableGrayscale = true;

        public boolean showSkull = true;
        public boolean showDarkOverlay = false;
        // Trigger chance parameters
        public int randomCheckIntervalTicks = 20 * 4; // check every ~4s
        public float activationChance = 0.15f; // 15% chance per check
        // global overlay tint
        public int overlayColor = 0x77000000; // semi-transparent black
        // skull size and position
        public float skullSizePercent = 0.14f;
        public float skullOffsetYPercent = 0.8f;
        public float skullOffsetXPercent = 0.5f;

    /** Max duration (seconds) */
    public float maxDurationSeconds = 3.0f;

    /** Sound output volume (multiplier) */
    public float soundVolume = 1.8f;

    /** Extra boost applied to Master Volume. */
    public float masterVolumeBoost = 1.0f;

    /** Attenuation factor for the other sound categories. */
    public float otherCategoriesAttenuation = 0.15f;

    /** Pitch mode, e.g. RANDOM */
    public String pitchMode = "RANDOM";

    /** Allowed random pitch options. */
    public List<Float> randomPitchOptions = new ArrayList<>(Arrays.asList(0.5f, 1.0f, 1.5f));

    /** Fixed pitch value */
    public float fixedPitch = 1.0f;

        // Trigger when joining a world
        public boolean triggerOnJoin = false;
    }

    /**
     * Single shared instance: load() mutates its fields rather than replacing the object.
     */
    public static final ClientValues CLIENT = new ClientValues();

    private static Path configPath() {
        return Paths.get("config", "lantera.toml");
    }

    public static void load() {
        Path p = configPath();
        try {
            // A failure here is ignored, and the later save() then fails quietly as well.
            Files.createDirectories(p.getParent());
        } catch (IOException ignored) {}

        Properties props = new Properties();
        // A missing file leaves props empty and a read error is ignored, so in those cases every
        // field keeps its current value.
        if (Files.exists(p)) {
            try (var in = Files.newInputStream(p)) {
                props.load(in);
            } catch (IOException ignored) {}
        }
    // Parse values with defaults
        CLIENT.enablePhonk = parseBoolean(props.getProperty("enablePhonk"), CLIENT.enablePhonk);
        CLIENT.enableGrayscale = parseBoolean(props.getProperty("enableGrayscale"), CLIENT.enableGrayscale);
    CLIENT.showSkull = parseBoolean(props.getProperty("showSkull"), CLIENT.showSkull);
    CLIENT.showDarkOverlay = parseBoolean(props.getProperty("showDarkOverlay"), CLIENT.showDarkOverlay);
    // parseFloat keeps the current value when the key is missing (Float.parseFloat throws on null)
    // or the text is not a number; no range is enforced, so activationChance=2 is accepted as is.
    CLIENT.skullSizePercent = parseFloat(props.getProperty("skullSizePercent"), CLIENT.skullSizePercent);
    CLIENT.skullOffsetXPercent = parseFloat(props.getProperty("skullOffsetXPercent"), CLIENT.skullOffsetXPercent);
    CLIENT.skullOffsetYPercent = parseFloat(props.getProperty("skullOffsetYPercent"), CLIENT.skullOffsetYPercent);
    CLIENT.soundVolume = parseFloat(props.getProperty("soundVolume"), CLIENT.soundVolume);
    CLIENT.masterVolumeBoost = parseFloat(props.getProperty("masterVolumeBoost"), CLIENT.masterVolumeBoost);
    CLIENT.otherCategoriesAttenuation = parseFloat(props.getProperty("otherCategoriesAttenuation"), CLIENT.otherCategoriesAttenuation);
    // Blank text falls back to the current mode; any other text is taken verbatim, with no check
    // against known modes.
    CLIENT.pitchMode = nonNull(props.getProperty("pitchMode"), CLIENT.pitchMode);
    // A parsed list replaces the whole current list; if any element fails to parse, the old list
    // is kept unchanged.
    CLIENT.randomPitchOptions = parseFloatList(props.getProperty("randomPitchOptions"), CLIENT.randomPitchOptions);
    CLIENT.fixedPitch = parseFloat(props.getProperty("fixedPitch"), CLIENT.fixedPitch);
    CLIENT.activationChance = parseFloat(props.getProperty("activationChance"), CLIENT.activationChance);
    // Only a plain decimal int is accepted, e.g. 80; a value such as 80.0 keeps the current
    // interval.
    CLIENT.randomCheckIntervalTicks = parseInt(props.getProperty("randomCheckIntervalTicks"), CLIENT.randomCheckIntervalTicks);
    CLIENT.maxDurationSeconds = parseFloat(props.getProperty("maxDurationSeconds"), CLIENT.maxDurationSeconds);
    CLIENT.triggerOnJoin = parseBoolean(props.getProperty("triggerOnJoin"), CLIENT.triggerOnJoin);
        // Long.decode reads the 0x form that save() writes; values from 0x80000000 to 0xFFFFFFFF
        // wrap to a negative int, larger ones keep the current color.
        CLIENT.overlayColor = parseIntHex(props.getProperty("overlayColor"), CLIENT.overlayColor);

        // Save normalized config
        save();
    }

    /**
     * Writes every field under the same keys load() reads and replaces the whole file;
     * Properties.store also writes the given header and a timestamp comment line.
     */
    public static void save() {
        Properties props = new Properties();
        props.setProperty("enablePhonk", String.valueOf(CLIENT.enablePhonk));
        props.setProperty("enableGrayscale", String.valueOf(CLIENT.enableGrayscale));
        props.setProperty("showSkull", String.valueOf(CLIENT.showSkull));
        props.setProperty("showDarkOverlay", String.valueOf(CLIENT.showDarkOverlay));
        props.setProperty("skullSizePercent", String.valueOf(CLIENT.skullSizePercent));
        props.setProperty("skullOffsetXPercent", String.valueOf(CLIENT.skullOffsetXPercent));
    props.setProperty("skullOffsetYPercent", String.valueOf(CLIENT.skullOffsetYPercent));
    props.setProperty("soundVolume", String.valueOf(CLIENT.soundVolume));
    props.setProperty("masterVolumeBoost", String.valueOf(CLIENT.masterVolumeBoost));
    props.setProperty("otherCategoriesAttenuation", String.valueOf(CLIENT.otherCategoriesAttenuation));
    // Written verbatim; load() only ever assigns non-blank text or the prior value here.
    props.setProperty("pitchMode", CLIENT.pitchMode);
    // Stored comma-separated, e.g. [0.5, 1.0, 1.5] becomes 0.5,1,1.5, which parseFloatList reads
    // back to the same values.
    props.setProperty("randomPitchOptions", serializeFloatList(CLIENT.randomPitchOptions));
    props.setProperty("fixedPitch", String.valueOf(CLIENT.fixedPitch));
    props.setProperty("activationChance", String.valueOf(CLIENT.activationChance));
    props.setProperty("randomCheckIntervalTicks", String.valueOf(CLIENT.randomCheckIntervalTicks));
    props.setProperty("maxDurationSeconds", String.valueOf(CLIENT.maxDurationSeconds));
    props.setProperty("triggerOnJoin", String.valueOf(CLIENT.triggerOnJoin));
        // Always eight uppercase hex digits after 0x, e.g. 0x77000000; a negative int prints its
        // two's-complement bits, so -1 becomes 0xFFFFFFFF, which parseIntHex maps back to -1.
        props.setProperty("overlayColor", String.format("0x%08X", CLIENT.overlayColor));

        // CREATE with TRUNCATE_EXISTING overwrites any existing file from the start; write errors
        // are ignored, so a failed save leaves no trace.
        try (OutputStream out = Files.newOutputStream(configPath(), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
            props.store(out, "Randomizer Phonk configuration");
        } catch (IOException ignored) {}
    }

    // --- helpers ---
    public static List<Float> parseFloatList(String s, List<Float> def) {
        // Returns def for null or blank input or when any token fails to parse, so 1,abc yields
        // the old list; a leading separator such as ",0.5" produces an empty first token, which
        // also fails.
        try {
            if (s == null || s.isBlank()) return def;
            // support comma, semicolon and whitespace separated lists
            String[] parts = s.split("[,;\\s]+");
            List<Float> out = new ArrayList<>();
            for (String part : parts) out.add(Float.parseFloat(part.trim()));
            // Text made only of separators, e.g. ",;", splits into no tokens, so def is returned.
            return out.isEmpty() ? def : out;
        } catch (Exception ignored) {}
        return def;
    }

    public static String serializeFloatList(List<Float> list) {
        // Each element is unboxed for the comparison, e.g. 1.0 prints as 1 and 1.5 as 1.5; NaN and
        // values beyond the int range fail the equality and go through Float.toString, whose
        // output parseFloat reads back.
        return list.stream()
                .map(f -> {
                    // Serialize as integer when value is whole (e.g., 0, 1) else as float
                    if (f == f.intValue()) {
                        return Integer.toString(f.intValue());
                    } else {
                        return Float.toString(f);
                    }
                })
                .collect(Collectors.joining(","));
    }

    private static int parseInt(String s, int def) {
        try { return Integer.parseInt(s); } catch (Exception ignored) {}
        return def;
    }
    private static int parseIntHex(String s, int def) {
        // Long.decode also accepts decimal, # and minus forms, so overlayColor=-1 gives
        // 0xFFFFFFFF; anything below Integer.MIN_VALUE keeps def.
        try { long v = Long.decode(s); if (v >= Integer.MIN_VALUE && v <= 0xFFFFFFFFL) return (int) v; } catch (Exception ignored) {}
        return def;
    }
    /**
     * Float.parseFloat trims surrounding whitespace and accepts NaN and Infinity, which are
     * returned unchecked.
     */
    private static float parseFloat(String s, float def) {
        try { return Float.parseFloat(s); } catch (Exception ignored) {}
        return def;
    }
    private static boolean parseBoolean(String s, boolean def) {
        // a missing key keeps the default
        if (s == null) return def;
        // Any text other than true, in any letter case, yields false, so yes or 1 turns the
        // setting off rather than keeping the default.
        try { return Boolean.parseBoolean(s); } catch (Exception ignored) {}
        return def;
    }
    private static String nonNull(String s, String def) {
        // Blank text also falls back, so pitchMode can never be loaded as empty or spaces only.
        return s == null || s.isBlank() ? def : s;
    }
}
