/*
 * Wraps the views of the activity_setting_layout resource in one object with a typed, final field
 * for each required view, so callers reach them without their own lookups. Callers usually start
 * at an inflate overload, which inflates the layout and hands its root to bind; bind can also be
 * called directly on a root that is already inflated. bind looks up each child by ID in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws, naming the
 * first ID it could not find. The private constructor sets every field once.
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
import com.zalvira.blue.ui.UserInfoItem3;

public final class ActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserInfoItem3 audioCodec;

  @NonNull
  public final UserInfoItem3 bitsPerSample;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final UserInfoItem3 channelSet1;

  @NonNull
  public final UserInfoItem3 ldacConfiig;

  @NonNull
  public final UserInfoItem3 sampleRate;

  @NonNull
  public final TextView titleSet;

  @NonNull
  public final UserInfoItem3 uatConfig;

  @NonNull
  public final UserInfoItem3 uatSet;

  private ActivitySettingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull UserInfoItem3 audioCodec, @NonNull UserInfoItem3 bitsPerSample,
      @NonNull ImageButton btnNavBack, @NonNull UserInfoItem3 channelSet1,
      @NonNull UserInfoItem3 ldacConfiig, @NonNull UserInfoItem3 sampleRate,
      @NonNull TextView titleSet, @NonNull UserInfoItem3 uatConfig, @NonNull UserInfoItem3 uatSet) {
    this.rootView = rootView;
    this.audioCodec = audioCodec;
    this.bitsPerSample = bitsPerSample;
    this.btnNavBack = btnNavBack;
    this.channelSet1 = channelSet1;
    this.ldacConfiig = ldacConfiig;
    this.sampleRate = sampleRate;
    this.titleSet = titleSet;
    this.uatConfig = uatConfig;
    this.uatSet = uatSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment is left to addView below, so when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    // id is declared outside the block and reassigned before each lookup, so after a break it
    // still holds the ID that failed, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.audio_codec;
      UserInfoItem3 audioCodec = ViewBindings.findChildViewById(rootView, id);
      if (audioCodec == null) {
        break missingId;
      }

      id = R.id.bits_per_sample;
      UserInfoItem3 bitsPerSample = ViewBindings.findChildViewById(rootView, id);
      if (bitsPerSample == null) {
        break missingId;
      }

      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.channel_set1;
      UserInfoItem3 channelSet1 = ViewBindings.findChildViewById(rootView, id);
      if (channelSet1 == null) {
        break missingId;
      }

      // Checks run in declaration order: if ldac_confiig is absent while the four views above are
      // present, the break happens here and the exception names ldac_confiig, even when later
      // views are also absent.
      id = R.id.ldac_confiig;
      UserInfoItem3 ldacConfiig = ViewBindings.findChildViewById(rootView, id);
      if (ldacConfiig == null) {
        break missingId;
      }

      id = R.id.sample_rate;
      UserInfoItem3 sampleRate = ViewBindings.findChildViewById(rootView, id);
      if (sampleRate == null) {
        break missingId;
      }

      id = R.id.title_set;
      TextView titleSet = ViewBindings.findChildViewById(rootView, id);
      if (titleSet == null) {
        break missingId;
      }

      id = R.id.uat_config;
      UserInfoItem3 uatConfig = ViewBindings.findChildViewById(rootView, id);
      if (uatConfig == null) {
        break missingId;
      }

      id = R.id.uat_set;
      UserInfoItem3 uatSet = ViewBindings.findChildViewById(rootView, id);
      if (uatSet == null) {
        break missingId;
      }

      return new ActivitySettingLayoutBinding((RelativeLayout) rootView, audioCodec, bitsPerSample,
          btnNavBack, channelSet1, ldacConfiig, sampleRate, titleSet, uatConfig, uatSet);
    }
    // getResourceName gives the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
