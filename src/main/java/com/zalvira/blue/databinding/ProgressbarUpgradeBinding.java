/*
 * Binds the progressbar_upgrade layout, whose root view is itself the progress bar, so no child
 * lookup is done. inflate creates the view, and bind wraps it, storing the same object as both
 * root and pbUpgrade.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvira.blue.R;

public final class ProgressbarUpgradeBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar pbUpgrade;

  private ProgressbarUpgradeBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar pbUpgrade) {
    this.rootView = rootView;
    this.pbUpgrade = pbUpgrade;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progressbar_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarUpgradeBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only failure checked, reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the progress bar, so pbUpgrade and getRoot() return the same view; a root of
    // another type throws ClassCastException here.
    ProgressBar pbUpgrade = (ProgressBar) rootView;

    return new ProgressbarUpgradeBinding((ProgressBar) rootView, pbUpgrade);
  }
}
