/*
 * Runs a four-digit keypad lock screen. Every keypad button shares one click listener, which edits
 * a shared digit buffer and calls enterDigit. When the buffer reaches four digits, enterDigit
 * decides what the entry means. If the stored password is empty, the digits become the password.
 * If a new password is being set, they replace the old one. Otherwise they must match the stored
 * password, and the "position" extra then chooses between opening a note, setting a new password,
 * or calling the static unlock callback.
 */
package draralin.com.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.resources.IdRes;
import app.resources.StringIds;

import app.ui.KeypadBinding;

import app.ui2.PasswordStore;

public final class PasswordActivity extends AppCompatActivity {
    private PasswordStore passwordStore;
    private KeypadBinding binding;
    /**
     * Holds the digits typed so far. enterDigit keeps it at no more than four characters, and
     * clear, backspace, a wrong entry and mode 2 empty it.
     */
    private StringBuffer passwordBuffer;
    private int noteIndex;
    /**
     * Taken from the "position" extra. A value of 1 opens a note, 2 changes the password, and any
     * other value, including the default 0, calls unlockCallback.
     */
    private int mode;
    /**
     * Becomes true only after the current password is entered correctly in mode 2. The next four
     * digits then go to the branch that saves a new password.
     */
    private boolean settingNewPassword;
    /**
     * Static, so it is shared by every instance and holds whatever setUnlockCallback set last. It
     * is read only at the moment of unlocking.
     */
    private static UnlockCallback unlockCallback;

    public interface UnlockCallback {
        void onUnlocked();
    }

    public static void setUnlockCallback(UnlockCallback callback) {
        unlockCallback = callback;
    }

    private final View.OnClickListener digitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == IdRes.digit0) {
                enterDigit("0");
            } else if (id == IdRes.digit1) {
                enterDigit("1");
            } else if (id == IdRes.digit2) {
                enterDigit("2");
            } else if (id == IdRes.digit3) {
                enterDigit("3");
            } else if (id == IdRes.digit4) {
                enterDigit("4");
            } else if (id == IdRes.digit5) {
                enterDigit("5");
            } else if (id == IdRes.digit6) {
                enterDigit("6");
            } else if (id == IdRes.digit7) {
                enterDigit("7");
            } else if (id == IdRes.digit8) {
                enterDigit("8");
            } else if (id == IdRes.digit9) {
                enterDigit("9");
            } else if (id == IdRes.buttonClear) {
                passwordBuffer.setLength(0);
                binding.displayText.setText(String.valueOf(passwordBuffer));
            } else if (id == IdRes.buttonBackspace) {
                // Returns early on an empty buffer, since deleteCharAt(-1) would throw
                // StringIndexOutOfBoundsException.
                if (passwordBuffer.length() == 0) return;
                passwordBuffer.deleteCharAt(String.valueOf(passwordBuffer).length() - 1);
                binding.displayText.setText(String.valueOf(passwordBuffer));
            }
        }
    };

    private final void enterDigit(String digit) {
        // Presses past four digits are ignored, so the check below fires only on the press that
        // makes the length exactly 4.
        if (passwordBuffer.length() >= 4) return;
        passwordBuffer.append(digit);
        binding.displayText.setText(String.valueOf(passwordBuffer));

        if (passwordBuffer.length() == 4) {
            // This check comes first, so while the stored password is empty the first four digits
            // are saved without any comparison and the caller is unlocked at once.
            if ("".equals(passwordStore.getPassword())) {
                passwordStore.setPassword(passwordBuffer.toString());
                if (unlockCallback != null) {
                    unlockCallback.onUnlocked();
                }
                finish();
            } else if (settingNewPassword) {
                passwordStore.setPassword(passwordBuffer.toString());
                Toast.makeText(getApplicationContext(), getString(StringIds.passwordSaved), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // On a mismatch the buffer is emptied and the screen stays open for another try;
                // for example, entering 1234 against a stored 5678 shows the wrong-password toast
                // and clears the display.
                if (!String.valueOf(passwordBuffer).equals(passwordStore.getPassword())) {
                    Toast.makeText(getApplicationContext(), getString(StringIds.wrongPassword), Toast.LENGTH_SHORT).show();
                    passwordBuffer.setLength(0);
                    binding.displayText.setText(String.valueOf(passwordBuffer));
                    return;
                }
                if (mode == 1) {
                    Intent i = new Intent(getApplicationContext(), NoteActivity.class);
                    i.putExtra("index", noteIndex);
                    startActivity(i);
                } else if (mode == 2) {
                    // Returns without finish, so the activity stays open and the next four digits
                    // reach the settingNewPassword branch above.
                    settingNewPassword = true;
                    binding.resultText.setText(getString(StringIds.enterNewPassword));
                    passwordBuffer.setLength(0);
                    binding.displayText.setText(passwordBuffer);
                    return;
                } else {
                    // With no callback registered, the activity returns without finishing and the
                    // screen stays open.
                    if (unlockCallback == null) {
                        return;
                    }
                    unlockCallback.onUnlocked();
                }
                // Reached after mode 1 or a callback call, so the lock screen is removed once the
                // target has been opened or unlocked.
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before the listeners are attached and before enterDigit writes
        // to the display.
        binding = KeypadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Toolbar
        binding.toolbarHeader.toolbar.setTitle(getString(StringIds.password));
        setSupportActionBar(binding.toolbarHeader.toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Intent extras
        noteIndex = getIntent().getIntExtra("index", 0);
        mode      = getIntent().getIntExtra("position", 0);

        passwordStore = new PasswordStore(this);

        // One listener for all 12 buttons
        binding.button1.setOnClickListener(digitClickListener);
        binding.button2.setOnClickListener(digitClickListener);
        binding.button3.setOnClickListener(digitClickListener);
        binding.button4.setOnClickListener(digitClickListener);
        binding.button5.setOnClickListener(digitClickListener);
        binding.button6.setOnClickListener(digitClickListener);
        binding.button7.setOnClickListener(digitClickListener);
        binding.button8.setOnClickListener(digitClickListener);
        binding.button9.setOnClickListener(digitClickListener);
        binding.button10.setOnClickListener(digitClickListener);
        binding.button12.setOnClickListener(digitClickListener);
        binding.button11.setOnClickListener(digitClickListener);

        // Created before onCreate returns, so it is ready before any click can reach the listener.
        passwordBuffer = new StringBuffer();
        binding.resultText.setText(getString(StringIds.password));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen without unlocking; the item is still passed to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
