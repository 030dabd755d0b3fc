/*
 * Application.onCreate runs before any activity is created, so ThemeManager has the setting before
 * the first screen is drawn.
 */
package draralin.com.note;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ui2.ThemeManager;

/**
 * Applies the saved dark mode preference when the application starts.
 */
public class ThemeApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Reads the "dark" key from the default preferences, which gives false when the key has
        // never been saved.
        boolean isDark = preferences.getBoolean("dark", false);


        ThemeManager.getInstance().setDarkMode(isDark);
    }
}
