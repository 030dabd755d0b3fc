/*
 * Drives the note list, search and bulk-delete screens through Robolectric against a store filled
 * by the AppTestBase helpers. It checks row order, locked-row masking, favourite toggling, voice
 * input and deletion. Each test seeds notes before starting a screen, and every assertion reads
 * bound row views through row() and the two local helpers. Tests that call watchCursors() end by
 * requiring openCursors() to be zero, so loading, binding and toggling must close every database
 * cursor they open.
 */
package draralin.com.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppTestBase {

    /**
     * Casts the found view to TextView, so a row with no text view under that id fails the test
     * with an exception instead of returning text.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The dates of the listed notes, top to bottom. */
    private static String order(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        StringBuilder dates = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Takes character 9 of the shown timestamp, which is the last digit of the day in the
            // stored year-month-day form. A note of day 03 adds "3", so three notes listed newest
            // first read "321". Every row's date text must be at least ten characters long.
            dates.append(text(row(list, i), R.id.date).substring(9, 10));
        }
        return dates.toString();
    }

    @Test
    public void fiveSortOrders() {
        int f = folder();
        // The three notes differ in title, colour, lock flag and day, and the first becomes a
        // favourite below, so each sort produces its own sequence of days.
        store().addNote("b", "m1", "ff0000aa", "2020-01-01 00:00:00", 0, f);
        store().addNote("a", "m2", "ff0000cc", "2020-01-03 00:00:00", 0, f);
        store().addNote("c", "m3", "ff0000bb", "2020-01-02 00:00:00", 1, f);
        // The id is fetched by memo; the cast holds because getNoteIds returns a raw list of boxed
        // ids.
        store().setNoteFavorite((Integer) store().getNoteIds(" where note_memo = 'm1'", "").get(0), 1);
        MainActivity main = start(MainActivity.class);
        // With no sort chosen, the list shows newest first.
        assertEquals("321", order(main, R.id.recycler_view));
        // Indexed by the sort value, not by loop position: sort 3 expects "123", which is the
        // default order reversed.
        String[] expected = {"321", "312", "231", "123", "132"};
        // Sort 0 runs last, so the loop also checks that choosing the default again restores "321"
        // after four other orders.
        for (int sort : new int[]{1, 2, 3, 4, 0}) {
            shadowOf(main).clickMenuItem(R.id.action_sort);
            // choose(sort) selects entry number sort in the choice list that the sort menu item
            // brings up.
            choose(sort);
            assertEquals("sort " + sort, expected[sort], order(main, R.id.recycler_view));
        }
    }

    @Test
    public void favouriteToggleAndLockedRows() throws Exception {
        // The unlocked note is newer, so it is row 0 and the locked note is row 1.
        int open = addNote("", "visible memo", "2020-01-02 00:00:00", 0);
        addNote("", "hidden memo", "2020-01-01 00:00:00", 1);
        // Counting starts before the activity opens, so the final check covers loading, binding
        // and both favourite writes.
        watchCursors();
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());

        View unlocked = row(list, 0);
        assertEquals("visible memo", text(unlocked, R.id._title));
        assertEquals(View.GONE, unlocked.findViewById(R.id.lock_icon).getVisibility());
        View locked = row(list, 1);
        // A locked row hides its title and shows a fixed placeholder instead of any of its own
        // text.
        assertEquals(View.GONE, locked.findViewById(R.id._title).getVisibility());
        assertEquals("Locked note", text(locked, R.id.title_preview));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_icon).getVisibility());

        unlocked.findViewById(R.id.favorite_icon).performClick();
        assertEquals("1", column(open, "note_favorite"));
        // The row is looked up again rather than reusing the earlier view, so the second click
        // goes through whatever view the list binds after the first toggle. Two clicks must bring
        // the flag back to 0.
        row(list, 0).findViewById(R.id.favorite_icon).performClick();
        assertEquals("0", column(open, "note_favorite"));
        assertEquals(0, openCursors());
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void firstLockOfASavedNoteHidesItBehindTheCode() {
        int id = addNote("Diary", "private", "2020-01-01 00:00:00", 0);
        // Built through a controller rather than start(), so this same list can be paused and
        // resumed after the note is locked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        row(list, 0).performClick();
        NoteActivity note = (NoteActivity) follow();
        shadowOf(note).clickMenuItem(R.id.menu_lock);
        // No code exists yet, so locking opens the keypad and the typed digits become the code.
        StartTest.type(follow(), "1357");
        note.finish();
        // Pausing, resuming and idling lets the list rebind from the store after the lock flag was
        // written.
        main.pause().resume();
        idle();

        View locked = row(list, 0);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.lock_icon).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id._title).getVisibility());
        locked.performClick();
        PasswordActivity keypad = (PasswordActivity) follow();
        // A wrong code leaves the keypad open with a toast; only the right code goes on to the
        // note.
        StartTest.type(keypad, "7531");
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertFalse(keypad.isFinishing());
        StartTest.type(keypad, "1357");
        note = (NoteActivity) follow();
        assertEquals("private", ((EditText) note.findViewById(R.id.firstInput)).getText().toString());
        // The opened note carries the stored id in its "index" extra, the same extra the editor
        // tests use to open a stored note.
        assertEquals(id, note.getIntent().getIntExtra("index", 0));
    }

    @Test
    public void voiceNoteNeedsThePermission() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.fabSecondary).performClick();
        // Without RECORD_AUDIO, the secondary button only shows this toast.
        assertEquals("Voice input needs the microphone permission", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.fabSecondary).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Two recognizer candidates are returned; only the first, "buy milk", ends up in the new
        // note's memo.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("buy milk", "by milk"))));
        NoteActivity note = (NoteActivity) follow();
        assertEquals("buy milk", ((EditText) note.findViewById(R.id.firstInput)).getText().toString());
    }

    @Test
    public void newNoteFromTheButtonMenu() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.fabPrimary).performClick();
        assertEquals(NoteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchFindsUnlockedMemos() {
        addNote("", "apple pie", "2020-01-01 00:00:00", 0);
        // The locked note also contains "apple", so its absence from the results shows that search
        // skips locked memos.
        addNote("", "apple tart", "2020-01-02 00:00:00", 1);
        addNote("", "it's a pear", "2020-01-03 00:00:00", 0);
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = (SearchActivity) follow();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Before any query, the search list shows both unlocked notes and hides the empty text.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.emptyText).getVisibility());

        SearchView field = (SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.actionSearch).getActionView();
        field.setQuery("apple", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("apple pie", text(row(list, 0), R.id._title));
        // The query has surrounding spaces and an apostrophe, and it must still match the memo.
        field.setQuery(" it's ", false);
        assertEquals("it's a pear", text(row(list, 0), R.id._title));
        field.setQuery("plum", false);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void deletesTheCheckedNotes() {
        int a = addNote("", "one", "2020-01-01 00:00:00", 0);
        int b = addNote("", "two", "2020-01-02 00:00:00", 0);
        int c = addNote("", "three", "2020-01-03 00:00:00", 0);
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_delete);
        DeleteActivity delete = (DeleteActivity) follow();
        RecyclerView list = delete.findViewById(R.id.recyclerView);
        ((CheckBox) row(list, 0).findViewById(R.id.check_box)).setChecked(true);
        ((CheckBox) row(list, 2).findViewById(R.id.check_box)).setChecked(true);
        // Clicking menu item 1 removes the checked notes and finishes the screen, as the two
        // asserts below require.
        shadowOf(delete).clickMenuItem(1);
        assertTrue(delete.isFinishing());
        // Rows 0 and 2 are checked. The middle row holds "two" whether the list runs newest or
        // oldest first, so only b survives.
        assertEquals(Arrays.asList(b), store().getNoteIds("", ""));
    }

    @Test
    public void lockedRowInTheDeleteListHidesItsMemo() throws Exception {
        // The locked note is older, so it lands in row 1 under the placeholder title.
        addNote("", "private", "2020-01-01 00:00:00", 1);
        addNote("Shown", "memo", "2020-01-02 00:00:00", 0);
        watchCursors();
        DeleteActivity delete = start(DeleteActivity.class);
        RecyclerView list = delete.findViewById(R.id.recyclerView);
        assertEquals("Shown", text(row(list, 0), R.id._title));
        assertEquals("Locked note", text(row(list, 1), R.id._title));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.lock_icon).getVisibility());
        assertEquals(0, openCursors());
        // With no box checked, the same menu item deletes nothing and both notes remain.
        shadowOf(delete).clickMenuItem(1);
        assertEquals(2, store().getNoteIds("", "").size());
    }
}
