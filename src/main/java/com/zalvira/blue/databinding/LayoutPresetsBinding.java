/*
 * Binds the presets table, a TableLayout containing seven PresetButton views numbered 0 to 6, to
 * typed fields. The inflate overloads inflate the layout and pass the root to bind. bind searches
 * for each button in index order and throws a NullPointerException naming the first one it cannot
 * find; on success the private constructor stores every reference once.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.widget.PresetButton;

public final class LayoutPresetsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final PresetButton btPreset0;

  @NonNull
  public final PresetButton btPreset1;

  @NonNull
  public final PresetButton btPreset2;

  @NonNull
  public final PresetButton btPreset3;

  @NonNull
  public final PresetButton btPreset4;

  @NonNull
  public final PresetButton btPreset5;

  @NonNull
  public final PresetButton btPreset6;

  /**
   * Holds the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final TableLayout tlPresets;

  /**
   * Reached only from bind after all seven lookups succeed, so no argument is null here.
   */
  private LayoutPresetsBinding(@NonNull TableLayout rootView, @NonNull PresetButton btPreset0,
      @NonNull PresetButton btPreset1, @NonNull PresetButton btPreset2,
      @NonNull PresetButton btPreset3, @NonNull PresetButton btPreset4,
      @NonNull PresetButton btPreset5, @NonNull PresetButton btPreset6,
      @NonNull TableLayout tlPresets) {
    this.rootView = rootView;
    this.btPreset0 = btPreset0;
    this.btPreset1 = btPreset1;
    this.btPreset2 = btPreset2;
    this.btPreset3 = btPreset3;
    this.btPreset4 = btPreset4;
    this.btPreset5 = btPreset5;
    this.btPreset6 = btPreset6;
    this.tlPresets = tlPresets;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPresetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only informs the layout params; attaching is done by the addView below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_presets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPresetsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searching proceeds from bt_preset_0 to bt_preset_6. If, say, bt_preset_3 is absent, the
    // checks stop there, id keeps R.id.bt_preset_3, and the three buttons already found are
    // discarded.
    missingId: {
      id = R.id.bt_preset_0;
      PresetButton btPreset0 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset0 == null) {
        break missingId;
      }

      id = R.id.bt_preset_1;
      PresetButton btPreset1 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset1 == null) {
        break missingId;
      }

      id = R.id.bt_preset_2;
      PresetButton btPreset2 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset2 == null) {
        break missingId;
      }

      id = R.id.bt_preset_3;
      PresetButton btPreset3 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset3 == null) {
        break missingId;
      }

      id = R.id.bt_preset_4;
      PresetButton btPreset4 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset4 == null) {
        break missingId;
      }

      id = R.id.bt_preset_5;
      PresetButton btPreset5 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset5 == null) {
        break missingId;
      }

      id = R.id.bt_preset_6;
      PresetButton btPreset6 = ViewBindings.findChildViewById(rootView, id);
      if (btPreset6 == null) {
        break missingId;
      }

      // The root view is reused as this field; a root that is not a TableLayout fails this cast
      // with ClassCastException.
      TableLayout tlPresets = (TableLayout) rootView;

      return new LayoutPresetsBinding((TableLayout) rootView, btPreset0, btPreset1, btPreset2,
          btPreset3, btPreset4, btPreset5, btPreset6, tlPresets);
    }
    // Only the first missing id is reported, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
