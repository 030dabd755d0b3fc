/*
 * Exercises the settings screen through its preference fragment. It checks theme, text size, start
 * screen, lock code, backup and import, support mail, the version check and the consent entry.
 * preference() starts SettingsActivity once and caches it in activity, and tests reset activity to
 * null when they need a fresh screen that rereads stored state. click() performs a preference
 * click and idles, so dialogs, toasts and started activities are in place before the asserts.
 * Effects are checked in shared preferences, the store, started intents and other screens such as
 * NoteActivity and MainActivity.
 */
package draralin.com.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.ui2.InterstitialAdManager;

public class SettingsTest extends AppTestBase {
    /**
     * Holds the current screen between preference() calls; null means the next call starts a new
     * one.
     */
    private SettingsActivity activity;

    private Preference preference(String key) {
        if (activity == null) activity = start(SettingsActivity.class);
        // The preference fragment is taken as the first fragment; the cast fails if another
        // fragment comes first.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);
        return fragment.findPreference(key);
    }

    private void click(String key) {
        preference(key).performClick();
        idle();
    }

    @Test
    public void darkModeSwitchSetsTheTheme() {
        // The switch starts off, so one click turns it on and the second click turns it back off.
        click("dark");
        assertTrue(((SwitchPreference) preference("dark")).isChecked());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("dark", false));
        click("dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void textSizeReachesTheEditor() {
        click("textsize");
        ((SeekBar) dialog().findViewById(R.id.text_size_seek_bar)).setProgress(30);
        // Moving the seek bar updates the preview number at once.
        assertEquals("30", ((TextView) dialog().findViewById(R.id.text_size_preview)).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Even after the negative button closes the dialog, the summary reads 30.
        assertEquals("30", preference("textsize").getSummary().toString());
        folder();
        NoteActivity note = start(NoteActivity.class);
        // Converts 30 sp to pixels with the test display metrics so the editor's size can be
        // compared in px; the delta absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, app.getResources().getDisplayMetrics());
        assertEquals(px, ((EditText) note.findViewById(R.id.firstInput)).getTextSize(), 0.01);
    }

    @Test
    public void startScreenChoice() {
        assertEquals("Notes list", preference("screen").getSummary().toString());
        click("screen");
        // Entry 1 of the choice list is the folders screen, stored as the int 1 under
        // basic_screen.
        choose(1);
        assertEquals("Folders", preference("screen").getSummary().toString());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("basic_screen", 0));
    }

    @Test
    public void codeOnChangeAndOff() {
        // Changing the code is disabled until a code exists.
        assertFalse(preference("passwordchange").isEnabled());
        click("passwordset");
        PasswordActivity keypad = (PasswordActivity) follow();
        StartTest.type(keypad, "1357");
        assertEquals("1357", new app.ui2.PasswordStore(app).getPassword());

        // A fresh screen is needed so the switch and the change entry reflect the code just
        // stored.
        activity = null;
        assertTrue(((SwitchPreference) preference("passwordset")).isChecked());
        click("passwordchange");
        keypad = (PasswordActivity) follow();
        StartTest.type(keypad, "1357");
        // Changing the code asks for the current one first, then prompts for the new one.
        assertEquals("Enter the new code", ((TextView) keypad.findViewById(R.id.statusText)).getText().toString());
        StartTest.type(keypad, "2468");
        assertEquals("Code saved", ShadowToast.getTextOfLatestToast());
        assertEquals("2468", new app.ui2.PasswordStore(app).getPassword());
        // With a code set, MainActivity finishes itself right after start.
        assertTrue(start(MainActivity.class).isFinishing());

        // Clicking the set switch again turns the code off, so MainActivity stays open.
        click("passwordset");
        assertFalse(start(MainActivity.class).isFinishing());
    }

    @Test
    public void backupThenImportMergesWithoutDuplicates() throws Exception {
        // kept exists both in the backup and in the live store at import time, so it must not be
        // doubled.
        int kept = addNote("", "kept", "2020-01-01 00:00:00", 0);
        store().addFolder("Bob's", null);
        int bobs = (Integer) store().getFolderIds().get(1);
        // lost sits in a non-default folder, so the import must also bring back that folder.
        store().addNote("", "lost", "7bffde5c", "2020-01-02 00:00:00", 0, bobs);
        int lost = (Integer) store().getNoteIds(" where note_memo = 'lost'", "").get(0);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Import stays disabled until a backup file exists.
        assertFalse(preference("import").isEnabled());
        click("backup");
        assertEquals("Backup saved", ShadowToast.getTextOfLatestToast());
        // The backup file is expected in a subfolder of the public Documents directory.
        File backup = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DraraLin/note.db");
        assertTrue(backup.length() > 0);
        assertTrue(preference("import").isEnabled());

        // After the backup, lost and its folder are removed and new is added, so the store no
        // longer matches the file.
        store().deleteNote(lost);
        store().deleteFolder(bobs);
        addNote("", "new", "2020-01-03 00:00:00", 0);
        watchCursors();
        click("import");
        // The import asks for confirmation, and the positive button runs it.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Import done", ShadowToast.getTextOfLatestToast());
        assertEquals(0, openCursors());
        // Three notes remain: kept once, lost restored and new left in place. lost must sit in a
        // folder with its old name, which is passed as a bound argument because it contains an
        // apostrophe.
        assertEquals(3, store().getNoteIds("", "").size());
        assertEquals(1, store().getNoteIds(" where note_memo = 'kept'", "").size());
        assertEquals(1, store().getNoteIds(" where note_memo = 'lost' and note_folder_index in"
                + " (select folder_index from table_folder where folder_name = ?)", "", "Bob's").size());
        // Two folders remain: the default one and the restored one.
        assertEquals(2, store().getFolderIds().size());
        assertNotNull(column(kept, "note_memo"));
    }

    @Test
    public void backupAsksForStorageThroughTheFragment() {
        folder();
        // The first pass denies the storage request and the second grants it; each pass starts a
        // fresh screen so a new request is made.
        for (int answer : new int[]{android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_GRANTED}) {
            activity = null;
            click("backup");
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            int code = shadowOf(activity).getLastRequestedPermission().requestCode;
            // The request code is read back from the shadow so that the result reaches the handler
            // that asked for it.
            activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{answer});
        }
        // The granted pass writes the backup, and the denied pass's toast is still in the toast
        // history.
        assertEquals("Backup saved", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Permission denied"));
    }

    @Test
    public void supportMail() {
        click("support");
        // The mail intent arrives wrapped and is read from EXTRA_INTENT of the started intent.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@notes.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void versionCheckOffline() throws Exception {
        // No store page can be reached: the proxy points at a closed port on this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        try {
            assertEquals("1.0", preference("version").getSummary().toString());
            // The installed version name is changed after the summary is read, and the dialog
            // below reports the changed name.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.2";
            click("version");
            // The check runs off the main thread, so this polls up to 200 times at 50 ms (10 s in
            // all), idling the main looper each time until an AlertDialog shows.
            for (int i = 0; i < 200 && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog); i++) {
                Thread.sleep(50);
                idle();
            }
            TextView message = dialog().findViewById(android.R.id.message);
            assertEquals("Latest version: 1.0.2\nYou have the latest version.", message.getText().toString());

            // The screen is left while a second check runs: its answer is dropped.
            android.app.Dialog shown = dialog();
            click("version");
            // The preference fragment is removed at once while the second check is still running.
            activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().getFragments().get(0)).commitNow();
            // Waits 40 times 50 ms (2 s), draining the looper, to give the dropped answer time to
            // arrive.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                idle();
            }
            // No new dialog appeared, so the latest dialog is still the one from the first check.
            org.junit.Assert.assertSame(shown, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        } finally {
            // Cleared in finally so the closed-port proxy does not reach later tests in the same
            // JVM.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void consentEntryShowsOnceTheCheckRan() {
        // The consent entry is hidden until MainActivity has run its check.
        assertFalse(preference("gdpr").isVisible());
        start(MainActivity.class);
        activity = null;
        // A fresh settings screen shows the entry once MainActivity has started.
        assertTrue(preference("gdpr").isVisible());
        click("gdpr");
        // Clicking the entry leaves the shared InterstitialAdManager reporting that an ad was
        // shown.
        assertTrue(InterstitialAdManager.INSTANCE.getAdShown());
    }

    @Test
    public void failedBackupIsReportedAndLeavesNothingToImport() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click("backup");
        // Nothing was added to the store here, and the backup reports failure even with the
        // permission granted.
        assertEquals("Backup Failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(preference("import").isEnabled());
        // Calling the import directly with no backup file only shows a toast.
        store().importFromBackup(activity);
        assertEquals("no file", ShadowToast.getTextOfLatestToast());
    }
}
