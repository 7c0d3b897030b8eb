/*
 * Plays the game as the tests need it: each action sends one input to the stub client and then
 * runs exactly one tick, so the mod's tick listeners run and a new frame is recorded. Widgets are
 * found among the open screen's children by label, with formatting codes removed.
 */
package com.example.client;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.loader.ModLoader;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;

/** Boots the mod from fabric.mod.json on the stand-in host and plays it as a player would. */
final class Player {
    final class_310 client;

    Player(Path gameDirectory) throws Exception {
        // The client is built before the entry points run, since the stub client records itself on
        // construction as the instance method_1551 returns.
        client = new class_310(gameDirectory.toFile());
        ModLoader.runEntryPoints();
    }

    void join(double x, double y, double z) {
        client.field_1724 = new class_1657(x, y, z);
        client.tick();
    }

    void key(int key) {
        client.pressKey(key);
        client.tick();
    }

    void type(String text) {
        client.type(text);
        client.tick();
    }

    void click(class_339 widget) {
        // Clicks one pixel inside the top-left corner, which isMouseOver counts as inside for any
        // widget wider and taller than one pixel.
        client.click(widget.x + 1, widget.y + 1);
        client.tick();
    }

    void click(String label) {
        // Takes the first matching widget in the screen's child order; orElseThrow fails the test
        // when no label matches exactly.
        click(widgets().filter(w -> plain(w.label()).equals(label)).findFirst().orElseThrow());
    }

    void clickInRow(String row, String label) {
        // The buttons of a row sit at the row's y, so the row's label locates the buttons next to
        // it.
        int y = widgets().filter(w -> plain(w.label()).equals(row)).findFirst().orElseThrow().y;
        click(widgets().filter(w -> w.y == y && plain(w.label()).equals(label)).findFirst().orElseThrow());
    }

    class_342 field() {
        return (class_342) widgets().filter(w -> w instanceof class_342).findFirst().orElseThrow();
    }

    /** The note rows shown, without formatting codes. */
    List<String> rows() {
        // Note rows are told apart from the other widgets by their width of 180.
        return widgets().filter(w -> w.width == 180).map(w -> plain(w.label())).collect(Collectors.toList());
    }

    List<String> drawn() {
        return client.lastFrame.drawn;
    }

    private Stream<class_339> widgets() {
        return client.field_1755.children().stream();
    }

    private static String plain(String text) {
        // Removes each § together with the character after it, so "§ahome" becomes "home".
        return text.replaceAll("§.", "");
    }
}
