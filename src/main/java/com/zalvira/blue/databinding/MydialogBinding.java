/*
 * Binds the mydialog layout: a RelativeLayout root holding a seek bar and four text views for
 * title, minimum, maximum and current value. inflate builds the layout and delegates to bind. bind
 * looks up each child by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first missing id. The fields only expose the views; nothing here
 * reads or writes the seek bar's value.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class MydialogBinding implements ViewBinding {
  /**
   * Returned from getRoot; it is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  private MydialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView currentValue,
      @NonNull TextView maxValue, @NonNull TextView minValue, @NonNull SeekBar mySeekbar,
      @NonNull TextView title) {
    this.rootView = rootView;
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
  public static MydialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MydialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the view is added at most once, by the addView below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.mydialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MydialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Lookups run in the order current_value, max_value, min_value, my_seekbar, title; when
    // several are missing, only the earliest in this order is reported.
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MydialogBinding((RelativeLayout) rootView, currentValue, maxValue, minValue,
          mySeekbar, title);
    }
    // getResourceName turns the int id into its full resource name, so the message reads "Missing
    // required view with ID: " followed by the package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
