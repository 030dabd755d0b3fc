/*
 * Binds the LayoutIds.editText layout, a LinearLayout root holding a frame container, two text
 * inputs and a toolbar, into one object with a typed field per view. Both inflate overloads
 * inflate without attaching, add the root to a parent by hand when asked, then call bind. bind
 * checks the four IDs in order and then casts the root. The first ID not found below the root
 * makes bind throw a NullPointerException carrying that ID's resource name, and no binding is
 * returned.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutIds;

/**
 * View binding for the {@code LayoutIds.editText} layout.
 */
public final class EditTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final Toolbar toolbar;

  private EditTextBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. Attaching happens below, and parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.editText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // On a missing view the break skips construction and leaves id at the ID just tried.
    missingId: {
      id = IdRes.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.firstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = IdRes.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new EditTextBinding((LinearLayout) rootView, container, firstInput, secondInput,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
