/*
 * Binds the uat_setting_item layout: a LinearLayout root with two TextViews, setting_summary and
 * setting_tile, exposed as settingSummary and settingTile. inflate only creates the tree and
 * delegates to bind. bind looks up both views under the root and throws a NullPointerException
 * naming whichever is missing first; otherwise it casts the root and builds the binding.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class UatSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingSummary;

  @NonNull
  public final TextView settingTile;

  private UatSettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView settingSummary,
      @NonNull TextView settingTile) {
    this.rootView = rootView;
    this.settingSummary = settingSummary;
    this.settingTile = settingTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UatSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UatSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater resolves the root's layout params against parent, but attachment is left to the
    // branch below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.uat_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UatSettingItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named below.
    int id;
    // setting_summary is looked up before setting_tile, so a layout lacking both reports
    // setting_summary.
    missingId: {
      id = R.id.setting_summary;
      TextView settingSummary = ViewBindings.findChildViewById(rootView, id);
      if (settingSummary == null) {
        break missingId;
      }

      id = R.id.setting_tile;
      TextView settingTile = ViewBindings.findChildViewById(rootView, id);
      if (settingTile == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even when both children
      // exist.
      return new UatSettingItemBinding((LinearLayout) rootView, settingSummary, settingTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
