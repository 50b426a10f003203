/*
 * Binds activity_custom_equalizer, where the ids ll_bands, sl_frequency, sl_gain, sl_master_gain,
 * sl_quality, tb_menu and tl_band_types each hold an included layout with its own binding class.
 * For each of these, bind finds the view as a plain View, passes it to that class's bind, and
 * stores the binding that comes back, so callers reach nested content through fields such as
 * slGain. llBars, the three title TextViews and vDivider are stored as views. Any missing id stops
 * bind with a NullPointerException that names it, so an instance it returns has every field set.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityCustomEqualizerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds a nested binding and not a view. The view found under ll_bands is what it wraps.
   */
  @NonNull
  public final LayoutEqBandsBinding llBands;

  @NonNull
  public final LinearLayout llBars;

  /**
   * slFrequency, slGain, slMasterGain and slQuality are separate instances of one binding type,
   * told apart only by the id each was found under.
   */
  @NonNull
  public final LayoutEqSliderBinding slFrequency;

  @NonNull
  public final LayoutEqSliderBinding slGain;

  @NonNull
  public final LayoutEqSliderBinding slMasterGain;

  @NonNull
  public final LayoutEqSliderBinding slQuality;

  @NonNull
  public final ToolbarBinding tbMenu;

  @NonNull
  public final LayoutEqBandTypesBinding tlBandTypes;

  @NonNull
  public final TextView tvTitleBands;

  @NonNull
  public final TextView tvTitleMasterGain;

  @NonNull
  public final TextView tvTitleTypes;

  @NonNull
  public final View vDivider;

  /**
   * The constructor takes finished child bindings, so every child bind call has completed before
   * an instance exists.
   */
  private ActivityCustomEqualizerBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEqBandsBinding llBands, @NonNull LinearLayout llBars,
      @NonNull LayoutEqSliderBinding slFrequency, @NonNull LayoutEqSliderBinding slGain,
      @NonNull LayoutEqSliderBinding slMasterGain, @NonNull LayoutEqSliderBinding slQuality,
      @NonNull ToolbarBinding tbMenu, @NonNull LayoutEqBandTypesBinding tlBandTypes,
      @NonNull TextView tvTitleBands, @NonNull TextView tvTitleMasterGain,
      @NonNull TextView tvTitleTypes, @NonNull View vDivider) {
    this.rootView = rootView;
    this.llBands = llBands;
    this.llBars = llBars;
    this.slFrequency = slFrequency;
    this.slGain = slGain;
    this.slMasterGain = slMasterGain;
    this.slQuality = slQuality;
    this.tbMenu = tbMenu;
    this.tlBandTypes = tlBandTypes;
    this.tvTitleBands = tvTitleBands;
    this.tvTitleMasterGain = tvTitleMasterGain;
    this.tvTitleTypes = tvTitleTypes;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that root is this layout's own root view.
    // parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_custom_equalizer, parent, false);
    // Passing true for attachToParent with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomEqualizerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_bands;
      // The include is looked up as a plain View and turned into a typed binding on the next step.
      View llBands = ViewBindings.findChildViewById(rootView, id);
      if (llBands == null) {
        break missingId;
      }
      // The child's bind runs before any later id is checked, so anything it throws is raised
      // ahead of a missing id further down.
      LayoutEqBandsBinding binding_llBands = LayoutEqBandsBinding.bind(llBands);

      id = R.id.ll_bars;
      LinearLayout llBars = ViewBindings.findChildViewById(rootView, id);
      if (llBars == null) {
        break missingId;
      }

      id = R.id.sl_frequency;
      View slFrequency = ViewBindings.findChildViewById(rootView, id);
      if (slFrequency == null) {
        break missingId;
      }
      // Each slider follows the same steps: a null check on the view found under its id, then
      // wrapping by LayoutEqSliderBinding.bind.
      LayoutEqSliderBinding binding_slFrequency = LayoutEqSliderBinding.bind(slFrequency);

      id = R.id.sl_gain;
      View slGain = ViewBindings.findChildViewById(rootView, id);
      if (slGain == null) {
        break missingId;
      }
      LayoutEqSliderBinding binding_slGain = LayoutEqSliderBinding.bind(slGain);

      id = R.id.sl_master_gain;
      View slMasterGain = ViewBindings.findChildViewById(rootView, id);
      if (slMasterGain == null) {
        break missingId;
      }
      LayoutEqSliderBinding binding_slMasterGain = LayoutEqSliderBinding.bind(slMasterGain);

      id = R.id.sl_quality;
      View slQuality = ViewBindings.findChildViewById(rootView, id);
      if (slQuality == null) {
        break missingId;
      }
      LayoutEqSliderBinding binding_slQuality = LayoutEqSliderBinding.bind(slQuality);

      id = R.id.tb_menu;
      View tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }
      // ToolbarBinding is also the type that activity_dop_output_layout's binding uses for its
      // tb_menu include.
      ToolbarBinding binding_tbMenu = ToolbarBinding.bind(tbMenu);

      id = R.id.tl_band_types;
      View tlBandTypes = ViewBindings.findChildViewById(rootView, id);
      if (tlBandTypes == null) {
        break missingId;
      }
      // This is the last include. The remaining lookups return views that are stored directly.
      LayoutEqBandTypesBinding binding_tlBandTypes = LayoutEqBandTypesBinding.bind(tlBandTypes);

      id = R.id.tv_title_bands;
      TextView tvTitleBands = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBands == null) {
        break missingId;
      }

      id = R.id.tv_title_master_gain;
      TextView tvTitleMasterGain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMasterGain == null) {
        break missingId;
      }

      id = R.id.tv_title_types;
      TextView tvTitleTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTypes == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The child bindings are passed in place of the raw include views, to match the
      // constructor's parameter types. The root cast requires a RelativeLayout.
      return new ActivityCustomEqualizerBinding((RelativeLayout) rootView, binding_llBands, llBars,
          binding_slFrequency, binding_slGain, binding_slMasterGain, binding_slQuality,
          binding_tbMenu, binding_tlBandTypes, tvTitleBands, tvTitleMasterGain, tvTitleTypes,
          vDivider);
    }
    // id holds the last id assigned, which is the one whose lookup or null check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
