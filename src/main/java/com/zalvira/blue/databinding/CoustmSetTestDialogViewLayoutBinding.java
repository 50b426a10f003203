/*
 * Holds typed references to the four EditText inputs and their four TextView labels inside a
 * LinearLayout-rooted layout, so callers can read and fill them without repeated lookups. Callers
 * get an instance from inflate, which inflates R.layout.coustm_set_test_dialog_view_layout and
 * hands the root to bind, or they call bind on a view they already have. bind resolves every child
 * before construction and either returns a fully populated instance or throws, so every public
 * field is non-null once an instance exists. All fields are final and set only by the private
 * constructor.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class CoustmSetTestDialogViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commandId;

  @NonNull
  public final TextView commandIdTitle;

  @NonNull
  public final EditText describe;

  @NonNull
  public final TextView describeTitle;

  @NonNull
  public final EditText testValue;

  @NonNull
  public final TextView testValueTitle;

  @NonNull
  public final EditText vendorId;

  @NonNull
  public final TextView vendorIdTitle;

  /**
   * Private, so bind is the only path to an instance, and bind passes only views it has actually
   * found.
   */
  private CoustmSetTestDialogViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commandId, @NonNull TextView commandIdTitle, @NonNull EditText describe,
      @NonNull TextView describeTitle, @NonNull EditText testValue,
      @NonNull TextView testValueTitle, @NonNull EditText vendorId,
      @NonNull TextView vendorIdTitle) {
    this.rootView = rootView;
    this.commandId = commandId;
    this.commandIdTitle = commandIdTitle;
    this.describe = describe;
    this.describeTitle = describeTitle;
    this.testValue = testValue;
    this.testValueTitle = testValueTitle;
    this.vendorId = vendorId;
    this.vendorIdTitle = vendorIdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received and cast; every public field is a descendant of this
    // view.
    return rootView;
  }

  @NonNull
  public static CoustmSetTestDialogViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params and the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoustmSetTestDialogViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false here; attaching with true would make inflate return the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.coustm_set_test_dialog_view_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoustmSetTestDialogViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first failure; for example, if both describe
    // and vendor_id are absent, the block breaks at describe with id equal to R.id.describe, so
    // only describe is named in the exception.
    missingId: {
      id = R.id.command_id;
      EditText commandId = ViewBindings.findChildViewById(rootView, id);
      if (commandId == null) {
        break missingId;
      }

      id = R.id.command_id_title;
      TextView commandIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (commandIdTitle == null) {
        break missingId;
      }

      id = R.id.describe;
      EditText describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      id = R.id.test_value;
      EditText testValue = ViewBindings.findChildViewById(rootView, id);
      if (testValue == null) {
        break missingId;
      }

      id = R.id.test_value_title;
      TextView testValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (testValueTitle == null) {
        break missingId;
      }

      id = R.id.vendor_id;
      EditText vendorId = ViewBindings.findChildViewById(rootView, id);
      if (vendorId == null) {
        break missingId;
      }

      id = R.id.vendor_id_title;
      TextView vendorIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (vendorIdTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new CoustmSetTestDialogViewLayoutBinding((LinearLayout) rootView, commandId,
          commandIdTitle, describe, describeTitle, testValue, testValueTitle, vendorId,
          vendorIdTitle);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
