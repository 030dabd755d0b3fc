package draralin.com.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.ads.banner.BannerAdController;
import app.notes.NoteStore;
import app.resources.StringIds;
import app.ui.FloatingMenuBinding;
import app.ui2.SpeechPermissionChecker;
import notelist.NoteAdapter;

/**
 * The notes of one folder, opened from the folder grid with the folder's name ("folder") and id
 * ("index"). New and voice notes made here go into this folder.
 */
public final class FolderActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_SPEECH = 1234;
    private FloatingMenuBinding binding;
    private NoteAdapter adapter;
    private int folderIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FloatingMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        folderIndex = getIntent().getIntExtra("index", 0);
        binding.toolbar.setTitle(getIntent().getStringExtra("folder"));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true);

        new BannerAdController(this, binding.container);

        binding.listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteAdapter(this);
        binding.listBinding.recyclerView.setAdapter(adapter);

        binding.fabPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NoteActivity.class);
                intent.putExtra("folderindex", folderIndex);
                startActivity(intent);
                binding.fabMenu.collapse();
            }
        });

        binding.fabSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new SpeechPermissionChecker().hasPermission(getApplicationContext())) {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    startActivityForResult(intent, REQUEST_CODE_SPEECH);
                    binding.fabMenu.collapse();
                } else {
                    Toast.makeText(getApplicationContext(), getString(StringIds.speech_not_available), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SPEECH && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            Intent intent = new Intent(getApplicationContext(), NoteActivity.class);
            intent.putExtra("tts", results.get(0));
            intent.putExtra("folderindex", folderIndex);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList notes = NoteStore.getInstance(this).getNoteIds(" where note_folder_index = ?",
                " order by note_datetime desc", String.valueOf(folderIndex));
        adapter.setNotes(notes);
        binding.listBinding.emptyText.setVisibility(notes.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
