/*
 * Gives typed access to the eq_recyclerview_layout_item layout: a LinearLayout root holding a
 * MyEgualizerBar3 and two TextViews. inflate builds the tree and passes the root to bind. bind
 * resolves equalizer, titleItem and valueItem in that order and constructs the binding only after
 * all three are found. A caller can hold one binding per inflated item and read its views through
 * the fields without further lookups.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.MyEgualizerBar3;

public final class EqRecyclerviewLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind casts to MyEgualizerBar3, so the view with id equalizer must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MyEgualizerBar3 equalizer;

  @NonNull
  public final TextView titleItem;

  @NonNull
  public final TextView valueItem;

  private EqRecyclerviewLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull MyEgualizerBar3 equalizer, @NonNull TextView titleItem, @NonNull TextView valueItem) {
    this.rootView = rootView;
    this.equalizer = equalizer;
    this.titleItem = titleItem;
    this.valueItem = valueItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqRecyclerviewLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqRecyclerviewLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the item gets layout params from the parent
    // but is left unattached, so the caller decides when to add it.
    View root = inflater.inflate(R.layout.eq_recyclerview_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqRecyclerviewLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first. If any view is null, the break leaves id pointing at it, and
      // only that id is reported.
      id = R.id.equalizer;
      MyEgualizerBar3 equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.title_item;
      TextView titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.value_item;
      TextView valueItem = ViewBindings.findChildViewById(rootView, id);
      if (valueItem == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after all three children were found.
      return new EqRecyclerviewLayoutItemBinding((LinearLayout) rootView, equalizer, titleItem,
          valueItem);
    }
    // If value_item is absent, id is R.id.value_item here, and the message reads Missing required
    // view with ID: package:id/value_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
