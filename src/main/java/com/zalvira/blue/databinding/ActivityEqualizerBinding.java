/*
 * Holds typed references to the views of the activity_equalizer layout: a configure button, five
 * MyEgualizerBar3 bars, three Switch toggles and three info text views. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each view by id in a fixed order
 * and hands them all to the private constructor. There are no included layouts, so every field is
 * a plain view. If any lookup fails, bind throws a NullPointerException naming the first missing
 * id instead of returning.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.MyEgualizerBar3;

public final class ActivityEqualizerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfigure;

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

  /**
   * Uses the platform Switch widget, whereas the eq_check toggles in the other equalizer bindings
   * use SwitchButton.
   */
  @NonNull
  public final Switch sw3d;

  @NonNull
  public final Switch swBass;

  @NonNull
  public final Switch swPresets;

  @NonNull
  public final TextView tvInfo3D;

  @NonNull
  public final TextView tvInfoBassBoost;

  @NonNull
  public final TextView tvInfoCustom;

  private ActivityEqualizerBinding(@NonNull RelativeLayout rootView, @NonNull Button btConfigure,
      @NonNull MyEgualizerBar3 equalizer100, @NonNull MyEgualizerBar3 equalizer10k,
      @NonNull MyEgualizerBar3 equalizer1k, @NonNull MyEgualizerBar3 equalizer315,
      @NonNull MyEgualizerBar3 equalizer32k, @NonNull Switch sw3d, @NonNull Switch swBass,
      @NonNull Switch swPresets, @NonNull TextView tvInfo3D, @NonNull TextView tvInfoBassBoost,
      @NonNull TextView tvInfoCustom) {
    this.rootView = rootView;
    this.btConfigure = btConfigure;
    this.equalizer100 = equalizer100;
    this.equalizer10k = equalizer10k;
    this.equalizer1k = equalizer1k;
    this.equalizer315 = equalizer315;
    this.equalizer32k = equalizer32k;
    this.sw3d = sw3d;
    this.swBass = swBass;
    this.swPresets = swPresets;
    this.tvInfo3D = tvInfo3D;
    this.tvInfoBassBoost = tvInfoBassBoost;
    this.tvInfoCustom = tvInfoCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added with addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqualizerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found.
    // For example, if sw_bass and tv_info_custom are both absent, only sw_bass is reported.
    missingId: {
      id = R.id.bt_configure;
      Button btConfigure = ViewBindings.findChildViewById(rootView, id);
      if (btConfigure == null) {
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

      // equalizer32k is read from the equalizer_3_2k id.
      id = R.id.equalizer_3_2k;
      MyEgualizerBar3 equalizer32k = ViewBindings.findChildViewById(rootView, id);
      if (equalizer32k == null) {
        break missingId;
      }

      id = R.id.sw_3d;
      Switch sw3d = ViewBindings.findChildViewById(rootView, id);
      if (sw3d == null) {
        break missingId;
      }

      id = R.id.sw_bass;
      Switch swBass = ViewBindings.findChildViewById(rootView, id);
      if (swBass == null) {
        break missingId;
      }

      id = R.id.sw_presets;
      Switch swPresets = ViewBindings.findChildViewById(rootView, id);
      if (swPresets == null) {
        break missingId;
      }

      id = R.id.tv_info_3D;
      TextView tvInfo3D = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3D == null) {
        break missingId;
      }

      id = R.id.tv_info_bass_boost;
      TextView tvInfoBassBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBassBoost == null) {
        break missingId;
      }

      id = R.id.tv_info_custom;
      TextView tvInfoCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCustom == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root of the layout is not a
      // RelativeLayout.
      return new ActivityEqualizerBinding((RelativeLayout) rootView, btConfigure, equalizer100,
          equalizer10k, equalizer1k, equalizer315, equalizer32k, sw3d, swBass, swPresets, tvInfo3D,
          tvInfoBassBoost, tvInfoCustom);
    }
    // Reached only through a break out of the labeled block; getResourceName maps the failing id
    // to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
