/*
 * Binds the item_simple_list layout, a LinearLayout root holding a RadioButton and a TextView.
 * Both inflate overloads end in bind, which finds each child by id and builds the binding only
 * when both exist. Otherwise it throws with the name of the missing id.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ItemSimpleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btCheck;

  @NonNull
  public final TextView selectTv;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private ItemSimpleListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btCheck,
      @NonNull TextView selectTv) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.selectTv = selectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the inflater does not attach the root.
    View root = inflater.inflate(R.layout.item_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bt_check;
      // The view under bt_check must be a RadioButton; a view of another class there fails this
      // assignment with ClassCastException rather than taking the missing-view path.
      RadioButton btCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCheck == null) {
        break missingId;
      }

      // If bt_check was found but select_tv is absent, id stays at select_tv for the message
      // below.
      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      return new ItemSimpleListBinding((LinearLayout) rootView, btCheck, selectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
