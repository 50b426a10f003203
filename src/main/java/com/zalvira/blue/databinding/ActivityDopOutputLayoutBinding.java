/*
 * Binds activity_dop_output_layout, which has a ConstraintLayout root holding a ListView and an
 * included toolbar. bind checks listview and tb_menu, wraps the toolbar view in ToolbarBinding,
 * and throws naming the first absent id. slidingFinishFramelayout is the root itself, so it is the
 * same object as getRoot().
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityDopOutputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ConstraintLayout slidingFinishFramelayout;

  @NonNull
  public final ToolbarBinding tbMenu;

  private ActivityDopOutputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listview, @NonNull ConstraintLayout slidingFinishFramelayout,
      @NonNull ToolbarBinding tbMenu) {
    this.rootView = rootView;
    this.listview = listview;
    this.slidingFinishFramelayout = slidingFinishFramelayout;
    this.tbMenu = tbMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDopOutputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDopOutputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is this layout's top view, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_dop_output_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDopOutputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // There is no lookup here, because the root is reused and this field and rootView are one
      // object. The cast is unguarded, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before tb_menu is checked.
      ConstraintLayout slidingFinishFramelayout = (ConstraintLayout) rootView;

      id = R.id.tb_menu;
      View tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }
      // Only the wrapping binding is kept, and the raw include view is dropped.
      ToolbarBinding binding_tbMenu = ToolbarBinding.bind(tbMenu);

      return new ActivityDopOutputLayoutBinding((ConstraintLayout) rootView, listview,
          slidingFinishFramelayout, binding_tbMenu);
    }
    // id still holds the id that was just tried, which is the missing one when control leaves the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
