/*
 * Holds typed references to an icon, a name label and an inner LinearLayout container inside a
 * LinearLayout-rooted item layout. inflate inflates R.layout.custom_band_recyclerview_layout_item
 * and passes the root to bind; bind can also be called on an already inflated view. bind finds all
 * three children before constructing, so an instance never has a null field.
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

public final class CustomBandRecyclerviewLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bandIcon;

  @NonNull
  public final TextView bandName;

  @NonNull
  public final LinearLayout containerEqCustom;

  /**
   * Private, so instances come only from bind, after each child was found.
   */
  private CustomBandRecyclerviewLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bandIcon, @NonNull TextView bandName,
      @NonNull LinearLayout containerEqCustom) {
    this.rootView = rootView;
    this.bandIcon = bandIcon;
    this.bandName = bandName;
    this.containerEqCustom = containerEqCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the item root given to bind; the three public fields are its descendants.
    return rootView;
  }

  @NonNull
  public static CustomBandRecyclerviewLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBandRecyclerviewLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the item root rather than the parent; the
    // parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.custom_band_recyclerview_layout_item, parent, false);
    // A true flag with a null parent makes addView run on null and throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBandRecyclerviewLayoutItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checked in order band_icon, band_name, container_eq_custom; if band_name and
    // container_eq_custom are both absent, id is R.id.band_name at the break and only that one is
    // reported.
    missingId: {
      id = R.id.band_icon;
      ImageView bandIcon = ViewBindings.findChildViewById(rootView, id);
      if (bandIcon == null) {
        break missingId;
      }

      id = R.id.band_name;
      TextView bandName = ViewBindings.findChildViewById(rootView, id);
      if (bandName == null) {
        break missingId;
      }

      id = R.id.container_eq_custom;
      LinearLayout containerEqCustom = ViewBindings.findChildViewById(rootView, id);
      if (containerEqCustom == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CustomBandRecyclerviewLayoutItemBinding((LinearLayout) rootView, bandIcon,
          bandName, containerEqCustom);
    }
    // id holds the ID whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
