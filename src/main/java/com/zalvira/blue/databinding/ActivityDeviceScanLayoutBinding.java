/*
 * Binds activity_device_scan_layout, whose LinearLayout root holds an IndexableRecyclerView, a
 * SwipeRefreshLayout, a MyScrollbar, an ImageView, a TextView and an included banner layout.
 * Callers inflate through either inflate method or bind a root they already have. bind resolves
 * the ids in alphabetical order and stops with an exception at the first one absent. reHead is the
 * only member wrapped in its own binding class, and every other field holds the view itself.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.IndexableRecyclerView;
import com.zalvira.blue.ui.MyScrollbar;

public final class ActivityDeviceScanLayoutBinding implements ViewBinding {
  /**
   * This is typed LinearLayout because bind casts the root to that type. A root of another type
   * fails with a ClassCastException only after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ad1;

  @NonNull
  public final TextView availableDevices;

  @NonNull
  public final ImageView ivRefreshDevicesList;

  @NonNull
  public final View linef;

  @NonNull
  public final MyScrollbar myBars;

  /**
   * This holds a nested binding object, built from the view found under re_head.
   */
  @NonNull
  public final LayoutBannerDeviceInfoBinding reHead;

  @NonNull
  public final IndexableRecyclerView rvDevicesList;

  @NonNull
  public final SwipeRefreshLayout updataDevices;

  private ActivityDeviceScanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ad1, @NonNull TextView availableDevices,
      @NonNull ImageView ivRefreshDevicesList, @NonNull View linef, @NonNull MyScrollbar myBars,
      @NonNull LayoutBannerDeviceInfoBinding reHead, @NonNull IndexableRecyclerView rvDevicesList,
      @NonNull SwipeRefreshLayout updataDevices) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.availableDevices = availableDevices;
    this.ivRefreshDevicesList = ivRefreshDevicesList;
    this.linef = linef;
    this.myBars = myBars;
    this.reHead = reHead;
    this.rvDevicesList = rvDevicesList;
    this.updataDevices = updataDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false, and parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.activity_device_scan_layout, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceScanLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are tried in alphabetical order, so when several are missing, the reported one is the
      // alphabetically first.
      id = R.id.ad_1;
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

      id = R.id.my_bars;
      MyScrollbar myBars = ViewBindings.findChildViewById(rootView, id);
      if (myBars == null) {
        break missingId;
      }

      id = R.id.re_head;
      // The include is found as a plain View and then wrapped, so the reHead field holds a binding
      // and not this view.
      View reHead = ViewBindings.findChildViewById(rootView, id);
      if (reHead == null) {
        break missingId;
      }
      LayoutBannerDeviceInfoBinding binding_reHead = LayoutBannerDeviceInfoBinding.bind(reHead);

      id = R.id.rv_devices_list;
      // findChildViewById is generic, so assigning its result to this custom type casts it. A view
      // of another class under this id throws a ClassCastException here instead of the
      // missing-view exception.
      IndexableRecyclerView rvDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.updata_devices;
      SwipeRefreshLayout updataDevices = ViewBindings.findChildViewById(rootView, id);
      if (updataDevices == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed.
      return new ActivityDeviceScanLayoutBinding((LinearLayout) rootView, ad1, availableDevices,
          ivRefreshDevicesList, linef, myBars, binding_reHead, rvDevicesList, updataDevices);
    }
    // id holds the id whose lookup returned null, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
