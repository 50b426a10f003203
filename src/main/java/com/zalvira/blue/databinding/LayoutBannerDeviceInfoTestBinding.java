/*
 * Wraps the banner layout that shows a device's name, MAC address and test state, holding typed
 * references to its four TextViews under a FrameLayout root. Both inflate overloads end in bind,
 * and bind can also be called on a view that is already inflated. bind resolves each child once,
 * so later code reads the fields instead of searching the view tree again.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class LayoutBannerDeviceInfoTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView testFailedCount;

  @NonNull
  public final TextView testState;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  private LayoutBannerDeviceInfoTestBinding(@NonNull FrameLayout rootView,
      @NonNull TextView testFailedCount, @NonNull TextView testState, @NonNull TextView tvMac,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.testFailedCount = testFailedCount;
    this.testState = testState;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerDeviceInfoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerDeviceInfoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached; attaching happens on the next lines, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_device_info_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerDeviceInfoTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.test_failed_count;
      TextView testFailedCount = ViewBindings.findChildViewById(rootView, id);
      if (testFailedCount == null) {
        break missingId;
      }

      id = R.id.test_state;
      TextView testState = ViewBindings.findChildViewById(rootView, id);
      if (testState == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutBannerDeviceInfoTestBinding((FrameLayout) rootView, testFailedCount,
          testState, tvMac, tvName);
    }
    // The label and this local can share the name missingId because Java keeps labels and
    // variables in separate namespaces; getResourceName turns the int id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
