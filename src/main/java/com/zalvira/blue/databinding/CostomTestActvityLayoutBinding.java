/*
 * Exposes the five child views of the costom_test_actvity_layout layout, which has a LinearLayout
 * root. inflate creates the tree and calls bind. bind looks up each child in order, then
 * constructs the binding. A missing child ends the search with a NullPointerException that names
 * it.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class CostomTestActvityLayoutBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTestItem;

  @NonNull
  public final ListView listviewTest;

  @NonNull
  public final TextView sendValueRebackvalue;

  /**
   * An EditText, the only editable field here; the view at vendor_id must be an EditText or a
   * subclass.
   */
  @NonNull
  public final EditText vendorId;

  @NonNull
  public final TextView vendorIdTitle;

  private CostomTestActvityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTestItem, @NonNull ListView listviewTest,
      @NonNull TextView sendValueRebackvalue, @NonNull EditText vendorId,
      @NonNull TextView vendorIdTitle) {
    this.rootView = rootView;
    this.addTestItem = addTestItem;
    this.listviewTest = listviewTest;
    this.sendValueRebackvalue = sendValueRebackvalue;
    this.vendorId = vendorId;
    this.vendorIdTitle = vendorIdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CostomTestActvityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and uses parent only for layout params, then adds the root to parent if
   * attachToParent is true. parent must be non-null in that case.
   */
  @NonNull
  public static CostomTestActvityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.costom_test_actvity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CostomTestActvityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the first child not found. For
    // example, if listview_test is absent, id equals R.id.listview_test and the last three ids are
    // never checked.
    missingId: {
      id = R.id.add_test_item;
      TextView addTestItem = ViewBindings.findChildViewById(rootView, id);
      if (addTestItem == null) {
        break missingId;
      }

      id = R.id.listview_test;
      ListView listviewTest = ViewBindings.findChildViewById(rootView, id);
      if (listviewTest == null) {
        break missingId;
      }

      id = R.id.send_value_rebackvalue;
      TextView sendValueRebackvalue = ViewBindings.findChildViewById(rootView, id);
      if (sendValueRebackvalue == null) {
        break missingId;
      }

      id = R.id.vendor_id;
      EditText vendorId = ViewBindings.findChildViewById(rootView, id);
      if (vendorId == null) {
        break missingId;
      }

      id = R.id.vendor_id_title;
      TextView vendorIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (vendorIdTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five children resolve, and throws
      // ClassCastException for any other root type.
      return new CostomTestActvityLayoutBinding((LinearLayout) rootView, addTestItem, listviewTest,
          sendValueRebackvalue, vendorId, vendorIdTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
