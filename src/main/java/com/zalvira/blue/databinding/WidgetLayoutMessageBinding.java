/*
 * Binds the widget_layout_message layout, rooted at a LinearLayout, to final fields for an
 * AppCompatCheckBox, the checkbox_ll_group LinearLayout, a button container and four text views.
 * Either inflate overload creates the tree and passes its root to bind, which looks up the seven
 * children in a fixed order. A binding is returned only when all are found; otherwise bind throws,
 * naming the first missing id.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class WidgetLayoutMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxIsnothint;

  @NonNull
  public final LinearLayout checkboxLlGroup;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private WidgetLayoutMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxIsnothint, @NonNull LinearLayout checkboxLlGroup,
      @NonNull LinearLayout containerBtn, @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkboxIsnothint = checkboxIsnothint;
    this.checkboxLlGroup = checkboxLlGroup;
    this.containerBtn = containerBtn;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root that bind needs, while parent still
    // shapes its layout params; attaching is done manually.
    View root = inflater.inflate(R.layout.widget_layout_message, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // The checkbox is looked up first, so if it and any later view are both absent, the error
      // names checkbox_isnothint.
      id = R.id.checkbox_isnothint;
      AppCompatCheckBox checkboxIsnothint = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsnothint == null) {
        break missingId;
      }

      id = R.id.checkbox_ll_group;
      LinearLayout checkboxLlGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLlGroup == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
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

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeed; the layout root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new WidgetLayoutMessageBinding((LinearLayout) rootView, checkboxIsnothint,
          checkboxLlGroup, containerBtn, tvCancel, tvEnsure, tvMessage, tvTitle);
    }
    // Example: with tv_title the only missing view, every earlier lookup passes, id ends as
    // R.id.tv_title and the message shows its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
