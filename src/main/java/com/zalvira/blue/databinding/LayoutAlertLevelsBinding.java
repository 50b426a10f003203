/*
 * Binds the layout_alert_levels layout, a LinearLayout root holding three Buttons stored in fields
 * in the order high, mild, none. inflate builds the tree and passes it to bind, which fetches the
 * buttons in that same order and throws on the first one that is absent. A caller thus holds
 * either all three buttons or an exception.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class LayoutAlertLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLevelHigh;

  @NonNull
  public final Button btLevelMild;

  @NonNull
  public final Button btLevelNone;

  /**
   * Only bind calls this, after each button has been found, so none of the fields is null.
   */
  private LayoutAlertLevelsBinding(@NonNull LinearLayout rootView, @NonNull Button btLevelHigh,
      @NonNull Button btLevelMild, @NonNull Button btLevelNone) {
    this.rootView = rootView;
    this.btLevelHigh = btLevelHigh;
    this.btLevelMild = btLevelMild;
    this.btLevelNone = btLevelNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attaching happens only through addView
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_alert_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertLevelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_level_high;
      Button btLevelHigh = ViewBindings.findChildViewById(rootView, id);
      if (btLevelHigh == null) {
        break missingId;
      }

      id = R.id.bt_level_mild;
      Button btLevelMild = ViewBindings.findChildViewById(rootView, id);
      if (btLevelMild == null) {
        break missingId;
      }

      // Reached only when high and mild exist; if none is absent, the message names bt_level_none.
      id = R.id.bt_level_none;
      Button btLevelNone = ViewBindings.findChildViewById(rootView, id);
      if (btLevelNone == null) {
        break missingId;
      }

      // Each view found must be a Button and the root a LinearLayout, or a ClassCastException is
      // thrown instead of the missing-view error.
      return new LayoutAlertLevelsBinding((LinearLayout) rootView, btLevelHigh, btLevelMild,
          btLevelNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
