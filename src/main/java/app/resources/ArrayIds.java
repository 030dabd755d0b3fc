package app.resources;

import draralin.com.note.R;

public abstract class ArrayIds {
    public static int view_modes = R.array.view_modes;
}
