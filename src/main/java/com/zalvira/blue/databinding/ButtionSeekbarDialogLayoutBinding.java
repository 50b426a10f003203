/*
 * Maps the buttion_seekbar_dialog_layout layout, whose root is a LinearLayout, to eight typed
 * child fields. Among them are a SeekBar, an AdvancedItem3 and several TextViews. inflate creates
 * the views and delegates to bind. bind finds each child by id in order and builds the binding
 * only after all are found. It throws with the resource name of the first missing view otherwise.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.AdvancedItem3;

public final class ButtionSeekbarDialogLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout root handed to bind. getRoot returns it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final SeekBar mySeekbar;

  @NonNull
  public final ImageView powerOffNow;

  /**
   * The only field of the app's AdvancedItem3 type in this binding. The view at power_off_timing
   * must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AdvancedItem3 powerOffTiming;

  @NonNull
  public final TextView titlePowerOff;

  @NonNull
  public final TextView titleValue;

  /**
   * Private, so bind is the only way to obtain an instance; it supplies eight non-null children.
   */
  private ButtionSeekbarDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentValue, @NonNull TextView maxValue, @NonNull TextView minValue,
      @NonNull SeekBar mySeekbar, @NonNull ImageView powerOffNow,
      @NonNull AdvancedItem3 powerOffTiming, @NonNull TextView titlePowerOff,
      @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.currentValue = currentValue;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.mySeekbar = mySeekbar;
    this.powerOffNow = powerOffNow;
    this.powerOffTiming = powerOffTiming;
    this.titlePowerOff = titlePowerOff;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtionSeekbarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; parent only shapes the root's layout params. When
   * attachToParent is true, addView attaches the root, so parent must not be null.
   */
  @NonNull
  public static ButtionSeekbarDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttion_seekbar_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtionSeekbarDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id at the view that failed. For example,
    // with min_value missing, current_value and max_value are found, then the block exits with id
    // equal to R.id.min_value.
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

      id = R.id.power_off_now;
      ImageView powerOffNow = ViewBindings.findChildViewById(rootView, id);
      if (powerOffNow == null) {
        break missingId;
      }

      id = R.id.power_off_timing;
      AdvancedItem3 powerOffTiming = ViewBindings.findChildViewById(rootView, id);
      if (powerOffTiming == null) {
        break missingId;
      }

      id = R.id.title_power_off;
      TextView titlePowerOff = ViewBindings.findChildViewById(rootView, id);
      if (titlePowerOff == null) {
        break missingId;
      }

      id = R.id.title_value;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      // Casts the root only once all eight children exist; a non-LinearLayout root throws
      // ClassCastException.
      return new ButtionSeekbarDialogLayoutBinding((LinearLayout) rootView, currentValue, maxValue,
          minValue, mySeekbar, powerOffNow, powerOffTiming, titlePowerOff, titleValue);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
