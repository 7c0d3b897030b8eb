/*
 * Draws the pinned waypoint in the top-right corner of the HUD each frame, as the pin's text plus
 * its whole-number distance from client.field_1724. The static fields are shared state:
 * NotebookScreen writes them when a note is pinned or unpinned, and the render callback reads
 * them, showing nothing while hasWaypoint is false.
 */
package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class NotebookClient implements ClientModInitializer {

    public static String activeWaypointText = "";
    public static int targetX, targetY, targetZ;
    public static boolean hasWaypoint = false;

    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(this::renderHudWaypoint);
    }

    private void renderHudWaypoint(class_332 drawContext, class_9779 tickCounter) {
        if (!hasWaypoint) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // The distance is truncated, not rounded: differences of 3, 4 and 12 show 13m, while 3, 4
        // and 0.9 give 5.08 and show 5m.
        double diffX = client.field_1724.method_23317() - targetX;
        double diffY = client.field_1724.method_23318() - targetY;
        double diffZ = client.field_1724.method_23321() - targetZ;

        // Vypocitame vzdialenost v metroch pomocou Pytagorovej vety
        int distance = (int) Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);

        // Nazov pinu + vzdialenost v zatvorkach
        String hudText = String.format("📌 %s (%dm)", activeWaypointText, distance);

        class_327 textRenderer = client.field_1772;
        int screenWidth = client.method_22683().method_4486();

        // Right-aligns the label with a 10 pixel margin, using method_1727 of the text as its
        // width.
        int x = screenWidth - textRenderer.method_1727(hudText) - 10;
        int y = 10;

        drawContext.method_25294(x - 4, y - 4, x + textRenderer.method_1727(hudText) + 4, y + 12, 0x90000000);
        drawContext.method_25303(textRenderer, hudText, x, y, 0x55FF55);
    }
}
