/*
 * Holds typed references to the views of the activity_eq_layout layout, so callers reach each
 * child through a field. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up every required child by id, wraps the included re_head view in its own
 * LayoutBannerDeviceInfoBinding, and hands all of them to the private constructor. Every field is
 * final and set once there. If any required view is absent, bind stops at the first one and throws
 * instead of returning a partial binding.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.MyEgualizerBar3;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityEqLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final SwitchButton eqCheck;

  @NonNull
  public final MyEgualizerBar3 equalizer100;

  @NonNull
  public final MyEgualizerBar3 equalizer10k;

  @NonNull
  public final MyEgualizerBar3 equalizer1k;

  @NonNull
  public final MyEgualizerBar3 equalizer315;

  @NonNull
  public final MyEgualizerBar3 equalizer32k;

  @NonNull
  public final LinearLayout llButton;

  /**
   * Binding of the included re_head layout rather than a raw View; that layout's own children are
   * reached through its fields.
   */
  @NonNull
  public final LayoutBannerDeviceInfoBinding reHead;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvReset;

  private ActivityEqLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNavBack, @NonNull SwitchButton eqCheck,
      @NonNull MyEgualizerBar3 equalizer100, @NonNull MyEgualizerBar3 equalizer10k,
      @NonNull MyEgualizerBar3 equalizer1k, @NonNull MyEgualizerBar3 equalizer315,
      @NonNull MyEgualizerBar3 equalizer32k, @NonNull LinearLayout llButton,
      @NonNull LayoutBannerDeviceInfoBinding reHead, @NonNull TextView tvCustom,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.eqCheck = eqCheck;
    this.equalizer100 = equalizer100;
    this.equalizer10k = equalizer10k;
    this.equalizer1k = equalizer1k;
    this.equalizer315 = equalizer315;
    this.equalizer32k = equalizer32k;
    this.llButton = llButton;
    this.reHead = reHead;
    this.tvCustom = tvCustom;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static ActivityEqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent only supplies layout params, and the attach is
    // done by addView below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_eq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the first view
    // that was not found. For example, if eq_check is missing, the message names eq_check and the
    // later ids are never checked.
    int id;
    missingId: {
      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.eq_check;
      SwitchButton eqCheck = ViewBindings.findChildViewById(rootView, id);
      if (eqCheck == null) {
        break missingId;
      }

      id = R.id.equalizer_100;
      MyEgualizerBar3 equalizer100 = ViewBindings.findChildViewById(rootView, id);
      if (equalizer100 == null) {
        break missingId;
      }

      id = R.id.equalizer_10k;
      MyEgualizerBar3 equalizer10k = ViewBindings.findChildViewById(rootView, id);
      if (equalizer10k == null) {
        break missingId;
      }

      id = R.id.equalizer_1k;
      MyEgualizerBar3 equalizer1k = ViewBindings.findChildViewById(rootView, id);
      if (equalizer1k == null) {
        break missingId;
      }

      id = R.id.equalizer_315;
      MyEgualizerBar3 equalizer315 = ViewBindings.findChildViewById(rootView, id);
      if (equalizer315 == null) {
        break missingId;
      }

      // The equalizer32k field is filled from the equalizer_3_2k id.
      id = R.id.equalizer_3_2k;
      MyEgualizerBar3 equalizer32k = ViewBindings.findChildViewById(rootView, id);
      if (equalizer32k == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.re_head;
      View reHead = ViewBindings.findChildViewById(rootView, id);
      if (reHead == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding object before the remaining lookups
      // continue.
      LayoutBannerDeviceInfoBinding binding_reHead = LayoutBannerDeviceInfoBinding.bind(reHead);

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityEqLayoutBinding((RelativeLayout) rootView, btnNavBack, eqCheck,
          equalizer100, equalizer10k, equalizer1k, equalizer315, equalizer32k, llButton,
          binding_reHead, tvCustom, tvReset);
    }
    // Reached only by a break out of the labeled block; getResourceName turns the numeric id into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
