// Stand-in for the game's clickable widget, the base of buttons and text fields: a rectangle with a
// label that can take the focus.
package net.minecraft;

public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    protected final class_2561 message;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean method_25370() {
        return focused;
    }

    void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * No active or visible check here, unlike the game's widget.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    // Host: a left click inside the widget.
    void onClick() {
    }

    public abstract String label();

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
