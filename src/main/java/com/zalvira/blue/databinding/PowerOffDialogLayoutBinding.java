/*
 * Binds the power_off_dialog_layout: a LinearLayout root with title and message text views, a
 * checkbox inside its own LinearLayout group, and a RelativeLayout container with cancel and
 * ensure text views. inflate creates the view tree and calls bind. bind checks all seven children
 * by id in declaration order and constructs the binding only when every one is present. A missing
 * child ends binding with a NullPointerException naming that id. Text and listeners are left to
 * the caller through the public fields.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class PowerOffDialogLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires the view it gets to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxIsnothint;

  /**
   * A separate view from checkboxIsnothint; both must be found for bind to succeed.
   */
  @NonNull
  public final LinearLayout checkboxLlGroup;

  @NonNull
  public final RelativeLayout containerBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private PowerOffDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxIsnothint, @NonNull LinearLayout checkboxLlGroup,
      @NonNull RelativeLayout containerBtn, @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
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
  public static PowerOffDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerOffDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand only when attachToParent is true; that path
    // calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.power_off_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerOffDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // The seven lookups run in the order checkbox_isnothint, checkbox_ll_group, container_btn,
    // tv_cancel, tv_ensure, tv_message, tv_title. The first null breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.checkbox_isnothint;
      // The result is typed as AppCompatCheckBox, so the view with this id must be of that class
      // or a subclass, or the assignment throws ClassCastException.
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
      RelativeLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven views were found; the cast fails if the root is not a
      // LinearLayout.
      return new PowerOffDialogLayoutBinding((LinearLayout) rootView, checkboxIsnothint,
          checkboxLlGroup, containerBtn, tvCancel, tvEnsure, tvMessage, tvTitle);
    }
    // The numeric id is turned into its resource name, so the message shows which of the seven
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
