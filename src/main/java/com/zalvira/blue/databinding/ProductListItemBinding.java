/*
 * Binds the product_list_item layout: a LinearLayout root with one image view and one name text
 * view. inflate creates the view tree and hands it to bind. bind finds both children by id and
 * builds the binding, or throws a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds an ImageView, looked up by R.id.tv_product_img.
   */
  @NonNull
  public final ImageView tvProductImg;

  @NonNull
  public final TextView tvProductName;

  private ProductListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tvProductImg,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.tvProductImg = tvProductImg;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only helps the inflater build layout params; attaching happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // The image is checked first: if both children are missing, the message names tv_product_img,
    // not tv_product_name.
    missingId: {
      id = R.id.tv_product_img;
      ImageView tvProductImg = ViewBindings.findChildViewById(rootView, id);
      if (tvProductImg == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ProductListItemBinding((LinearLayout) rootView, tvProductImg, tvProductName);
    }
    // Converts the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
