/*
 * Wraps the edit_dialog_item layout in typed references to its button container, its EditText, two
 * action texts and a title. inflate produces the view tree and delegates to bind. bind checks the
 * five ids in declaration order and builds the binding only when all are found, so every public
 * field is non-null. Callers reach each view through these fields after one bind call instead of
 * repeated findViewById lookups.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class EditDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same container_btn id is typed LinearLayout in DialogUpgradeProgressBinding. Each binding
   * casts the view to the type declared in its own layout, so the two fields are not
   * interchangeable.
   */
  @NonNull
  public final RelativeLayout containerBtn;

  @NonNull
  public final EditText editTextValues;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTitle;

  private EditDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerBtn, @NonNull EditText editTextValues,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerBtn = containerBtn;
    this.editTextValues = editTextValues;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while still returning the root itself. bind needs that root.
    View root = inflater.inflate(R.layout.edit_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing id stops the chain, so only that one is
      // reported even if several are absent.
      id = R.id.container_btn;
      RelativeLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.edit_text_values;
      EditText editTextValues = ViewBindings.findChildViewById(rootView, id);
      if (editTextValues == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // children were found.
      return new EditDialogItemBinding((LinearLayout) rootView, containerBtn, editTextValues,
          tvCancel, tvEnsure, tvTitle);
    }
    // For example, a layout lacking edit_text_values leaves id at R.id.edit_text_values, and the
    // message ends in package:id/edit_text_values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
