/*
 * Layout integers in two groups. layout1 to layout18 are literal values in rising order, and the
 * named fields copy layout identifiers from the generated R.layout class when this class
 * initializes. The fields are static and not final, so they are read at run time.
 */
package app.resources;

import draralin.com.note.R;

public abstract class LayoutIds {
    public static int layout1 = 2131492920;
    public static int layout2 = 2131492921;
    public static int layout3 = 2131492922;
    public static int layout4 = 2131492943;
    public static int layout5 = 2131492944;
    public static int layout6 = 2131492945;
    public static int layout7 = 2131492947;
    public static int layout8 = 2131492948;
    public static int layout9 = 2131492949;
    public static int layout10 = 2131492958;
    public static int layout11 = 2131492959;
    public static int layout12 = 2131492960;
    public static int layout13 = 2131492962;
    public static int layout14 = 2131492964;
    public static int layout15 = 2131492967;
    public static int layout16 = 2131492968;
    public static int layout17 = 2131492973;
    public static int layout18 = 2131492974;
    public static int appBar = R.layout.app_bar;
    public static int checkable_note_item = R.layout.checkable_note_item;
    /**
     * ColorPickerDialog passes this value to setContentView. The layout it names must therefore
     * contain the colorPicker, okButton and cancelButton views that the dialog looks up.
     */
    public static int colorPickerDialog = R.layout.color_picker_dialog;
    public static int dialog_text_size = R.layout.dialog_text_size;
    public static int editText = R.layout.edit_text;
    public static int floatingMenu = R.layout.floating_menu;
    public static int folder_item = R.layout.folder_item;
    public static int fragment_list = R.layout.fragment_list;
    public static int keypad = R.layout.keypad;
    public static int note_item2 = R.layout.note_item2;
    public static int spinner_item = R.layout.spinner_item;
    public static int toolbarFrame = R.layout.toolbar_frame;
    public static int toolbarHeader = R.layout.toolbar_header;
}
