/*
 * Gives typed access to the fragment_devices layout: a RelativeLayout root holding a
 * SwipeRefreshLayout, a RecyclerView and a TextView. inflate builds the tree from the resource and
 * hands the root to bind. bind finds the three children in order and passes them to the private
 * constructor. Because bind throws when any child is absent, a returned binding always has all
 * three fields set and the root available through getRoot.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed SwipeRefreshLayout, so the view with id refresh_layout must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDevicesList;

  @NonNull
  public final TextView tvNoAvailableDevice;

  private FragmentDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvDevicesList,
      @NonNull TextView tvNoAvailableDevice) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvDevicesList = rvDevicesList;
    this.tvNoAvailableDevice = tvNoAvailableDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so the inflater returns the layout root
    // itself. The addView below attaches it instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters only for error reporting: refresh_layout is checked first, then
      // rv_devices_list, then tv_no_available_device, and the first one found missing is named.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices_list;
      RecyclerView rvDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesList == null) {
        break missingId;
      }

      id = R.id.tv_no_available_device;
      TextView tvNoAvailableDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAvailableDevice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_devices was not the layout bound, even
      // after all three children resolved.
      return new FragmentDevicesBinding((RelativeLayout) rootView, refreshLayout, rvDevicesList,
          tvNoAvailableDevice);
    }
    // For example, with no rv_devices_list under the root, id holds R.id.rv_devices_list, and
    // getResourceName turns it into package:id/rv_devices_list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
