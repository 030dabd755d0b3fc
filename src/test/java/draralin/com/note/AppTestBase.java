package draralin.com.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.notes.NoteStore;
import app.ui2.PasswordStore;

/** Shared set-up: the app's process-wide state is cleared before each test, as in a new process. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    private final List<Cursor> cursors = new ArrayList<>();

    @Before
    public void newProcess() throws Exception {
        // Each test leaves its database connections to the collector; their warnings would flood the output.
        dalvik.system.CloseGuard.setEnabled(false);
        clear(Class.forName("app.notes.NoteStore"), "instance", null);
        clear(Class.forName("app.notes.NoteDatabaseHelper"), "instance", null);
        clear(PasswordActivity.class, "unlockCallback", null);
        clear(MainActivity.class, "unlocked", false);
        clear(Class.forName("app.ui2.InterstitialAdManager"), "consentManager", null);
        clear(Class.forName("app.ui2.InterstitialAdManager"), "adShown", false);
        clear(Class.forName("app.ui2.InterstitialAdManager"), "consentForm", null);
        clear(Class.forName("consentcore.AppComponent"), "instance", null);
        // Activities of earlier tests are never destroyed; a theme change would recreate them.
        Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
    }

    private static void clear(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected NoteStore store() {
        return NoteStore.getInstance(app);
    }

    /** From here on the store reads through a connection that keeps each cursor it opens. */
    protected void watchCursors() throws Exception {
        Field database = NoteStore.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(store(), SQLiteDatabase.openDatabase(app.getDatabasePath("note.db").getPath(), (db, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }, SQLiteDatabase.OPEN_READWRITE));
    }

    protected int openCursors() {
        int open = 0;
        for (Cursor cursor : cursors) if (!cursor.isClosed()) open++;
        return open;
    }

    protected int folder() {
        if (store().getFolderIds().isEmpty()) store().addFolder("Notes", null);
        return (Integer) store().getFolderIds().get(0);
    }

    protected int addNote(String title, String memo, String time, int lock) {
        store().addNote(title, memo, "7bffde5c", time, lock, folder());
        return (Integer) store().getNoteIds("", " order by note_index desc").get(0);
    }

    /** A column of a stored note, or null when there is no such note. */
    protected String column(int note, String name) {
        try (Cursor c = store().getNote(note)) {
            return c.moveToFirst() ? c.getString(c.getColumnIndex(name)) : null;
        }
    }

    protected void setPassword(String code) {
        new PasswordStore(app).setPassword(code);
    }

    protected void putPreference(String key, Object value) {
        if (value instanceof Boolean) PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
        else PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(key, (Integer) value).commit();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    protected Activity follow() {
        Intent intent = nextStarted();
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    protected static void choose(int position) {
        ListView list = dialog().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** The row at a position of a list, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
