// Stand-in for the game's player: a position in the world.
package net.minecraft;

public class class_1657 {
    private final double x;
    private final double y;
    private final double z;

    public class_1657(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    // The block the player stands in: the floor of the position.
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }
}
