/*
 * Binds the start layout's two buttons. inflate builds R.layout.activity_layout_start and bind
 * finds btn_control and btn_settings under the root. bind returns a holder only when both exist;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityLayoutStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnControl;

  @NonNull
  public final Button btnSettings;

  /**
   * Private: only bind calls it, after both buttons were found.
   */
  private ActivityLayoutStartBinding(@NonNull RelativeLayout rootView, @NonNull Button btnControl,
      @NonNull Button btnSettings) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.btnSettings = btnSettings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the new root; a given parent still supplies
    // its layout parameters.
    View root = inflater.inflate(R.layout.activity_layout_start, parent, false);
    // Manual attach; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutStartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btn_control;
      Button btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both buttons are found, so a root of another class
      // fails with ClassCastException at this point.
      return new ActivityLayoutStartBinding((RelativeLayout) rootView, btnControl, btnSettings);
    }
    // If btn_control is missing, id is still R.id.btn_control and btn_settings is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
