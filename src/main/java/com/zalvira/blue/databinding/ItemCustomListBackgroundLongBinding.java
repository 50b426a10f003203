/*
 * Binds the item_custom_list_background_long layout. inflate builds the tree and passes its root
 * to bind, which finds three required children by id and stores them, with the LinearLayout root,
 * in final fields. A missing child makes bind throw, so a caller gets either every field set or no
 * object.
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

public final class ItemCustomListBackgroundLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelectedBg;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView userinfoExclamation;

  private ItemCustomListBackgroundLongBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSelectedBg, @NonNull TextView itemText,
      @NonNull ImageView userinfoExclamation) {
    this.rootView = rootView;
    this.itemSelectedBg = itemSelectedBg;
    this.itemText = itemText;
    this.userinfoExclamation = userinfoExclamation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomListBackgroundLongBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBackgroundLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_custom_list_background_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBackgroundLongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups search the children of rootView, not rootView itself, in field order; if both
      // item_text and userinfo_exclamation are absent, id stops at item_text.
      id = R.id.item_selected_bg;
      ImageView itemSelectedBg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedBg == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.userinfo_exclamation;
      ImageView userinfoExclamation = ViewBindings.findChildViewById(rootView, id);
      if (userinfoExclamation == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCustomListBackgroundLongBinding((LinearLayout) rootView, itemSelectedBg,
          itemText, userinfoExclamation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
