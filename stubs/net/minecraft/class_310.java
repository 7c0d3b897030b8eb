// Stand-in for the game client: holds the player, the open screen and the window, and does the
// host's part: input to the open screen or the key bindings, then a tick, then a frame.
package net.minecraft;

import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static class_310 instance;

    public class_1657 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final File field_1697;
    /**
     * Fixed scaled size here; the game's follows the window and GUI scale.
     */
    private final class_1041 window = new class_1041(427, 240);
    private final class_9779 tickCounter = new class_9779() {};
    public class_332 lastFrame = new class_332();

    public class_310(File gameDirectory) {
        this.field_1697 = gameDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // The old screen gets no removed() call here, unlike the game.
        if (screen != null) screen.init(this, window.method_4486(), window.getScaledHeight());
    }

    public void pressKey(int key) {
        if (field_1755 != null) field_1755.method_25404(key, 0, 0);
        else class_304.press(key);
    }

    public void type(String text) {
        if (field_1755 != null) field_1755.type(text);
    }

    public void click(double x, double y) {
        if (field_1755 != null) field_1755.method_25402(x, y, 0);
        if (field_1755 != null) field_1755.method_25406(x, y, 0);
    }

    public void scroll(double x, double y, double amount) {
        if (field_1755 != null) field_1755.method_25401(x, y, 0, amount);
    }

    public void drag(double x, double fromY, double toY) {
        if (field_1755 == null) return;
        field_1755.method_25402(x, fromY, 0);
        field_1755.method_25403(x, toY, 0, 0, toY - fromY);
        field_1755.method_25406(x, toY, 0);
    }

    // One client tick, then one frame: the HUD while in a world, then the open screen on top.
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
        class_332 frame = new class_332();
        if (field_1724 != null) HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(frame, tickCounter));
        if (field_1755 != null) field_1755.method_25394(frame, 0, 0, 0);
        lastFrame = frame;
    }
}
