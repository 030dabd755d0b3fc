/*
 * Holds typed references into the LayoutIds.floatingMenu tree: a frame container, an included list
 * section, a floating action menu with two buttons, and a toolbar. bind looks up each ID in turn.
 * For the list section it passes the found view to RecyclerListBinding.bind, so the recycler view
 * and empty text are reached through listBinding. The inflate overloads differ only in whether a
 * parent is supplied and whether the root is added to it before binding. Any missing ID ends bind
 * with a NullPointerException that names it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import app.resources.IdRes;
import app.resources.LayoutIds;

/**
 * View binding for the {@code LayoutIds.floatingMenu} layout.
 */
public final class FloatingMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the view found under IdRes.list. Its inner views are checked by
   * RecyclerListBinding.bind, not here.
   */
  @NonNull
  public final RecyclerListBinding listBinding;

  @NonNull
  public final FloatingActionsMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabPrimary;

  @NonNull
  public final FloatingActionButton fabSecondary;

  @NonNull
  public final Toolbar toolbar;

  private FloatingMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerListBinding listBinding, @NonNull FloatingActionsMenu fabMenu,
      @NonNull FloatingActionButton fabPrimary, @NonNull FloatingActionButton fabSecondary,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.listBinding = listBinding;
    this.fabMenu = fabMenu;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only shapes the root's layout params until the
    // addView below.
    View root = inflater.inflate(LayoutIds.floatingMenu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.list;
      // Looked up as a plain View because the nested bind does its own cast to RelativeLayout.
      View listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // If the included list lacks its recycler view or empty text, the nested bind throws with
      // that inner ID, and the outer checks below never run.
      RecyclerListBinding listBinding = RecyclerListBinding.bind(listView);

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

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a different root type throws ClassCastException
      // only after every ID was found.
      return new FloatingMenuBinding((LinearLayout) rootView, container, listBinding, fabMenu,
          fabPrimary, fabSecondary, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
