/*
 * Wraps the codec screen layout in a typed holder. inflate builds the tree from
 * R.layout.activity_layout_codec and hands its root to bind. bind looks up each required child by
 * id, casts it to its declared type and passes them all to the private constructor. Callers that
 * already have a tree can call bind directly. An instance exists only if every lookup succeeded,
 * so the public fields need no null checks; a missing id ends bind with a NullPointerException
 * naming that id.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.UserInfoItem3;

public final class ActivityLayoutCodecBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind stores this same object in
   * slidingFinishFramelayout, so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvancedItem3 btnCodecAac;

  @NonNull
  public final AdvancedItem3 btnCodecAptx;

  @NonNull
  public final AdvancedItem3 btnCodecAptxHd;

  @NonNull
  public final AdvancedItem3 btnCodecAptxLl;

  /**
   * Unlike the other btnCodec fields this is a UserInfoItem3, as is tvCodecCurrent; bind casts the
   * view under its id to that class, so a view of another class there fails with
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final UserInfoItem3 btnCodecDefault;

  @NonNull
  public final AdvancedItem3 btnCodecFaststream;

  @NonNull
  public final AdvancedItem3 btnCodecLdac;

  @NonNull
  public final AdvancedItem3 btnCodecMp3;

  @NonNull
  public final AdvancedItem3 btnCodecSbc;

  @NonNull
  public final AdvancedItem3 btnCodecUat;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final RelativeLayout slidingFinishFramelayout;

  @NonNull
  public final AdvancedItem3 switchCodecEnable;

  @NonNull
  public final TextView titleSet;

  @NonNull
  public final UserInfoItem3 tvCodecCurrent;

  private ActivityLayoutCodecBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvancedItem3 btnCodecAac, @NonNull AdvancedItem3 btnCodecAptx,
      @NonNull AdvancedItem3 btnCodecAptxHd, @NonNull AdvancedItem3 btnCodecAptxLl,
      @NonNull UserInfoItem3 btnCodecDefault, @NonNull AdvancedItem3 btnCodecFaststream,
      @NonNull AdvancedItem3 btnCodecLdac, @NonNull AdvancedItem3 btnCodecMp3,
      @NonNull AdvancedItem3 btnCodecSbc, @NonNull AdvancedItem3 btnCodecUat,
      @NonNull ImageButton btnNavBack, @NonNull RelativeLayout slidingFinishFramelayout,
      @NonNull AdvancedItem3 switchCodecEnable, @NonNull TextView titleSet,
      @NonNull UserInfoItem3 tvCodecCurrent) {
    this.rootView = rootView;
    this.btnCodecAac = btnCodecAac;
    this.btnCodecAptx = btnCodecAptx;
    this.btnCodecAptxHd = btnCodecAptxHd;
    this.btnCodecAptxLl = btnCodecAptxLl;
    this.btnCodecDefault = btnCodecDefault;
    this.btnCodecFaststream = btnCodecFaststream;
    this.btnCodecLdac = btnCodecLdac;
    this.btnCodecMp3 = btnCodecMp3;
    this.btnCodecSbc = btnCodecSbc;
    this.btnCodecUat = btnCodecUat;
    this.btnNavBack = btnNavBack;
    this.slidingFinishFramelayout = slidingFinishFramelayout;
    this.switchCodecEnable = switchCodecEnable;
    this.titleSet = titleSet;
    this.tvCodecCurrent = tvCodecCurrent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout parameters are not
   * generated and nothing is attached.
   */
  @NonNull
  public static ActivityLayoutCodecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutCodecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so a given parent still supplies the
    // root's layout parameters, and the call returns the new root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_layout_codec, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null here, since a null parent
    // with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutCodecBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btn_codec_aac;
      // findChildViewById returns null when no view under rootView has this id, which sends
      // control to the error path.
      AdvancedItem3 btnCodecAac = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecAac == null) {
        break missingId;
      }

      id = R.id.btn_codec_aptx;
      AdvancedItem3 btnCodecAptx = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecAptx == null) {
        break missingId;
      }

      id = R.id.btn_codec_aptx_hd;
      AdvancedItem3 btnCodecAptxHd = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecAptxHd == null) {
        break missingId;
      }

      id = R.id.btn_codec_aptx_ll;
      AdvancedItem3 btnCodecAptxLl = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecAptxLl == null) {
        break missingId;
      }

      id = R.id.btn_codec_default;
      UserInfoItem3 btnCodecDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecDefault == null) {
        break missingId;
      }

      id = R.id.btn_codec_faststream;
      AdvancedItem3 btnCodecFaststream = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecFaststream == null) {
        break missingId;
      }

      id = R.id.btn_codec_ldac;
      AdvancedItem3 btnCodecLdac = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecLdac == null) {
        break missingId;
      }

      id = R.id.btn_codec_mp3;
      AdvancedItem3 btnCodecMp3 = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecMp3 == null) {
        break missingId;
      }

      id = R.id.btn_codec_sbc;
      AdvancedItem3 btnCodecSbc = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecSbc == null) {
        break missingId;
      }

      id = R.id.btn_codec_uat;
      AdvancedItem3 btnCodecUat = ViewBindings.findChildViewById(rootView, id);
      if (btnCodecUat == null) {
        break missingId;
      }

      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      // The root itself serves as this field, with no lookup, so it can never take the
      // missing-view path; the cast throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      RelativeLayout slidingFinishFramelayout = (RelativeLayout) rootView;

      id = R.id.switch_codec_enable;
      AdvancedItem3 switchCodecEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchCodecEnable == null) {
        break missingId;
      }

      id = R.id.title_set;
      TextView titleSet = ViewBindings.findChildViewById(rootView, id);
      if (titleSet == null) {
        break missingId;
      }

      id = R.id.tv_codec_current;
      UserInfoItem3 tvCodecCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCodecCurrent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; rootView goes in both as the root and as
      // slidingFinishFramelayout.
      return new ActivityLayoutCodecBinding((RelativeLayout) rootView, btnCodecAac, btnCodecAptx,
          btnCodecAptxHd, btnCodecAptxLl, btnCodecDefault, btnCodecFaststream, btnCodecLdac,
          btnCodecMp3, btnCodecSbc, btnCodecUat, btnNavBack, slidingFinishFramelayout,
          switchCodecEnable, titleSet, tvCodecCurrent);
    }
    // id holds the last value assigned before the break: if btn_codec_aac and btn_codec_aptx are
    // found but btn_codec_aptx_hd is not, id is R.id.btn_codec_aptx_hd, and no later id is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
