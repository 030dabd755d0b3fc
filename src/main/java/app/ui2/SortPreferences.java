/*
 * Stores the chosen sort index as the int key "sort" in the "shared" preferences file and returns
 * 0 when it is unset. setSort commits synchronously before returning.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

public class SortPreferences {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public SortPreferences(Context context) {
        prefs = context.getSharedPreferences("shared", Context.MODE_APPEND);
        editor = prefs.edit();
    }

    public int getSort() {
        return prefs.getInt("sort", 0);
    }

    public void setSort(int sort) {
        editor.putInt("sort", sort);
        editor.commit();
    }

}
