// Stand-in for the game's text field: one line of text, no longer than its max length; the message
// shows while it is empty.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 renderer;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.renderer = renderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    // Host: typed text goes in at the end, as much of it as the max length lets in.
    void write(String typed) {
        // Appends and keeps §; the game's field inserts at the cursor and drops §.
        method_1852(text + typed);
    }

    @Override
    public String label() {
        return text.isEmpty() ? message.getString() : text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        context.method_25303(renderer, label(), x + 4, y + (height - 8) / 2, text.isEmpty() ? 0x707070 : 0xE0E0E0);
    }
}
