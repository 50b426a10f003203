/*
 * Binds the activity_test_main_layout resource: a RelativeLayout root holding an included header,
 * exposed as its own nested binding, and a FrameLayout found by ID. inflate produces the root and
 * calls bind, which resolves both children in order and throws naming the first missing ID.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityTestMainLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBannerDeviceInfoTestBinding reHead;

  @NonNull
  public final FrameLayout rlFragment;

  private ActivityTestMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerDeviceInfoTestBinding reHead, @NonNull FrameLayout rlFragment) {
    this.rootView = rootView;
    this.reHead = reHead;
    this.rlFragment = rlFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestMainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    missingId: {
      id = R.id.re_head;
      View reHead = ViewBindings.findChildViewById(rootView, id);
      if (reHead == null) {
        break missingId;
      }
      // The nested bind runs before rl_fragment is looked up, so any exception it throws
      // propagates from here and never reaches the missing-ID message below.
      LayoutBannerDeviceInfoTestBinding binding_reHead = LayoutBannerDeviceInfoTestBinding.bind(reHead);

      id = R.id.rl_fragment;
      FrameLayout rlFragment = ViewBindings.findChildViewById(rootView, id);
      if (rlFragment == null) {
        break missingId;
      }

      return new ActivityTestMainLayoutBinding((RelativeLayout) rootView, binding_reHead,
          rlFragment);
    }
    // Reached only via break; id holds re_head or rl_fragment, whichever lookup returned null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
