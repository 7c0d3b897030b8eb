// Stand-in for the game's render tick counter, handed to each HUD listener.
package net.minecraft;

public interface class_9779 {
}
