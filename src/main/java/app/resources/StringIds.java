package app.resources;

/**
 * Non-final static ints, so the compiler cannot inline them and a switch cannot use them as case
 * labels. Reassigning one changes every later lookup.
 */
public abstract class StringIds {
    public static int string1 = 2131820585;
    public static int string2 = 2131820589;
    public static int string3 = 2131820590;
    public static int string4 = 2131820591;
    public static int string5 = 2131820594;
    public static int string6 = 2131820624;
    public static int string7 = 2131820626;
    public static int string8 = 2131820691;
    public static int string9 = 2131820692;
    public static int string10 = 2131820693;
    public static int string11 = 2131820694;
    public static int string12 = 2131820707;
    public static int string13 = 2131820708;
    public static int string14 = 2131820713;
    public static int string15 = 2131820714;
    public static int string16 = 2131820722;
    public static int string17 = 2131820729;
    public static int string18 = 2131820730;
    public static int string19 = 2131820731;
    public static int string20 = 2131820732;
    public static int string21 = 2131820733;
    public static int string22 = 2131820772;
    public static int string23 = 2131820799;
}
