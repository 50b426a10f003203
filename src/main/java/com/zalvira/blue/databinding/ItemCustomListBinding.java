/*
 * Binds the item_custom_list layout, which uses the same three child ids as the long-background
 * item. inflate builds the tree and hands its root to bind, which checks each child and stores it
 * in a final field beside the LinearLayout root. The fields are set once, in the private
 * constructor, so any instance holds all three views.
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

public final class ItemCustomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelectedBg;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView userinfoExclamation;

  private ItemCustomListBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemSelectedBg,
      @NonNull TextView itemText, @NonNull ImageView userinfoExclamation) {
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
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose size params come from the layout alone, since no parent is
    // passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag is false lets the root take params suited to
    // that parent without being added; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.item_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_selected_bg;
      // If item_selected_bg is absent, the block is left before the other two lookups run, and the
      // exception names item_selected_bg.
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

      return new ItemCustomListBinding((LinearLayout) rootView, itemSelectedBg, itemText,
          userinfoExclamation);
    }
    // The resource name has the form package:id/entry, so for an absent item_text the message ends
    // in :id/item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
