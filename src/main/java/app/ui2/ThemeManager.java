/*
 * Lazily created single instance. Its setDarkMode switches AppCompat's default night mode app-wide
 * between forced dark and forced light, never following the system setting.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatDelegate;

public class ThemeManager {
    private static ThemeManager instance;

    public static ThemeManager getInstance() {
        if(instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public void setDarkMode(boolean isDarkMode) {
        AppCompatDelegate.setDefaultNightMode(
                isDarkMode ? AppCompatDelegate.MODE_NIGHT_YES :
                        AppCompatDelegate.MODE_NIGHT_NO);
    }
}
