/*
 * Binds the hardware audio effect settings layout to typed fields. inflate creates the tree from
 * R.layout.activity_layout_hardware_audio_effect_settings and passes its root to bind. bind finds
 * each required view by id and hands them all to the private constructor. The toolbar area is
 * exposed as a nested ToolbarBinding built from the view under R.id.tb_menu, not as a view. A
 * missing id stops bind with a NullPointerException naming it, so every instance has all fields
 * filled.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.widget.StartPointSeekBar;

public final class ActivityLayoutHardwareAudioEffectSettingsBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; slidingFinishFramelayout holds this same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilterSetting;

  @NonNull
  public final Button btnTimberSetting;

  @NonNull
  public final RadioButton rbGainHigh;

  @NonNull
  public final RadioButton rbGainLow;

  @NonNull
  public final RadioButton rbGainMiddle;

  @NonNull
  public final RadioGroup rgGain;

  /**
   * StartPointSeekBar is a class of this app; the view under R.id.seekbar_balance must be of that
   * class for bind's cast to pass.
   */
  @NonNull
  public final StartPointSeekBar seekbarBalance;

  @NonNull
  public final ConstraintLayout slidingFinishFramelayout;

  /**
   * Holds a binding, not a view: ToolbarBinding.bind builds it from the view found under
   * R.id.tb_menu, and the toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding tbMenu;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvFilterSetting;

  @NonNull
  public final TextView tvTimberSetting;

  /**
   * Private and called only from bind after every lookup succeeded, so none of the arguments is
   * null.
   */
  private ActivityLayoutHardwareAudioEffectSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFilterSetting, @NonNull Button btnTimberSetting,
      @NonNull RadioButton rbGainHigh, @NonNull RadioButton rbGainLow,
      @NonNull RadioButton rbGainMiddle, @NonNull RadioGroup rgGain,
      @NonNull StartPointSeekBar seekbarBalance,
      @NonNull ConstraintLayout slidingFinishFramelayout, @NonNull ToolbarBinding tbMenu,
      @NonNull TextView tvBalanceValue, @NonNull TextView tvFilterSetting,
      @NonNull TextView tvTimberSetting) {
    this.rootView = rootView;
    this.btnFilterSetting = btnFilterSetting;
    this.btnTimberSetting = btnTimberSetting;
    this.rbGainHigh = rbGainHigh;
    this.rbGainLow = rbGainLow;
    this.rbGainMiddle = rbGainMiddle;
    this.rgGain = rgGain;
    this.seekbarBalance = seekbarBalance;
    this.slidingFinishFramelayout = slidingFinishFramelayout;
    this.tbMenu = tbMenu;
    this.tvBalanceValue = tvBalanceValue;
    this.tvFilterSetting = tvFilterSetting;
    this.tvTimberSetting = tvTimberSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root gets no parent layout
   * parameters and is not attached.
   */
  @NonNull
  public static ActivityLayoutHardwareAudioEffectSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutHardwareAudioEffectSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the new root, not parent, while a given
    // parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_layout_hardware_audio_effect_settings, parent, false);
    // Attaching is done by hand; a null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutHardwareAudioEffectSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btn_filter_setting;
      Button btnFilterSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterSetting == null) {
        break missingId;
      }

      id = R.id.btn_timber_setting;
      Button btnTimberSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnTimberSetting == null) {
        break missingId;
      }

      id = R.id.rb_gain_high;
      RadioButton rbGainHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbGainHigh == null) {
        break missingId;
      }

      id = R.id.rb_gain_low;
      RadioButton rbGainLow = ViewBindings.findChildViewById(rootView, id);
      if (rbGainLow == null) {
        break missingId;
      }

      id = R.id.rb_gain_middle;
      RadioButton rbGainMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rbGainMiddle == null) {
        break missingId;
      }

      id = R.id.rg_gain;
      RadioGroup rgGain = ViewBindings.findChildViewById(rootView, id);
      if (rgGain == null) {
        break missingId;
      }

      id = R.id.seekbar_balance;
      StartPointSeekBar seekbarBalance = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBalance == null) {
        break missingId;
      }

      // The root is used directly with no lookup, so this step never takes the missing-view path;
      // a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout slidingFinishFramelayout = (ConstraintLayout) rootView;

      id = R.id.tb_menu;
      // Fetched as a plain View because its children are read through a separate binding; the null
      // check below still reports this id if it is absent.
      View tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind is never given null.
      ToolbarBinding binding_tbMenu = ToolbarBinding.bind(tbMenu);

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_filter_setting;
      TextView tvFilterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSetting == null) {
        break missingId;
      }

      id = R.id.tv_timber_setting;
      TextView tvTimberSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTimberSetting == null) {
        break missingId;
      }

      return new ActivityLayoutHardwareAudioEffectSettingsBinding((ConstraintLayout) rootView,
          btnFilterSetting, btnTimberSetting, rbGainHigh, rbGainLow, rbGainMiddle, rgGain,
          seekbarBalance, slidingFinishFramelayout, binding_tbMenu, tvBalanceValue, tvFilterSetting,
          tvTimberSetting);
    }
    // If tb_menu is absent, id is R.id.tb_menu at the break, so the message names it and the three
    // TextView lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
