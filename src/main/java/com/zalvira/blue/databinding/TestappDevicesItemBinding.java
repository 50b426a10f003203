/*
 * Binds the testapp_devices_item layout: a RelativeLayout root holding the LinearLayout ll_de and
 * TextViews for a device name, an address and a test result. Callers either inflate a new tree,
 * optionally attaching it to a parent, or bind a root that already exists. Either way, bind
 * resolves the four ids and throws a NullPointerException naming the first one that is missing.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class TestappDevicesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDe;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTestResult;

  private TestappDevicesItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDe,
      @NonNull TextView tvDeviceAddress, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceTestResult) {
    this.rootView = rootView;
    this.llDe = llDe;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTestResult = tvDeviceTestResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestappDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestappDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params for that parent
    // without adding the root to it. That is the form to use when other code adds the view later.
    View root = inflater.inflate(R.layout.testapp_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestappDevicesItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named below.
    int id;
    // ll_de is checked first, so a layout that lacks all four views reports ll_de.
    missingId: {
      id = R.id.ll_de;
      LinearLayout llDe = ViewBindings.findChildViewById(rootView, id);
      if (llDe == null) {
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

      id = R.id.tv_device_test_result;
      TextView tvDeviceTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTestResult == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null, which is what lets the constructor's @NonNull
      // fields hold; the root must also be a RelativeLayout for this cast.
      return new TestappDevicesItemBinding((RelativeLayout) rootView, llDe, tvDeviceAddress,
          tvDeviceName, tvDeviceTestResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
