package com.lantera.forge;

import com.lantera.LanteRa;
import com.lantera.PhonkConfig;
import com.lantera.client.KeyCategories;
import com.lantera.client.LanteRaClient;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs when the game loads the mod. It loads the settings and hands the
 * game's events on to LanteRaClient: client setup on the mod bus, the rest on the game bus.
 */
@Mod(LanteRa.MOD_ID)
public final class LanteRaForge {
    // K (GLFW key 75), which the game leaves unbound. Each click starts or stops the phase.
    private static final KeyMapping TOGGLE_KEY = new KeyMapping("key.lantera.toggle", 75, KeyCategories.PHONK_CATEGORY);

    public LanteRaForge() {
        LanteRa.init();
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        MinecraftForge.EVENT_BUS.register(LanteRaForge.class);
    }

    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent event) {
        LanteRaClient.initCommonOnce();
        ClientRegistry.registerKeyBinding(TOGGLE_KEY);
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        while (TOGGLE_KEY.m_90859_()) {
            if (LanteRaClient.isPhonkActive()) LanteRaClient.stopPhonk();
            else LanteRaClient.triggerPhonk();
        }
        LanteRaClient.clientTick();
    }

    @SubscribeEvent
    public static void renderHud(RenderGameOverlayEvent.Post event) {
        if (event.getType() == RenderGameOverlayEvent.ElementType.ALL) {
            LanteRaClient.renderHud(event.getMatrixStack(), event.getPartialTicks());
        }
    }

    @SubscribeEvent
    public static void joinWorld(ClientPlayerNetworkEvent.LoggedInEvent event) {
        if (PhonkConfig.CLIENT.triggerOnJoin) LanteRaClient.triggerPhonk();
    }
}
