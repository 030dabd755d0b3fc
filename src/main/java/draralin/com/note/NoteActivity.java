/*
 * Lets the user write a new note or edit a stored one, with a body (firstInput), a title
 * (secondInput), a background colour, a folder and a lock flag. onCreate fills the editors and the
 * fields noteIndex, noteColor, folderIndex and locked from the intent extras, NoteStore and any
 * shared text. The menu handler, colour picker, folder dialog and delete dialog later read and
 * change those same fields. The note is written to NoteStore only by the save menu item, by
 * quicksave in onCreate, or by the lock toggle on a stored note. A note that arrived through a
 * text share sends the user back to MainActivity when they leave.
 */
package draralin.com.note;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.banner.BannerAdController;
import app.notes.NoteStore;
import app.ui.EditTextBinding;
import app.ui2.AlertBuilderHolder;
import app.ui2.ColorPickerDialog;
import app.ui2.PasswordStore;
import app.ui2.TextSizePreferences;
import util.Time;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Lets a user create or edit a note
 */
public final class NoteActivity extends AppCompatActivity {
    private EditTextBinding binding;
    private TextSizePreferences fontSettings;
    /**
     * Row id of the note being edited, or 0 for a new note not yet in NoteStore; this one value
     * picks between add and update, and between the two menus.
     */
    private int noteIndex;
    /**
     * Lock flag written as 1 or 0 when a new note is added; for a stored note it is also pushed to
     * NoteStore at once whenever it is toggled.
     */
    private boolean locked;
    private ColorPickerDialog colorPicker;
    /**
     * Colour as hex digits without a leading '#', which is added before each Color.parseColor
     * call; eight digits are read as alpha then RGB.
     */
    private String noteColor = "7bffde5c";
    /**
     * A folder id from NoteStore.getFolderIds(), not a position in the folder list; a change is
     * only kept in memory until the note is saved.
     */
    private int folderIndex;
    private PasswordStore passwordStore;
    /**
     * Set only when the activity was opened by a plain-text ACTION_SEND, so that leaving by back
     * or save reopens MainActivity.
     */
    private boolean returnToMain;
    private SharedPreferences preferences;
    /**
     * Built once in onCreate and reused every time delete is chosen; its positive button deletes
     * the note with the current noteIndex.
     */
    private AlertBuilderHolder confirmDialog;


    /**
     * Shows a single-choice list of folder names and sets folderIndex to the chosen folder's id.
     * Example: with ids [1, 4, 7] and folderIndex 4, position 1 starts checked, and tapping
     * position 2 sets folderIndex to 7.
     */
    private void showFolderPicker() {
        final ArrayList<Integer> folderIds = NoteStore.getInstance(this).getFolderIds();
        java.util.List<String> folderNames = new ArrayList<>();

        int counter = 0;
        // Retrieve names of folders from DB & place them in ArrayList (folderNames)
        for (int i = 0, len = folderIds.size(); i < len; i++) {
            // Each folder needs its own query; the name is read from column 1 of the first row,
            // and the cursor is closed on every pass.
            Cursor c2 = NoteStore.getInstance(this).getFolder(folderIds.get(i));
            if (c2.moveToFirst()) {
                folderNames.add(c2.getString(1));
            }
            c2.close();

            // Remembers the position of the current folder so the dialog opens with it checked; if
            // no id matches, position 0 is checked.
            if (folderIds.get(i) == folderIndex) {
                counter = i;
            }
        }

        // Convert ArrayList to an Array so that it can be added as an item to the alert dialog
        final CharSequence[] items = folderNames.toArray(new CharSequence[0]);

        // Alert dialog to ask which folder a note should be saved to
        AlertDialog.Builder alertFolderChooser = new AlertDialog.Builder(this);
        alertFolderChooser.setTitle(getString(R.string.folder_name));
        alertFolderChooser.setSingleChoiceItems(items, counter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is a position in the dialog list and is mapped back to an id through the
                // same folderIds list the names came from.
                folderIndex = folderIds.get(which);
                dialog.dismiss();
            }
        });
        alertFolderChooser.show();

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; MainActivity is then started only when the note came
        // in through a share.
        super.onBackPressed();
        if (returnToMain) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set view to the inflated layout
        binding = EditTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        new BannerAdController(this, binding.container);

        // Instantiate variables to their default state
        fontSettings = new TextSizePreferences(getApplicationContext());
        passwordStore = new PasswordStore(getApplicationContext());
        // Read later in onCreate for the "quicksave" flag.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // ArrayList for all the folder ids
        final ArrayList<Integer> folders = NoteStore.getInstance(this).getFolderIds();

        // noteIndex is an int; if 0: then no note should be retrieved
        noteIndex = getIntent().getIntExtra("index", 0);

        // folderIndex is the folder the note belongs to. Defaults to the first folder
        folderIndex = getIntent().getIntExtra("folderindex", folders.get(0));

        // Create a bundle object that contains text passed directly from an input
        Bundle extras = getIntent().getExtras();

        // Apply text size
        binding.firstInput.setTextSize(fontSettings.getTextSize());

        // Fill edit text's with text that was passed
        if (extras != null) {
            // Prefers the "tts" extra and falls back to "note"; if neither is present, the body is
            // set to null and stays empty.
            binding.firstInput.setText(extras.getString("tts", extras.getString("note")));
        }

        // If the note hasn't been just created, fill in the note_title and note_memo fields
        if (noteIndex != 0) {
            // Loading a stored note replaces any text set from the extras, because it runs after
            // them.
            Cursor c = NoteStore.getInstance(this).getNote(noteIndex);
            if (c.moveToFirst()) {
                int noteTitleIndex = c.getColumnIndex("note_title");
                int noteTextIndex = c.getColumnIndex("note_memo");
                int noteColorIndex = c.getColumnIndex("note_color");
                int noteFolderIndex = c.getColumnIndex("note_folder_index");
                int noteLockIndex = c.getColumnIndex("note_lock");
                binding.firstInput.setText(c.getString(noteTextIndex));
                binding.secondInput.setText(c.getString(noteTitleIndex));
                noteColor = c.getString(noteColorIndex);
                folderIndex = c.getInt(noteFolderIndex);

                // Any nonzero note_lock value counts as locked and shows the lock icon in the
                // action bar.
                if (c.getInt(noteLockIndex) == 0) {
                    locked = false;
                } else {
                    locked = true;
                    Objects.requireNonNull(getSupportActionBar()).setIcon(R.drawable.ic_card_lock);
                }
            }
            c.close();
        }
        // Runs for new and stored notes alike, so a new note shows the default colour.
        binding.firstInput.setBackgroundColor(Color.parseColor("#" + noteColor));
        binding.secondInput.setBackgroundColor(Color.parseColor("#" + noteColor));

        // Picking a colour only changes noteColor and the editors' backgrounds; it is stored when
        // the note is next saved.
        ColorPickerDialog.ColorSelectedListener colorListener = new ColorPickerDialog.ColorSelectedListener() {
            @Override
            public void onColorSelected(String color) {
                noteColor = color;
                binding.firstInput.setBackgroundColor(Color.parseColor("#" + noteColor));
                binding.secondInput.setBackgroundColor(Color.parseColor("#" + noteColor));
            }
        };

        colorPicker = new ColorPickerDialog(this, colorListener);

        confirmDialog = new AlertBuilderHolder(this);
        confirmDialog.getBuilder()
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NoteStore.getInstance(getApplicationContext()).deleteNote(noteIndex);
                        // The activity is finished before the toast is shown; the toast uses the
                        // application context so it still appears after the activity closes.
                        finish();
                        Toast.makeText(getApplicationContext(), getString(R.string.note_deleted), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        Intent intent = getIntent();
        // Handles text shared from another app. It runs after the extras are read, so the shared
        // text replaces whatever the "tts"/"note" lookup set.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            String type = intent.getType();
            if (type != null) {
                if ("text/plain".equals(type)) {
                    String sText = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (sText != null) {
                        binding.firstInput.setText(sText);
                        returnToMain = true;
                    }
                }
            }
        }

        // Quicksave applies only to new notes opened with extras, which includes a text share.
        // Such a note is saved and the activity closed before the user sees the editor. It is
        // skipped when the body is empty or only whitespace.
        if (extras != null && noteIndex == 0) {
            if (preferences.getBoolean("quicksave", false)) {
                if (!StringsKt.trim(binding.firstInput.getText().toString()).toString().equals("")) {
                    if (!locked) {
                        NoteStore.getInstance(getApplicationContext()).addNote(binding.secondInput.getText().toString(),
                                binding.firstInput.getText().toString(),
                                noteColor,
                                new Time().getTimestamp(),
                                0,
                                folderIndex);
                    } else {
                        NoteStore.getInstance(getApplicationContext()).addNote(binding.secondInput.getText().toString(),
                                binding.firstInput.getText().toString(),
                                noteColor,
                                new Time().getTimestamp(),
                                1,
                                folderIndex);
                    }
                    // Close the activity and go back to the MainActivity view
                    finish();

                    // Show this Toast msg
                    Toast.makeText(getApplicationContext(), getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new note (noteIndex 0) gets the new-note menu and a stored note gets the edit menu;
        // the choice is fixed when the menu is first built.
        int menuRes = noteIndex == 0 ? R.menu.menu_new_note : R.menu.menu_edit_note;
        getMenuInflater().inflate(menuRes, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow just finishes the activity, with no save and no return to MainActivity.
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_save:
                // Adds a new row when noteIndex is 0 and the trimmed body is not empty; the title
                // may be empty. When the body is blank, nothing is saved and the activity stays
                // open.
                if (noteIndex == 0 && !StringsKt.trim(binding.firstInput.getText().toString()).toString().equals("")) {
                    if (!locked) {
                        NoteStore.getInstance(getApplicationContext()).addNote(binding.secondInput.getText().toString(),
                                binding.firstInput.getText().toString(),
                                noteColor,
                                new Time().getTimestamp(),
                                0,
                                folderIndex);
                    } else {
                        NoteStore.getInstance(getApplicationContext()).addNote(binding.secondInput.getText().toString(),
                                binding.firstInput.getText().toString(),
                                noteColor,
                                new Time().getTimestamp(),
                                1,
                                folderIndex);
                    }
                    // Close the activity and go back to the MainActivity view
                    if (returnToMain) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                    finish();
                    Toast.makeText(getApplicationContext(), getString(R.string.note_saved), Toast.LENGTH_SHORT).show();

                }
                // Since noteIndex is not changed by the add above, at most one of these two blocks
                // runs per save.
                if (noteIndex != 0 && !StringsKt.trim(binding.firstInput.getText().toString()).toString().equals("")) {
                    if (!locked) {
                        // Updating does not pass the lock flag; for a stored note the lock is
                        // written separately when it is toggled.
                        NoteStore.getInstance(getApplicationContext()).updateNote(noteIndex,
                                binding.secondInput.getText().toString(),
                                binding.firstInput.getText().toString(), noteColor,
                                new Time().getTimestamp(), folderIndex);
                    } else {
                        NoteStore.getInstance(getApplicationContext()).updateNote(noteIndex, binding.secondInput.getText().toString(),
                                binding.firstInput.getText().toString(), noteColor,
                                new Time().getTimestamp(),
                                folderIndex);
                    }
                    finish();
                    Toast.makeText(getApplicationContext(), getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_delete:
                confirmDialog.getBuilder().show();
                break;
            case R.id.menu_lock:
                // Unchecking clears the lock at once; checking either locks directly or first
                // sends the user to PasswordActivity.
                if (item.isChecked()) {
                    item.setChecked(false);
                    locked = false;
                } else {
                    String currentPassword = passwordStore.getPassword();

                    // Without a password one has to be set first
                    if ("".equals(currentPassword)) {
                        // The callback is registered after the start call and runs later. locked
                        // is still false when the code below runs, so a stored note is first
                        // written as unlocked and its icon cleared. It is set to 1 only once
                        // onUnlocked fires.
                        startActivity(new Intent(getApplicationContext(), PasswordActivity.class));
                        PasswordActivity.setUnlockCallback(new PasswordActivity.UnlockCallback() {
                            @Override
                            public void onUnlocked() {
                                item.setChecked(true);
                                locked = true;
                                if (noteIndex != 0)
                                    NoteStore.getInstance(getApplicationContext()).setNoteLock(noteIndex, 1);
                                ActionBar actionBar = getSupportActionBar();
                                if (actionBar != null)
                                    actionBar.setIcon(R.drawable.ic_card_lock);
                            }
                        });
                    } else {
                        item.setChecked(true);
                        locked = true;
                    }
                }
                // For a stored note, the new lock state is written at once along with the icon.
                // For a new note only the icon changes, and the flag waits for the save.
                if (noteIndex != 0) {
                    if (!locked) {
                        NoteStore.getInstance(getApplicationContext()).setNoteLock(noteIndex, 0);
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null)
                            actionBar.setIcon(null);
                    } else {
                        NoteStore.getInstance(getApplicationContext()).setNoteLock(noteIndex, 1);
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null)
                            actionBar.setIcon(R.drawable.ic_card_lock);
                    }
                } else {
                    if (!locked) {
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null)
                            actionBar.setIcon(null);
                    } else {
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null)
                            actionBar.setIcon(R.drawable.ic_card_lock);
                    }
                }
                break;
            case R.id.menu_palette:
                // Shows the picker, then loads it with the current noteColor so it opens on the
                // note's colour.
                colorPicker.show();
                colorPicker.setColorFromHex(noteColor);
                break;
            case R.id.menu_folder:
                showFolderPicker();
                break;
            case R.id.menu_share:
                // Shares only the body text, not the title, through a chooser; a blank body does
                // nothing.
                if (!StringsKt.trim(binding.firstInput.getText().toString()).toString().equals("")) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.addCategory(Intent.CATEGORY_DEFAULT);
                    share.putExtra(Intent.EXTRA_TEXT, binding.firstInput.getText().toString());
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, getString(R.string.share)));
                }
                break;
        }

        // Reached by every branch, including after finish(), so the superclass still sees each
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called each time the menu is prepared, so the lock item's check mark follows locked even
        // after it is changed by the loaded note or the PasswordActivity callback.
        MenuItem safetyItem = menu.findItem(R.id.menu_lock);

        safetyItem.setChecked(locked);

        return super.onPrepareOptionsMenu(menu);
    }

}
