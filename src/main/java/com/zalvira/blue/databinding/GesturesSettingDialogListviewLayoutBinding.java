/*
 * Binds the list-based gesture settings dialog, a RelativeLayout root with six required children;
 * one of them is a ListView in place of the radio groups used by the other gesture dialog layout.
 * It shares id names such as ensure_button_ge, left_group and set_ll with that layout, and each
 * bind call resolves them only inside the root it is given. bind is the single path to an
 * instance, reached directly or through either inflate overload.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class GesturesSettingDialogListviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ensureButtonGe;

  @NonNull
  public final TextView leftGroup;

  @NonNull
  public final ListView listViewLeft;

  @NonNull
  public final TextView rightGroup;

  @NonNull
  public final LinearLayout setLl;

  @NonNull
  public final TextView titleGesture;

  private GesturesSettingDialogListviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ensureButtonGe, @NonNull TextView leftGroup,
      @NonNull ListView listViewLeft, @NonNull TextView rightGroup, @NonNull LinearLayout setLl,
      @NonNull TextView titleGesture) {
    this.rootView = rootView;
    this.ensureButtonGe = ensureButtonGe;
    this.leftGroup = leftGroup;
    this.listViewLeft = listViewLeft;
    this.rightGroup = rightGroup;
    this.setLl = setLl;
    this.titleGesture = titleGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GesturesSettingDialogListviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GesturesSettingDialogListviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies the layout params type.
    View root = inflater.inflate(R.layout.gestures_setting_dialog_listview_layout, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GesturesSettingDialogListviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // For example, if list_view_left is absent, the third lookup breaks out and the message names
    // that id, with later ids never checked.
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

      id = R.id.list_view_left;
      // The view under list_view_left must be a ListView, or the assignment throws
      // ClassCastException.
      ListView listViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (listViewLeft == null) {
        break missingId;
      }

      id = R.id.right_group;
      TextView rightGroup = ViewBindings.findChildViewById(rootView, id);
      if (rightGroup == null) {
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

      // Reached only after all six lookups succeed; the root must be a RelativeLayout for the cast
      // to pass.
      return new GesturesSettingDialogListviewLayoutBinding((RelativeLayout) rootView,
          ensureButtonGe, leftGroup, listViewLeft, rightGroup, setLl, titleGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
