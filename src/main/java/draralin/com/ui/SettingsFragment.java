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
import androidx.core.app.ActivityCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import app.notes.NoteStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import draralin.com.note.PasswordActivity;

import resources.IdRes;
import resources.LayoutIds;
import resources.StringIds;
import resources.XmlRes;

import app.ui2.InterstitialAdManager;
import app.ui2.PasswordStore;
import app.ui2.TextSizePreferences;
import app.ui2.ThemeManager;

public class SettingsFragment extends PreferenceFragmentCompat {


    private SwitchPreference darkModePref, passwordSetPref;
    private Preference backupPref, importPref, passwordChangePref, textSizePref, versionPref, screenPref, supportPref;
    private boolean importPending = false;
    private int textSize;
    private TextSizePreferences textSizeStore;
    private PasswordStore passwordStore;

    private static String appVersion;

    private Preference.OnPreferenceClickListener preferenceClickListener = new Preference.OnPreferenceClickListener() {


        @Override
        public boolean onPreferenceClick(Preference preference) {


            if (preference.o().equals("passwordchange")) {

                Intent intent = new Intent(w1(), PasswordActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);


            } else if (preference.o().equals("support")) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                final String emailaddr = "support@notes.example";
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailaddr});
                emailIntent.setData(Uri.parse(emailaddr));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support");
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Send Email"));

            } else if (preference.o().equals("textsize")) {


                showTextSizeDialog();

            } else if (preference.o().equals("backup")) {
                importPending = false;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

                    int result = androidx.core.content.a_2.a(w1(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(u1(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                20);

                        return false;
                    }
                }

                backupDatabase();

            } else if (preference.o().equals("import")) {
                importPending = true;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {

                    int result = androidx.core.content.a_2.a(w1(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(u1(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                20);

                        return false;
                    } else {

                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(w1());
                        builder.o(Y(StringIds.import_title));

                        builder.h(Y(StringIds.import_message));

                        builder.j(Y(StringIds.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.l(Y(StringIds.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NoteStore.getInstance(w1()).importFromBackup(w1());

                                dialog.dismiss();
                            }
                        });

                        builder.q();
                    }
                }else{
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(w1());
                        builder.o(Y(StringIds.import_title));

                        builder.h(Y(StringIds.import_message));

                        builder.j(Y(StringIds.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder.l(Y(StringIds.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                NoteStore.getInstance(w1()).importFromBackup(w1());

                                dialog.dismiss();
                            }
                        });

                        builder.q();
                }

            }else if (preference.o().equals("screen")) {
                showScreenDialog();

            } else if (preference.o().equals("version")) {

                checkForUpdates();

            } else if (preference.o().equals("dark")) {
                ThemeManager.getInstance().setDarkMode(darkModePref.E0());
            }

            return false;
        }
    };

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {


        setPreferencesFromResource(XmlRes.preferences, rootKey);


        darkModePref = (SwitchPreference) d("dark");
        passwordChangePref = (Preference) d("passwordchange");

        supportPref = (Preference) d("support");
        textSizePref = (Preference) d("textsize");

        this.passwordSetPref = (SwitchPreference) d("passwordset");

        backupPref = (Preference) d("backup");
        importPref = (Preference) d("import");
        this.screenPref = (Preference) d("screen");
        versionPref = (Preference) d("version");

        textSizeStore = new TextSizePreferences(w1());
        passwordStore = new PasswordStore(w1());


        backupPref.setOnPreferenceClickListener(this.preferenceClickListener);
        importPref.setOnPreferenceClickListener(this.preferenceClickListener);
        this.screenPref.setOnPreferenceClickListener(this.preferenceClickListener);
        supportPref.setOnPreferenceClickListener(this.preferenceClickListener);
        versionPref.setOnPreferenceClickListener(this.preferenceClickListener);

        textSizePref.setOnPreferenceClickListener(this.preferenceClickListener);
        darkModePref.setOnPreferenceClickListener(this.preferenceClickListener);

        passwordChangePref.setOnPreferenceClickListener(preferenceClickListener);

        this.passwordSetPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, java.lang.Object newValue) {


                boolean value = (Boolean) newValue;

                if (value && passwordStore.getPassword().equals("")) {

                    Intent intent = new Intent(w1(), PasswordActivity.class);
                    startActivity(intent);

                }

                return true;
            }
        });

        if (PreferenceManager.getDefaultSharedPreferences(w1()).getInt("basic_screen", 0) == 0) {
            this.screenPref.u0(Y(StringIds.screen_option_primary));
        } else {
            this.screenPref.u0(Y(StringIds.screen_option_secondary));
        }



        Preference gdprPreference = d("gdpr");
        gdprPreference.y0(InterstitialAdManager.INSTANCE.getAdShown());
        gdprPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                InterstitialAdManager.INSTANCE.reloadAd(u1());
                return false;
            }
        });

    }

    private void checkForUpdates() {
        final Handler handler = new Handler();
        new Thread() {


            @Override
            public void run() {
                super.run();

                try {

                    appVersion = w1().getPackageManager().getPackageInfo(w1().getPackageName(), 0).versionName;


                    String id = "com.example.notes";


                    final String latestVersion = VersionFetcher.fetchStoreVersion(w1(), id);


                    handler.post(new Runnable() {


                        @Override
                        public void run() {

                            AlertDialog.Builder builder;

                            builder = new AlertDialog.Builder(w1());
                            builder.o(Y(StringIds.version) + " " + appVersion);


                            if (Double.valueOf(latestVersion) > Double.valueOf(appVersion)) {

                                builder.h(Y(StringIds.latest_version) + " " + latestVersion + "\n" + Y(StringIds.update_available))
                                        .l(Y(StringIds.update), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + w1().getPackageName())));
                                                dialog.dismiss();
                                            }
                                        }).j(Y(StringIds.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                            } else {

                                builder.h(Y(StringIds.latest_version) + " " + latestVersion + "\n" + Y(StringIds.up_to_date)).l(Y(StringIds.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            builder.q();
                        }
                    });

                } catch (PackageManager.NameNotFoundException e) {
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

        if (requestCode == 20) if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (importPending) {

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(w1());
                builder.o(Y(StringIds.import_title));

                builder.h(Y(StringIds.import_message));

                builder.j(Y(StringIds.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).l(Y(StringIds.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        NoteStore.getInstance(w1()).importFromBackup(w1());

                        dialog.dismiss();
                    }
                });

                builder.q();
            } else {
                backupDatabase();
            }
        } else {
            Toast.makeText(w1(), Y(StringIds.permission_denied), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void Q0() {
        super.Q0();


        String password = passwordStore.getPassword();

        if (password.equals("")) {

            passwordChangePref.k0(false);
            passwordSetPref.F0(false);

        } else {
            passwordChangePref.k0(true);
        }

        textSizePref.u0(String.valueOf(textSizeStore.getTextSize()).toString());




        File sd;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DraraLin");
        }else {
            sd = new File(Environment.getExternalStorageDirectory(), "/DraraLin/backup/");
        }
        File nesd = new File(sd.getAbsolutePath(), "note.db");

        if (!nesd.exists()) {

            importPref.k0(false);
            importPref.u0("");
        } else {

            importPref.k0(true);
            importPref.u0(nesd.getPath());
        }


        try {
            appVersion = w1().getPackageManager().getPackageInfo(w1().getPackageName(), 0).versionName;
            versionPref.u0(appVersion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void showTextSizeDialog() {


        textSize = textSizeStore.getTextSize();

        View customlayout = LayoutInflater.from(w1())
                .inflate(LayoutIds.dialog_text_size, null, false);


        AlertDialog.Builder builder = new AlertDialog.Builder(w1());
        builder.o(Y(StringIds.text_size));

        builder.setView(customlayout);
        final TextView textView = (TextView) customlayout.findViewById(IdRes.text_size_preview);
        SeekBar seekBar = (SeekBar) customlayout.findViewById(IdRes.text_size_seek_bar);
        seekBar.setMax(100);
        seekBar.setProgress(textSize);
        textView.setTextSize(textSize);
        textView.setText("" + textSize);

        builder.j(Y(StringIds.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                textSizeStore.setTextSize(textSize);
                textSizePref.u0(String.valueOf(textSizeStore.getTextSize()).toString());
                dialog.dismiss();
            }
        }).l(Y(StringIds.cancel), new DialogInterface.OnClickListener() {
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

        builder.q();
    }


    private void showScreenDialog() {

        final CharSequence items[] = new CharSequence[]{Y(StringIds.screen_option_primary), Y(StringIds.screen_option_secondary)};
        AlertDialog.Builder builder = new AlertDialog.Builder(w1());
        builder.o(Y(StringIds.basic_screen));
        int selected = PreferenceManager.getDefaultSharedPreferences(w1()).getInt("basic_screen", 0);
        builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                PreferenceManager.getDefaultSharedPreferences(w1()).edit().putInt("basic_screen", item).apply();

                if (PreferenceManager.getDefaultSharedPreferences(w1()).getInt("basic_screen", 0) == 0) {
                    screenPref.u0(Y(StringIds.screen_option_primary));
                } else {
                    screenPref.u0(Y(StringIds.screen_option_secondary));
                }
                dialog.dismiss();

            }

        });
        builder.q();

    }


    private void copyFile(File fromFile, File toFile) {
        try {


            FileInputStream fis = new FileInputStream(fromFile);
            FileOutputStream fos = new FileOutputStream(toFile);
            byte[] buffer = new byte[1024];

            int bytesRead;
            while ((bytesRead = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, bytesRead); // write
            }

            fos.close();
            fis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void backupDatabase() {


        try {
            File sd = null;
            File data = Environment.getDataDirectory();
            String currentPath = "//data//" + w1().getPackageName() + "//databases//note.db";

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

                sd = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "DraraLin");
            } else {

                sd = new File(Environment.getExternalStorageDirectory(), "/DraraLin/backup/");
            }
            File db;

            if (!sd.isDirectory()) {


                sd.mkdirs();
            }


            db = new File(sd, "note.db");


            File currentDB = new File(data, currentPath);
            copyFile(currentDB, db);


            Toast.makeText(w1(), Y(StringIds.backup_done), Toast.LENGTH_SHORT).show();
            importPref.u0(sd.getAbsolutePath() + "/note.db");
            importPref.k0(true);

        } catch (Exception e) {
            Toast.makeText(w1(), "Backup Failed!", Toast.LENGTH_SHORT).show();
        }
    }




    public static abstract class VersionFetcher {

        // Reads the version from the store page, falling back to the installed version.
        public static String fetchStoreVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
            try {
                for (g5.h_2 e : (Iterable<g5.h_2>) e5.c_2.a("https://play.google.com/store/apps/details?id=" + packageName).get()
                        .j0(".content")) {
                    if (e.d("itemprop").equals("softwareVersion")) {
                        return e.n0().trim();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return appVersion;
        }
    }

}
