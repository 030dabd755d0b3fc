/*
 * Lists all notes in one column in the order picked in the sort dialog, and offers sort, search,
 * bulk delete and settings from the options menu. loadNotes is the one place that reads note ids.
 * It picks an ORDER BY clause from SortPreferences, queries NoteStore with an empty first
 * argument, and pushes the result to the adapter. onCreateView must run first, because it creates
 * sortSettings and the adapter that loadNotes uses. onResume then reloads and shows or hides the
 * empty-state text based on the fresh list.
 */
package draralin.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import notelist.NoteAdapter;

import app.notes.NoteStore;

import java.util.ArrayList;

import draralin.com.note.DeleteActivity;
import draralin.com.note.SearchActivity;
import draralin.com.note.SettingsActivity;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.MenuRes;

import app.ui2.SortOptionsDialog;
import app.ui2.SortPreferences;

public class NoteListFragment extends Fragment  {

    /**
     * Gives the stored sort choice; it is read again on every load, so a choice saved by the sort
     * dialog takes effect at the next loadNotes.
     */
    private SortPreferences sortSettings;
    private RecyclerView recyclerView;
    private NoteAdapter adapter;
    /**
     * Note ids from the latest loadNotes; onResume reads its size to decide on the empty view.
     */
    private ArrayList notes;
    private TextView emptyView;


    /**
     * Sort codes: 1 orders by lock ascending then title, 2 by lock descending then newest first, 3
     * by colour then newest first, 4 by favourite descending then newest first. Any other value, 0
     * included, gives newest first. Example: a stored 4 puts notes with the higher note_favorite
     * value on top, each group ordered by date.
     */
    private void loadNotes() {
        if (sortSettings.getSort() == 1) {

            notes = NoteStore.getInstance(getActivity()).getNoteIds("",
                    " order by note_lock asc, note_title asc");
        } else if (sortSettings.getSort() == 2) {


            notes = NoteStore.getInstance(getActivity()).getNoteIds("",
                    " order by note_lock desc, note_datetime desc");
        } else if (sortSettings.getSort() == 3) {


            notes = NoteStore.getInstance(getActivity()).getNoteIds("",
                    " order by note_color asc, note_datetime desc");
        } else if (sortSettings.getSort() == 4) {


            notes = NoteStore.getInstance(getActivity()).getNoteIds("",
                    " order by note_favorite desc, note_datetime desc");
        } else {



            notes = NoteStore.getInstance(getActivity()).getNoteIds("",
                    " order by note_datetime desc");

        }
        // The adapter always receives the whole newly read list, never a partial update.
        adapter.setNotes(notes);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int item_id = item.getItemId();
        if (item_id == IdRes.action_sort) {

            // The callback ignores the option number it is given and calls loadNotes, which reads
            // SortPreferences again. The dialog must therefore store the choice before calling
            // back.
            SortOptionsDialog dialog = new SortOptionsDialog(getActivity(), new SortOptionsDialog.OnSortSelectedListener() {
                @Override
                public void onSortSelected(int sortOption) {
                    loadNotes();

                }
            });

            dialog.show();
        } else if (item_id
                == IdRes.action_search) {

            Intent sintent = new Intent(getActivity(), SearchActivity.class);
            startActivity(sintent);
            // Search consumes the event and returns at once; the other items fall through to the
            // superclass call below.
            return true;

        } else if (item_id ==
                IdRes.action_delete) {
            Intent deleteIntent = new Intent(getActivity(), DeleteActivity.class);
            startActivity(deleteIntent);

        } else if (item_id
                == IdRes.action_settings) {
            Intent i = new Intent(getActivity(), SettingsActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onResume() {
        super.onResume();
        loadNotes();

        // Makes the activity rebuild its options menu, so onCreateOptionsMenu runs again.
        getActivity().invalidateOptionsMenu();

        // Checked after loadNotes, so an empty query result shows the empty-state text in place of
        // the list.
        if(notes.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }


    @Override
    public void onCreateOptionsMenu(Menu m, MenuInflater inf) {
        super.onCreateOptionsMenu(m, inf);
        inf.inflate(MenuRes.menu_notes, m);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.fragment_list, container, false);


        // Created here rather than in onCreate, so loadNotes can run only once the view has been
        // created.
        sortSettings = new SortPreferences(getActivity());

        recyclerView = (RecyclerView) rootView.findViewById(IdRes.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Starts with no notes; the first list arrives from loadNotes in onResume.
        adapter = new NoteAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        emptyView = (TextView) rootView.findViewById(IdRes.empty_view);


        return rootView;
    }
}
