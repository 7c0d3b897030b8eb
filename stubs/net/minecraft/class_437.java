// Stand-in for the game's screen: keeps its widgets, hands a click to the widget under the cursor
// (which takes the focus), typing to the focused text field, and closes on escape.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    private final List<class_339> children = new ArrayList<>();
    private final List<class_339> drawables = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        return method_25429(widget);
    }

    protected <T extends class_339> T method_25429(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_48265(class_339 widget) {
        if (focused != null) focused.setFocused(false);
        focused = widget;
        widget.setFocused(true);
    }

    protected void method_41843() {
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    // Host: starts the screen at the window's scaled size.
    void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_41843();
    }

    public List<class_339> children() {
        return children;
    }

    // Host: typed text goes to the focused text field.
    void type(String text) {
        if (focused instanceof class_342 field) field.write(text);
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : children) {
            if (child.isMouseOver(mouseX, mouseY)) {
                method_48265(child);
                child.onClick();
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Release, drag and scroll do nothing here and return false, whereas the game's screen
        // passes them on to its child elements.
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Closes on escape without asking method_25421, unlike the game, which closes only when
        // that returns true and passes other keys to the focused element.
        if (keyCode == 256) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return false;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : drawables) widget.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25421() {
        return true;
    }
}
