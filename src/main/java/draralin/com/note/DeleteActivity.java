package draralin.com.note;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.notes.NoteStore;
import app.resources.StringIds;
import app.ui.ToolbarHeaderBinding;
import notelist.CheckableNoteAdapter;

/**
 * All notes with a check box each; the toolbar's delete item deletes the checked ones and closes.
 */
public final class DeleteActivity extends AppCompatActivity {
    private static final int MENU_DELETE = 1;
    private ToolbarHeaderBinding binding;
    private ArrayList notes;
    private CheckableNoteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(getString(StringIds.alertTitle));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true);

        notes = NoteStore.getInstance(this).getNoteIds("", " order by note_datetime desc");
        ArrayList checked = new ArrayList();
        for (int i = 0; i < notes.size(); i++) {
            checked.add(false);
        }
        adapter = new CheckableNoteAdapter(this, notes, checked);
        binding.headerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.headerBinding.recyclerView.setAdapter(adapter);
        binding.headerBinding.emptyText.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, StringIds.alertTitle)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DELETE) {
            ArrayList checked = adapter.getCheckedList();
            for (int i = 0; i < notes.size(); i++) {
                if ((Boolean) checked.get(i)) {
                    NoteStore.getInstance(this).deleteNote((Integer) notes.get(i));
                }
            }
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
