/*
 * Gives typed access to the activity_connection views: an app bar, two buttons with their
 * container, a TabLayout and a ViewPager inside a CoordinatorLayout. Both inflate methods lead
 * into bind, which checks each required id in turn and throws at the first one missing. mainLayout
 * is not looked up, because it is the root view itself, so it and getRoot() return the same
 * object.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvira.blue.R;

public final class ActivityConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btConnectBle;

  @NonNull
  public final Button btConnectBrEdr;

  @NonNull
  public final LinearLayout llConnectButtons;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  private ActivityConnectionBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btConnectBle, @NonNull Button btConnectBrEdr,
      @NonNull LinearLayout llConnectButtons, @NonNull CoordinatorLayout mainContent,
      @NonNull RelativeLayout mainLayout, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btConnectBle = btConnectBle;
    this.btConnectBrEdr = btConnectBrEdr;
    this.llConnectButtons = llConnectButtons;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not parent. Here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_connection, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bt_connect_ble;
      Button btConnectBle = ViewBindings.findChildViewById(rootView, id);
      if (btConnectBle == null) {
        break missingId;
      }

      id = R.id.bt_connect_br_edr;
      Button btConnectBrEdr = ViewBindings.findChildViewById(rootView, id);
      if (btConnectBrEdr == null) {
        break missingId;
      }

      id = R.id.ll_connect_buttons;
      LinearLayout llConnectButtons = ViewBindings.findChildViewById(rootView, id);
      if (llConnectButtons == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // This needs no lookup or null check, because it is rootView cast to RelativeLayout, the
      // same cast made for the constructor call below. A root of another type throws
      // ClassCastException here, before tabs and view_pager are checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // The lookups go on after the cast, so a missing tabs or view_pager view still throws even
      // though mainLayout was already assigned.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The first argument and mainLayout are the same rootView object.
      return new ActivityConnectionBinding((RelativeLayout) rootView, appbar, btConnectBle,
          btConnectBrEdr, llConnectButtons, mainContent, mainLayout, tabs, viewPager);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
