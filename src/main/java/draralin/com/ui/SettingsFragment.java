/*
 * Builds the settings screen from the preferences XML and handles its entries: theme, app
 * password, text size, start screen, database backup and restore, support mail, version check, and
 * an entry that reloads the interstitial ad. One shared click listener dispatches on the
 * preference key; the password switch and the ad entry have their own listeners. Backup and import
 * both check for the external-storage write permission first and record in importPending which
 * action to resume in onRequestPermissionsResult. onResume refreshes summaries and enabled states
 * from PasswordStore, TextSizePreferences, the backup file and the installed version. The version
 * check fetches the store version on a worker thread and shows its dialog on the main thread.
 */
package draralin.com.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import app.notes.NoteStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import draralin.com.note.PasswordActivity;

import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.XmlRes;

import app.ui2.InterstitialAdManager;
import app.ui2.PasswordStore;
import app.ui2.TextSizePreferences;
import app.ui2.ThemeManager;

public class SettingsFragment extends PreferenceFragmentCompat {


    private SwitchPreference darkModePref, passwordSetPref;
    private Preference backupPref, importPref, passwordChangePref, textSizePref, versionPref, screenPref, supportPref;
    /**
     * True when the last storage action asked for was import, false for backup. The permission
     * callback uses it to choose which action to run once access is granted.
     */
    private boolean importPending = false;
    /**
     * Size picked in the open text-size dialog. Dragging the seek bar updates it, and only the
     * saving button writes it to textSizeStore.
     */
    private int textSize;
    private TextSizePreferences textSizeStore;
    private PasswordStore passwordStore;

    /**
     * Static, and written in three places: the worker thread in checkForUpdates, the fallback path
     * of fetchStoreVersion, and onResume. The version dialog title reads it.
     */
    private static String appVersion;

    /**
     * Every branch ends by returning false, which leaves the click to the framework's further
     * handling. Backup and import return early when they must wait for a permission.
     */
    private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {


        @Override
        public boolean onPreferenceClick(Preference preference) {


            if (preference.getKey().equals("passwordchange")) {

                Intent intent = new Intent(requireContext(), PasswordActivity.class);
                // Opens PasswordActivity with the extra position set to 2; the path from the
                // password switch passes no extra.
                intent.putExtra("position", 2);
                startActivity(intent);


            } else if (preference.getKey().equals("support")) {

                // A send intent with the support address and a subject, wrapped in a chooser; the
                // message/rfc822 type limits the choice to apps that handle e-mail.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                final String emailaddr = "support@notes.example";
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailaddr});
                emailIntent.setData(Uri.parse(emailaddr));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support");
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));

            } else if (preference.getKey().equals("textsize")) {


                showTextSizeDialog();

            } else if (preference.getKey().equals("backup")) {
                // Cleared before any permission request, so a later grant resumes backup and not
                // import.
                importPending = false;

                // From API 22 up, the write permission is checked at run time. If it is missing,
                // it is requested with code 20 and this click ends; the backup then runs from
                // onRequestPermissionsResult. Below API 22 the backup runs straight away.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

                    int result = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (result != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                20);

                        return false;
                    }
                }

                backupDatabase();

            } else if (preference.getKey().equals("import")) {
                // Set before the permission request, so the callback knows to show the import
                // confirmation.
                importPending = true;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

                    int result = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (result != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                20);

                        return false;
                    } else {

                        // The same confirmation is built in three places: here, in the older-API
                        // branch below and in the permission callback. importFromBackup runs only
                        // when OK is pressed.
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(getString(StringIds.import_title));

                        builder.setMessage(getString(StringIds.import_message));

                        builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NoteStore.getInstance(requireContext()).importFromBackup(requireContext());

                                dialog.dismiss();
                            }
                        });

                        builder.show();
                    }
                }else{
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(getString(StringIds.import_title));

                        builder.setMessage(getString(StringIds.import_message));

                        builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NoteStore.getInstance(requireContext()).importFromBackup(requireContext());

                                dialog.dismiss();
                            }
                        });

                        builder.show();
                }

            }else if (preference.getKey().equals("screen")) {
                showScreenDialog();

            } else if (preference.getKey().equals("version")) {

                checkForUpdates();

            } else if (preference.getKey().equals("dark")) {
                // The switch has already toggled when this listener runs, so isChecked gives the
                // new theme state for ThemeManager.
                ThemeManager.getInstance().setDarkMode(darkModePref.isChecked());
            }

            return false;
        }
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {


        // Each findPreference below needs its key in this XML; a missing key leaves null, and the
        // listener setup after it throws.
        setPreferencesFromResource(XmlRes.preferences, rootKey);


        darkModePref = (SwitchPreference) findPreference("dark");
        passwordChangePref = (Preference) findPreference("passwordchange");

        supportPref = (Preference) findPreference("support");
        textSizePref = (Preference) findPreference("textsize");

        this.passwordSetPref = (SwitchPreference) findPreference("passwordset");

        backupPref = (Preference) findPreference("backup");
        importPref = (Preference) findPreference("import");
        this.screenPref = (Preference) findPreference("screen");
        versionPref = (Preference) findPreference("version");

        textSizeStore = new TextSizePreferences(requireContext());
        passwordStore = new PasswordStore(requireContext());


        backupPref.setOnPreferenceClickListener(this.preferenceClickListener);
        importPref.setOnPreferenceClickListener(this.preferenceClickListener);
        this.screenPref.setOnPreferenceClickListener(this.preferenceClickListener);
        supportPref.setOnPreferenceClickListener(this.preferenceClickListener);
        versionPref.setOnPreferenceClickListener(this.preferenceClickListener);

        textSizePref.setOnPreferenceClickListener(this.preferenceClickListener);
        darkModePref.setOnPreferenceClickListener(this.preferenceClickListener);

        passwordChangePref.setOnPreferenceClickListener(preferenceClickListener);

        // Switching on while the stored password is empty opens PasswordActivity to create one.
        // The change is accepted either way, and onResume unchecks the switch again if the user
        // returns still without a password.
        this.passwordSetPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, java.lang.Object newValue) {


                boolean value = (Boolean) newValue;

                if (value && passwordStore.getPassword().equals("")) {

                    Intent intent = new Intent(requireContext(), PasswordActivity.class);
                    startActivity(intent);

                }

                return true;
            }
        });

        // basic_screen holds the index picked in showScreenDialog: 0 shows the primary option, and
        // any other value shows the secondary one.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("basic_screen", 0) == 0) {
            this.screenPref.setSummary(getString(StringIds.screen_option_primary));
        } else {
            this.screenPref.setSummary(getString(StringIds.screen_option_secondary));
        }



        Preference gdprPreference = findPreference("gdpr");
        // Visible only when InterstitialAdManager reports that an ad was shown; a click asks it to
        // reload the ad for this activity.
        gdprPreference.setVisible(InterstitialAdManager.INSTANCE.getAdShown());
        gdprPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                InterstitialAdManager.INSTANCE.reloadAd(requireActivity());
                return false;
            }
        });

    }

    /**
     * The store lookup does network I/O, which Android forbids on the main thread, so it runs on a
     * new thread. The Handler made here on the main thread carries the dialog back there. Example:
     * installed 1.0.2 and store 1.0.10 give the update dialog; equal versions give the up-to-date
     * message.
     */
    private void checkForUpdates() {
        final Handler handler = new Handler();
        // Taken now: the screen may be left, and the fragment detached, while the check runs.
        final Context context = requireContext();
        new Thread() {


            @Override
            public void run() {
                super.run();

                try {

                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;


                    String id = "com.example.notes";


                    final String latestVersion = VersionFetcher.fetchStoreVersion(context, id);


                    handler.post(new Runnable() {


                        @Override
                        public void run() {
                            // The fragment may have been removed while the fetch ran; without this
                            // check requireContext and getString would throw.
                            if (!isAdded()) return;

                            AlertDialog.Builder builder;

                            builder = new AlertDialog.Builder(requireContext());
                            builder.setTitle(getString(StringIds.version) + " " + appVersion);


                            // When the store page yields no version, the fallback returns the
                            // installed one, so isNewer compares equal strings and the up-to-date
                            // message appears.
                            if (VersionFetcher.isNewer(latestVersion, appVersion)) {

                                builder.setMessage(getString(StringIds.latest_version) + " " + latestVersion + "\n" + getString(StringIds.update_available))
                                        .setPositiveButton(getString(StringIds.update), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().getPackageName())));
                                                dialog.dismiss();
                                            }
                                        }).setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                            } else {

                                builder.setMessage(getString(StringIds.latest_version) + " " + latestVersion + "\n" + getString(StringIds.up_to_date)).setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            builder.show();
                        }
                    });

                } catch (PackageManager.NameNotFoundException e) {
                    // If the package name is not found, the thread ends without showing any
                    // dialog.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   String permissions[],
                   int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The else below belongs to the inner if. For code 20, a denied or empty result shows the
        // toast; other request codes do nothing.
        if (requestCode == 20) if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // importPending chooses the action: true shows the import confirmation, false runs the
            // backup directly.
            if (importPending) {

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(getString(StringIds.import_title));

                builder.setMessage(getString(StringIds.import_message));

                builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        NoteStore.getInstance(requireContext()).importFromBackup(requireContext());

                        dialog.dismiss();
                    }
                });

                builder.show();
            } else {
                backupDatabase();
            }
        } else {
            Toast.makeText(requireContext(), getString(StringIds.permission_denied), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onResume() {
        super.onResume();


        // An empty stored password means none is set. The change entry is then disabled and the
        // switch unchecked, keeping both in line after a return from PasswordActivity.
        String password = passwordStore.getPassword();

        if (password.equals("")) {

            passwordChangePref.setEnabled(false);
            passwordSetPref.setChecked(false);

        } else {
            passwordChangePref.setEnabled(true);
        }

        textSizePref.setSummary(String.valueOf(textSizeStore.getTextSize()));




        File sd;

        // From API 30 up the backup folder sits under the public Documents directory, and below
        // that under the external storage root. This must match the path in backupDatabase, or the
        // import entry will not find the file.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DraraLin");
        }else {
            sd = new File(Environment.getExternalStorageDirectory(), "/DraraLin/backup/");
        }
        File nesd = new File(sd.getAbsolutePath(), "note.db");

        // Import is enabled only while a backup file exists, and the file's path becomes its
        // summary.
        if (!nesd.exists()) {

            importPref.setEnabled(false);
            importPref.setSummary("");
        } else {

            importPref.setEnabled(true);
            importPref.setSummary(nesd.getPath());
        }


        try {
            // Also refreshes the static appVersion that the version dialog reads.
            appVersion = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            versionPref.setSummary(appVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * The seek bar runs from 0 to 100 and starts at the stored size. Dragging changes the preview
     * text, its size and textSize together. The button labelled OK is the negative button and
     * saves; the cancel-labelled positive button discards. Example: dragging to 24 and pressing OK
     * stores 24, and the summary shows 24.
     */
    private void showTextSizeDialog() {


        textSize = textSizeStore.getTextSize();

        View customlayout = LayoutInflater.from(requireContext())
                .inflate(LayoutIds.dialog_text_size, null, false);


        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(StringIds.text_size));

        builder.setView(customlayout);
        final TextView textView = (TextView) customlayout.findViewById(IdRes.text_size_preview);
        SeekBar seekBar = (SeekBar) customlayout.findViewById(IdRes.text_size_seek_bar);
        seekBar.setMax(100);
        seekBar.setProgress(textSize);
        // TextView.setTextSize takes the number in sp, so the stored value is applied directly as
        // a scaled-pixel size.
        textView.setTextSize(textSize);
        textView.setText("" + textSize);

        builder.setNegativeButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                textSizeStore.setTextSize(textSize);
                textSizePref.setSummary(String.valueOf(textSizeStore.getTextSize()));
                dialog.dismiss();
            }
        }).setPositiveButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                textView.setText("" + progress);
                textView.setTextSize(progress);
                textSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        builder.show();
    }


    private void showScreenDialog() {

        // Item order matches the stored index: 0 is the primary option, 1 the secondary.
        final CharSequence items[] = new CharSequence[]{getString(StringIds.screen_option_primary), getString(StringIds.screen_option_secondary)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(StringIds.basic_screen));
        // Pre-selects the stored choice, 0 when none is saved.
        int selected = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("basic_screen", 0);
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Saved as soon as an item is tapped, with no confirm step. apply writes to disk
                // asynchronously, but it updates the in-memory value at once, so the read just
                // below already sees the new index.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("basic_screen", item).apply();

                if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("basic_screen", 0) == 0) {
                    screenPref.setSummary(getString(StringIds.screen_option_primary));
                } else {
                    screenPref.setSummary(getString(StringIds.screen_option_secondary));
                }
                dialog.dismiss();

            }

        });
        builder.show();

    }


    // A failed copy is thrown on, so that backupDatabase reports it.
    private void copyFile(File fromFile, File toFile) throws IOException {
        try (FileInputStream fis = new FileInputStream(fromFile);
             FileOutputStream fos = new FileOutputStream(toFile)) {
            // Copies in 1 KB chunks until read reports the end. try-with-resources closes both
            // streams, even when a read or write fails.
            byte[] buffer = new byte[1024];

            int bytesRead;
            while ((bytesRead = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead); // write
            }

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Copies note.db from the app's database directory into the backup folder, creating the folder
     * if needed. FileOutputStream overwrites any earlier backup. On success a toast is shown and
     * the import entry is enabled with the new file's path; any exception, including one from
     * copyFile, shows the failure toast instead.
     */
    private void backupDatabase() {


        try {
            File sd = null;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

                sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DraraLin");
            } else {

                sd = new File(Environment.getExternalStorageDirectory(), "/DraraLin/backup/");
            }
            File db;

            if (!sd.isDirectory()) {


                // The result of mkdirs is not read; if the folder still cannot be made, the copy
                // below throws and the failure toast follows.
                sd.mkdirs();
            }


            db = new File(sd, "note.db");


            File currentDB = requireContext().getDatabasePath("note.db");
            copyFile(currentDB, db);


            Toast.makeText(requireContext(), getString(StringIds.backup_done), Toast.LENGTH_SHORT).show();
            importPref.setSummary(sd.getAbsolutePath() + "/note.db");
            importPref.setEnabled(true);

        } catch (Exception e) {
            Toast.makeText(requireContext(), "Backup Failed!", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Static helpers for the version check; being abstract, the class cannot be instantiated.
     */
    public static abstract class VersionFetcher {

        // Reads the version from the store page, falling back to the installed version.
        public static String fetchStoreVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
            try {
                // Loads the store page with Jsoup and scans elements of class content for one
                // whose itemprop is softwareVersion; its trimmed text is returned. A network error
                // is printed and, like a page without such an element, falls through to the
                // installed version.
                for (Element e : Jsoup.connect("https://play.google.com/store/apps/details?id=" + packageName).get()
                        .select(".content")) {
                    if (e.attr("itemprop").equals("softwareVersion")) {
                        return e.text().trim();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return appVersion;
        }

        // Compares dotted versions part by part as numbers (1.0.2 is older than 1.0.10); a missing
        // part counts as 0.
        static boolean isNewer(String latest, String installed) {
            // Example: latest 2.1 against installed 2.0.5 gives 2 = 2, then 1 > 0, so true. A part
            // that is not a plain integer, such as 1.0-beta, makes parseInt throw
            // NumberFormatException.
            String[] a = latest.split("\\."), b = installed.split("\\.");
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) return x > y;
            }
            return false;
        }
    }

}
