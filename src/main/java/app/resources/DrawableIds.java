/*
 * Drawable integers in two groups. drawable1 to drawable47 are literal integers, and the two
 * favorite-icon fields copy identifiers from the generated R.drawable class. All are public static
 * fields that are not final, so they are read at run time and any code can reassign them.
 */
package app.resources;

import draralin.com.note.R;

public abstract class DrawableIds {
    /**
     * drawable1 to drawable21 rise in value, then drawable22 restarts lower and rises up to
     * drawable47. A field's number therefore does not give its order by value.
     */
    public static int drawable1 = 2131165755;
    public static int drawable2 = 2131165803;
    public static int drawable3 = 2131165804;
    public static int drawable4 = 2131165806;
    public static int drawable5 = 2131165810;
    public static int drawable6 = 2131165811;
    public static int drawable7 = 2131165812;
    public static int drawable8 = 2131165824;
    public static int drawable9 = 2131165825;
    public static int drawable10 = 2131165826;
    public static int drawable11 = 2131165827;
    public static int drawable12 = 2131165828;
    public static int drawable13 = 2131165850;
    public static int drawable14 = 2131165852;
    public static int drawable15 = 2131165881;
    public static int drawable16 = 2131165915;
    public static int drawable17 = 2131165927;
    public static int drawable18 = 2131165939;
    public static int drawable19 = 2131165940;
    public static int drawable20 = 2131165941;
    public static int drawable21 = 2131165942;
    public static int drawable22 = 2131165282;
    public static int drawable23 = 2131165297;
    public static int drawable24 = 2131165307;
    public static int drawable25 = 2131165322;
    public static int drawable26 = 2131165323;
    public static int drawable27 = 2131165329;
    public static int drawable28 = 2131165429;
    public static int drawable29 = 2131165431;
    public static int drawable30 = 2131165433;
    public static int drawable31 = 2131165434;
    public static int drawable32 = 2131165521;
    public static int drawable33 = 2131165725;
    public static int drawable34 = 2131165726;
    public static int drawable35 = 2131165727;
    public static int drawable36 = 2131165733;
    public static int drawable37 = 2131165741;
    public static int drawable38 = 2131165742;
    public static int drawable39 = 2131165743;
    public static int drawable40 = 2131165744;
    public static int drawable41 = 2131165745;
    public static int drawable42 = 2131165746;
    public static int drawable43 = 2131165747;
    public static int drawable44 = 2131165748;
    public static int drawable45 = 2131165749;
    public static int drawable46 = 2131165750;
    public static int drawable47 = 2131165754;
    /**
     * Copied from R.drawable when this class is initialized, so reassigning this field later does
     * not change R.drawable itself.
     */
    public static int baseline_favorite_border_white_24 = R.drawable.baseline_favorite_border_white_24;
    public static int baseline_favorite_white_24 = R.drawable.baseline_favorite_white_24;
}
