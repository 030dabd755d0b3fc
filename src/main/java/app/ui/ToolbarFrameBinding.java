/*
 * Binds the LayoutIds.toolbarFrame layout, a ConstraintLayout root with a frame container and a
 * toolbar, into a small holder of typed references. inflate builds the tree without attaching,
 * adds it to parent when asked, then calls bind. bind checks the container before the toolbar and
 * throws a NullPointerException naming the first one missing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutIds;

/**
 * View binding for the {@code LayoutIds.toolbarFrame} layout.
 */
public final class ToolbarFrameBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under IdRes.content rather than IdRes.container, unlike the container field in
   * EditTextBinding.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.toolbarFrame, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must not be null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFrameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = IdRes.content;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ToolbarFrameBinding((ConstraintLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
