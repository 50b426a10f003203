/*
 * Binds the activity_web_show_layout resource: a FrameLayout root with an ImageView and a
 * FrameLayout container, both found by ID. inflate and bind follow the same path as the other
 * bindings here, inflating first and then looking up the children, with bind throwing on the first
 * missing child.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityWebShowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageView, whereas the settings and UAT bindings hold their btn_nav_back as
   * ImageButton, so code shared across these screens must use the common ImageView type.
   */
  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final FrameLayout reView;

  private ActivityWebShowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnNavBack, @NonNull FrameLayout reView) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.reView = reView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebShowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    missingId: {
      id = R.id.btn_nav_back;
      ImageView btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.re_view;
      FrameLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityWebShowLayoutBinding((FrameLayout) rootView, btnNavBack, reView);
    }
    // id is btn_nav_back or re_view, whichever was found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
