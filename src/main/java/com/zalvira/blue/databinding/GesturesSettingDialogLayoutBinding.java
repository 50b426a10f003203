/*
 * Binds the gesture settings dialog layout, a RelativeLayout root with 15 required children. Each
 * side, left and right, has a RadioGroup field, four RadioButton fields and a TextView label.
 * There are also a title, a TextView named ensureButtonGe and a LinearLayout named setLl. The
 * inflate overloads build the tree and pass the root to bind, which resolves every child once.
 * bind then either returns a binding whose fields never change or throws, naming the first absent
 * id. Left and right views are separate fields with parallel names, so code reading a selection
 * must use the group for the side it handles.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class GesturesSettingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ensureButtonGe;

  @NonNull
  public final TextView leftGroup;

  @NonNull
  public final RadioButton leftNext;

  @NonNull
  public final RadioButton leftNone;

  @NonNull
  public final RadioButton leftPalyOrPause;

  @NonNull
  public final RadioButton leftPrevious;

  /**
   * Looked up separately from its buttons, so bind does not itself check that the left RadioButton
   * fields sit inside this group.
   */
  @NonNull
  public final RadioGroup leftRadiogroup;

  @NonNull
  public final TextView rightGroup;

  @NonNull
  public final RadioButton rightNext;

  @NonNull
  public final RadioButton rightNone;

  @NonNull
  public final RadioButton rightPalyOrPause;

  @NonNull
  public final RadioButton rightPrevious;

  @NonNull
  public final RadioGroup rightRadiogroup;

  @NonNull
  public final LinearLayout setLl;

  @NonNull
  public final TextView titleGesture;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private GesturesSettingDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ensureButtonGe, @NonNull TextView leftGroup, @NonNull RadioButton leftNext,
      @NonNull RadioButton leftNone, @NonNull RadioButton leftPalyOrPause,
      @NonNull RadioButton leftPrevious, @NonNull RadioGroup leftRadiogroup,
      @NonNull TextView rightGroup, @NonNull RadioButton rightNext, @NonNull RadioButton rightNone,
      @NonNull RadioButton rightPalyOrPause, @NonNull RadioButton rightPrevious,
      @NonNull RadioGroup rightRadiogroup, @NonNull LinearLayout setLl,
      @NonNull TextView titleGesture) {
    this.rootView = rootView;
    this.ensureButtonGe = ensureButtonGe;
    this.leftGroup = leftGroup;
    this.leftNext = leftNext;
    this.leftNone = leftNone;
    this.leftPalyOrPause = leftPalyOrPause;
    this.leftPrevious = leftPrevious;
    this.leftRadiogroup = leftRadiogroup;
    this.rightGroup = rightGroup;
    this.rightNext = rightNext;
    this.rightNone = rightNone;
    this.rightPalyOrPause = rightPalyOrPause;
    this.rightPrevious = rightPrevious;
    this.rightRadiogroup = rightRadiogroup;
    this.setLl = setLl;
    this.titleGesture = titleGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static GesturesSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturesSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater size the root for that parent
    // without adding it; attaching happens on the next step when asked.
    View root = inflater.inflate(R.layout.gestures_setting_dialog_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GesturesSettingDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // For example, a layout lacking both left_none and right_none breaks at the fourth lookup, so
    // the exception names left_none only.
    missingId: {
      id = R.id.ensure_button_ge;
      TextView ensureButtonGe = ViewBindings.findChildViewById(rootView, id);
      if (ensureButtonGe == null) {
        break missingId;
      }

      id = R.id.left_group;
      TextView leftGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftGroup == null) {
        break missingId;
      }

      id = R.id.left_next;
      // A view under left_next that is not a RadioButton fails the cast on this assignment with
      // ClassCastException, not with the missing-view message.
      RadioButton leftNext = ViewBindings.findChildViewById(rootView, id);
      if (leftNext == null) {
        break missingId;
      }

      id = R.id.left_none;
      RadioButton leftNone = ViewBindings.findChildViewById(rootView, id);
      if (leftNone == null) {
        break missingId;
      }

      id = R.id.left_paly_or_pause;
      RadioButton leftPalyOrPause = ViewBindings.findChildViewById(rootView, id);
      if (leftPalyOrPause == null) {
        break missingId;
      }

      id = R.id.left_previous;
      RadioButton leftPrevious = ViewBindings.findChildViewById(rootView, id);
      if (leftPrevious == null) {
        break missingId;
      }

      id = R.id.left_radiogroup;
      RadioGroup leftRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (leftRadiogroup == null) {
        break missingId;
      }

      id = R.id.right_group;
      TextView rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
        break missingId;
      }

      id = R.id.right_next;
      RadioButton rightNext = ViewBindings.findChildViewById(rootView, id);
      if (rightNext == null) {
        break missingId;
      }

      id = R.id.right_none;
      RadioButton rightNone = ViewBindings.findChildViewById(rootView, id);
      if (rightNone == null) {
        break missingId;
      }

      id = R.id.right_paly_or_pause;
      RadioButton rightPalyOrPause = ViewBindings.findChildViewById(rootView, id);
      if (rightPalyOrPause == null) {
        break missingId;
      }

      id = R.id.right_previous;
      RadioButton rightPrevious = ViewBindings.findChildViewById(rootView, id);
      if (rightPrevious == null) {
        break missingId;
      }

      id = R.id.right_radiogroup;
      RadioGroup rightRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (rightRadiogroup == null) {
        break missingId;
      }

      id = R.id.set_ll;
      LinearLayout setLl = ViewBindings.findChildViewById(rootView, id);
      if (setLl == null) {
        break missingId;
      }

      id = R.id.title_gesture;
      TextView titleGesture = ViewBindings.findChildViewById(rootView, id);
      if (titleGesture == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other type fails this cast after all 15
      // children were found.
      return new GesturesSettingDialogLayoutBinding((RelativeLayout) rootView, ensureButtonGe,
          leftGroup, leftNext, leftNone, leftPalyOrPause, leftPrevious, leftRadiogroup, rightGroup,
          rightNext, rightNone, rightPalyOrPause, rightPrevious, rightRadiogroup, setLl,
          titleGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, so it identifies the id
    // regardless of the numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
