/*
 * Binds the views of the activity_main_activity_layout resource to typed, final fields, so callers
 * can reach each settings row, the scroll views and the header banner without their own
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up every required child by ID in a fixed order and is the only caller of the private
 * constructor. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that ID, so a binding object exists only when all its views were
 * found. The header banner is held as its own LayoutBannerDeviceInfoBinding rather than as a raw
 * view.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.HBScrollView;
import com.zalvira.blue.ui.MyScrollbar;
import com.zalvira.blue.ui.UserInfoItem3;

/**
 * Implements ViewBinding so that code working with any binding can use getRoot without knowing
 * this layout. Every view field is public and final, and none is null after construction, because
 * bind refuses to build an instance otherwise.
 */
public final class ActivityMainActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. getRoot's covariant return type is
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdvancedItem3 advanceditemAssistant;

  @NonNull
  public final AdvancedItem3 advanceditemCarModel;

  @NonNull
  public final AdvancedItem3 advanceditemFind;

  @NonNull
  public final AdvancedItem3 advanceditemLed;

  @NonNull
  public final AdvancedItem3 advanceditemTouch;

  @NonNull
  public final AdvancedItem3 advanceditemTwsPlus;

  @NonNull
  public final AdvancedItem3 advanceditemVibration;

  @NonNull
  public final UserInfoItem3 costomTest;

  @NonNull
  public final UserInfoItem3 eqFreqTimbre;

  @NonNull
  public final HBScrollView hbScrollview;

  @NonNull
  public final MyScrollbar myBars;

  @NonNull
  public final UserInfoItem3 openPowerOffControl;

  /**
   * Holds the nested binding for the banner, not the banner view itself. It is built from the view
   * found under R.id.re_head, and the banner's own views are reached through this binding's
   * fields.
   */
  @NonNull
  public final LayoutBannerDeviceInfoBinding reHead;

  @NonNull
  public final UserInfoItem3 userinfoitemAudioPromptLanguage;

  @NonNull
  public final UserInfoItem3 userinfoitemCodec;

  @NonNull
  public final UserInfoItem3 userinfoitemConnect;

  @NonNull
  public final UserInfoItem3 userinfoitemDevicesName;

  @NonNull
  public final UserInfoItem3 userinfoitemEq;

  @NonNull
  public final UserInfoItem3 userinfoitemFarawareDevicesVolumeSet;

  @NonNull
  public final UserInfoItem3 userinfoitemFrequencyDivision;

  @NonNull
  public final UserInfoItem3 userinfoitemFrequencyDivisionTwo;

  @NonNull
  public final UserInfoItem3 userinfoitemGestureSettiing;

  @NonNull
  public final UserInfoItem3 userinfoitemGestureThreeSettiing;

  @NonNull
  public final UserInfoItem3 userinfoitemHardwareAudioEffectBalance;

  @NonNull
  public final UserInfoItem3 userinfoitemHardwareAudioEffectFilter;

  @NonNull
  public final UserInfoItem3 userinfoitemHardwareAudioEffectGain;

  @NonNull
  public final UserInfoItem3 userinfoitemHardwareAudioEffectTimbre;

  @NonNull
  public final UserInfoItem3 userinfoitemTestForhp1000;

  @NonNull
  public final UserInfoItem3 userinfoitemTws;

  @NonNull
  public final UserInfoItem3 userinfoitemTwsPlus;

  @NonNull
  public final UserInfoItem3 userinfoitemUpgrade;

  @NonNull
  public final UserInfoItem3 userinfoitemVibrationTime;

  @NonNull
  public final UserInfoItem3 userinfoitemVolumePreGain;

  private ActivityMainActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvancedItem3 advanceditemAssistant, @NonNull AdvancedItem3 advanceditemCarModel,
      @NonNull AdvancedItem3 advanceditemFind, @NonNull AdvancedItem3 advanceditemLed,
      @NonNull AdvancedItem3 advanceditemTouch, @NonNull AdvancedItem3 advanceditemTwsPlus,
      @NonNull AdvancedItem3 advanceditemVibration, @NonNull UserInfoItem3 costomTest,
      @NonNull UserInfoItem3 eqFreqTimbre, @NonNull HBScrollView hbScrollview,
      @NonNull MyScrollbar myBars, @NonNull UserInfoItem3 openPowerOffControl,
      @NonNull LayoutBannerDeviceInfoBinding reHead,
      @NonNull UserInfoItem3 userinfoitemAudioPromptLanguage,
      @NonNull UserInfoItem3 userinfoitemCodec, @NonNull UserInfoItem3 userinfoitemConnect,
      @NonNull UserInfoItem3 userinfoitemDevicesName, @NonNull UserInfoItem3 userinfoitemEq,
      @NonNull UserInfoItem3 userinfoitemFarawareDevicesVolumeSet,
      @NonNull UserInfoItem3 userinfoitemFrequencyDivision,
      @NonNull UserInfoItem3 userinfoitemFrequencyDivisionTwo,
      @NonNull UserInfoItem3 userinfoitemGestureSettiing,
      @NonNull UserInfoItem3 userinfoitemGestureThreeSettiing,
      @NonNull UserInfoItem3 userinfoitemHardwareAudioEffectBalance,
      @NonNull UserInfoItem3 userinfoitemHardwareAudioEffectFilter,
      @NonNull UserInfoItem3 userinfoitemHardwareAudioEffectGain,
      @NonNull UserInfoItem3 userinfoitemHardwareAudioEffectTimbre,
      @NonNull UserInfoItem3 userinfoitemTestForhp1000, @NonNull UserInfoItem3 userinfoitemTws,
      @NonNull UserInfoItem3 userinfoitemTwsPlus, @NonNull UserInfoItem3 userinfoitemUpgrade,
      @NonNull UserInfoItem3 userinfoitemVibrationTime,
      @NonNull UserInfoItem3 userinfoitemVolumePreGain) {
    // The constructor only assigns fields and neither checks nor changes any view. The fields keep
    // these references even if the views are later removed from the tree.
    this.rootView = rootView;
    this.advanceditemAssistant = advanceditemAssistant;
    this.advanceditemCarModel = advanceditemCarModel;
    this.advanceditemFind = advanceditemFind;
    this.advanceditemLed = advanceditemLed;
    this.advanceditemTouch = advanceditemTouch;
    this.advanceditemTwsPlus = advanceditemTwsPlus;
    this.advanceditemVibration = advanceditemVibration;
    this.costomTest = costomTest;
    this.eqFreqTimbre = eqFreqTimbre;
    this.hbScrollview = hbScrollview;
    this.myBars = myBars;
    this.openPowerOffControl = openPowerOffControl;
    this.reHead = reHead;
    this.userinfoitemAudioPromptLanguage = userinfoitemAudioPromptLanguage;
    this.userinfoitemCodec = userinfoitemCodec;
    this.userinfoitemConnect = userinfoitemConnect;
    this.userinfoitemDevicesName = userinfoitemDevicesName;
    this.userinfoitemEq = userinfoitemEq;
    this.userinfoitemFarawareDevicesVolumeSet = userinfoitemFarawareDevicesVolumeSet;
    this.userinfoitemFrequencyDivision = userinfoitemFrequencyDivision;
    this.userinfoitemFrequencyDivisionTwo = userinfoitemFrequencyDivisionTwo;
    this.userinfoitemGestureSettiing = userinfoitemGestureSettiing;
    this.userinfoitemGestureThreeSettiing = userinfoitemGestureThreeSettiing;
    this.userinfoitemHardwareAudioEffectBalance = userinfoitemHardwareAudioEffectBalance;
    this.userinfoitemHardwareAudioEffectFilter = userinfoitemHardwareAudioEffectFilter;
    this.userinfoitemHardwareAudioEffectGain = userinfoitemHardwareAudioEffectGain;
    this.userinfoitemHardwareAudioEffectTimbre = userinfoitemHardwareAudioEffectTimbre;
    this.userinfoitemTestForhp1000 = userinfoitemTestForhp1000;
    this.userinfoitemTws = userinfoitemTws;
    this.userinfoitemTwsPlus = userinfoitemTwsPlus;
    this.userinfoitemUpgrade = userinfoitemUpgrade;
    this.userinfoitemVibrationTime = userinfoitemVibrationTime;
    this.userinfoitemVolumePreGain = userinfoitemVolumePreGain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters do not come from a container and
   * nothing is attached to one.
   */
  @NonNull
  public static ActivityMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent still supplies the
    // root's layout parameters, but attaching is done below, so the inflater returns the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_activity_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing-view exception is thrown with the
    // root already in the parent.
    return bind(root);
  }

  /**
   * Also works on a view tree that was inflated elsewhere. rootView must be a RelativeLayout,
   * because the final step casts it.
   */
  @NonNull
  public static ActivityMainActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block and skips the
    // constructor call. Control never falls off the end of the block, because the block ends in a
    // return.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the earliest
      // is reported. For example, if both advanceditem_led and userinfoitem_eq are absent, the
      // exception names advanceditem_led and the later IDs are never checked.
      id = R.id.advanceditem_assistant;
      // findChildViewById is generic, so the declared type on each lookup is an unchecked cast. A
      // view of another class under that ID throws ClassCastException on the assignment line, not
      // the missing-view exception.
      AdvancedItem3 advanceditemAssistant = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemAssistant == null) {
        break missingId;
      }

      id = R.id.advanceditem_car_model;
      AdvancedItem3 advanceditemCarModel = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemCarModel == null) {
        break missingId;
      }

      id = R.id.advanceditem_find;
      AdvancedItem3 advanceditemFind = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemFind == null) {
        break missingId;
      }

      id = R.id.advanceditem_led;
      AdvancedItem3 advanceditemLed = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemLed == null) {
        break missingId;
      }

      id = R.id.advanceditem_touch;
      AdvancedItem3 advanceditemTouch = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemTouch == null) {
        break missingId;
      }

      id = R.id.advanceditem_twsPlus;
      AdvancedItem3 advanceditemTwsPlus = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemTwsPlus == null) {
        break missingId;
      }

      id = R.id.advanceditem_vibration;
      AdvancedItem3 advanceditemVibration = ViewBindings.findChildViewById(rootView, id);
      if (advanceditemVibration == null) {
        break missingId;
      }

      id = R.id.costom_test;
      UserInfoItem3 costomTest = ViewBindings.findChildViewById(rootView, id);
      if (costomTest == null) {
        break missingId;
      }

      id = R.id.eq_freq_timbre;
      UserInfoItem3 eqFreqTimbre = ViewBindings.findChildViewById(rootView, id);
      if (eqFreqTimbre == null) {
        break missingId;
      }

      id = R.id.hb_scrollview;
      HBScrollView hbScrollview = ViewBindings.findChildViewById(rootView, id);
      if (hbScrollview == null) {
        break missingId;
      }

      id = R.id.my_bars;
      MyScrollbar myBars = ViewBindings.findChildViewById(rootView, id);
      if (myBars == null) {
        break missingId;
      }

      id = R.id.open_power_off_control;
      UserInfoItem3 openPowerOffControl = ViewBindings.findChildViewById(rootView, id);
      if (openPowerOffControl == null) {
        break missingId;
      }

      id = R.id.re_head;
      // Looked up as a plain View, because only the nested binding needs the banner's concrete
      // type.
      View reHead = ViewBindings.findChildViewById(rootView, id);
      if (reHead == null) {
        break missingId;
      }
      // Wrapped as soon as the view is found and before the remaining lookups. Any failure inside
      // the nested bind therefore surfaces ahead of a missing view that comes later in this list.
      LayoutBannerDeviceInfoBinding binding_reHead = LayoutBannerDeviceInfoBinding.bind(reHead);

      id = R.id.userinfoitem_audio_prompt_language;
      UserInfoItem3 userinfoitemAudioPromptLanguage = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemAudioPromptLanguage == null) {
        break missingId;
      }

      id = R.id.userinfoitem_codec;
      UserInfoItem3 userinfoitemCodec = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemCodec == null) {
        break missingId;
      }

      id = R.id.userinfoitem_connect;
      UserInfoItem3 userinfoitemConnect = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemConnect == null) {
        break missingId;
      }

      id = R.id.userinfoitem_devices_name;
      UserInfoItem3 userinfoitemDevicesName = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemDevicesName == null) {
        break missingId;
      }

      id = R.id.userinfoitem_eq;
      UserInfoItem3 userinfoitemEq = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemEq == null) {
        break missingId;
      }

      id = R.id.userinfoitem_faraware_devices_volume_set;
      UserInfoItem3 userinfoitemFarawareDevicesVolumeSet = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemFarawareDevicesVolumeSet == null) {
        break missingId;
      }

      id = R.id.userinfoitem_frequency_division;
      UserInfoItem3 userinfoitemFrequencyDivision = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemFrequencyDivision == null) {
        break missingId;
      }

      id = R.id.userinfoitem_frequency_division_two;
      UserInfoItem3 userinfoitemFrequencyDivisionTwo = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemFrequencyDivisionTwo == null) {
        break missingId;
      }

      id = R.id.userinfoitem_gesture_settiing;
      UserInfoItem3 userinfoitemGestureSettiing = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemGestureSettiing == null) {
        break missingId;
      }

      id = R.id.userinfoitem_gesture_three_settiing;
      UserInfoItem3 userinfoitemGestureThreeSettiing = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemGestureThreeSettiing == null) {
        break missingId;
      }

      id = R.id.userinfoitem_hardware_audio_effect_balance;
      UserInfoItem3 userinfoitemHardwareAudioEffectBalance = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemHardwareAudioEffectBalance == null) {
        break missingId;
      }

      id = R.id.userinfoitem_hardware_audio_effect_filter;
      UserInfoItem3 userinfoitemHardwareAudioEffectFilter = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemHardwareAudioEffectFilter == null) {
        break missingId;
      }

      id = R.id.userinfoitem_hardware_audio_effect_gain;
      UserInfoItem3 userinfoitemHardwareAudioEffectGain = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemHardwareAudioEffectGain == null) {
        break missingId;
      }

      id = R.id.userinfoitem_hardware_audio_effect_timbre;
      UserInfoItem3 userinfoitemHardwareAudioEffectTimbre = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemHardwareAudioEffectTimbre == null) {
        break missingId;
      }

      id = R.id.userinfoitem_test_forhp1000;
      UserInfoItem3 userinfoitemTestForhp1000 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemTestForhp1000 == null) {
        break missingId;
      }

      id = R.id.userinfoitem_tws;
      UserInfoItem3 userinfoitemTws = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemTws == null) {
        break missingId;
      }

      id = R.id.userinfoitem_tws_plus;
      UserInfoItem3 userinfoitemTwsPlus = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemTwsPlus == null) {
        break missingId;
      }

      id = R.id.userinfoitem_upgrade;
      UserInfoItem3 userinfoitemUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemUpgrade == null) {
        break missingId;
      }

      id = R.id.userinfoitem_vibration_time;
      UserInfoItem3 userinfoitemVibrationTime = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemVibrationTime == null) {
        break missingId;
      }

      id = R.id.userinfoitem_volume_pre_gain;
      UserInfoItem3 userinfoitemVolumePreGain = ViewBindings.findChildViewById(rootView, id);
      if (userinfoitemVolumePreGain == null) {
        break missingId;
      }

      // The cast fails only for a root that is not a RelativeLayout. The arguments follow the
      // constructor's order, and binding_reHead is passed in place of the raw re_head view.
      return new ActivityMainActivityLayoutBinding((RelativeLayout) rootView, advanceditemAssistant,
          advanceditemCarModel, advanceditemFind, advanceditemLed, advanceditemTouch,
          advanceditemTwsPlus, advanceditemVibration, costomTest, eqFreqTimbre, hbScrollview,
          myBars, openPowerOffControl, binding_reHead, userinfoitemAudioPromptLanguage,
          userinfoitemCodec, userinfoitemConnect, userinfoitemDevicesName, userinfoitemEq,
          userinfoitemFarawareDevicesVolumeSet, userinfoitemFrequencyDivision,
          userinfoitemFrequencyDivisionTwo, userinfoitemGestureSettiing,
          userinfoitemGestureThreeSettiing, userinfoitemHardwareAudioEffectBalance,
          userinfoitemHardwareAudioEffectFilter, userinfoitemHardwareAudioEffectGain,
          userinfoitemHardwareAudioEffectTimbre, userinfoitemTestForhp1000, userinfoitemTws,
          userinfoitemTwsPlus, userinfoitemUpgrade, userinfoitemVibrationTime,
          userinfoitemVolumePreGain);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    // getResourceName returns the package:type/entry form, so a missing my_bars view gives a
    // message ending in id/my_bars.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return of bind and of both
    // inflate overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
