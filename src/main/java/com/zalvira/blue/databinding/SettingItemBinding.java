/*
 * Binds the setting_item layout: a LinearLayout root with a title text view, a summary text view
 * and an on/off Switch. inflate builds the view tree and hands it to bind. bind resolves the three
 * children by id and either returns the binding or throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class SettingItemBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout there; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingSummary;

  @NonNull
  public final TextView settingTile;

  @NonNull
  public final Switch switchOn;

  private SettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView settingSummary,
      @NonNull TextView settingTile, @NonNull Switch switchOn) {
    this.rootView = rootView;
    this.settingSummary = settingSummary;
    this.settingTile = settingTile;
    this.switchOn = switchOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment, when requested, is the addView call below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // Checked in the order setting_summary, setting_tile, switch_on; the first absent one leaves
    // its id in id for the message below.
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

      id = R.id.switch_on;
      Switch switchOn = ViewBindings.findChildViewById(rootView, id);
      if (switchOn == null) {
        break missingId;
      }

      return new SettingItemBinding((LinearLayout) rootView, settingSummary, settingTile, switchOn);
    }
    // getResourceName converts the numeric id to its full resource name, so the exception says
    // which of the three views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
