/*
 * Binds the views of the test_fordialog layout, a RelativeLayout root holding a CheckBox, a
 * SeekBar, and TextViews for a title and for current, minimum and maximum values. inflate builds
 * the tree and calls bind. bind resolves the six ids in turn and throws a NullPointerException
 * naming the first one not found; otherwise the fields are fixed for the binding's lifetime.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class TestFordialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxTest;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final SeekBar mySeekbar;

  @NonNull
  public final TextView title;

  private TestFordialogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkboxTest,
      @NonNull TextView currentValue, @NonNull TextView maxValue, @NonNull TextView minValue,
      @NonNull SeekBar mySeekbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkboxTest = checkboxTest;
    this.currentValue = currentValue;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.mySeekbar = mySeekbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFordialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFordialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root layout params. Attaching happens below, so the view
    // returned here is the RelativeLayout root, not parent.
    View root = inflater.inflate(R.layout.test_fordialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFordialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named below.
    int id;
    // Ids are tried in alphabetical order of name, so if both my_seekbar and title are missing,
    // the message names my_seekbar.
    missingId: {
      id = R.id.checkbox_test;
      CheckBox checkboxTest = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTest == null) {
        break missingId;
      }

      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.max_value;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.min_value;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.my_seekbar;
      SeekBar mySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mySeekbar == null) {
        break missingId;
      }

      // UserArgumentActivityLayoutBinding looks up the same R.id.title. The search is scoped to
      // rootView, so only the title inside this tree is found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException only after
      // every child has been found.
      return new TestFordialogBinding((RelativeLayout) rootView, checkboxTest, currentValue,
          maxValue, minValue, mySeekbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
