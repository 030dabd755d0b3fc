/*
 * Shows the notebook folders from NoteStore in a four-column grid, and offers adding a notebook or
 * opening settings from the options menu. onCreateView builds the RecyclerView and a FolderAdapter
 * over the current folder ids. Both onResume and the add-notebook dialog re-read the ids from
 * NoteStore and give the whole new list to the adapter, so the grid follows changes made here or
 * on other screens. The adapter field is set in onCreateView, which the fragment lifecycle runs
 * before onResume.
 */
package draralin.com.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import notelist.FolderAdapter;

import app.notes.NoteStore;

import java.util.ArrayList;

import draralin.com.note.SettingsActivity;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.MenuRes;
import app.resources.StringIds;

public class NoteGridFragment extends Fragment {
    private RecyclerView recyclerView;
    private FolderAdapter adapter;
    /**
     * Raw list of folder ids last read from NoteStore; each reload replaces it as a whole rather
     * than editing it.
     */
    private ArrayList folders;
    private TextView emptyView;

    /**
     * Asks for a notebook name in a plain text field. On OK, whatever was typed, even an empty
     * string, goes to NoteStore.addFolder with null as the second argument, and the grid is then
     * refreshed from the store.
     */
    private void showAddNotebookDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringIds.new_notebook));

        // Set up the input

        final EditText input = new EditText(getActivity());
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String folderName = input.getText().toString();
                NoteStore.getInstance(getActivity()).addFolder(folderName, null);
                // Re-reading from the store, instead of adding the typed name locally, keeps the
                // grid in the store's own ids and order.
                folders = NoteStore.getInstance(getActivity()).getFolderIds();
                adapter.setFolders(folders);
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int item_id = item.getItemId();
        // Only the add-folder and settings items act here; every item still reaches the
        // superclass, whose result is returned.
        if (item_id == IdRes.action_add_folder) {

            showAddNotebookDialog();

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
        // Reloading on each resume picks up folders added or removed while another screen was in
        // front.
        folders = NoteStore.getInstance(getActivity()).getFolderIds();
        adapter.setFolders(folders);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);

    }


    @Override
    public void onCreateOptionsMenu(Menu m, MenuInflater inf) {
        super.onCreateOptionsMenu(m, inf);
        inf.inflate(MenuRes.menu_folders, m);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(LayoutIds.fragment_list, container, false);

        folders = NoteStore.getInstance(getActivity()).getFolderIds();
        recyclerView = (RecyclerView) rootView.findViewById(IdRes.recycler_view);

        // Declares that item changes never alter the RecyclerView's own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new FolderAdapter(getActivity(), folders);
        recyclerView.setAdapter(adapter);

        emptyView = (TextView) rootView.findViewById(IdRes.empty_view);
        // Nothing else in this class touches the empty-state text, so this screen keeps it hidden
        // even with no folders.
        emptyView.setVisibility(View.GONE);
        return rootView;
    }

}
