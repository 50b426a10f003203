/*
 * Binds one row of the device list: a RelativeLayout holding a selection CheckBox, an ImageView,
 * and TextViews for the device's address, name, RSSI and type. Both inflate overloads funnel into
 * bind. bind resolves the six children in field order and throws naming the first missing one; the
 * private constructor then keeps each reference for the life of the binding.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ListDevicesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItemSelected;

  @NonNull
  public final ImageView connectImageConfig;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceRssi;

  @NonNull
  public final TextView tvDeviceType;

  /**
   * Called only from bind once every child has been found, so each argument is non-null.
   */
  private ListDevicesItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbItemSelected,
      @NonNull ImageView connectImageConfig, @NonNull TextView tvDeviceAddress,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceRssi,
      @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.cbItemSelected = cbItemSelected;
    this.connectImageConfig = connectImageConfig;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceRssi = tvDeviceRssi;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the row gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while keeping the row
    // detached; if attachToParent is true the row is added below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDevicesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so a break leaves id on the child not found. For
    // example, with tv_device_rssi absent, the message names tv_device_rssi and the four views
    // found before it are dropped.
    missingId: {
      id = R.id.cb_item_selected;
      CheckBox cbItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbItemSelected == null) {
        break missingId;
      }

      id = R.id.connect_image_config;
      ImageView connectImageConfig = ViewBindings.findChildViewById(rootView, id);
      if (connectImageConfig == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_rssi;
      TextView tvDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRssi == null) {
        break missingId;
      }

      id = R.id.tv_device_type;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The top element must be a RelativeLayout for this cast to succeed; otherwise a
      // ClassCastException is raised after all lookups have passed.
      return new ListDevicesItemBinding((RelativeLayout) rootView, cbItemSelected,
          connectImageConfig, tvDeviceAddress, tvDeviceName, tvDeviceRssi, tvDeviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
