/*
 * Binds the fragment_tesing_layout_new view tree, whose RelativeLayout root holds a ScrollView,
 * slLlFu, and ten TextViews. These are the same ids bound separately by
 * FragmentTesingLayoutBinding and FragmentTesingSecondLayoutBinding. inflate builds the tree and
 * passes the root to bind, which looks up all eleven children in field order and creates the
 * binding only when every one is present. A missing child aborts binding with a
 * NullPointerException naming its resource, so the caller never gets a binding with a null field.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class FragmentTesingLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView slLlFu;

  @NonNull
  public final TextView testCharging;

  @NonNull
  public final TextView testDisable;

  @NonNull
  public final TextView testEnable;

  @NonNull
  public final TextView testHalEr;

  @NonNull
  public final TextView testKnock;

  @NonNull
  public final TextView testLed;

  @NonNull
  public final TextView testPassThrouch;

  @NonNull
  public final TextView testSensor;

  @NonNull
  public final TextView testSysCtrl;

  @NonNull
  public final TextView testTouch;

  /**
   * Private, so instances come only from bind, after its eleven null checks.
   */
  private FragmentTesingLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView slLlFu, @NonNull TextView testCharging, @NonNull TextView testDisable,
      @NonNull TextView testEnable, @NonNull TextView testHalEr, @NonNull TextView testKnock,
      @NonNull TextView testLed, @NonNull TextView testPassThrouch, @NonNull TextView testSensor,
      @NonNull TextView testSysCtrl, @NonNull TextView testTouch) {
    this.rootView = rootView;
    this.slLlFu = slLlFu;
    this.testCharging = testCharging;
    this.testDisable = testDisable;
    this.testEnable = testEnable;
    this.testHalEr = testHalEr;
    this.testKnock = testKnock;
    this.testLed = testLed;
    this.testPassThrouch = testPassThrouch;
    this.testSensor = testSensor;
    this.testSysCtrl = testSysCtrl;
    this.testTouch = testTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTesingLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTesingLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from it without
    // attaching. attachToParent true then adds the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tesing_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTesingLayoutNewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the first absent view in field
    // order. For example, with test_led and test_touch both missing, the message names test_led.
    missingId: {
      // slLlFu is checked first, so its absence is reported ahead of any missing TextView.
      id = R.id.sl_ll_fu;
      ScrollView slLlFu = ViewBindings.findChildViewById(rootView, id);
      if (slLlFu == null) {
        break missingId;
      }

      id = R.id.test_charging;
      TextView testCharging = ViewBindings.findChildViewById(rootView, id);
      if (testCharging == null) {
        break missingId;
      }

      id = R.id.test_disable;
      TextView testDisable = ViewBindings.findChildViewById(rootView, id);
      if (testDisable == null) {
        break missingId;
      }

      id = R.id.test_enable;
      TextView testEnable = ViewBindings.findChildViewById(rootView, id);
      if (testEnable == null) {
        break missingId;
      }

      id = R.id.test_hal_er;
      TextView testHalEr = ViewBindings.findChildViewById(rootView, id);
      if (testHalEr == null) {
        break missingId;
      }

      id = R.id.test_knock;
      TextView testKnock = ViewBindings.findChildViewById(rootView, id);
      if (testKnock == null) {
        break missingId;
      }

      id = R.id.test_led;
      TextView testLed = ViewBindings.findChildViewById(rootView, id);
      if (testLed == null) {
        break missingId;
      }

      id = R.id.test_pass_throuch;
      TextView testPassThrouch = ViewBindings.findChildViewById(rootView, id);
      if (testPassThrouch == null) {
        break missingId;
      }

      id = R.id.test_sensor;
      TextView testSensor = ViewBindings.findChildViewById(rootView, id);
      if (testSensor == null) {
        break missingId;
      }

      id = R.id.test_sys_ctrl;
      TextView testSysCtrl = ViewBindings.findChildViewById(rootView, id);
      if (testSysCtrl == null) {
        break missingId;
      }

      id = R.id.test_touch;
      TextView testTouch = ViewBindings.findChildViewById(rootView, id);
      if (testTouch == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the inflated root is of another
      // type.
      return new FragmentTesingLayoutNewBinding((RelativeLayout) rootView, slLlFu, testCharging,
          testDisable, testEnable, testHalEr, testKnock, testLed, testPassThrouch, testSensor,
          testSysCtrl, testTouch);
    }
    // Resolves the numeric id to its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
