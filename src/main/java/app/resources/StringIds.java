/*
 * String resource handles in two groups. string1 to string23 are literal integers, and the named
 * fields copy identifiers from the generated R.string class at class initialization. Callers pass
 * them to Context.getString or to setters that take a string resource id. The fields are public,
 * static and not final, so they are read at run time and any code can reassign them.
 */
package app.resources;

import draralin.com.note.R;

public abstract class StringIds {
    /**
     * These are literal values, and string1 to string23 rise along with the number in the name.
     */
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
    /**
     * AlertBuilderHolder resolves alertTitle through getString but hands alertMessage straight to
     * setMessage as a resource id. Both paths end up as displayed text.
     */
    public static int alertMessage = R.string.alertMessage;
    public static int alertTitle = R.string.alertTitle;
    public static int backup_done = R.string.backup_done;
    public static int basic_screen = R.string.basic_screen;
    public static int cancel = R.string.cancel;
    public static int change_color = R.string.change_color;
    public static int default_folder = R.string.default_folder;
    public static int delete_folder = R.string.delete_folder;
    public static int enterNewPassword = R.string.enterNewPassword;
    public static int folder = R.string.folder;
    public static int folder_deleted = R.string.folder_deleted;
    public static int import_message = R.string.import_message;
    public static int import_success = R.string.import_success;
    public static int import_title = R.string.import_title;
    public static int latest_version = R.string.latest_version;
    public static int more = R.string.more;
    public static int new_notebook = R.string.new_notebook;
    public static int ok = R.string.ok;
    public static int password = R.string.password;
    public static int passwordSaved = R.string.passwordSaved;
    public static int permission_denied = R.string.permission_denied;
    public static int question_delete = R.string.question_delete;
    public static int rename_folder = R.string.rename_folder;
    public static int screen_option_primary = R.string.screen_option_primary;
    public static int screen_option_secondary = R.string.screen_option_secondary;
    public static int settings = R.string.settings;
    /**
     * SortOptionsDialog lists sortFirstOption to sortFifthOption in that order, so a choice's
     * saved index is its position: picking sortThirdOption stores 2. Reordering these entries in
     * that dialog changes what the stored indexes mean.
     */
    public static int sortFifthOption = R.string.sortFifthOption;
    public static int sortFirstOption = R.string.sortFirstOption;
    public static int sortFourthOption = R.string.sortFourthOption;
    public static int sortSecondOption = R.string.sortSecondOption;
    public static int sortThirdOption = R.string.sortThirdOption;
    /**
     * Used as the title of the sort dialog in SortOptionsDialog.
     */
    public static int sortTitle = R.string.sortTitle;
    public static int speech_not_available = R.string.speech_not_available;
    public static int text_size = R.string.text_size;
    public static int title_grid = R.string.title_grid;
    public static int title_list = R.string.title_list;
    public static int unlocking_password = R.string.unlocking_password;
    public static int up_to_date = R.string.up_to_date;
    public static int update = R.string.update;
    public static int update_available = R.string.update_available;
    public static int version = R.string.version;
    public static int wrongPassword = R.string.wrongPassword;
}
