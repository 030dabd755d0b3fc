/*
 * Menu integers in two groups. menu1 to menu12 are literal values, and menu_folders, menu_notes
 * and search copy identifiers from R.menu when this class initializes. Every field is public,
 * static and reassignable.
 */
package app.resources;

import draralin.com.note.R;

public abstract class MenuRes {
    public static int menu1 = 2131230763;
    public static int menu2 = 2131230764;
    public static int menu3 = 2131230875;
    public static int menu4 = 2131230921;
    public static int menu5 = 2131230923;
    public static int menu6 = 2131230931;
    public static int menu7 = 2131230932;
    public static int menu8 = 2131230933;
    public static int menu9 = 2131230942;
    public static int menu10 = 2131230943;
    public static int menu11 = 2131230945;
    public static int menu12 = 2131230967;
    public static int menu_folders = R.menu.menu_folders;
    public static int menu_notes = R.menu.menu_notes;
    public static int search = R.menu.search;
}
