/*
 * Seventeen integer values, style1 to style17, are literal and rise with the number in each name.
 * They are held as public static fields that are not final, so they are read at run time and can
 * be reassigned.
 */
package app.resources;

public abstract class StyleIds {
    public static int style1 = 2131886514;
    public static int style2 = 2131886854;
    public static int style3 = 2131886919;
    public static int style4 = 2131886921;
    public static int style5 = 2131886928;
    public static int style6 = 2131886929;
    public static int style7 = 2131887063;
    public static int style8 = 2131887104;
    public static int style9 = 2131887112;
    public static int style10 = 2131887126;
    public static int style11 = 2131887136;
    public static int style12 = 2131887137;
    public static int style13 = 2131887140;
    public static int style14 = 2131887144;
    public static int style15 = 2131887145;
    public static int style16 = 2131887204;
    public static int style17 = 2131887212;
}
