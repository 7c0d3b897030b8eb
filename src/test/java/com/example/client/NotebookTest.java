/*
 * Drives the notebook end to end through Player and checks three outputs: the note rows on the
 * screen, the JSON list in config/questblog_notes.json, and the lines recorded for the last drawn
 * frame. One Player and one game directory serve every test, so tests share the mod's state. Each
 * test depends on openEmptyNotebook deleting the notes earlier tests left behind.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class NotebookTest {
    @TempDir
    static Path gameDirectory;
    static Player player;

    /** The notes file is malformed at the start, and the notebook still opens. */
    @BeforeAll
    static void boot() throws Exception {
        Files.createDirectories(gameDirectory.resolve("config"));
        // A lone "{" is not valid JSON, so the mod has to start up with a notes file it cannot
        // parse.
        Files.writeString(gameDirectory.resolve("config/questblog_notes.json"), "{");
        player = new Player(gameDirectory);
    }

    /** Each test starts in a world with a fresh notebook open and no notes. */
    @BeforeEach
    void openEmptyNotebook() {
        // Escape closes any screen still open, so the N press queues on the key bindings rather
        // than going to a screen.
        player.join(0, 64, 0);
        player.key(GLFW.GLFW_KEY_ESCAPE);
        player.key(GLFW.GLFW_KEY_N);
        // Deletes the first row until none remain; the cap of 10 rounds keeps this from looping
        // forever if a delete has no effect.
        for (int i = 0; i < 10 && !player.rows().isEmpty(); i++) player.clickInRow(player.rows().get(0), "X");
    }

    private void addNote(String text) {
        // Clicking the field first gives it the focus, because the screen hands typed text only to
        // a focused text field.
        player.click(player.field());
        player.type(text);
        player.key(GLFW.GLFW_KEY_ENTER);
    }

    private List<?> savedFile() throws Exception {
        // Gson reads the top-level JSON array as a List of the saved note strings.
        return new Gson().fromJson(Files.readString(gameDirectory.resolve("config/questblog_notes.json")), List.class);
    }

    @Test
    void saveAddsTrimmedPlainNotesAndWritesTheFile() throws Exception {
        // No click comes first, so this relies on the text field having the focus when the
        // notebook opens; input that is all spaces adds no row.
        player.type("   ");
        player.click("Save");
        assertEquals(List.of(), player.rows());

        player.click(player.field());
        // rows() strips formatting codes but savedFile() does not, so the file check below shows
        // that the §a code was removed before saving.
        player.type("§ahome");
        player.click("Save");
        // Clicking Save moved the focus to the button, so this text reaches the field only if the
        // mod gives the field the focus again.
        player.type("mine");
        player.key(GLFW.GLFW_KEY_ENTER);

        assertEquals(List.of("home", "mine"), player.rows());
        assertEquals(List.of("home", "mine"), savedFile());
    }

    @Test
    void posPutsBlockCoordinatesInFrontOnce() {
        // Coordinates are floored, so -0.5, 64.9 and 12.2 become block -1, 64, 12.
        player.join(-0.5, 64.9, 12.2);
        player.type("cave");
        player.click("+ Pos");
        player.click("+ Pos");
        assertEquals("[-1, 64, 12] cave", player.field().method_1882());
    }

    @Test
    void editReplacesTheTextAndKeepsTheCoordinates() {
        player.join(1, 2, 3);
        player.click("+ Pos");
        addNote("home");

        // Clicking a row starts an edit; the field shows only the text, and the coordinate prefix
        // stays with the note.
        player.click("[1, 2, 3] home");
        assertEquals("home", player.field().method_1882());
        addNote(" base");

        assertEquals(List.of("[1, 2, 3] home base"), player.rows());

        addNote("b");
        addNote("c");
        // The rows are "[1, 2, 3] home base", "b", "c". The first row is deleted while "c" is
        // being edited, and the edit still lands on "c" (now the second row), giving "c2".
        player.click("c");
        player.clickInRow("[1, 2, 3] home base", "X");
        addNote("2");
        assertEquals(List.of("b", "c2"), player.rows());
    }

    @Test
    void categoriesTagNewNotesAndListOnlyTheirOwn() {
        addNote("well");
        player.type("bed");
        // The category is picked after typing and before Enter, and the typed text survives the
        // click.
        player.click("Base");
        player.key(GLFW.GLFW_KEY_ENTER);
        player.click("mines");
        addNote("iron");
        assertEquals(List.of("[mines] iron"), player.rows());

        player.click("Base");
        assertEquals(List.of("[Base] bed"), player.rows());
        player.click("All");
        // "All" lists every note in the order added; an untagged note shows no prefix.
        assertEquals(List.of("well", "[Base] bed", "[mines] iron"), player.rows());
    }

    @Test
    void pinShowsTheNoteWithItsDistanceOnTheHud() {
        player.click("+ Pos");
        addNote("spot");
        // Moves the player 3 blocks along x and 4 along y from the note, so the distance is sqrt(9
        // + 16) = 5.
        player.join(3, 68, 0);
        player.clickInRow("[0, 64, 0] spot", "PIN");

        String hud = "📌 [0, 64, 0] spot (5m)";
        // The stub renderer counts 6 px per code point, and the pin emoji is a single code point.
        // That makes 22 code points, 132 px wide, so x = 427 - 132 - 10 = 285.
        int x = player.client.method_22683().method_4486() - player.client.field_1772.method_1727(hud) - 10;
        assertTrue(player.drawn().contains(String.format("text \"%s\" at %d,10 #55FF55", hud, x)));

        // A second PIN click on the same note removes the pin from the HUD.
        player.clickInRow("[0, 64, 0] spot", "PIN");
        assertFalse(player.drawn().stream().anyMatch(line -> line.contains("📌")));

        player.click("Base");
        player.click("+ Pos");
        addNote("bed");
        // The player stands on the note's block, so the distance is 0m, and the HUD text keeps the
        // category prefix.
        player.clickInRow("[Base] [3, 68, 0] bed", "PIN");
        assertTrue(player.drawn().stream().anyMatch(line -> line.contains("📌 [Base] [3, 68, 0] bed (0m)")));
    }

    @Test
    void copyPutsTheNoteOnTheClipboard() {
        player.click("+ Pos");
        addNote("home");
        player.clickInRow("[0, 64, 0] home", "C");
        assertEquals("[0, 64, 0] home", player.client.field_1774.getClipboard());
    }

    @Test
    void deleteRemovesTheNoteFromListAndFile() throws Exception {
        addNote("a");
        addNote("b");
        player.clickInRow("b", "X");
        assertEquals(List.of("a"), player.rows());
        // The file is rewritten on delete, not only on save.
        assertEquals(List.of("a"), savedFile());
    }

    @Test
    void wheelAndScrollbarChooseTheFiveRowsShown() {
        // This fill is drawn only once there are more notes than the five rows shown: five notes
        // draw no track, and seven do.
        String track = "fill 343,95 to 351,210 #FF111111";
        for (int i = 0; i < 5; i++) addNote("n" + i);
        assertFalse(player.drawn().contains(track));
        addNote("n5");
        addNote("n6");
        assertTrue(player.drawn().contains(track));

        // client.scroll and client.drag do not tick, unlike Player's helpers, so tick runs the
        // end-of-tick listeners and draws a new frame. One notch down shifts the list by one row.
        player.client.scroll(200, 150, -1);
        player.client.tick();
        assertEquals(List.of("n1", "n2", "n3", "n4", "n5"), player.rows());

        // Dragging the scrollbar to the bottom of its track (y 210) shows the last five of the
        // seven notes.
        player.client.drag(345, 150, 210);
        player.client.tick();
        assertEquals(List.of("n2", "n3", "n4", "n5", "n6"), player.rows());
    }
}
