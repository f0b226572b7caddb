/*
 * Loads the mod once for the whole class, then drives the game through Main.act actions (ticks,
 * key clicks, HUD draws, breaking, item use, joining and leaving). Each test reads either the
 * state line that act returns or the game and client objects directly. PhonkConfig.CLIENT, the
 * Minecraft instance and the settings file are shared statics. freshWorld resets them in place
 * before every test: it leaves the world, ticks once, restores default settings and options, turns
 * the random trigger off and joins a new world. Tests therefore rely on that reset, not on the
 * order they run in.
 */
package com.lantera.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantera.PhonkConfig;
import com.lantera.client.LanteRaClient;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.ParticleStatus;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the mod through its start class, with the game's stand-in playing the game. */
class LanteRaForgeTest {
    /**
     * The path is relative to the working directory. loadMod deletes the file first, so any text
     * read afterwards is what loading the mod wrote.
     */
    private static final Path CONFIG = Path.of("config", "lantera.toml");
    /**
     * Captured once at class load. Every test that reads it after PhonkConfig.load relies on load
     * filling this same object rather than replacing it.
     */
    private static final PhonkConfig.ClientValues CLIENT = PhonkConfig.CLIENT;
    /**
     * The settings text as it stood right after the mod loaded, or empty if no file appeared.
     */
    private static String written;

    @BeforeAll
    static void loadMod() throws Exception {
        Files.deleteIfExists(CONFIG);
        // Constructs LanteRaForge and posts client setup once; the mod is never reloaded between
        // tests.
        Main.start(LanteRaForge.class.getName());
        written = Files.exists(CONFIG) ? Files.readString(CONFIG) : "";
    }

    /** Default settings and options, no random trigger, and a fresh world with no phase in it. */
    @BeforeEach
    void freshWorld() throws Exception {
        // Leaving drops the world. The tick after it lets the mod end any phase the previous test
        // left running, as phaseEndRestoresEveryOptionAndStopsTheSound shows a leave plus one tick
        // does.
        Main.act("leave");
        Main.act("tick:1");
        // Fresh objects hold the defaults, and copying every declared field resets the shared
        // objects without replacing them. For Options this also swaps in fresh key mappings and an
        // empty volume map, so every volume reads 1.0 again.
        copyFields(new PhonkConfig.ClientValues(), CLIENT);
        copyFields(new Options(), mc().f_91066_);
        // Zero chance keeps the random trigger from starting a phase during test ticks; only the
        // random-trigger test raises it.
        CLIENT.activationChance = 0f;
        Main.act("join");
    }

    /**
     * Copies only the fields declared by from's runtime class, not inherited ones, private and
     * final ones included through setAccessible.
     */
    private static <T> void copyFields(T from, T to) throws IllegalAccessException {
        for (Field f : from.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            f.set(to, f.get(from));
        }
    }

    private static Minecraft mc() { return Minecraft.m_91087_(); }

    private static boolean active() { return LanteRaClient.isPhonkActive(); }

    /** The state line up to the player: sound, volumes, bobbing, sensitivity, particles, effect. */
    private static String options() throws Exception {
        // tick:0 runs no tick but still returns the state line. Cutting at the first player or
        // break-overlays part leaves only the option fields, so the result compares the same with
        // or without a world.
        return Main.act("tick:0").replaceFirst(" \\| (player|break overlays) .*", "");
    }

    /**
     * A click counts only when the END tick handler drains it, so one tick follows the key action.
     */
    private static void pressKey() throws Exception {
        Main.act("key");
        Main.act("tick:1");
    }

    @Test
    void loadingTheModWritesEverySettingAndReadsEditsBack() throws Exception {
        // getFields lists public fields only. Each one must appear as name= in the written file.
        for (Field f : PhonkConfig.ClientValues.class.getFields()) assertTrue(written.contains(f.getName() + "="), f.getName());

        // A plain float, a pitch list using ; as separator, and a colour whose top byte is set, so
        // as an int it is negative and its bits must survive the hex parse.
        Files.writeString(CONFIG, "soundVolume=0.7\nrandomPitchOptions=2;0.25\noverlayColor=0xCC112233\n");
        PhonkConfig.load();
        assertEquals(0.7f, CLIENT.soundVolume);
        assertEquals(List.of(2f, 0.25f), CLIENT.randomPitchOptions);
        assertEquals(0xCC112233, CLIENT.overlayColor);
        // Loading writes the file back, and the colour keeps its hex form.
        assertTrue(Files.readString(CONFIG).contains("overlayColor=0xCC112233"));
    }

    @Test
    void randomTriggerRollsOnlyOnTicksThatAreMultiplesOfTheInterval() throws Exception {
        CLIENT.activationChance = 1f;
        CLIENT.randomCheckIntervalTicks = 3;
        // After joining, ticks 1 and 2 are not multiples of 3, so even at chance 1 nothing starts;
        // the third tick is a multiple and starts the phase.
        Main.act("tick:2");
        assertFalse(active());
        Main.act("tick:1");
        assertTrue(active());

        LanteRaClient.stopPhonk();
        // An interval of 0 must neither start a phase nor throw across three ticks, even at chance
        // 1.
        CLIENT.randomCheckIntervalTicks = 0;
        Main.act("tick:3");
        assertFalse(active());
        // Interval 1 rolls on every tick, and a chance of 0 must never win.
        CLIENT.randomCheckIntervalTicks = 1;
        CLIENT.activationChance = 0f;
        Main.act("tick:1");
        assertFalse(active());
    }

    @Test
    void phaseStartPlaysATrackAndSetsTheOptions() throws Exception {
        CLIENT.pitchMode = "FIXED";
        CLIENT.fixedPitch = 0.8f;
        CLIENT.soundVolume = 1.3f;
        CLIENT.otherCategoriesAttenuation = 0.5f;
        CLIENT.masterVolumeBoost = 3f;
        Options o = mc().f_91066_;
        // With a boost of 3 the expected master volume is 1.0, not 0.6 × 3 = 1.8.
        o.m_92149_(SoundSource.MASTER, 0.6f);
        float music = o.m_92147_(SoundSource.MUSIC);
        // Forward is held beforehand so the test can check that the phase releases it.
        o.f_92085_.m_7249_(true);
        mc().f_91061_.visible = 7;
        pressKey();

        SimpleSoundInstance sound = (SimpleSoundInstance) mc().m_91106_().playing.get(0);
        // The track is one of phonk1 to phonk6, so only the pattern is checked.
        assertTrue(sound.location.toString().matches("lantera:phonk[1-6]"), sound.toString());
        assertEquals(SoundSource.MASTER, sound.source);
        assertEquals(1.3f, sound.volume);
        assertEquals(0.8f, sound.pitch);
        // Music was 1.0 after the reset, so the 0.5 attenuation must leave 0.5.
        assertEquals(music * 0.5f, o.m_92147_(SoundSource.MUSIC));
        assertEquals(1f, o.m_92147_(SoundSource.MASTER));
        assertFalse(o.f_92080_);
        assertEquals(0.0, o.f_92053_);
        assertEquals(ParticleStatus.MINIMAL, o.f_92073_);
        assertFalse(o.f_92085_.isDown());
        assertEquals(0, mc().f_91061_.visible);
    }

    @Test
    void phaseFreezesThePlayerAndTheEntitiesOfTheSnapshot() throws Exception {
        // Breaking starts at 0.37 on the block east of the player, (1, 64, 0), and use starts a
        // 20-tick item use. The tick inside pressKey runs the game before the END handler starts
        // the phase, so the freeze holds progress 0.42 (stage 4) and item use 19.
        Main.act("break");
        Main.act("use");
        pressKey();
        String frozen = Main.act("tick:0");
        // This entity joins after the snapshot, so it keeps moving: 0.5 per tick for three ticks
        // takes x from 0 to 1.5. Removing it afterwards lets the state line be compared with the
        // frozen one.
        Entity late = new Entity(9, 0, 64, 8);
        late.m_20334_(0.5, 0, 0);
        mc().f_91073_.entities.add(late);
        Main.act("tick:3");
        mc().f_91073_.entities.remove(late);

        assertEquals(frozen, Main.act("tick:0"));
        assertEquals(1.5, late.m_20185_(), 1e-9);
        assertTrue(frozen.contains("break overlays {389289=(1, 64, 0) stage 4} | item use 19"), frozen);
    }

    @Test
    void greyScreenLastsAsLongAsThePhase() throws Exception {
        // 0.1 s has passed well before the four 50 ms ticks that follow are done.
        CLIENT.maxDurationSeconds = 0.1f;
        pressKey();
        assertEquals("minecraft:shaders/post/desaturate.json", String.valueOf(mc().f_91063_.effect()));
        Main.act("tick:4");
        assertFalse(active());
        assertNull(mc().f_91063_.effect());

        // With grayscale off, the phase still runs but sets no effect.
        CLIENT.enableGrayscale = false;
        pressKey();
        assertTrue(active());
        assertNull(mc().f_91063_.effect());
    }

    @Test
    void hudDrawsTheOverlayAndTheSkullOnlyDuringAPhase() throws Exception {
        CLIENT.showDarkOverlay = true;
        CLIENT.overlayColor = 0x40FF0000;
        CLIENT.skullSizePercent = 0.5f;
        CLIENT.skullOffsetXPercent = 0.25f;
        CLIENT.skullOffsetYPercent = 0.5f;
        // Outside a phase the draw list is empty.
        assertTrue(Main.act("hud").startsWith("drew [] "));

        pressKey();
        // The window is 427x240: the skull is 120 px, centred on (106, 120).
        String hud = Main.act("hud");
        // The skull size is 0.5 × 240 = 120. The centre is 0.25 × 427 = 106.75, truncated to 106,
        // and 0.5 × 240 = 120. Subtracting half the size, 60, gives the corner 46,60. The
        // full-window overlay is drawn before the skull.
        assertTrue(hud.matches("drew \\[rectangle 0,0 to 427,240 colour 0x40FF0000, "
                + "texture lantera:textures/gui/skull\\d*\\.png at 46,60 size 120x120\\] .*"), hud);
    }

    @Test
    void phaseEndRestoresEveryOptionAndStopsTheSound() throws Exception {
        // The options before any phase, compared after each of three ways a phase ends: leaving
        // the world, turning enablePhonk off, and running out of time.
        String before = options();
        pressKey();
        // Confirms that the phase really changed options, so the later equality means something.
        assertNotEquals(before, options());
        Main.act("leave");
        Main.act("tick:1");
        assertFalse(active());
        assertEquals(before, options());

        // The key is ignored outside a world, so the test joins again before pressing it.
        Main.act("join");
        pressKey();
        CLIENT.enablePhonk = false;
        Main.act("tick:1");
        assertFalse(active());
        assertEquals(before, options());

        CLIENT.enablePhonk = true;
        CLIENT.maxDurationSeconds = 0.1f;
        pressKey();
        Main.act("tick:4");
        assertFalse(active());
        assertEquals(before, options());
    }

    @Test
    void joiningTriggersOnlyWithTriggerOnJoin() throws Exception {
        // freshWorld already joined with triggerOnJoin at its default, and no phase runs.
        assertFalse(active());
        CLIENT.triggerOnJoin = true;
        Main.act("join");
        assertTrue(active());
    }

    @Test
    void keyTogglesThePhase() throws Exception {
        pressKey();
        assertTrue(active());
        pressKey();
        assertFalse(active());
    }

    @Test
    void badSettingsKeepTheirFallbacks() throws Exception {
        // Each value fails differently: not a number, blank, a list with no numbers, and a
        // nine-digit hex colour wider than 32 bits.
        Files.writeString(CONFIG, "soundVolume=loud\npitchMode=  \nrandomPitchOptions=,;\noverlayColor=0x1CC112233\n");
        PhonkConfig.load();
        PhonkConfig.ClientValues defaults = new PhonkConfig.ClientValues();
        assertEquals(defaults.soundVolume, CLIENT.soundVolume);
        assertEquals(defaults.pitchMode, CLIENT.pitchMode);
        assertEquals(defaults.randomPitchOptions, CLIENT.randomPitchOptions);
        assertEquals(defaults.overlayColor, CLIENT.overlayColor);
    }

    @Test
    void pitchListRoundTripsThroughItsText() {
        // Semicolon, tab, comma and space all separate values, and the trailing comma adds none.
        List<Float> parsed = PhonkConfig.parseFloatList("0.5; 1\t2.25,3,", null);
        assertEquals(List.of(0.5f, 1f, 2.25f, 3f), parsed);
        // Serialising joins with commas and writes 1.0 as 1; parsing that text gives the same list
        // back.
        assertEquals("0.5,1,2.25,3", PhonkConfig.serializeFloatList(parsed));
        assertEquals(parsed, PhonkConfig.parseFloatList(PhonkConfig.serializeFloatList(parsed), null));
    }

    @Test
    void randomPitchComesFromTheListAndFixedPitchIgnoresIt() {
        // A one-item list makes the random pick certain, and the default mode must not use the
        // fixed pitch of 1.25.
        CLIENT.randomPitchOptions = List.of(0.75f);
        CLIENT.fixedPitch = 1.25f;
        LanteRaClient.triggerPhonk();
        assertEquals(0.75f, ((SimpleSoundInstance) mc().m_91106_().playing.get(0)).pitch);
        LanteRaClient.stopPhonk();

        // Lower-case fixed also selects fixed pitch, so the mode is matched regardless of case.
        CLIENT.pitchMode = "fixed";
        LanteRaClient.triggerPhonk();
        assertEquals(1.25f, ((SimpleSoundInstance) mc().m_91106_().playing.get(0)).pitch);
    }

    @Test
    void skullIsNeverTheSameTwiceRunning() throws Exception {
        // Starting from empty means the first skull always differs.
        String last = "";
        for (int i = 0; i < 30; i++) {
            LanteRaClient.triggerPhonk();
            Main.act("hud");
            // With default settings the first draw is the skull texture; the same skull in two
            // consecutive phases fails the test.
            String skull = GuiComponent.DRAWN.get(0);
            assertNotEquals(last, skull);
            last = skull;
            LanteRaClient.stopPhonk();
        }
    }

    @Test
    void breakStageIsProgressInTenthsClampedToNine() throws Exception {
        BlockPos pos = new BlockPos(5, 64, 5);
        float[] progress = {0.37f, 1.2f, 0f};
        String[] overlay = {"{389289=(5, 64, 5) stage 3}", "{389289=(5, 64, 5) stage 9}", "{}"};
        for (int i = 0; i < progress.length; i++) {
            // triggerPhonk is called with no tick in between, so the game mode never advances
            // progress before the phase reads it. 0.37 gives stage 3, 1.2 gives 12 clamped to 9,
            // and 0 gives no overlay.
            mc().f_91072_.startBreaking(pos, progress[i]);
            LanteRaClient.triggerPhonk();
            assertEquals(overlay[i], mc().f_91060_.overlays.toString());
            LanteRaClient.stopPhonk();
            // Stopping removes the overlay each time, so every case starts from none.
            assertEquals("{}", mc().f_91060_.overlays.toString());
        }
    }
}
