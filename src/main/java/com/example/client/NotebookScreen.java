/*
 * Manages a list of text notes, each of which may carry a category tag such as "[Base]" and a
 * coordinate group "[x, y, z]". All screens share one static list, read from questblog_notes.json
 * on first construction and written back whole after each save or delete. Each change ends in
 * method_41843, so the category buttons, the input field and up to five filtered rows are rebuilt;
 * each row has select, pin, copy and delete buttons. Pinning parses a note's coordinates into
 * NotebookClient's static fields. The wheel, the scrollbar drag and the row layout all move one
 * scroll offset.
 */
package com.example.client;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class NotebookScreen extends class_437 {

    /**
     * Holds every note as one string in insertion order; selectedIndex and each row's
     * originalIndex point into this list, not into the filtered view.
     */
    private static final List<String> SAVED_NOTES = new ArrayList<>();
    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().setPrettyPrinting().create();
    /**
     * Set after the first load attempt whether or not it succeeded, so later screens reuse the
     * list in memory and do not reread the file.
     */
    private static boolean isLoaded = false;

    private class_342 inputField;
    /**
     * -1 means no note is being edited, so saveNote appends; any other value is the SAVED_NOTES
     * position that saveNote replaces.
     */
    private int selectedIndex = -1;

    /**
     * First visible filtered row, kept as a double so wheel and drag steps can be fractional.
     */
    private double scrollOffset = 0;
    private boolean isDraggingScrollbar = false;

    private String currentCategory = "All";
    /**
     * Each name other than "All" filters by the literal, case-sensitive substring "[name]".
     */
    private final String[] categories = {"All", "Base", "mines", "Dungeons"};

    public NotebookScreen() {
        super(class_2561.method_43470("Notebook of Locations and Notes"));

        if (!isLoaded) {
            loadNotesFromFile();
            isLoaded = true;
        }
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int panelY = (this.field_22790 - 230) / 2;

        // --- TLACITKA KATEGORII ---
        int catX = centerX - 140;
        // Four 65 pixel buttons at a 70 pixel step span from centerX - 140 to centerX + 135.
        for (String cat : categories) {
            boolean isActive = cat.equals(currentCategory);
            String btnText = isActive ? "§a[" + cat + "]§r" : "§7" + cat + "§r";

            this.method_37063(class_4185.method_46430(class_2561.method_43470(btnText), button -> {
                this.currentCategory = cat;
                // A new filter can have fewer rows, so the list restarts at the top.
                this.scrollOffset = 0;
                this.method_41843();
            }).method_46434(catX, panelY + 30, 65, 18).method_46431());

            catX += 70;
        }

        // --- VSTUPNE POLE A TLACITKA ---
        // A rebuild keeps the typed text, which an edit of the selected note still rests on.
        String typedText = this.inputField == null ? "" : this.inputField.method_1882();
        this.inputField = new class_342(this.field_22793, centerX - 140, panelY + 55, 170, 20, class_2561.method_43470("Nová poznámka..."));
        this.inputField.method_1880(256);
        this.inputField.method_1852(typedText);
        this.method_25429(this.inputField);
        this.method_48265(this.inputField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§e+ Pos§r"), button -> {
            insertCoordinates();
        }).method_46434(centerX + 35, panelY + 55, 50, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§aSave§r"), button -> {
            saveNote();
        }).method_46434(centerX + 90, panelY + 55, 50, 20).method_46431());

        // --- FILTROVANIE VYPISU ---
        List<String> filteredNotes = SAVED_NOTES.stream()
                .filter(note -> currentCategory.equals("All") || note.contains("[" + currentCategory + "]"))
                .collect(Collectors.toList());
        // Clamps against the filtered count, so an offset that the wheel or a drag set over all
        // notes cannot run past this view; with 7 filtered notes the offset is held to 0..2.
        clampScroll(filteredNotes.size());

        int listY = panelY + 85;
        int maxVisible = 5;
        // Truncates the offset, so 2.7 shows filtered rows 2 to 6.
        int startIdx = (int) scrollOffset;

        // --- GENEROVANIE RIADKOV (4 TLACITKA NA RIADKU VRATANE PINU) ---
        for (int i = 0; i < maxVisible; i++) {
            int noteIndex = startIdx + i;
            if (noteIndex >= filteredNotes.size()) break;

            String noteText = filteredNotes.get(noteIndex);
            // Maps the row back to SAVED_NOTES by its text; with duplicate notes indexOf finds the
            // first, so all rows with equal text act on that entry.
            final int originalIndex = SAVED_NOTES.indexOf(noteText);

            // 1. Tlacitko pre text poznamky (vyplni sirku od 180 px)
            this.method_37063(class_4185.method_46430(class_2561.method_43470(getCleanDisplayText(noteText)), button -> {
                // Loads only the text after the first ']' for editing; saveNote can put the old
                // bracket group back.
                selectedIndex = originalIndex;
                inputField.method_1852(getOnlyDescription(noteText));
            }).method_46434(centerX - 140, listY + (i * 24), 180, 20).method_46431());

            // 2. Tlacitko PIN (vedla textu od X = centerX + 45)
            boolean isPinned = NotebookClient.hasWaypoint && NotebookClient.activeWaypointText.equals(cleanColorCodes(noteText));
            String pinText = isPinned ? "§bPIN§r" : "§7PIN§r"; // Ak je aktivny, sviet na modro

            this.method_37063(class_4185.method_46430(class_2561.method_43470(pinText), button -> {
                toggleWaypoint(noteText);
                this.method_41843();
            }).method_46434(centerX + 45, listY + (i * 24), 32, 20).method_46431());

            // 3. Tlacitko COPY (vedla PINu od X = centerX + 81)
            this.method_37063(class_4185.method_46430(class_2561.method_43470("§eC§r"), button -> {
                class_310.method_1551().field_1774.method_1455(cleanColorCodes(noteText));
            }).method_46434(centerX + 81, listY + (i * 24), 22, 20).method_46431());

            // 4. Tlacitko MAZANIE (vedla Copy od X = centerX + 106)
            this.method_37063(class_4185.method_46430(class_2561.method_43470("§cX§r"), button -> {
                if (originalIndex != -1) {
                    SAVED_NOTES.remove(originalIndex);
                    // The note being edited moves up with the rest, or is gone.
                    if (selectedIndex == originalIndex) selectedIndex = -1;
                    else if (selectedIndex > originalIndex) selectedIndex--;
                    // The filtered list is now one shorter, so the scroll limit is taken from its
                    // old size minus one.
                    clampScroll(filteredNotes.size() - 1);
                    saveNotesToFile();
                    this.method_41843();
                }
            }).method_46434(centerX + 106, listY + (i * 24), 22, 20).method_46431());
        }
    }

    /**
     * Prepends "[x, y, z] " from method_31477, method_31478 and method_31479 unless the field
     * already holds a '['. With 10, 64, -5 and "ore" typed, the field becomes "[10, 64, -5] ore".
     * Does nothing while field_1724 is null.
     */
    private void insertCoordinates() {
        net.minecraft.class_1657 player = class_310.method_1551().field_1724;
        if (player != null) {
            int x = player.method_31477();
            int y = player.method_31478();
            int z = player.method_31479();

            String coords = String.format("[%d, %d, %d] ", x, y, z);
            String currentText = inputField.method_1882();

            if (!currentText.contains("[")) {
                inputField.method_1852(coords + currentText);
            }
        }
    }

    /**
     * Drops empty or all-space input. Stores the text without color codes and adds a "[category]"
     * prefix in any category but "All" when it is missing, so "ore" typed under Base becomes
     * "[Base] ore". The text then replaces the note at selectedIndex or is appended, after which
     * the file is rewritten and the field cleared.
     */
    private void saveNote() {
        String text = inputField.method_1882().trim();
        if (text.isEmpty()) return;

        text = cleanColorCodes(text);

        if (!currentCategory.equals("All") && !text.contains("[" + currentCategory + "]")) {
            text = "[" + currentCategory + "] " + text;
        }

        if (selectedIndex >= 0 && selectedIndex < SAVED_NOTES.size()) {
            String oldNote = SAVED_NOTES.get(selectedIndex);
            String coordsPart = getOnlyCoords(oldNote);

            // Restores the old bracket group only when the new text does not start with '['; under
            // All, editing "[1, 2, 3] home" to "house" saves "[1, 2, 3] house".
            if (!coordsPart.isEmpty() && !text.startsWith("[")) {
                text = coordsPart + " " + text;
            }

            SAVED_NOTES.set(selectedIndex, text);
            selectedIndex = -1;
        } else {
            SAVED_NOTES.add(text);
        }

        saveNotesToFile();
        inputField.method_1852("");
        this.method_41843();
    }

    /**
     * Colors everything up to the first ']' yellow (§e) and the rest white (§f); text without both
     * brackets is shown all white.
     */
    private String getCleanDisplayText(String rawText) {
        String clean = cleanColorCodes(rawText);
        if (clean.contains("[") && clean.contains("]")) {
            int endIdx = clean.indexOf("]") + 1;
            String coords = clean.substring(0, endIdx);
            String rest = clean.substring(endIdx);
            return "§e" + coords + "§f" + rest;
        }
        return "§f" + clean;
    }

    /**
     * Returns the span from the first '[' to the first ']', so "[Base] [1, 2, 3] x" gives
     * "[Base]"; returns empty without both brackets.
     */
    private String getOnlyCoords(String text) {
        String clean = cleanColorCodes(text);
        if (clean.contains("[") && clean.contains("]")) {
            return clean.substring(clean.indexOf("["), clean.indexOf("]") + 1);
        }
        return "";
    }

    /**
     * Drops everything through the first ']' and trims, so "[1, 2, 3] home" gives "home".
     */
    private String getOnlyDescription(String text) {
        String clean = cleanColorCodes(text);
        if (clean.contains("]")) {
            return clean.substring(clean.indexOf("]") + 1).trim();
        }
        return clean;
    }

    private void toggleWaypoint(String noteText) {
        String clean = cleanColorCodes(noteText);
        if (NotebookClient.hasWaypoint && NotebookClient.activeWaypointText.equals(clean)) {
            NotebookClient.hasWaypoint = false;
        } else {
            if (clean.contains("[") && clean.contains("]")) {
                try {
                    // Reads "[x, y, z]", the brackets around the first ',', so a category tag such as
                    // "[Base]" in front is passed over.
                    int comma = clean.indexOf(",");
                    // For "[Base] [10, 64, -5] ore" the first ',' lies in the second group, which
                    // yields "10, 64, -5".
                    String coordsStr = clean.substring(clean.lastIndexOf("[", comma) + 1, clean.indexOf("]", comma));
                    String[] parts = coordsStr.split(",");
                    // A note with no ',', with fewer than three numbers or with a non-numeric part
                    // throws at the substring or in this parsing; the catch then leaves
                    // hasWaypoint and activeWaypointText as they were, though targets already
                    // parsed stay overwritten.
                    NotebookClient.targetX = Integer.parseInt(parts[0].trim());
                    NotebookClient.targetY = Integer.parseInt(parts[1].trim());
                    NotebookClient.targetZ = Integer.parseInt(parts[2].trim());

                    // The whole cleaned note becomes the pin text, which the HUD shows and each
                    // row compares against.
                    NotebookClient.activeWaypointText = clean;
                    NotebookClient.hasWaypoint = true;
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Removes § followed by 0-9, a-f, k-o or r; uppercase codes such as "§A" are kept.
     */
    private String cleanColorCodes(String text) {
        return text.replaceAll("§[0-9a-fk-or]", "");
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        scrollOffset -= verticalAmount;
        // The rebuild clamps again against the rows of the current category.
        clampScroll(SAVED_NOTES.size());
        this.method_41843();
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int centerX = this.field_22789 / 2;
        int trackX = centerX + 130;
        int trackY = (this.field_22790 - 220) / 2 + 85;

        // Starts a drag when the press lands in the 8 by 115 pixel track, and returns true without
        // passing the click to super.
        if (mouseX >= trackX && mouseX <= trackX + 8 && mouseY >= trackY && mouseY <= trackY + 115) {
            isDraggingScrollbar = true;
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        isDraggingScrollbar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (isDraggingScrollbar) {
            int trackY = (this.field_22790 - 220) / 2 + 85;
            double relativeY = mouseY - trackY;
            int maxScroll = Math.max(0, SAVED_NOTES.size() - 5);
            // With 15 notes maxScroll is 10, so a pointer 57.5 pixels below the track top gives
            // 5.0 and the rows start at the sixth note; positions outside the track are clamped.
            scrollOffset = (relativeY / 115.0) * maxScroll;

            clampScroll(SAVED_NOTES.size());
            this.method_41843();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * The largest offset is totalItems - 5, or 0 with five or fewer items; 12 items give 7.
     */
    private void clampScroll(int totalItems) {
        int maxScroll = Math.max(0, totalItems - 5);
        scrollOffset = class_3532.method_15350(scrollOffset, 0, maxScroll);
    }

    private static java.io.File getConfigFile() {
        java.io.File configDir = new java.io.File(class_310.method_1551().field_1697, "config");
        // Creates the config folder under field_1697 when it is missing; if mkdirs fails, the
        // writer fails later with an IOException that saveNotesToFile prints.
        if (!configDir.exists()) configDir.mkdirs();
        return new java.io.File(configDir, "questblog_notes.json");
    }

    private static void saveNotesToFile() {
        // Rewrites the whole list as pretty-printed JSON; on an IOException the trace is printed
        // and the list in memory stays as it is.
        try (java.io.FileWriter writer = new java.io.FileWriter(getConfigFile())) {
            GSON.toJson(SAVED_NOTES, writer);
        } catch (java.io.IOException e) { e.printStackTrace(); }
    }

    private static void loadNotesFromFile() {
        java.io.File file = getConfigFile();
        // With no file the list stays empty; an empty file makes Gson return null, and unreadable
        // or malformed JSON is printed, both leaving the list unchanged.
        if (file.exists()) {
            try (java.io.FileReader reader = new java.io.FileReader(file)) {
                // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which
                // erasure would otherwise lose.
                java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<java.util.ArrayList<String>>(){}.getType();
                List<String> loaded = GSON.fromJson(reader, listType);
                if (loaded != null) {
                    SAVED_NOTES.clear();
                    SAVED_NOTES.addAll(loaded);
                }
            } catch (java.io.IOException | com.google.gson.JsonParseException e) { e.printStackTrace(); }
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter and keypad Enter save only while the input field has focus.
        if ((keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) && this.inputField.method_25370()) {
            saveNote();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101010, 0xD0101010);

        int centerX = this.field_22789 / 2;
        int panelWidth = 310;
        int panelHeight = 220;
        int panelX = centerX - (panelWidth / 2);
        int panelY = (this.field_22790 - panelHeight) / 2;

        // Four nested fills, each inset from the last, draw a black outline, a light gray border,
        // a gray frame and a dark inner panel.
        context.method_25294(panelX-2, panelY-2, panelX + panelWidth+2, panelY + panelHeight+2, 0xFF000000);
        context.method_25294(panelX-1, panelY-1, panelX + panelWidth+1, panelY + panelHeight+1, 0xFFA0A0A0);
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF373737);
        context.method_25294(panelX+3, panelY+3, panelX + panelWidth-3, panelY + panelHeight-3, 0xFF202020);

        context.method_25300(this.field_22793, "§b§l" + this.field_22785.getString(), centerX, panelY + 10, 0xFFFFFF);

        // The track is shown only when there are more than five notes in total, and it is sized by
        // all notes, not by the filtered view.
        if (SAVED_NOTES.size() > 5) {
            int trackX = centerX + 130;
            int trackY = panelY + 85;
            int trackHeight = 115;

            context.method_25294(trackX, trackY, trackX + 8, trackY + trackHeight, 0xFF111111);
            int maxScroll = Math.max(1, SAVED_NOTES.size() - 5);
            // With 10 notes the thumb is 575 / 10 = 57 pixels tall and moves over 58 pixels,
            // reaching the bottom at offset 5; from 39 notes up, the 15 pixel floor applies.
            int thumbHeight = Math.max(15, (trackHeight * 5) / SAVED_NOTES.size());
            int thumbY = trackY + (int)((trackHeight - thumbHeight) * (scrollOffset / maxScroll));
            context.method_25294(trackX, thumbY, trackX + 8, thumbY + thumbHeight, 0xFFA0A0A0);
        }

        super.method_25394(context, mouseX, mouseY, delta);
        // The input field, registered through method_25429 unlike the buttons, is drawn here after
        // super.
        this.inputField.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() { return false; }
}
