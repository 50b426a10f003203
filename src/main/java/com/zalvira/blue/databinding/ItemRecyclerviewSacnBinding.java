/*
 * Binds the item_recyclerview_sacn layout: a LinearLayout root with one RelativeLayout and one
 * TextView child, both required. inflate creates the tree and calls bind, which looks up both
 * children and then either returns a filled binding or throws, naming the first absent id.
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

public final class ItemRecyclerviewSacnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout ad1;

  @NonNull
  public final TextView availableDevices;

  private ItemRecyclerviewSacnBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout ad1,
      @NonNull TextView availableDevices) {
    this.rootView = rootView;
    this.ad1 = ad1;
    this.availableDevices = availableDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewSacnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewSacnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recyclerview_sacn, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewSacnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_1;
      // findChildViewById searches only below rootView, so an id set on rootView itself is not
      // matched.
      RelativeLayout ad1 = ViewBindings.findChildViewById(rootView, id);
      if (ad1 == null) {
        break missingId;
      }

      id = R.id.available_devices;
      TextView availableDevices = ViewBindings.findChildViewById(rootView, id);
      if (availableDevices == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs a LinearLayout root.
      return new ItemRecyclerviewSacnBinding((LinearLayout) rootView, ad1, availableDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
