package draralin.com.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.rarepebble.colorpicker.ColorPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui2.ColorPickerDialog;

public class FolderTest extends AppTestBase {

    private MainActivity grid() {
        putPreference("basic_screen", 1);
        return start(MainActivity.class);
    }

    private static RecyclerView folders(MainActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    private static void enter(String text) {
        ViewGroup custom = dialog().findViewById(androidx.appcompat.R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(text);
    }

    private String folderColumn(int folder, int column) {
        Cursor c = store().getFolder(folder);
        return c.moveToFirst() ? c.getString(column) : null;
    }

    @Test
    public void addOpenAndFillAFolder() {
        MainActivity main = grid();
        shadowOf(main).clickMenuItem(R.id.action_add_folder);
        enter("Work");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, folders(main).getAdapter().getItemCount());
        int work = (Integer) store().getFolderIds().get(1);
        store().addNote("", "in work", "7bffde5c", "2020-01-01 00:00:00", 0, work);
        addNote("", "in the default folder", "2020-01-02 00:00:00", 0);

        View tile = row(folders(main), 1);
        assertEquals("Work", ((TextView) tile.findViewById(R.id.title)).getText().toString());
        tile.performClick();
        FolderActivity folder = (FolderActivity) follow();
        assertEquals("Work", ((Toolbar) folder.findViewById(R.id.toolbar)).getTitle());
        RecyclerView notes = folder.findViewById(R.id.recyclerView);
        assertEquals(1, notes.getAdapter().getItemCount());
        assertEquals(View.GONE, folder.findViewById(R.id.emptyText).getVisibility());

        folder.findViewById(R.id.fabPrimary).performClick();
        NoteActivity note = (NoteActivity) follow();
        ((EditText) note.findViewById(R.id.firstInput)).setText("new in work");
        shadowOf(note).clickMenuItem(R.id.menu_save);
        assertEquals(work, note.getIntent().getIntExtra("folderindex", 0));
        folder = start(FolderActivity.class, folder.getIntent());
        assertEquals(2, ((RecyclerView) folder.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void emptyFolderShowsTheEmptyText() {
        Intent intent = new Intent(app, FolderActivity.class).putExtra("folder", "Notes").putExtra("index", folder());
        FolderActivity folder = start(FolderActivity.class, intent);
        assertEquals(View.VISIBLE, folder.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void renameRecolourAndDeleteFromTheLongPressMenu() {
        MainActivity main = grid();
        int id = (Integer) store().getFolderIds().get(0);

        row(folders(main), 0).performLongClick();
        choose(0);
        enter("Home");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Home", folderColumn(id, 1));

        row(folders(main), 0).performLongClick();
        choose(1);
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(0xbdebc853, ((ColorPickerView) picker.findViewById(R.id.colorPicker)).getColor());
        ((ColorPickerView) picker.findViewById(R.id.colorPicker)).setColor(0xff00ff00);
        picker.findViewById(R.id.okButton).performClick();
        assertEquals("ff00ff00", folderColumn(id, 2));

        row(folders(main), 0).performLongClick();
        choose(2);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, store().getFolderIds().size());
        int recreated = (Integer) store().getFolderIds().get(0);
        assertTrue(recreated != id);
        assertEquals("Notes", folderColumn(recreated, 1));
        assertEquals("Notes", ((TextView) row(folders(main), 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void tileCountsTheFoldersNotes() throws Exception {
        int home = folder();
        watchCursors();
        MainActivity main = grid();
        assertEquals(View.GONE, row(folders(main), 0).findViewById(R.id.count).getVisibility());
        store().addNote("", "one", "7bffde5c", "2020-01-01 00:00:00", 0, home);
        store().addNote("", "two", "7bffde5c", "2020-01-01 00:00:00", 1, home);
        folders(main).getAdapter().notifyDataSetChanged();
        TextView count = row(folders(main), 0).findViewById(R.id.count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
        assertEquals(0, openCursors());
    }

    @Test
    public void voiceNoteGoesIntoTheFolder() {
        folder();
        store().addFolder("Work", null);
        int work = (Integer) store().getFolderIds().get(1);
        FolderActivity folder = start(FolderActivity.class,
                new Intent(app, FolderActivity.class).putExtra("folder", "Work").putExtra("index", work));
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        folder.findViewById(R.id.fabSecondary).performClick();
        Intent asked = shadowOf(folder).getNextStartedActivityForResult().intent;
        shadowOf(folder).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                android.speech.RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(java.util.Arrays.asList("call home"))));
        NoteActivity note = (NoteActivity) follow();
        shadowOf(note).clickMenuItem(R.id.menu_save);
        assertEquals(1, store().getNoteIds(" where note_folder_index = " + work + " and note_memo = 'call home'", "").size());
    }
}
