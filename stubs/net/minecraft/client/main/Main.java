// Stand-in for the game's client main (Minecraft 1.18.2), not shipped in the mod's jar: creates the
// game stand-in, loads one mod as Forge would, then plays the game's part through a list of actions
// and prints after each one line of what the mod has done to the game.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        try {
            if (args.length == 0) throw new IllegalArgumentException("usage: Main <mod class> <action>...");
            start(args[0]);
            for (int i = 1; i < args.length; i++) System.out.println(args[i] + ": " + act(args[i]));
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /** Creates the game, then loads the mod: its @Mod class is constructed and its client setup runs. */
    public static void start(String modClass) throws ReflectiveOperationException {
        // The game sizes its window from the screen and GUI scale. Here it is fixed at 427 by 240,
        // and the HUD test's numbers depend on that.
        new Minecraft(new Window(427, 240));
        Class<?> mod;
        try {
            mod = Class.forName(modClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no class " + modClass);
        }
        if (!mod.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " carries no @Mod");
        mod.getConstructor().newInstance();
        // Forge posts FMLCommonSetupEvent before client setup; this stub never posts it, so only
        // construction and client setup run.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
    }

    /** Does one action and returns the line that tells the game's state after it. */
    public static String act(String action) throws InterruptedException {
        Minecraft mc = Minecraft.m_91087_();
        String drawn = "";
        if (action.matches("tick:\\d+")) {
            for (int i = Integer.parseInt(action.substring(5)); i > 0; i--) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                if (mc.f_91073_ != null) {
                    mc.f_91073_.tick();
                    mc.f_91072_.tick();
                }
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                // The game paces ticks with its own timer at 20 per second and renders frames
                // between them. Here each tick just sleeps 50 ms with no rendering, so tick:N
                // takes about N × 50 ms.
                Thread.sleep(50);
            }
        } else switch (action) {
            case "join" -> {
                mc.f_91073_ = new ClientLevel();
                mc.f_91074_ = new LocalPlayer(1, 0, 64, 0);
                mc.f_91074_.m_20334_(0.2, 0, 0);
                LivingEntity hurt = new LivingEntity(2, 4, 64, 4);
                hurt.m_20334_(0, 0, 0.1);
                hurt.f_20916_ = 10;
                LivingEntity mob = new LivingEntity(3, -4, 64, 4);
                mob.m_20334_(-0.1, 0, 0);
                mc.f_91073_.entities.addAll(List.of(mc.f_91074_, hurt, mob));
                mc.f_91072_ = new MultiPlayerGameMode();
                // The game's logged-in event carries the game mode, the player and the connection;
                // this one carries none of them.
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedInEvent());
            }
            // Outside a world the game's menu takes the keys.
            case "key" -> { if (mc.f_91073_ != null) ClientRegistry.KEYS.forEach(KeyMapping::click); }
            case "hud" -> {
                GuiComponent.DRAWN.clear();
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new PoseStack(), 0f, RenderGameOverlayEvent.ElementType.ALL));
                drawn = "drew " + GuiComponent.DRAWN + " | ";
            }
            case "break" -> {
                LocalPlayer p = inWorld(mc, action);
                mc.f_91072_.startBreaking(new BlockPos((int) Math.floor(p.m_20185_()) + 1, (int) Math.floor(p.m_20186_()), (int) Math.floor(p.m_20189_())), 0.37f);
            }
            case "use" -> inWorld(mc, action).startUsingItem(20);
            case "leave" -> {
                mc.f_91073_ = null;
                mc.f_91074_ = null;
                mc.f_91072_ = null;
            }
            default -> throw new IllegalArgumentException("unknown action " + action);
        }
        return drawn + state(mc);
    }

    private static LocalPlayer inWorld(Minecraft mc, String action) {
        if (mc.f_91074_ == null) throw new IllegalArgumentException(action + " needs a world: join first");
        return mc.f_91074_;
    }

    private static String state(Minecraft mc) {
        Options o = mc.f_91066_;
        StringBuilder s = new StringBuilder("sound ").append(mc.m_91106_().playing.isEmpty() ? "none" : mc.m_91106_().playing);
        s.append(" | volumes");
        for (SoundSource source : SoundSource.values()) s.append(' ').append(source).append('=').append(o.m_92147_(source));
        s.append(" | bobbing ").append(o.f_92080_).append(" | sensitivity ").append(o.f_92053_).append(" | particles ").append(o.f_92073_);
        s.append(" | effect ").append(mc.f_91063_.effect());
        if (mc.f_91074_ != null) s.append(" | player ").append(at(mc.f_91074_)).append(" yaw ").append(mc.f_91074_.m_146908_());
        if (mc.f_91073_ != null) {
            for (Entity e : mc.f_91073_.entities) {
                if (e != mc.f_91074_) s.append(" | entity ").append(e.m_142049_()).append(' ').append(at(e)).append(" ticks ").append(e.f_19797_);
            }
        }
        s.append(" | break overlays ").append(mc.f_91060_.overlays);
        if (mc.f_91074_ != null) s.append(" | item use ").append(mc.f_91074_.useItemRemaining());
        return s.toString();
    }

    private static String at(Entity e) {
        return String.format("(%.2f, %.2f, %.2f)", e.m_20185_(), e.m_20186_(), e.m_20189_());
    }
}
