/*
 * Stores a text size as the int key "textsize" in the same "shared" preferences file and returns
 * 20 when it is unset. setTextSize commits synchronously through one reused editor.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

public class TextSizePreferences {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public TextSizePreferences(Context context) {
        prefs = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getTextSize() {
        return prefs.getInt("textsize", 20);
    }

    public void setTextSize(int textSize) {
        editor.putInt("textsize", textSize);
        editor.commit();
    }
}
