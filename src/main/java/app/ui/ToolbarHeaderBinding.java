/*
 * Binds the LayoutIds.toolbarHeader layout, a LinearLayout root holding an included list section
 * and a toolbar. bind finds the included view under IdRes.list and wraps it with
 * RecyclerListBinding.bind, so its recycler view and empty text are read through headerBinding. It
 * then finds the toolbar. When attachToParent is set, inflation leaves attaching to an explicit
 * addView.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutIds;

/**
 * View binding for the {@code LayoutIds.toolbarHeader} layout.
 */
public final class ToolbarHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view with IdRes.list, the same ID FloatingMenuBinding uses for its
   * list section.
   */
  @NonNull
  public final RecyclerListBinding headerBinding;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerListBinding headerBinding, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.toolbarHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.list;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // A missing recycler view or empty text inside the list throws here with that inner ID, so
      // the toolbar is not checked.
      RecyclerListBinding binding_headerBinding = RecyclerListBinding.bind(headerBinding);

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding((LinearLayout) rootView, binding_headerBinding, toolbar);
    }
    // Reached only through a break, with id holding the outer ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
