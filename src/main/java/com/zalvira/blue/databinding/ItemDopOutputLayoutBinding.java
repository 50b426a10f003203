/*
 * Binds the item_dop_output_layout layout, whose FrameLayout root holds two ImageViews and one
 * TextView that callers reach through public final fields. inflate creates the tree and delegates
 * to bind, and bind alone can wrap a tree inflated elsewhere. Either path throws if a required
 * child is absent, so no half-filled binding exists.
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

public final class ItemDopOutputLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view it searched, so getRoot gives the top of the
   * tree the other fields belong to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dsdModeDirection;

  @NonNull
  public final ImageView imgvArrows;

  @NonNull
  public final TextView tvPrimaty;

  private ItemDopOutputLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dsdModeDirection, @NonNull ImageView imgvArrows,
      @NonNull TextView tvPrimaty) {
    this.rootView = rootView;
    this.dsdModeDirection = dsdModeDirection;
    this.imgvArrows = imgvArrows;
    this.tvPrimaty = tvPrimaty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDopOutputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDopOutputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only lends layout params; the flag
    // takes effect through the addView call below.
    View root = inflater.inflate(R.layout.item_dop_output_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDopOutputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so a tree missing every child reports dsd_mode_direction.
      id = R.id.dsd_mode_direction;
      ImageView dsdModeDirection = ViewBindings.findChildViewById(rootView, id);
      if (dsdModeDirection == null) {
        break missingId;
      }

      id = R.id.imgv_arrows;
      ImageView imgvArrows = ViewBindings.findChildViewById(rootView, id);
      if (imgvArrows == null) {
        break missingId;
      }

      id = R.id.tv_primaty;
      TextView tvPrimaty = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaty == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root of the tree is a FrameLayout.
      return new ItemDopOutputLayoutBinding((FrameLayout) rootView, dsdModeDirection, imgvArrows,
          tvPrimaty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
