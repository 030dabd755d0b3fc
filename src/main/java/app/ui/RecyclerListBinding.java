/*
 * Binds a list section, a RelativeLayout holding a recycler view and an empty-state text view, for
 * layouts that include it. It has only bind, with no inflate or getRoot. It is built from a view
 * that another binding has already found, as FloatingMenuBinding and ToolbarHeaderBinding do.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;

public final class RecyclerListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private RecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Both IDs are searched under the included root, not the outer layout, so matching IDs
    // elsewhere on screen do not count.
    missingId: {
      id = IdRes.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if the included root is not a RelativeLayout.
      return new RecyclerListBinding((RelativeLayout) rootView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
