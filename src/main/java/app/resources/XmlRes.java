package app.resources;

import draralin.com.note.R;

public abstract class XmlRes {
    public static int preferences = R.xml.preferences;
}
