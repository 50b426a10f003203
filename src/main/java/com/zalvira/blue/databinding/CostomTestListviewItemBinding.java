/*
 * Binds the six children of the costom_test_listview_item layout, with a LinearLayout root, to
 * final typed fields. inflate creates a fresh tree on each call and passes it to bind. bind
 * succeeds only when every id is present and otherwise throws naming the missing view. Four of the
 * six children are EditTexts, including the two whose names end in Title.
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

public final class CostomTestListviewItemBinding implements ViewBinding {
  /**
   * The root given to bind, exposed by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commandId;

  /**
   * Typed as EditText, like testValueTitle. The view at command_id_title must be an EditText or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText commandIdTitle;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final EditText testValue;

  @NonNull
  public final EditText testValueTitle;

  private CostomTestListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commandId, @NonNull EditText commandIdTitle,
      @NonNull LinearLayout llMessage, @NonNull TextView sendButton, @NonNull EditText testValue,
      @NonNull EditText testValueTitle) {
    this.rootView = rootView;
    this.commandId = commandId;
    this.commandIdTitle = commandIdTitle;
    this.llMessage = llMessage;
    this.sendButton = sendButton;
    this.testValue = testValue;
    this.testValueTitle = testValueTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostomTestListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only consulted for layout params while inflating. The root is added to it separately
   * when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static CostomTestListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.costom_test_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostomTestListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id at the first missing child. For
    // example, if send_button is missing, three lookups succeed and id ends as R.id.send_button.
    missingId: {
      id = R.id.command_id;
      EditText commandId = ViewBindings.findChildViewById(rootView, id);
      if (commandId == null) {
        break missingId;
      }

      id = R.id.command_id_title;
      EditText commandIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (commandIdTitle == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.test_value;
      EditText testValue = ViewBindings.findChildViewById(rootView, id);
      if (testValue == null) {
        break missingId;
      }

      id = R.id.test_value_title;
      EditText testValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (testValueTitle == null) {
        break missingId;
      }

      // Runs only after all six children are found; a root that is not a LinearLayout throws
      // ClassCastException at the cast.
      return new CostomTestListviewItemBinding((LinearLayout) rootView, commandId, commandIdTitle,
          llMessage, sendButton, testValue, testValueTitle);
    }
    // Resolves the id recorded before the break into its resource name, so the
    // NullPointerException states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
