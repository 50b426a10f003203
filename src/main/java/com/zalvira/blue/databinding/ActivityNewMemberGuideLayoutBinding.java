/*
 * Gives typed access to the back-button image, the no-products text and the reView frame of
 * activity_new_member_guide_layout, whose root is a FrameLayout. Both inflate overloads inflate
 * the resource and pass the root to bind. bind looks the views up in the order btn_nav_back,
 * no_products, re_view and throws a NullPointerException naming the first ID it cannot find;
 * otherwise it calls the private constructor.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityNewMemberGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final TextView noProducts;

  @NonNull
  public final FrameLayout reView;

  private ActivityNewMemberGuideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnNavBack, @NonNull TextView noProducts, @NonNull FrameLayout reView) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.noProducts = noProducts;
    this.reView = reView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMemberGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMemberGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. With attachToParent true it must be
    // non-null, and the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_new_member_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMemberGuideLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_nav_back;
      ImageView btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.no_products;
      TextView noProducts = ViewBindings.findChildViewById(rootView, id);
      if (noProducts == null) {
        break missingId;
      }

      id = R.id.re_view;
      FrameLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. reView is a separate
      // FrameLayout found by ID, not the root.
      return new ActivityNewMemberGuideLayoutBinding((FrameLayout) rootView, btnNavBack, noProducts,
          reView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
