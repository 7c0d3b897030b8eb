// Stand-in for the game's key binding: counts the presses of its key until the mod drains them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int key;
    private int queuedPresses;

    /**
     * Name and category are ignored here; the game's binding keeps both.
     */
    public class_304(String name, class_3675.class_307 type, int key, String category) {
        this.key = key;
    }

    public boolean method_1436() {
        if (queuedPresses == 0) return false;
        queuedPresses--;
        return true;
    }

    // Host: a key press with no screen open queues a press on every registered binding of that key.
    public static void press(int key) {
        for (class_304 binding : REGISTERED) {
            if (binding.key == key) binding.queuedPresses++;
        }
    }
}
