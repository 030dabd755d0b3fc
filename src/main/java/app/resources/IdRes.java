package app.resources;

import draralin.com.note.R;

/**
 * Non-final, so these are not compile-time constants and cannot be switch case labels.
 */
public abstract class IdRes {
    public static int view1 = 2131296605;
    public static int view2 = 2131296612;
    public static int view3 = 2131296614;
    public static int view4 = 2131296618;
    public static int view5 = 2131296721;
    public static int view6 = 2131296732;
    public static int view7 = 2131296733;
    public static int view8 = 2131296795;
    public static int view9 = 2131296796;
    public static int view10 = 2131296798;
    public static int view11 = 2131296799;
    public static int view12 = 2131296800;
    public static int view13 = 2131296801;
    public static int view14 = 2131296802;
    public static int view15 = 2131296803;
    public static int view16 = 2131296822;
    /**
     * From view17 on, the values fall below view16, so the names do not track numeric order.
     */
    public static int view17 = 2131296394;
    public static int view18 = 2131296407;
    public static int view19 = 2131296409;
    public static int view20 = 2131296419;
    public static int view21 = 2131296444;
    public static int view22 = 2131296445;
    public static int view23 = 2131296505;
    public static int view24 = 2131296539;
    public static int view25 = 2131296568;
    public static int view26 = 2131296569;
    public static int view27 = 2131296570;
    public static int view28 = 2131296573;
    public static int view29 = 2131296575;
    public static int view30 = 2131296576;
    public static int view31 = 2131296578;
    public static int view32 = 2131296585;
    public static int view33 = 2131296590;
    public static int view34 = 2131296592;
    public static int view35 = 2131296593;
    public static int view36 = 2131296594;
    public static int view37 = 2131296595;
    public static int view38 = 2131296598;
    public static int view39 = 2131296599;
    public static int view40 = 2131296600;
    public static int view41 = 2131296601;
    public static int view42 = 2131296602;
    public static int _title = R.id._title;
    public static int actionSearch = R.id.actionSearch;
    public static int action_add_folder = R.id.action_add_folder;
    public static int action_delete = R.id.action_delete;
    public static int action_search = R.id.action_search;
    public static int action_settings = R.id.action_settings;
    public static int action_sort = R.id.action_sort;
    public static int appBar = R.id.appBar;
    public static int buttonBackspace = R.id.buttonBackspace;
    public static int buttonClear = R.id.buttonClear;
    public static int cancelButton = R.id.cancelButton;
    public static int check_box = R.id.check_box;
    public static int colorPicker = R.id.colorPicker;
    public static int color_bar = R.id.color_bar;
    public static int color_icon = R.id.color_icon;
    public static int container = R.id.container;
    public static int content = R.id.content;
    public static int count = R.id.count;
    public static int date = R.id.date;
    public static int digit0 = R.id.digit0;
    public static int digit1 = R.id.digit1;
    public static int digit2 = R.id.digit2;
    public static int digit3 = R.id.digit3;
    public static int digit4 = R.id.digit4;
    public static int digit5 = R.id.digit5;
    public static int digit6 = R.id.digit6;
    public static int digit7 = R.id.digit7;
    public static int digit8 = R.id.digit8;
    public static int digit9 = R.id.digit9;
    public static int displayText = R.id.displayText;
    public static int emptyText = R.id.emptyText;
    public static int empty_view = R.id.empty_view;
    public static int fabMenu = R.id.fabMenu;
    public static int fabPrimary = R.id.fabPrimary;
    public static int fabSecondary = R.id.fabSecondary;
    public static int favorite_icon = R.id.favorite_icon;
    public static int firstInput = R.id.firstInput;
    public static int fragment_container = R.id.fragment_container;
    public static int list = R.id.list;
    public static int lock_icon = R.id.lock_icon;
    public static int okButton = R.id.okButton;
    public static int recyclerView = R.id.recyclerView;
    public static int recycler_view = R.id.recycler_view;
    public static int secondInput = R.id.secondInput;
    public static int spinner = R.id.spinner;
    public static int statusText = R.id.statusText;
    public static int text_size_preview = R.id.text_size_preview;
    public static int text_size_seek_bar = R.id.text_size_seek_bar;
    public static int title = R.id.title;
    public static int title_preview = R.id.title_preview;
    public static int toolbar = R.id.toolbar;
}
