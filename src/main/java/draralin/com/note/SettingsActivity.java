/*
 * Shows the settings screen: a toolbar titled with the settings string above a container that
 * holds a SettingsFragment. The up arrow finishes the activity.
 */
package draralin.com.note;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import draralin.com.ui.SettingsFragment;

import app.resources.StringIds;

import app.ui.ToolbarFrameBinding;

public final class SettingsActivity extends AppCompatActivity {
    private ToolbarFrameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarFrameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Toolbar setup
        binding.toolbar.setTitle(getString(StringIds.settings));
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) ab.setDisplayHomeAsUpEnabled(true);

        // The transaction uses replace rather than add, so any fragment restored into the
        // container after recreation is swapped for a new SettingsFragment instead of being
        // stacked under it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction
                .replace(binding.container.getId(), new SettingsFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
