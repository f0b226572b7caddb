// Stand-in for the game (Minecraft 1.18.2), not shipped in the mod's jar: the transform stack handed to HUD draws.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
