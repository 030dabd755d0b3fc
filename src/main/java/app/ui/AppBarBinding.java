/*
 * Wraps an inflated app bar screen so callers reach its views through typed fields instead of
 * repeated lookups. The inflate overloads build the tree from LayoutIds.appBar and pass it to
 * bind. bind resolves each required child ID in a fixed order, casts the root to a
 * ConstraintLayout and builds a holder whose final fields are set once in the private constructor.
 * A binding therefore stays tied to the tree it was built from. A missing child stops binding with
 * a NullPointerException that names the first absent ID.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;

import app.resources.IdRes;
import app.resources.LayoutIds;

/**
 * View binding for the {@code LayoutIds.appBar} layout.
 */
public final class AppBarBinding {
  /**
   * Root of the inflated tree, handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as the root, not a separate child: bind assigns it by casting rootView rather than
   * by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FloatingActionsMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final FloatingActionButton fabSecondary;

  /**
   * Looked up under IdRes.content, not under an ID named after the field.
   */
  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull FloatingActionsMenu fabMenu, @NonNull FloatingActionButton fabPrimary,
      @NonNull FloatingActionButton fabSecondary, @NonNull RelativeLayout filterLayout,
      @NonNull Spinner spinner, @NonNull TextView statusText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.fabMenu = fabMenu;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.filterLayout = filterLayout;
    this.spinner = spinner;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build layout
    // params for the root that suit parent's type, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.appBar, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the view is still added to parent.
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block reports exactly that one. Later IDs are never checked.
    missingId: {
      id = IdRes.container;
      // findChildViewById returns null when nothing below rootView carries this ID.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Once container and appBar are found, a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining IDs are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = IdRes.fabMenu;
      FloatingActionsMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = IdRes.fabPrimary;
      FloatingActionButton fabPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fabPrimary == null) {
        break missingId;
      }

      id = IdRes.fabSecondary;
      FloatingActionButton fabSecondary = ViewBindings.findChildViewById(rootView, id);
      if (fabSecondary == null) {
        break missingId;
      }

      id = IdRes.content;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = IdRes.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = IdRes.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarBinding((ConstraintLayout) rootView, container, appBar, contentLayout, fabMenu,
          fabPrimary, fabSecondary, filterLayout, spinner, statusText, toolbar);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
