// Stand-in for the game's text renderer: 6 px a character; a formatting code (§ and the character
// after it) has no width.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        String plain = text.replaceAll("§.", "");
        // Every character counts 6 px here; the game measures each glyph.
        return plain.codePointCount(0, plain.length()) * 6;
    }
}
