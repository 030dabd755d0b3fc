/*
 * Lists notes whose memo contains the search text and whose note_lock is 0, newest first. The same
 * query is built and run in three places: onCreate, every text change in the SearchView, and
 * onResume. Each of them reads the shared query field. onCreate runs it with the empty starting
 * text but does not hand the results to the adapter. The adapter receives results only from the
 * text-change callback and from onResume, and the empty-state text is shown whenever a search
 * returns no ids.
 */
package draralin.com.note;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import notelist.NoteAdapter;

import app.notes.NoteStore;

import app.resources.IdRes;
import app.resources.MenuRes;

import app.ui.ToolbarHeaderBinding;

public final class SearchActivity extends AppCompatActivity {
    /**
     * Raw list returned by NoteStore.getNoteIds. It is replaced, not updated, by each search.
     */
    private ArrayList notes;
    private NoteAdapter adapter;
    /**
     * Starts empty, so the first search builds like '%%' and matches every unlocked note.
     */
    private String query = "";
    private ToolbarHeaderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarHeaderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true);

        // initial matching notes
        NoteStore store = NoteStore.getInstance(this);
        String q = query;
        q = q.trim();
        // Single quotes are doubled so the text stays inside the SQL string literal; for example,
        // Bob's becomes Bob''s.
        String escaped = q.replace("'", "''");
        // The list is stored here but the adapter does not exist yet. onResume, which always
        // follows onCreate, re-runs the search and passes the results on.
        notes = store.getNoteIds(" where note_memo like '%" + escaped + "%' and note_lock = 0",
                                 " order by note_datetime desc");

        binding.headerBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new NoteAdapter(this);
        binding.headerBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.search, menu);

        MenuItem searchItem = menu.findItem(IdRes.actionSearch);
        // The action view is cast only when the menu item exists, and a missing view simply skips
        // the listener setup.
        SearchView searchView = searchItem != null ? (SearchView) searchItem.getActionView() : null;
        if (searchView != null) {
            searchView.setMaxWidth(2129960);
            // Each query change stores the text, reruns the search and refreshes the adapter. Both
            // callbacks return false.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // Saving the text lets onResume repeat the same search after the user returns
                    // to this screen.
                    query = s;
                    // updated notes matching query
                    NoteStore store = NoteStore.getInstance(getApplicationContext());
                    String q = query;
                    q = q.trim();
                    String escaped = q.replace("'", "''");
                    notes = store.getNoteIds(" where note_memo like '%" + escaped + "%' and note_lock = 0",
                                             " order by note_datetime desc");
                    if (adapter != null) {
                        adapter.setNotes(notes);
                        adapter.notifyDataSetChanged();
                    }
                    // For example, text that matches no memo gives a size of 0, so the empty text
                    // becomes visible and the list is empty.
                    binding.headerBinding.emptyText.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
                    return false;
                }
            });
            // The listener does nothing when the search field is opened.
            searchView.setOnSearchClickListener(new SearchClickListener());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updated notes in onResume
        NoteStore store = NoteStore.getInstance(this);
        // Re-querying on every resume picks up notes that were edited, deleted or locked while
        // another screen was open.
        String q = query;
        q = q.trim();
        String escaped = q.replace("'", "''");
        ArrayList list = store.getNoteIds(" where note_memo like '%" + escaped + "%' and note_lock = 0",
                                          " order by note_datetime desc");
        notes = list;
        if (adapter != null) {
            adapter.setNotes(list);
            adapter.notifyDataSetChanged();
        }

        if (notes.size() == 0) {
            binding.headerBinding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.headerBinding.emptyText.setVisibility(View.GONE);
        }
    }
}
