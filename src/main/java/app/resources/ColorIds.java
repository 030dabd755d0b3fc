/*
 * Six integer values, color1 to color6, held as reassignable public static fields rather than
 * compile-time constants.
 */
package app.resources;

public abstract class ColorIds {
    public static int color1 = 2131099739;
    public static int color2 = 2131100327;
    public static int color3 = 2131100352;
    public static int color4 = 2131100379;
    public static int color5 = 2131100380;
    public static int color6 = 2131100383;
}
