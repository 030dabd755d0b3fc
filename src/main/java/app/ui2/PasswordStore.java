/*
 * Reads and writes one password string under the key "password" in the "shared" preferences file.
 * SortPreferences and TextSizePreferences use the same file.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

public class PasswordStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PasswordStore(Context context) {
        prefs = context.getSharedPreferences("shared", Context.MODE_APPEND);
        editor = prefs.edit();
    }

    public String getPassword() {
        return prefs.getString("password", "");
    }

    public void setPassword(String password) {
        editor.putString("password", password);
        // commit writes to storage synchronously, so the value is saved before this method
        // returns.
        editor.commit();
    }

}
