/*
 * Opens NoteActivity with different intents and checks what the editor shows and what reaches the
 * store. The tests cover saving, editing, deleting after a dialog, locking with or without a
 * stored code, colour and folder choice, sharing, and text handed in from other apps. open()
 * prepares a folder before every start, write() fills the title and memo inputs, and menu() clicks
 * an options item and then idles so posted work is finished before the asserts. Results are read
 * back through column() and onlyNote(), and started activities through nextStarted() and follow().
 */
package draralin.com.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui2.ColorPickerDialog;

public class NoteActivityTest extends AppTestBase {

    private NoteActivity open(Intent intent) {
        // A folder is created before every start; new notes record a folder index, as the first
        // test checks.
        folder();
        intent.setClass(app, NoteActivity.class);
        return start(NoteActivity.class, intent);
    }

    private static void write(NoteActivity note, String title, String memo) {
        ((EditText) note.findViewById(R.id.secondInput)).setText(title);
        ((EditText) note.findViewById(R.id.firstInput)).setText(memo);
    }

    private static void menu(NoteActivity note, int item) {
        shadowOf(note).clickMenuItem(item);
        // Idling after the click ensures that toasts, dialogs and store writes posted by the
        // handler are done before the caller asserts.
        idle();
    }

    private int onlyNote() {
        ArrayList ids = store().getNoteIds("", "");
        // Fails unless exactly one note exists, so each caller also proves that no duplicate row
        // was written.
        assertEquals(1, ids.size());
        return (Integer) ids.get(0);
    }

    @Test
    public void newNoteIsSavedWithTimeColourAndFolder() {
        folder();
        store().addFolder("Work", null);
        int work = (Integer) store().getFolderIds().get(1);
        NoteActivity note = open(new Intent().putExtra("folderindex", work));
        // A memo of only spaces counts as empty: saving keeps the editor open and writes nothing.
        write(note, "Title", "   ");
        menu(note, R.id.menu_save);
        assertFalse(note.isFinishing());
        assertTrue(store().getNoteIds("", "").isEmpty());

        // Spaces around the title are trimmed on save, while the apostrophe in the memo must be
        // stored as typed.
        write(note, " Title ", "it's a memo");
        menu(note, R.id.menu_save);
        assertTrue(note.isFinishing());
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        int id = onlyNote();
        assertEquals("Title", column(id, "note_title"));
        assertEquals("it's a memo", column(id, "note_memo"));
        // The default colour is stored as a hex string with no leading '#'.
        assertEquals("7bffde5c", column(id, "note_color"));
        assertEquals(String.valueOf(work), column(id, "note_folder_index"));
        assertEquals("0", column(id, "note_lock"));
        // The timestamp is set at save time, so only its shape is checked.
        assertTrue(column(id, "note_datetime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void editsAndDeletesANoteAfterConfirmation() {
        int id = addNote("Old", "old memo", "2020-01-01 10:00:00", 0);
        NoteActivity note = open(new Intent().putExtra("index", id));
        assertEquals("old memo", ((EditText) note.findViewById(R.id.firstInput)).getText().toString());
        write(note, "New", "new memo");
        menu(note, R.id.menu_save);
        assertEquals("new memo", column(id, "note_memo"));
        assertEquals("New", column(id, "note_title"));
        // Saving an edit rewrites the timestamp as well as the text.
        assertFalse("2020-01-01 10:00:00".equals(column(id, "note_datetime")));

        note = open(new Intent().putExtra("index", id));
        menu(note, R.id.menu_delete);
        // The negative button cancels, and the row is still there.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(column(id, "note_memo"));
        menu(note, R.id.menu_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        // column() gives null once the row is gone.
        assertNull(column(id, "note_memo"));
        assertTrue(note.isFinishing());
        assertEquals("Note deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockingANewNoteSetsTheCodeFirst() {
        NoteActivity note = open(new Intent());
        write(note, "", "secret");
        menu(note, R.id.menu_lock);
        // With no code stored, locking a new note first opens the keypad. The typed code is kept,
        // and the lock flag is written when the note is saved.
        PasswordActivity keypad = (PasswordActivity) follow();
        StartTest.type(keypad, "4321");
        assertTrue(keypad.isFinishing());
        menu(note, R.id.menu_save);
        assertEquals("1", column(onlyNote(), "note_lock"));
        assertEquals("4321", new app.ui2.PasswordStore(app).getPassword());
    }

    @Test
    public void lockAndUnlockAStoredNote() {
        setPassword("1234");
        int id = addNote("", "memo", "2020-01-01 10:00:00", 0);
        NoteActivity note = open(new Intent().putExtra("index", id));
        menu(note, R.id.menu_lock);
        assertEquals("1", column(id, "note_lock"));
        // With a code already set, locking a stored note writes the flag at once and starts no
        // keypad.
        assertNull(nextStarted());

        note = open(new Intent().putExtra("index", id));
        // The menu is built by hand so that onPrepareOptionsMenu can be seen marking the lock item
        // checked for a locked note; selecting that item then clears the flag.
        android.view.Menu options = new org.robolectric.fakes.RoboMenu(app);
        note.onCreateOptionsMenu(options);
        note.onPrepareOptionsMenu(options);
        assertTrue(options.findItem(R.id.menu_lock).isChecked());
        note.onOptionsItemSelected(options.findItem(R.id.menu_lock));
        assertEquals("0", column(id, "note_lock"));
    }

    /** Taps the picker's spectrum at (x, y) and confirms; gives the colour drawn there before. */
    private static int pick(NoteActivity note, int x, int y) {
        menu(note, R.id.menu_palette);
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        View spectrum = picker.findViewById(R.id.colorPicker);
        // The spectrum gets a fixed 600 by 200 size so the tap coordinates fall inside it and the
        // drawn bitmap matches its area.
        spectrum.layout(0, 0, 600, 200);
        Bitmap shown = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        spectrum.draw(new Canvas(shown));
        // A single ACTION_DOWN with zero meta state is all that is sent before confirming; no move
        // or up event follows.
        spectrum.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.findViewById(R.id.okButton).performClick();
        // The colour is read from the bitmap drawn before the tap, so it is the colour shown at
        // that point.
        return shown.getPixel(x, y);
    }

    private static int shade(View view) {
        // Works only while the background is a plain ColorDrawable; any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Native graphics mode makes draw() paint real pixels, which pick() needs in order to read the
     * spectrum colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedColourAndFolderAreSaved() {
        folder();
        store().addFolder("Work", null);
        int work = (Integer) store().getFolderIds().get(1);
        NoteActivity note = open(new Intent());
        write(note, "", "memo");

        int first = pick(note, 100, 50);
        assertEquals(first, shade(note.findViewById(R.id.firstInput)));
        int second = pick(note, 400, 150);
        // Two points far apart on the spectrum must give different colours, so the second pick
        // visibly replaces the first.
        assertNotEquals(first, second);
        assertEquals(second, shade(note.findViewById(R.id.firstInput)));
        assertEquals(second, shade(note.findViewById(R.id.secondInput)));

        menu(note, R.id.menu_folder);
        // Entry 1 is the Work folder added above, after the default folder at index 0.
        choose(1);
        menu(note, R.id.menu_save);
        int id = onlyNote();
        // The colour is stored through Integer.toHexString, so an opaque colour (negative as an
        // int) gives eight lowercase hex digits.
        assertEquals(Integer.toHexString(second), column(id, "note_color"));
        assertEquals(String.valueOf(work), column(id, "note_folder_index"));
        RecyclerView list = start(MainActivity.class).findViewById(R.id.recycler_view);
        // The list's colour bar for the saved note shows the same colour.
        assertEquals(second, shade(row(list, 0).findViewById(R.id.color_bar)));
    }

    @Test
    public void sharesTheMemoAsText() {
        NoteActivity note = open(new Intent());
        menu(note, R.id.menu_share);
        // Sharing an empty memo starts nothing.
        assertNull(nextStarted());
        write(note, "", "to share");
        menu(note, R.id.menu_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("to share", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharedTextOpensANoteThatReturnsToTheList() {
        NoteActivity note = open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "from another app"));
        assertEquals("from another app", ((EditText) note.findViewById(R.id.firstInput)).getText().toString());
        menu(note, R.id.menu_save);
        assertEquals("from another app", column(onlyNote(), "note_memo"));
        // A note opened from another app's share goes to the list after saving.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void passedTextFillsTheMemoAndQuickSaveStoresADictatedNote() {
        NoteActivity passed = open(new Intent().putExtra("note", "passed"));
        assertEquals("passed", ((EditText) passed.findViewById(R.id.firstInput)).getText().toString());
        // With quicksave on, a "tts" extra saves the dictated memo and closes the editor during
        // start, without any menu click.
        putPreference("quicksave", true);
        NoteActivity note = open(new Intent().putExtra("tts", "dictated"));
        assertTrue(note.isFinishing());
        assertEquals("dictated", column(onlyNote(), "note_memo"));
    }

    @Test
    public void backFromASharedNoteReturnsToTheList() {
        NoteActivity note = open(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "shared"));
        // Going back without saving also leads to the list and writes no note.
        note.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(store().getNoteIds("", "").isEmpty());
    }
}
