// Stand-in for the Fabric loader: reads every fabric.mod.json on the classpath and runs the entry
// points it names, every "main" one first, then every "client" one.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class ModLoader {
    public static void runEntryPoints() throws Exception {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        List<JsonObject> entryPoints = new ArrayList<>();
        for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entryPoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (String name : named(entryPoints, "main")) {
            ((ModInitializer) create(classLoader, name)).onInitialize();
        }
        for (String name : named(entryPoints, "client")) {
            ((ClientModInitializer) create(classLoader, name)).onInitializeClient();
        }
    }

    private static List<String> named(List<JsonObject> entryPoints, String kind) {
        List<String> names = new ArrayList<>();
        for (JsonObject mod : entryPoints) {
            if (mod != null && mod.has(kind)) {
                // Each entry must be a plain class-name string; the Fabric loader also accepts
                // objects with an adapter and a value, on which getAsString throws here.
                for (JsonElement name : mod.getAsJsonArray(kind)) names.add(name.getAsString());
            }
        }
        return names;
    }

    private static Object create(ClassLoader classLoader, String name) throws Exception {
        return Class.forName(name, true, classLoader).getDeclaredConstructor().newInstance();
    }
}
