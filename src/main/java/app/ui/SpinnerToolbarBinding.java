/*
 * Binds an app bar section, an AppBarLayout holding a spinner and a toolbar, from a view that an
 * enclosing binding such as KeypadBinding has already found. bind checks the spinner before the
 * toolbar, so when both are missing the error names the spinner's ID.
 */
package app.ui;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.IdRes;

/**
 * View binding for an included app bar holding a spinner and a toolbar.
 */
public final class SpinnerToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Toolbar toolbar;

  private SpinnerToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Spinner spinner,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  /**
   * Precondition: rootView is the included AppBarLayout, or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static SpinnerToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SpinnerToolbarBinding((AppBarLayout) rootView, spinner, toolbar);
    }
    // Names the missing inner ID. KeypadBinding does not catch this, so the exception reaches its
    // caller unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
