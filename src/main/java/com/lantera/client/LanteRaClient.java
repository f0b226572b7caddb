package com.lantera.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.lantera.PhonkConfig;
import com.lantera.PhonkSoundRegistry;
import com.lantera.LanteRa;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.ParticleStatus;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Holds all phonk state statically. doTrigger saves the player's settings and snapshots the world,
 * clientTick reapplies the frozen values every tick while active, and doStop restores what was
 * saved.
 */
public final class LanteRaClient {
    private static final Minecraft MC = Minecraft.m_91087_();
    private static final Random RNG = new Random();

    // ==== Estado ====
    private static final List<ResourceLocation> SKULL_TEXTURES = new ArrayList<>();
    private static ResourceLocation currentSkullTexture;
    private static boolean active;
    private static long activeUntilMs;
    private static SoundInstance currentSound;
    private static Method loadEffectMethod = null;

    // Shaders usados por setShaderBN
    private static final ResourceLocation DESATURATE_SHADER = new ResourceLocation("shaders/post/desaturate.json");
    private static final ResourceLocation GRAYSCALE_SHADER  = new ResourceLocation("shaders/post/grayscale.json");

    // Flag para saber si tenemos el shader activo
    private static boolean isShaderActive = false;

    // Snapshot del jugador (para freeze de cámara)
    private static float lastYaw, lastPitch;
    private static Vec3 playerPos = Vec3.f_82478_;
    private static Field mainHandAttackStrengthTickerField = null;
    // ====== Frozen world state (pos + ángulos) ======
    private record FrozenState(Vec3 pos, float yRot, float xRot, float yBodyRot, float yHeadRot, int tickCountSnapshot, boolean wasHurt) {}
    private static final Map<Integer, FrozenState> FROZEN = new HashMap<>();
    // --- Opciones guardadas para restaurar al terminar ---
    private static boolean savedBobView = false;
    private static boolean savedViewBobSet = false;

    private static double savedSensitivity = 0.5;
    private static boolean savedSensitivitySet = false;

    // Guardado de volúmenes por categoría durante la phonk
    private static final EnumMap<SoundSource, Float> savedVolumes = new EnumMap<>(SoundSource.class);

    // Guardado del estado de partículas original
    private static ParticleStatus savedParticles = ParticleStatus.ALL;
    private static boolean savedParticlesSet = false;

    // No repetir la misma skull dos veces seguidas
    private static int lastSkullIdx = -1;

    // --- Break-sync (alinear progreso ANTES de freezarlo) ---
    private static final int FAKE_BREAK_ENTITY_ID = 389289;
    private static BlockPos freezeBreakPos = null;
    private static int freezeBreakStage = -1; // 0..9 o -1 si ninguno

        // -- Break/Use sync helpers --
        private static Integer savedUseItemRemaining = null;
        private static Field useItemRemainingField = null;
        private static Field destroyProgressField = null;
        private static Field destroyPosField = null;

        // ==== API estática ====
        public static boolean isPhonkActive() {
            return active;
        }

        public static void triggerPhonk() {
            doTrigger();
        }

        public static void stopPhonk() {
            doStop();
        }

    private LanteRaClient() {}

    public static void initCommonOnce() {
        // The guard makes repeat calls add nothing. The list holds skull.png plus skull2 to
        // skull10, ten textures in all.
        if (SKULL_TEXTURES.isEmpty()) {
            SKULL_TEXTURES.add(LanteRa.id("textures/gui/skull.png"));
            for (int i = 2; i <= 10; i++) {
                SKULL_TEXTURES.add(LanteRa.id("textures/gui/skull" + i + ".png"));
            }
        }
    }

    // ===== Tick =====
    public static void clientTick() {
        // Falta mundo o player: limpiar estados
        if (MC.f_91073_ == null || MC.f_91074_ == null) {
            // Without a world or player the phase and shader are ended at once, so no frozen state
            // outlives the session.
            if (active) doStop();
            if (isShaderActive) {
                stopShader();
                isShaderActive = false;
            }
            return;
        }

        // Si la mod está apagada, aseguramos restaurar y salir
        if (!PhonkConfig.CLIENT.enablePhonk) {
            if (active) doStop();
            if (isShaderActive) {
                stopShader();
                isShaderActive = false;
            }
            return;
        }

        // Trigger aleatorio si no está activo
        if (!active) {
            int interval = PhonkConfig.CLIENT.randomCheckIntervalTicks;
            // Rolls only on world ticks divisible by the interval, and an interval of 0 or less
            // disables random triggering. For example, interval 200 with chance 0.05 gives one 5%
            // roll every 200 ticks.
            if (interval > 0 && MC.f_91073_.m_46467_() % interval == 0L) {
                if (RNG.nextFloat() < PhonkConfig.CLIENT.activationChance) {
                    doTrigger();
                }
            }
        }

        // Expirar fase
        if (active && System.currentTimeMillis() > activeUntilMs) {
            doStop();
        }

        // Congelar jugador y mundo durante active
        if (active) {
            try { MC.f_91067_.m_91601_(); } catch (Throwable ignored) {}

            // Fijar yaw/pitch y posición del jugador
            MC.f_91074_.m_146922_(lastYaw);
            MC.f_91074_.m_146926_(lastPitch);
            MC.f_91074_.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
            MC.f_91074_.m_20334_(0, 0, 0);
            MC.f_91074_.f_19789_ = 0f;

            // Cortar cualquier aceleración de movimiento/strafe
            MC.f_91074_.f_20902_ = 0f;
            MC.f_91074_.f_20900_ = 0f;
            MC.f_91074_.m_6858_(false);

            // Cortar acción en curso (atacar/usar) para que no re-dispare
            MC.f_91074_.f_20911_ = false;
            MC.f_91074_.f_20913_ = 0;

            // Input neutro + saltar
            if (MC.f_91074_.f_108618_ != null) {
                Input in = MC.f_91074_.f_108618_;
                in.f_108567_ = 0f;
                in.f_108566_ = 0f;
                in.f_108572_ = false; // jumping
                in.f_108573_ = false; // shiftKeyDown
                try {
                    // soltar las teclas de dirección
                    in.f_108568_ = false;
                    in.f_108569_ = false;
                    in.f_108570_ = false;
                    in.f_108571_ = false;
                } catch (Throwable ignored) {}
            }

            // Congelar solo entidades presentes en FROZEN (pos exacta + ángulos + cuerpo/cabeza)
            for (Entity e : MC.f_91073_.m_104735_()) {
                FrozenState st = FROZEN.get(e.m_142049_());
                // FROZEN is keyed by entity id from the trigger-time snapshot. Entities spawned
                // later are absent and keep moving.
                if (st == null) continue; // no congelar las que aparezcan después del freeze

                Vec3 p = st.pos();
                e.m_6034_(p.f_82479_, p.f_82480_, p.f_82481_);
                e.m_20334_(0, 0, 0);
                e.f_19854_ = p.f_82479_; e.f_19855_ = p.f_82480_; e.f_19856_ = p.f_82481_;

                // Mantener orientaciones congeladas
e.m_146922_(st.yRot());
e.m_146926_(st.xRot());
e.f_19859_ = st.yRot();
e.f_19860_ = st.xRot();
if (e instanceof LivingEntity le) {
    le.f_20883_ = le.f_20884_ = st.yBodyRot();
    le.f_20885_ = le.f_20886_ = st.yHeadRot();
    // limitar feedback de daño visual a 2 tiks y congelar la animación de caminar
    if (st.wasHurt() || le.f_20916_ > 0) {
        // Entities hurt at snapshot time, or hurt since, keep this value pinned at 2 each tick, so
        // it never counts down to zero while active.
        le.f_20916_ = 2; // solo 2 tiks veremos flash
    }
    le.f_20923_ = 0f;
    le.f_20924_ = 0f;
    le.f_19787_ = le.f_19867_;
}
// Forzar tickCount al snapshot → frena animaciones de mundo
e.f_19797_ = st.tickCountSnapshot();
            }

            // Re-afirmar el break overlay (si se está rompiendo algo)
            if (freezeBreakPos != null && freezeBreakStage >= 0) {
                // Reapplied every tick under the fixed FAKE_BREAK_ENTITY_ID. doStop must clear the
                // overlay with that same id.
                try { MC.f_91060_.m_109774_(FAKE_BREAK_ENTITY_ID, freezeBreakPos, freezeBreakStage); } catch (Throwable ignored) {}
            }

            // Reafirmar useItem remaining (evita que la animación baje)
            if (savedUseItemRemaining != null && useItemRemainingField != null) {
                try {
                    useItemRemainingField.setInt(MC.f_91074_, savedUseItemRemaining);
                    MC.f_91074_.m_20260_(false);
                } catch (Throwable ignored) {}
            }
        }

        // Toggle de shader acorde al enableGrayscale
        if (PhonkConfig.CLIENT.enableGrayscale) {
            // Runs after expiry and doStop, so the shader turns off in the same tick the phase
            // ends. If setShaderBN fails it sets enableGrayscale to false, and the next tick's
            // else branch then clears the flag and calls stopShader.
            if (active && !isShaderActive) {
                setShaderBN();
                isShaderActive = true;
            } else if (!active && isShaderActive) {
                stopShader();
                isShaderActive = false;
            }
        } else {
            // Si la opción de grayscale fue apagada mientras estaba activo, detenerlo
            if (isShaderActive) {
                stopShader();
                isShaderActive = false;
            }
        }
    }

    // ===== HUD =====
    public static void renderHud(PoseStack pose, float tickDelta) {
        if (!active) return;

        int w = MC.m_91268_().m_85445_();
        int h = MC.m_91268_().m_85446_();

        RenderSystem.m_69478_();

        // Overlay oscuro a pantalla completa
        if (PhonkConfig.CLIENT.showDarkOverlay) {
            GuiComponent.m_93172_(pose, 0, 0, w, h, PhonkConfig.CLIENT.overlayColor);
        }

        // Skull
        if (PhonkConfig.CLIENT.showSkull && currentSkullTexture != null) {
            RenderSystem.m_157456_(0, currentSkullTexture);
            // Size is a fraction of screen height, and the position is a centre point as a
            // fraction of the screen. For example, h = 480 with 0.4 gives 192 px, drawn 96 px left
            // and up from that centre.
            int size = Mth.m_14143_(h * PhonkConfig.CLIENT.skullSizePercent);
            int x = (int)(w * PhonkConfig.CLIENT.skullOffsetXPercent) - size / 2;
            int y = (int)(h * PhonkConfig.CLIENT.skullOffsetYPercent) - size / 2;
            GuiComponent.m_93133_(pose, x, y, 0f, 0f, size, size, size, size);
        }

        RenderSystem.m_69461_();
    }

    // ===== Lógica =====
    private static void doTrigger() {
        // Ignoring a second trigger keeps the saved volumes, sensitivity and view-bob values from
        // being overwritten by the phonk values already in place.
        if (active) return;

        // Cortar música anterior si existía
        if (currentSound != null) {
            MC.m_91106_().m_120399_(currentSound);
        }

        active = true;
        // Duration is in seconds and is converted to a wall-clock deadline. For example, 12.5 s
        // gives now + 12500 ms, and fractions of a millisecond are truncated.
        activeUntilMs = System.currentTimeMillis() + (long)(PhonkConfig.CLIENT.maxDurationSeconds * 1000f);

        // Guardar snapshot player
        if (MC.f_91074_ != null) {
            lastYaw = MC.f_91074_.m_146908_();
            lastPitch = MC.f_91074_.m_146909_();
            playerPos = MC.f_91074_.m_20182_();
        }

        // === Ajuste de volúmenes por categoría (NO cortar; atenuar y ceder el foco al track) ===
        tuneVolumesForPhonk(true);

        // Apagar balanceo y bloquear la sensibilidad
        if (MC.f_91066_ != null) {
            // ===== Cámara/controles =====
            savedBobView = MC.f_91066_.f_92080_;
            // These flags make doStop restore only values that were actually saved. If options
            // were missing at trigger time they stay untouched.
            savedViewBobSet = true;
            MC.f_91066_.f_92080_ = false;
            
            // Guardar y bloquear sensibilidad del ratón
            savedSensitivity = MC.f_91066_.f_92053_;
            savedSensitivitySet = true;
            // Sensitivity is held at zero for the whole phase and restored from savedSensitivity
            // in doStop.
            MC.f_91066_.f_92053_ = 0.0D;

            // Liberar teclas durante la phonk para no quedar trabadas
            MC.f_91066_.f_92096_.m_7249_(false);
            MC.f_91066_.f_92095_.m_7249_(false);
            MC.f_91066_.f_92085_.m_7249_(false);
            MC.f_91066_.f_92087_.m_7249_(false);
            MC.f_91066_.f_92086_.m_7249_(false);
            MC.f_91066_.f_92088_.m_7249_(false);
            MC.f_91066_.f_92089_.m_7249_(false);
            MC.f_91066_.f_92091_.m_7249_(false);
            MC.f_91066_.f_92090_.m_7249_(false);
        }

        // Reset best-effort del cooldown de ataque
        if (MC.f_91074_ != null && MC.f_91074_.m_7578_()) {
            try {
                if (mainHandAttackStrengthTickerField == null) {
                    mainHandAttackStrengthTickerField = LocalPlayer.class.getDeclaredField("f_107952_");
                    mainHandAttackStrengthTickerField.setAccessible(true);
                }
                if (mainHandAttackStrengthTickerField.getFloat(MC.f_91074_) > 0f)
                    mainHandAttackStrengthTickerField.setFloat(MC.f_91074_, 1f);
                MC.f_91074_.f_20911_ = false;
                MC.f_91074_.f_20913_ = 0;
            } catch (Exception ignored) {}
        }

        // ----- Snapshot del mundo para freeze -----
        FROZEN.clear();
        for (Entity e : MC.f_91073_.m_104735_()) {
            boolean wasHurt = (e instanceof LivingEntity le) && le.f_20916_ > 0;
            FROZEN.put(e.m_142049_(), new FrozenState(e.m_20182_(),
                    e.m_146908_(), e.m_146909_(),
                    e instanceof LivingEntity le ? le.f_20883_ : e.m_146908_(),
                    e instanceof LivingEntity le ? le.f_20885_ : e.m_146908_(),
                    e.f_19797_, wasHurt));
        }

        // --- Captura y fija el progreso de break/use ---
        captureBreakOverlayAndUseItemFreeze();

        // Skull
        if (PhonkConfig.CLIENT.showSkull && !SKULL_TEXTURES.isEmpty()) {
            currentSkullTexture = pickSkullNoRepeat(RNG);
        } else {
            currentSkullTexture = null;
        }

        // Selección de track phonk
        SoundEvent se = PhonkSoundRegistry.randomPhonk();
        if (se != null) {
            // Pitch según modo
            float pitch = selectPitch();

            // Volumen de la propia canción
            float vol = Math.max(0f, PhonkConfig.CLIENT.soundVolume);

            // Without a player the sound is placed at the origin.
            double x = (MC.f_91074_ != null) ? MC.f_91074_.m_20185_() : 0.0;
            double y = (MC.f_91074_ != null) ? MC.f_91074_.m_20186_() : 0.0;
            double z = (MC.f_91074_ != null) ? MC.f_91074_.m_20189_() : 0.0;

            // MASTER source with no attenuation and listener-relative position, so loudness does
            // not depend on distance. Volume is floored at 0 but not capped here.
            currentSound = new SimpleSoundInstance(
                    se.m_11660_(),
                    SoundSource.MASTER,
                    vol,
                    pitch,
                    false,
                    0,
                    SoundInstance.Attenuation.NONE,
                    x, y, z,
                    true // relative to listener
            );
            MC.m_91106_().m_120367_(currentSound);
        }

        // Apagar partículas y quitar las visibles
        silenceParticles(true);
        // Runs after particles are set to MINIMAL, so cleared particles are not immediately
        // replaced at the old level.
        clearParticlesCompat();

        // El freeze ya está activo
    }

    /**
     * Can be called whether or not a phase is active. Each restore is guarded by its saved flag or
     * by a non-empty map, so a repeated call changes no options.
     */
    private static void doStop() {
    active = false;
    if (currentSound != null) {
        MC.m_91106_().m_120399_(currentSound);
        currentSound = null;
    }
    currentSkullTexture = null;

    // === Limpiar animación de rotura persistente ===
    try {
        if (freezeBreakPos != null) {
            // Stage -1 under the same fake id removes the overlay left by the freeze.
            MC.f_91060_.m_109774_(FAKE_BREAK_ENTITY_ID, freezeBreakPos, -1);
        }
    } catch (Throwable ignored) {}
    freezeBreakPos = null;
    freezeBreakStage = -1;

    // Limpiar captura de use item
    savedUseItemRemaining = null;

    // === Restaurar configuración ===
    tuneVolumesForPhonk(false);
    silenceParticles(false);

    if (savedViewBobSet && MC.f_91066_ != null) {
        MC.f_91066_.f_92080_ = savedBobView;
        savedViewBobSet = false;
    }
    if (savedSensitivitySet && MC.f_91066_ != null) {
        MC.f_91066_.f_92053_ = savedSensitivity;
        savedSensitivitySet = false;
    }

    // Limpia congelados
    FROZEN.clear();

    if (MC.f_91074_ != null && MC.f_91074_.m_7578_()) {
        MC.f_91074_.f_20911_ = false;
        MC.f_91074_.f_20913_ = 0;
        // Only reset if the handle was looked up during an earlier trigger.
        try { if (mainHandAttackStrengthTickerField != null) mainHandAttackStrengthTickerField.setFloat(MC.f_91074_, 0f); } catch (Exception ignored) {}
    }
}

            // ===== Helpers =====

        private static void captureBreakOverlayAndUseItemFreeze() {
            // --- Break overlay (MultiPlayerGameMode.destroyProgress / destroyPos) ---
            freezeBreakPos = null;
            // Reset first, so a capture that finds no progress leaves no position from an earlier
            // phase.
            freezeBreakStage = -1;
            try {
                if (MC.f_91072_ != null) {
                    if (destroyProgressField == null) {
                        destroyProgressField = MultiPlayerGameMode.class.getDeclaredField("f_105262_");
                        destroyProgressField.setAccessible(true);
                    }
                    if (destroyPosField == null) {
                        destroyPosField = MultiPlayerGameMode.class.getDeclaredField("f_105261_");
                        destroyPosField.setAccessible(true);
                    }
                    float progress = destroyProgressField.getFloat(MC.f_91072_);
                    if (progress > 0f) {
                        BlockPos pos = (BlockPos) destroyPosField.get(MC.f_91072_);
                        if (pos != null) {
                            freezeBreakPos = pos;
                            // Progress is scaled to ten stages, truncated and clamped. For
                            // example, 0.37 gives stage 3 and 1.2 gives 12, clamped to 9. Progress
                            // of 0 or less leaves no overlay.
                            freezeBreakStage = Mth.m_14045_((int) (progress * 10.0f), 0, 9);
                            // Alinear overlay al progreso actual
                            MC.f_91060_.m_109774_(FAKE_BREAK_ENTITY_ID, freezeBreakPos, freezeBreakStage);
                        }
                    }
                }
            } catch (Throwable ignored) {
                // Drops the cached handles so the next capture looks them up again.
                destroyProgressField = null;
                destroyPosField = null;
            }

            // --- Use item remaining (LivingEntity.useItemRemaining) ---
            savedUseItemRemaining = null;
            try {
                if (MC.f_91074_ != null) {
                    if (useItemRemainingField == null) {
                        useItemRemainingField = LivingEntity.class.getDeclaredField("f_20925_");
                        useItemRemainingField.setAccessible(true);
                    }
                    // Only a positive value is kept. Zero, a missing player or a failed read leave
                    // savedUseItemRemaining null, so clientTick does not reassert it.
                    int val = useItemRemainingField.getInt(MC.f_91074_);
                    if (val > 0) {
                        savedUseItemRemaining = val;
                    }
                }
            } catch (Throwable ignored) {
                // Drops the cached handle so the next capture looks it up again.
                useItemRemainingField = null;
            }
        }

    private static void tuneVolumesForPhonk(boolean enter) {
        Options opt = MC.f_91066_;
        if (opt == null) return;

        if (enter) {
            // Guardar
            savedVolumes.clear();
            for (SoundSource ss : SoundSource.values()) {
                // Every category, MASTER included, is saved before any is changed, so the restore
                // returns to pre-phonk values.
                savedVolumes.put(ss, opt.m_92147_(ss));
            }

            // 1) Atenuar otras categorías (no cortar)
            float att = Mth.m_14036_(PhonkConfig.CLIENT.otherCategoriesAttenuation, 0f, 1f);
            for (SoundSource ss : SoundSource.values()) {
                if (ss == SoundSource.MASTER) continue;
                opt.m_92149_(ss, Math.max(0f, savedVolumes.get(ss) * att));
            }

            // 2) Subir master
            float base = savedVolumes.getOrDefault(SoundSource.MASTER, 1.0f);
            float boosted = base * Math.max(0f, PhonkConfig.CLIENT.masterVolumeBoost);
            opt.m_92149_(SoundSource.MASTER, Mth.m_14036_(boosted, 0f, 1f));
        } else {
            // Restaurar
            if (!savedVolumes.isEmpty()) {
                for (Map.Entry<SoundSource, Float> e : savedVolumes.entrySet()) {
                    try { opt.m_92149_(e.getKey(), e.getValue()); } catch (Throwable ignored) {}
                }
                savedVolumes.clear();
            }
        }
    }

    private static void silenceParticles(boolean enter) {
        Options opt = MC.f_91066_;
        if (opt == null) return;

        if (enter) {
            // The flag keeps a repeated enter from saving MINIMAL as the original setting.
            if (!savedParticlesSet) {
                savedParticles = opt.f_92073_;
                savedParticlesSet = true;
            }
            opt.f_92073_ = ParticleStatus.MINIMAL; // mínimo de partículas autorizado
        } else {
            if (savedParticlesSet) {
                opt.f_92073_ = savedParticles;
                savedParticlesSet = false;
            }
        }
    }

    private static void clearParticlesCompat() {
        try {
            Class<? extends ParticleEngine> c = MC.f_91061_.getClass();
            try {
                // Tries "clear", then "clearParticles". If neither exists, or anything else
                // throws, visible particles are simply left in place.
                Method m = c.getDeclaredMethod("clear");
                m.setAccessible(true);
                m.invoke(MC.f_91061_);
            } catch (NoSuchMethodException e) {
                try {
                    Method m = c.getDeclaredMethod("clearParticles");
                    m.setAccessible(true);
                    m.invoke(MC.f_91061_);
                } catch (NoSuchMethodException ignore) {
                    // En este mapping no existe: simplemente no limpiamos partículas visibles.
                }
            }
        } catch (Throwable ignore) {
            // Silencioso: no rompemos el flujo si no está disponible en esta versión/mapping.
        }
    }

    private static ResourceLocation pickSkullNoRepeat(Random rnd) {
        if (SKULL_TEXTURES.isEmpty()) return null;
        // With a single texture it is returned every time and lastSkullIdx is left untouched.
        if (SKULL_TEXTURES.size() == 1) return SKULL_TEXTURES.get(0);

        int idx;
        // Redraws until the index differs from the previous pick. This is only reached with at
        // least two textures, so the loop ends. On the first call lastSkullIdx is -1, so any index
        // is accepted.
        do { idx = rnd.nextInt(SKULL_TEXTURES.size()); }
        while (idx == lastSkullIdx);
        lastSkullIdx = idx;
        return SKULL_TEXTURES.get(idx);
    }

    private static float selectPitch() {
        String mode = PhonkConfig.CLIENT.pitchMode;
        if ("FIXED".equalsIgnoreCase(mode)) {
            return PhonkConfig.CLIENT.fixedPitch;
        } else {
            List<Float> opts = PhonkConfig.CLIENT.randomPitchOptions;
            if (opts == null || opts.isEmpty()) return 1.0f;
            // floorMod keeps the index in [0, size) even when nextInt() is negative. For example,
            // -7 with 3 options gives 2. Any mode other than "FIXED", including null, takes this
            // branch.
            return opts.get(Math.floorMod(RNG.nextInt(), opts.size()));
        }
    }

    // ===== BN Shader helpers =====
    /**
     * Intenta aplicar el shader de escala de grises.
     * Usa reflection para llamar al método privado 'loadEffect' de GameRenderer.
     */
    private static void setShaderBN() {
        if (MC.f_91063_ == null) return;
        try {
            if (loadEffectMethod == null) {
                // El método 'loadEffect' es privado, así que necesitamos acceso via reflection.
                loadEffectMethod = GameRenderer.class.getDeclaredMethod("loadEffect", ResourceLocation.class);
                loadEffectMethod.setAccessible(true);
            }
            try {
                // Tries the desaturate shader first, and any throwable falls back to grayscale. If
                // that also throws, the outer catch disables the option.
                loadEffectMethod.invoke(MC.f_91063_, DESATURATE_SHADER);
            } catch (Throwable t1) {
                // fallback al grayscale
                loadEffectMethod.invoke(MC.f_91063_, GRAYSCALE_SHADER);
            }
        } catch (Throwable t) {
            // Cualquier fallo: desactivar la opción en runtime para no reintentar
            PhonkConfig.CLIENT.enableGrayscale = false;
        }
    }

    /**
     * Detiene el shader activo, restaurando los colores y el efecto del juego.
     */
    private static void stopShader() {
        try {
            if (Minecraft.m_91087_().f_91063_ != null) {
                Minecraft.m_91087_().f_91063_.m_109086_();
            }
        } catch (Throwable ignored) {}
    }
}
