/*
 * Binds the widget_layout_listview layout, rooted at a LinearLayout, to final fields for a button
 * container, a ListView and three text views. Each inflate overload builds the tree and passes its
 * root to bind. bind resolves the five children by id in a fixed order and returns a binding only
 * if none is missing.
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

public final class WidgetLayoutListviewBinding implements ViewBinding {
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

  private WidgetLayoutListviewBinding(@NonNull LinearLayout rootView,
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
  public static WidgetLayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the root, not the parent, while still sizing it
    // for that parent; attaching is done by hand.
    View root = inflater.inflate(R.layout.widget_layout_listview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutListviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      // The list view is only looked up and held here; this binding sets no adapter or items on
      // it.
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

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WidgetLayoutListviewBinding((LinearLayout) rootView, containerBtn, listview,
          titleDialog, tvCancel, tvEnsure);
    }
    // Example: with listview absent, the break leaves id as R.id.listview, and the thrown message
    // holds its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
