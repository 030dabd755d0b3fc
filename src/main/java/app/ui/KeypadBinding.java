/*
 * Gives typed access to the keypad layout: an included app bar with spinner and toolbar, twelve
 * keypad buttons, and two text views. bind walks the IDs in a fixed order and hands the app bar
 * section to SpinnerToolbarBinding.bind. The button fields are numbered by that lookup order, not
 * by the digits they carry. The inflate overloads inflate detached, attach by hand when asked,
 * then bind. The first ID not found stops bind with a NullPointerException that names it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutIds;

/**
 * View binding for the {@code LayoutIds.keypad} layout.
 */
public final class KeypadBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under IdRes.appBar. That view must be an AppBarLayout because the nested
   * bind casts it.
   */
  @NonNull
  public final SpinnerToolbarBinding toolbarHeader;

  /**
   * Buttons one to nine hold the digit IDs of the same number.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  /**
   * Holds the clear key, IdRes.buttonClear, not a digit.
   */
  @NonNull
  public final Button button10;

  /**
   * Holds the zero key, IdRes.digit0.
   */
  @NonNull
  public final Button button11;

  /**
   * Holds the backspace key, IdRes.buttonBackspace.
   */
  @NonNull
  public final Button button12;

  @NonNull
  public final TextView displayText;

  /**
   * Found under IdRes.statusText, not under an ID named resultText.
   */
  @NonNull
  public final TextView resultText;

  private KeypadBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerToolbarBinding toolbarHeader, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button6, @NonNull Button button7,
      @NonNull Button button8, @NonNull Button button9, @NonNull Button button10,
      @NonNull Button button11, @NonNull Button button12, @NonNull TextView displayText,
      @NonNull TextView resultText) {
    this.rootView = rootView;
    this.toolbarHeader = toolbarHeader;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.displayText = displayText;
    this.resultText = resultText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only guides the root's layout params here; attaching is left to the check below.
    View root = inflater.inflate(LayoutIds.keypad, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Lookups run in field order, and a break leaves id at the ID that failed for the message
    // after the block.
    missingId: {
      id = IdRes.appBar;
      View toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }
      // A nested failure throws from SpinnerToolbarBinding.bind with the inner ID, before any
      // button is checked.
      SpinnerToolbarBinding binding_toolbarHeader = SpinnerToolbarBinding.bind(toolbarHeader);

      id = IdRes.digit1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = IdRes.digit2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = IdRes.digit3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = IdRes.digit4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = IdRes.digit5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = IdRes.digit6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = IdRes.digit7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = IdRes.digit8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = IdRes.digit9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // Reordering these lookups would not change which view each field gets, only which missing
      // ID is reported first.
      id = IdRes.buttonClear;
      Button button10 = ViewBindings.findChildViewById(rootView, id);
      if (button10 == null) {
        break missingId;
      }

      id = IdRes.digit0;
      Button button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = IdRes.buttonBackspace;
      Button button12 = ViewBindings.findChildViewById(rootView, id);
      if (button12 == null) {
        break missingId;
      }

      id = IdRes.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = IdRes.statusText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new KeypadBinding((LinearLayout) rootView, binding_toolbarHeader, button1, button2,
          button3, button4, button5, button6, button7, button8, button9, button10, button11, button12,
          displayText, resultText);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
