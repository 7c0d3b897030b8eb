/*
 * Registers a key binding that defaults to N and checks its presses at the end of every client
 * tick, opening a NotebookScreen when field_1724 is set and field_1755 is null. It also starts the
 * HUD waypoint renderer by calling NotebookClient's initializer.
 */
package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class QuestBlogClient implements ClientModInitializer {

    public static class_304 openNotebookKey;

    @Override
    public void onInitializeClient() {
        System.out.println("[QuestBlog] Nacitam klientskou cast moda...");

        // 1. Registrácia klávesu (N)
        openNotebookKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "Open Notebook",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_N,
                        "Notebook"
                )
        );

        // 2. Listener pre kliknutie na tlačidlo v každom hernom ticku
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops while method_1436 returns true, so every pending press is consumed, including
            // those made while the condition fails, which open nothing.
            while (openNotebookKey.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new NotebookScreen());
                }
            }
        });

        new NotebookClient().onInitializeClient();
    }
}
