/*
 * Binds the layout_banner_device_info layout: a FrameLayout root and twenty-three required
 * descendants exposed as public final fields, namely seven LinearLayouts, nine ImageViews, five
 * TextViews, one RelativeLayout and one HBTextView. inflate builds the tree and hands its root to
 * bind, which looks up every id in the fields' order. bind passes the views to the private
 * constructor only once all of them are present. The first absent id stops binding with a
 * NullPointerException naming it, so a caller never sees a partly bound banner.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.HBTextView;

public final class LayoutBannerDeviceInfoBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; it is the view bind searched, so every field below
   * is one of its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout battryLl;

  @NonNull
  public final ImageView igRssi;

  @NonNull
  public final ImageView imageLiai;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivChargeLightning;

  @NonNull
  public final ImageView ivInfoAbout;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSignalTower;

  @NonNull
  public final ImageView ivWh3LeftCharge;

  @NonNull
  public final ImageView ivWh3RightCharge;

  @NonNull
  public final LinearLayout linearLayoutMessage;

  @NonNull
  public final LinearLayout llProductMsg;

  @NonNull
  public final LinearLayout llRssiBrt;

  @NonNull
  public final LinearLayout llRssiTower;

  @NonNull
  public final LinearLayout llWelcom;

  @NonNull
  public final RelativeLayout reRiss;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacValues;

  /**
   * Typed as HBTextView, so whatever view carries tv_product_name must be an HBTextView.
   */
  @NonNull
  public final HBTextView tvProductName;

  @NonNull
  public final TextView tvSamplrate;

  @NonNull
  public final TextView tvVoltageValue;

  @NonNull
  public final LinearLayout twsBattryLl;

  /**
   * Parameters follow the field order. Nine ImageViews and seven LinearLayouts share types, so a
   * swap would compile but wire the wrong views, and bind's call must keep the same order.
   */
  private LayoutBannerDeviceInfoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout battryLl, @NonNull ImageView igRssi, @NonNull ImageView imageLiai,
      @NonNull ImageView ivCharge, @NonNull ImageView ivChargeLightning,
      @NonNull ImageView ivInfoAbout, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSignalTower, @NonNull ImageView ivWh3LeftCharge,
      @NonNull ImageView ivWh3RightCharge, @NonNull LinearLayout linearLayoutMessage,
      @NonNull LinearLayout llProductMsg, @NonNull LinearLayout llRssiBrt,
      @NonNull LinearLayout llRssiTower, @NonNull LinearLayout llWelcom,
      @NonNull RelativeLayout reRiss, @NonNull TextView tvBitRate, @NonNull TextView tvMac,
      @NonNull TextView tvMacValues, @NonNull HBTextView tvProductName,
      @NonNull TextView tvSamplrate, @NonNull TextView tvVoltageValue,
      @NonNull LinearLayout twsBattryLl) {
    this.rootView = rootView;
    this.battryLl = battryLl;
    this.igRssi = igRssi;
    this.imageLiai = imageLiai;
    this.ivCharge = ivCharge;
    this.ivChargeLightning = ivChargeLightning;
    this.ivInfoAbout = ivInfoAbout;
    this.ivSetting = ivSetting;
    this.ivSignalTower = ivSignalTower;
    this.ivWh3LeftCharge = ivWh3LeftCharge;
    this.ivWh3RightCharge = ivWh3RightCharge;
    this.linearLayoutMessage = linearLayoutMessage;
    this.llProductMsg = llProductMsg;
    this.llRssiBrt = llRssiBrt;
    this.llRssiTower = llRssiTower;
    this.llWelcom = llWelcom;
    this.reRiss = reRiss;
    this.tvBitRate = tvBitRate;
    this.tvMac = tvMac;
    this.tvMacValues = tvMacValues;
    this.tvProductName = tvProductName;
    this.tvSamplrate = tvSamplrate;
    this.tvVoltageValue = tvVoltageValue;
    this.twsBattryLl = twsBattryLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and its layout params come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the root take params fit for that parent without being
    // added. Attaching then happens once, through addView, and a true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.layout_banner_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup searches below rootView, never rootView itself, and runs in field order; if
      // battry_ll and tws_battry_ll are both absent, binding stops here and the message names
      // battry_ll.
      id = R.id.battry_ll;
      LinearLayout battryLl = ViewBindings.findChildViewById(rootView, id);
      if (battryLl == null) {
        break missingId;
      }

      id = R.id.ig_rssi;
      ImageView igRssi = ViewBindings.findChildViewById(rootView, id);
      if (igRssi == null) {
        break missingId;
      }

      id = R.id.image_liai;
      ImageView imageLiai = ViewBindings.findChildViewById(rootView, id);
      if (imageLiai == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      // A null result means the id is absent; a view of a different class under this id is not
      // caught by the null test but by the cast into ImageView.
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_charge_lightning;
      ImageView ivChargeLightning = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeLightning == null) {
        break missingId;
      }

      id = R.id.iv_info_about;
      ImageView ivInfoAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoAbout == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_signal_tower;
      ImageView ivSignalTower = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalTower == null) {
        break missingId;
      }

      id = R.id.iv_wh3_left_charge;
      ImageView ivWh3LeftCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivWh3LeftCharge == null) {
        break missingId;
      }

      id = R.id.iv_wh3_right_charge;
      ImageView ivWh3RightCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivWh3RightCharge == null) {
        break missingId;
      }

      id = R.id.linearLayout_message;
      LinearLayout linearLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMessage == null) {
        break missingId;
      }

      id = R.id.ll_product_msg;
      LinearLayout llProductMsg = ViewBindings.findChildViewById(rootView, id);
      if (llProductMsg == null) {
        break missingId;
      }

      id = R.id.ll_rssi_brt;
      LinearLayout llRssiBrt = ViewBindings.findChildViewById(rootView, id);
      if (llRssiBrt == null) {
        break missingId;
      }

      id = R.id.ll_rssi_tower;
      LinearLayout llRssiTower = ViewBindings.findChildViewById(rootView, id);
      if (llRssiTower == null) {
        break missingId;
      }

      id = R.id.ll_welcom;
      LinearLayout llWelcom = ViewBindings.findChildViewById(rootView, id);
      if (llWelcom == null) {
        break missingId;
      }

      // The only RelativeLayout child; if it is absent, re_riss is reported even when later views
      // such as tv_mac are missing too.
      id = R.id.re_riss;
      RelativeLayout reRiss = ViewBindings.findChildViewById(rootView, id);
      if (reRiss == null) {
        break missingId;
      }

      id = R.id.tv_bit_rate;
      TextView tvBitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitRate == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_mac_values;
      TextView tvMacValues = ViewBindings.findChildViewById(rootView, id);
      if (tvMacValues == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      // The generic lookup takes HBTextView from the variable's type, so a view of another class
      // under tv_product_name surfaces here as ClassCastException, not as a missing view.
      HBTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_samplrate;
      TextView tvSamplrate = ViewBindings.findChildViewById(rootView, id);
      if (tvSamplrate == null) {
        break missingId;
      }

      id = R.id.tv_voltage_value;
      TextView tvVoltageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoltageValue == null) {
        break missingId;
      }

      // Last of the twenty-three checks; only when it passes is the binding built.
      id = R.id.tws_battry_ll;
      LinearLayout twsBattryLl = ViewBindings.findChildViewById(rootView, id);
      if (twsBattryLl == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, and the argument list must match the constructor's
      // order one for one.
      return new LayoutBannerDeviceInfoBinding((FrameLayout) rootView, battryLl, igRssi, imageLiai,
          ivCharge, ivChargeLightning, ivInfoAbout, ivSetting, ivSignalTower, ivWh3LeftCharge,
          ivWh3RightCharge, linearLayoutMessage, llProductMsg, llRssiBrt, llRssiTower, llWelcom,
          reRiss, tvBitRate, tvMac, tvMacValues, tvProductName, tvSamplrate, tvVoltageValue,
          twsBattryLl);
    }
    // id holds the lookup that failed. For example, with every view up to tv_bit_rate found but
    // tv_mac absent, id is R.id.tv_mac and the message ends in :id/tv_mac.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so nothing refers to a partly checked tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
