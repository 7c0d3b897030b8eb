// Stand-in for the game client's start: makes the client with its game directory (--gameDir DIR,
// default run), has the loader run the mods' entry points, then serves a player's commands from
// standard input, one a line, until the input ends. After each command the client ticks and draws
// a frame.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_339;

/**
 * Serves commands from standard input; the game's Main opens a window and runs the game.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        File gameDirectory = new File("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDirectory = new File(args[i + 1]);
        }
        class_310 client = new class_310(gameDirectory);
        ModLoader.runEntryPoints();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String[] words = line.strip().split("\\s+");
            try {
                run(client, words, line.stripLeading());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("Not a command: " + line.strip()
                        + " (join X Y Z, key K, type TEXT, click X Y, scroll X Y AMOUNT, drag X Y1 Y2, frame)");
            }
        }
    }

    private static void run(class_310 client, String[] words, String line) {
        switch (words[0]) {
            case "join" -> client.field_1724 = new class_1657(number(words[1]), number(words[2]), number(words[3]));
            case "key" -> client.pressKey(keyCode(words[1]));
            case "type" -> client.type(line.substring(5));
            case "click" -> client.click(number(words[1]), number(words[2]));
            case "scroll" -> client.scroll(number(words[1]), number(words[2]), number(words[3]));
            case "drag" -> client.drag(number(words[1]), number(words[2]), number(words[3]));
            case "frame" -> { }
            default -> throw new IllegalArgumentException(words[0]);
        }
        client.tick();
        if (words[0].equals("frame")) printFrame(client);
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    // A letter is its GLFW key code (the upper-case character); enter and escape are named.
    private static int keyCode(String key) {
        if (key.equalsIgnoreCase("enter")) return 257;
        if (key.equalsIgnoreCase("escape")) return 256;
        if (key.length() == 1 && Character.isLetter(key.charAt(0))) return Character.toUpperCase(key.charAt(0));
        return Integer.parseInt(key);
    }

    private static void printFrame(class_310 client) {
        System.out.println("frame:");
        client.lastFrame.drawn.forEach(drawn -> System.out.println("  " + drawn));
        if (client.field_1755 != null) {
            System.out.println("widgets of " + client.field_1755.getClass().getSimpleName() + ":");
            for (class_339 widget : client.field_1755.children()) {
                System.out.printf("  \"%s\" at %d,%d to %d,%d%s%n", widget.label(), widget.x, widget.y,
                        widget.x + widget.width, widget.y + widget.height, widget.method_25370() ? " (focused)" : "");
            }
        }
        System.out.println("clipboard: \"" + client.field_1774.getClipboard() + "\"");
    }
}
