/*
 * Binds the widget_layout_listview_longbackground layout, rooted at a LinearLayout, to a button
 * container, a ListView and three text views. It uses the same ids as WidgetLayoutListviewBinding
 * but inflates a different layout. The inflate overloads build the tree and hand its root to bind,
 * which checks each child in a fixed order and returns a binding only if all are present.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class WidgetLayoutListviewLongbackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView titleDialog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  private WidgetLayoutListviewLongbackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerBtn, @NonNull ListView listview,
      @NonNull TextView titleDialog, @NonNull TextView tvCancel, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.containerBtn = containerBtn;
    this.listview = listview;
    this.titleDialog = titleDialog;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutListviewLongbackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutListviewLongbackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the call returns the root
    // that bind expects; adding to the parent happens below.
    View root = inflater.inflate(R.layout.widget_layout_listview_longbackground, parent, false);
    if (attachToParent) {
      // attachToParent true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutListviewLongbackgroundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new WidgetLayoutListviewLongbackgroundBinding((LinearLayout) rootView, containerBtn,
          listview, titleDialog, tvCancel, tvEnsure);
    }
    // Example: if title_dialog is the first missing view, id holds R.id.title_dialog and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
