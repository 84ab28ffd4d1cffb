// Stand-in for Tridot's Col: an RGBA colour with components in 0..1.
package pro.komaru.tridot.util;

public class Col {
    public static final Col red = new Col(1f, 0.33f, 0.33f, 1f), green = new Col(0.33f, 1f, 0.33f, 1f),
            blue = new Col(0.33f, 0.33f, 1f, 1f), lightGray = new Col(0.75f, 0.75f, 0.75f, 1f);
    public float r, g, b, a;

    public Col(float r, float g, float b, float a) {
        this.r = r; this.g = g; this.b = b; this.a = a;
    }

    public Col darker() { return scaled(0.7f); }
    public Col brighter() { return scaled(1f / 0.7f); }

    private Col scaled(float f) {
        return new Col(Math.min(1f, r * f), Math.min(1f, g * f), Math.min(1f, b * f), a);
    }

    public int rgb() { return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255); }
}
