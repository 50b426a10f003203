/*
 * Binds activity_product_list_layout, whose RelativeLayout root holds a back button, a title, a
 * grid, a no-products label and a header layout, to typed final fields. inflate builds the tree,
 * optionally adds it to the parent, then calls bind. bind checks the five IDs in order and either
 * calls the private constructor or throws a NullPointerException naming the first missing ID.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityProductListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final GridView gvInfo;

  /**
   * A nested RelativeLayout found by R.id.head, distinct from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final TextView noProducts;

  @NonNull
  public final TextView tvTitle;

  private ActivityProductListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavBack, @NonNull GridView gvInfo, @NonNull RelativeLayout head,
      @NonNull TextView noProducts, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.gvInfo = gvInfo;
    this.head = head;
    this.noProducts = noProducts;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_list_layout, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // The order btn_nav_back, gv_info, head, no_products, tv_title decides which ID is reported.
    // For example, if gv_info and tv_title are both missing, the message names gv_info.
    missingId: {
      id = R.id.btn_nav_back;
      ImageView btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.gv_info;
      GridView gvInfo = ViewBindings.findChildViewById(rootView, id);
      if (gvInfo == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.no_products;
      TextView noProducts = ViewBindings.findChildViewById(rootView, id);
      if (noProducts == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityProductListLayoutBinding((RelativeLayout) rootView, btnNavBack, gvInfo,
          head, noProducts, tvTitle);
    }
    // id still holds the ID of the failed lookup, and getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
