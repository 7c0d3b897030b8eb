// Stand-in for the game's keyboard, which keeps the clipboard.
package net.minecraft;

public class class_309 {
    /**
     * Kept in memory here; the game uses the system clipboard.
     */
    private String clipboard = "";

    public void method_1455(String text) {
        clipboard = text;
    }

    public String getClipboard() {
        return clipboard;
    }
}
