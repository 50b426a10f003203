/*
 * Binds the five-band selector row, whose LinearLayout root holds five Buttons, to typed fields.
 * Both inflate overloads route through bind, which looks up each button in order and throws with
 * the name of the first missing one.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class LayoutEqBandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBand1;

  @NonNull
  public final Button btBand2;

  @NonNull
  public final Button btBand3;

  @NonNull
  public final Button btBand4;

  @NonNull
  public final Button btBand5;

  /**
   * Refers to the root itself, not a child, so llBands and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout llBands;

  private LayoutEqBandsBinding(@NonNull LinearLayout rootView, @NonNull Button btBand1,
      @NonNull Button btBand2, @NonNull Button btBand3, @NonNull Button btBand4,
      @NonNull Button btBand5, @NonNull LinearLayout llBands) {
    this.rootView = rootView;
    this.btBand1 = btBand1;
    this.btBand2 = btBand2;
    this.btBand3 = btBand3;
    this.btBand4 = btBand4;
    this.btBand5 = btBand5;
    this.llBands = llBands;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqBandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqBandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; the false flag
    // keeps the view detached until the explicit addView, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_eq_bands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqBandsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, after a break, it names the child that failed;
    // for example, a missing bt_band_4 leaves id equal to R.id.bt_band_4.
    missingId: {
      id = R.id.bt_band_1;
      Button btBand1 = ViewBindings.findChildViewById(rootView, id);
      if (btBand1 == null) {
        break missingId;
      }

      id = R.id.bt_band_2;
      Button btBand2 = ViewBindings.findChildViewById(rootView, id);
      if (btBand2 == null) {
        break missingId;
      }

      id = R.id.bt_band_3;
      Button btBand3 = ViewBindings.findChildViewById(rootView, id);
      if (btBand3 == null) {
        break missingId;
      }

      id = R.id.bt_band_4;
      Button btBand4 = ViewBindings.findChildViewById(rootView, id);
      if (btBand4 == null) {
        break missingId;
      }

      id = R.id.bt_band_5;
      Button btBand5 = ViewBindings.findChildViewById(rootView, id);
      if (btBand5 == null) {
        break missingId;
      }

      // No lookup is needed because the root view is itself the element this field stands for; a
      // root that is not a LinearLayout fails the cast with ClassCastException.
      LinearLayout llBands = (LinearLayout) rootView;

      return new LayoutEqBandsBinding((LinearLayout) rootView, btBand1, btBand2, btBand3, btBand4,
          btBand5, llBands);
    }
    // getResourceName converts the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
