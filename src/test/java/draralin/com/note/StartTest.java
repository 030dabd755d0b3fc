/*
 * Checks start-up through the shared test base: which fragment the saved screen preference or the
 * spinner selects and whether the floating menu shows with it, that the dark preference sets the
 * default night mode when the application is created, and the keypad lock flow. Preferences are
 * written before an activity is started so that its creation reads them. The package-visible type
 * helper presses digit buttons by id, so keypad input follows the same click path a user takes.
 */
package draralin.com.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import draralin.com.ui.NoteGridFragment;
import draralin.com.ui.NoteListFragment;

public class StartTest extends AppTestBase {

    /**
     * Whatever fragment occupies the container at the moment, or null if none does.
     */
    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void startsOnTheSavedScreenAndAddsTheDefaultFolderOnce() {
        MainActivity list = start(MainActivity.class);
        assertTrue(shown(list) instanceof NoteListFragment);
        assertEquals(View.VISIBLE, list.findViewById(R.id.fabMenu).getVisibility());
        // Checked again after the second start, so creating the activity twice adds no duplicate
        // default folder.
        assertEquals(1, store().getFolderIds().size());

        // Screen index 1 selects the grid; with no saved value the list shows, as the first start
        // proves.
        putPreference("basic_screen", 1);
        MainActivity grid = start(MainActivity.class);
        assertTrue(shown(grid) instanceof NoteGridFragment);
        assertEquals(View.GONE, grid.findViewById(R.id.fabMenu).getVisibility());
        assertEquals(1, store().getFolderIds().size());
    }

    @Test
    public void spinnerSwitchesBetweenListAndGrid() {
        MainActivity activity = start(MainActivity.class);
        android.widget.Spinner spinner = activity.findViewById(R.id.spinner);
        spinner.setSelection(1);
        // The selection callback and the fragment replacement run on the main looper, so the queue
        // is drained before the fragment is checked.
        idle();
        assertTrue(shown(activity) instanceof NoteGridFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.fabMenu).getVisibility());
        spinner.setSelection(0);
        idle();
        assertTrue(shown(activity) instanceof NoteListFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabMenu).getVisibility());
    }

    @Test
    public void themeFollowsTheSavedDarkMode() {
        putPreference("dark", true);
        // Calling onCreate again rereads the preference; the night mode is a static default, so
        // each call replaces the previous one.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        putPreference("dark", false);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    static void type(android.app.Activity keypad, String code) {
        int[] digits = {R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4,
                R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9};
        // c - '0' maps '0' through '9' to indexes 0 through 9; any other character falls outside
        // the array, for example 'a' - '0' = 49, and throws ArrayIndexOutOfBoundsException.
        for (char c : code.toCharArray()) keypad.findViewById(digits[c - '0']).performClick();
    }

    @Test
    public void lockedAppOpensThroughTheKeypad() {
        // Both the stored code and the flag are set, and together they lock the main screen.
        setPassword("1234");
        putPreference("passwordset", true);
        MainActivity locked = start(MainActivity.class);
        assertTrue(locked.isFinishing());

        // The activity that the locked screen launched is a PasswordActivity, as the cast
        // requires.
        PasswordActivity keypad = (PasswordActivity) follow();
        TextView entered = keypad.findViewById(R.id.displayText);
        // A wrong four-digit code shows a toast, empties the entry and keeps the keypad open.
        type(keypad, "1111");
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals("", entered.getText().toString());
        assertFalse(keypad.isFinishing());

        type(keypad, "1234");
        assertTrue(keypad.isFinishing());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The intent the keypad sent lets the main screen stay open, whereas a plain start
        // finishes at once.
        assertFalse(start(MainActivity.class, next).isFinishing());
        // The next start asks again.
        assertTrue(start(MainActivity.class).isFinishing());
    }

    @Test
    public void keypadEditsTheEntryAndTheFirstFourDigitsBecomeTheCode() {
        // With no saved code, the keypad sets a new code rather than checking one.
        PasswordActivity keypad = start(PasswordActivity.class);
        TextView entered = keypad.findViewById(R.id.displayText);
        // Backspace on an empty entry changes nothing; after "12", one backspace leaves "1".
        keypad.findViewById(R.id.buttonBackspace).performClick();
        type(keypad, "12");
        keypad.findViewById(R.id.buttonBackspace).performClick();
        assertEquals("1", entered.getText().toString());
        keypad.findViewById(R.id.buttonClear).performClick();
        assertEquals("", entered.getText().toString());
        // Input stops at four digits, so "98765" becomes "9876", which is stored as the code and
        // closes the keypad.
        type(keypad, "98765");
        assertEquals("9876", entered.getText().toString());
        assertEquals("9876", new app.ui2.PasswordStore(app).getPassword());
        assertTrue(keypad.isFinishing());
    }
}
