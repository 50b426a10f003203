/*
 * Binds the activity_testapp_layout resource, a LinearLayout root with six required children
 * including a ListView and a SwipeRefreshLayout. The inflate overloads inflate the layout without
 * attaching it, add it to the parent on request and pass the root to bind. bind resolves the
 * children by ID in field order. It either returns a binding holding all six plus the root or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityTestappLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ad1;

  @NonNull
  public final TextView availableDevices;

  @NonNull
  public final ImageView ivRefreshDevicesList;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View linef;

  @NonNull
  public final ListView lvDevicesListView;

  @NonNull
  public final SwipeRefreshLayout updataDevices;

  private ActivityTestappLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ad1,
      @NonNull TextView availableDevices, @NonNull ImageView ivRefreshDevicesList,
      @NonNull View linef, @NonNull ListView lvDevicesListView,
      @NonNull SwipeRefreshLayout updataDevices) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.availableDevices = availableDevices;
    this.ivRefreshDevicesList = ivRefreshDevicesList;
    this.linef = linef;
    this.lvDevicesListView = lvDevicesListView;
    this.updataDevices = updataDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestappLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestappLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout parameters,
    // and attachment happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_testapp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestappLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    missingId: {
      id = R.id.ad_1;
      // Each lookup is checked for null before the next one, so a layout lacking several of these
      // views reports only the first; with both ad_1 and linef absent, for example, the message
      // names ad_1.
      LinearLayout ad1 = ViewBindings.findChildViewById(rootView, id);
      if (ad1 == null) {
        break missingId;
      }

      id = R.id.available_devices;
      TextView availableDevices = ViewBindings.findChildViewById(rootView, id);
      if (availableDevices == null) {
        break missingId;
      }

      id = R.id.iv_refresh_devices_list;
      ImageView ivRefreshDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshDevicesList == null) {
        break missingId;
      }

      id = R.id.linef;
      View linef = ViewBindings.findChildViewById(rootView, id);
      if (linef == null) {
        break missingId;
      }

      id = R.id.lv_devicesListView;
      ListView lvDevicesListView = ViewBindings.findChildViewById(rootView, id);
      if (lvDevicesListView == null) {
        break missingId;
      }

      id = R.id.updata_devices;
      SwipeRefreshLayout updataDevices = ViewBindings.findChildViewById(rootView, id);
      if (updataDevices == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other type throws
      // ClassCastException here, after all six lookups have passed.
      return new ActivityTestappLayoutBinding((LinearLayout) rootView, ad1, availableDevices,
          ivRefreshDevicesList, linef, lvDevicesListView, updataDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
