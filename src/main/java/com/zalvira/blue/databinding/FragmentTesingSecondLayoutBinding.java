/*
 * Binds the fragment_tesing_second_layout view tree: a RelativeLayout root and five required
 * TextViews, testCharging, testDisable, testLed, testPassThrouch and testSysCtrl. Both inflate
 * overloads end in bind, which checks each child in that order and builds the binding only once
 * all five are found. An absent child stops binding with a NullPointerException naming its
 * resource. A root of another type fails the RelativeLayout cast.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class FragmentTesingSecondLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView testCharging;

  @NonNull
  public final TextView testDisable;

  @NonNull
  public final TextView testLed;

  @NonNull
  public final TextView testPassThrouch;

  @NonNull
  public final TextView testSysCtrl;

  private FragmentTesingSecondLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView testCharging, @NonNull TextView testDisable, @NonNull TextView testLed,
      @NonNull TextView testPassThrouch, @NonNull TextView testSysCtrl) {
    this.rootView = rootView;
    this.testCharging = testCharging;
    this.testDisable = testDisable;
    this.testLed = testLed;
    this.testPassThrouch = testPassThrouch;
    this.testSysCtrl = testSysCtrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTesingSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTesingSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; attachToParent true adds the root
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tesing_second_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTesingSecondLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Every lookup first stores its id, so a break carries the first missing one out of the block.
    // If test_disable and test_sys_ctrl are both absent, only test_disable is reported.
    missingId: {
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

      id = R.id.test_sys_ctrl;
      TextView testSysCtrl = ViewBindings.findChildViewById(rootView, id);
      if (testSysCtrl == null) {
        break missingId;
      }

      // Only reached after all five lookups returned views.
      return new FragmentTesingSecondLayoutBinding((RelativeLayout) rootView, testCharging,
          testDisable, testLed, testPassThrouch, testSysCtrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message embeds the resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
