/*
 * Hosts the main note screen. It sets up ads and the toolbar, sends the user to a password screen
 * when a password is stored and the app is not unlocked, and swaps between a list fragment and a
 * grid fragment through a spinner. The floating menu either opens a new note or starts speech
 * recognition, whose first result is passed to a new note in onActivityResult. currentScreen
 * tracks which fragment is shown, so a spinner pick replaces the fragment only when the view
 * really changes, and the floating menu is hidden while the grid is shown.
 */
package draralin.com.note

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.ads.banner.BannerAdController
import app.notes.NoteStore
import app.ui.AppBarBinding
import app.ui2.InterstitialAdManager
import app.ui2.SpeechPermissionChecker
import com.google.android.gms.ads.MobileAds
import draralin.com.ui.NoteGridFragment
import draralin.com.ui.NoteListFragment
import app.resources.ArrayIds
import app.resources.IdRes
import app.resources.LayoutIds
import app.resources.StringIds

class MainActivity : AppCompatActivity() {

    private lateinit var binding: AppBarBinding
    private var folderIds: ArrayList<*>? = null
    private var currentScreen: Int = 0 //0 = list, 1=grid
    /**
     * Read from preferences; it picks only the starting view in onCreate, while currentScreen
     * follows later spinner changes.
     */
    private var basicScreen: Int = 0 //0 = list, 1=grid

    companion object {
        /**
         * Kept in the companion so it outlives this instance; the unlock callback sets it before
         * the new instance's onCreate runs.
         */
        private var unlocked: Boolean = false
        private val REQUEST_CODE_SPEECH: Int = 1234
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SPEECH && resultCode == Activity.RESULT_OK) {
            val options: ArrayList<*>? = data?.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS)
            //the first recognized result is passed to the new note
            val arr = arrayOfNulls<String>(options!!.size)
            options.toArray(arr)
            val intent = Intent(applicationContext, NoteActivity::class.java)
            intent.putExtra("tts", arr[0])
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        MobileAds.initialize(this) {}
        InterstitialAdManager.INSTANCE.loadAd(this)

        val adContainer = binding.container
        BannerAdController(this, adContainer)


        // The missing-key default of 0 means a fresh install starts in the list view.
        basicScreen = PreferenceManager.getDefaultSharedPreferences(applicationContext).getInt("basic_screen", 0)
        if(basicScreen == 0)
            binding.toolbar.title = getString(StringIds.title_list)
        else
            binding.toolbar.title = getString(StringIds.title_grid)

        setSupportActionBar(binding.toolbar)


        supportActionBar?.setDisplayShowTitleEnabled(false)


        // Gate: with a stored password and no recent unlock, the password screen is shown and this
        // instance closes.
        if(PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean(
                "passwordset",
                false
            ) && !unlocked
        ) {
            val intent = Intent(applicationContext, PasswordActivity::class.java)
            intent.putExtra("position", 3)
            startActivity(intent)
            // finish() only schedules the close, so the rest of onCreate still runs for this
            // instance.
            finish()
            // On unlock a fresh MainActivity is started and unlocked is set, so that new instance
            // skips this gate once.
            PasswordActivity.setUnlockCallback(object: PasswordActivity.UnlockCallback{
                override fun onUnlocked() {
                    val noteIntent = Intent(applicationContext, MainActivity::class.java)
                    startActivity(noteIntent)
                    unlocked = true
                }
            })
        }
        // Reset right after the check, so each unlock lets exactly one later onCreate through; the
        // next creation asks again.
        unlocked = false

        binding.fabPrimary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                startActivity(Intent(applicationContext, NoteActivity::class.java))
                binding.fabMenu.collapse()
            }
        })

        binding.fabSecondary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val speechRecognizerPermissionChecker = SpeechPermissionChecker()
                // Without the permission a toast is shown and the menu stays open.
                if (speechRecognizerPermissionChecker.hasPermission(applicationContext)) {

                    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    // The recognized text comes back in onActivityResult under this request code.
                    startActivityForResult(intent, REQUEST_CODE_SPEECH)
                    binding.fabMenu.collapse()
                } else {
                    Toast.makeText(applicationContext, getString(StringIds.speech_not_available), Toast.LENGTH_SHORT).show()
                }
            }
        })


        //Check if there are any folders yet. If not, add a default one.
        folderIds = NoteStore.getInstance(this).getFolderIds()
        // Guarantees at least one folder, for example on first launch when the store has none.
        if (folderIds!!.size == 0) {
            NoteStore.getInstance(this).addFolder(getString(StringIds.default_folder), null)
            // Reloaded so that folderIds includes the default folder just added.
            folderIds = NoteStore.getInstance(this).getFolderIds()
        }


        //Setup spinner to view either fragment.
        val spinner = findViewById<Spinner>(IdRes.spinner)
        val adapter = ArrayAdapter.createFromResource(this,
                ArrayIds.view_modes, LayoutIds.spinner_item)


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.setAdapter(adapter)
        // Width given in pixels.
        spinner.setDropDownWidth(250)
        // Overridden below by the branch for basicScreen; for basicScreen 0 the spinner ends at
        // position 0.
        spinner.setSelection(1)

        if (basicScreen == 0) {
            supportFragmentManager.beginTransaction()
                .replace(IdRes.fragment_container,
                    NoteListFragment()
                )
                .commit()
            spinner.setSelection(0)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(IdRes.fragment_container,
                    NoteGridFragment()
                )
                .commit()
            currentScreen = 1
            // The floating menu is hidden while the grid is shown, matching the spinner handler
            // below.
            if(binding.fabMenu.visibility == View.VISIBLE)
                binding.fabMenu.visibility = View.GONE
            spinner.setSelection(1)
        }

        // The spinner may report the initial selection after layout; because currentScreen already
        // matches, for example pos 1 with currentScreen 1, that report replaces nothing.
        spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                when(pos) {
                    0 -> {
                        // Replaces the fragment only on a real switch from grid to list, and shows
                        // the menu again.
                        if(currentScreen == 1) {
                            if(binding.fabMenu.visibility == View.GONE)
                                binding.fabMenu.visibility = View.VISIBLE
                            currentScreen = 0
                            supportFragmentManager
                                .beginTransaction()

                                .replace(IdRes.fragment_container,
                                        NoteListFragment()
                                )
                                .commit()
                        }
                    }
                    1 -> {
                        // Replaces the fragment only on a real switch from list to grid, and hides
                        // the menu first.
                        if(currentScreen == 0) {
                            if(binding.fabMenu.visibility == View.VISIBLE)
                                binding.fabMenu.visibility = View.GONE
                            currentScreen = 1
                            supportFragmentManager
                                .beginTransaction()

                                .replace(IdRes.fragment_container,
                                        NoteGridFragment()
                                )
                                .commit()
                        }
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // basicScreen is read only in onCreate, so a changed preference takes effect the next time
        // the activity is created.
        basicScreen = PreferenceManager.getDefaultSharedPreferences(applicationContext).getInt("basic_screen", 0)
    }






}
