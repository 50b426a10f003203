/*
 * Binds the adavabced_item_3 resource, a RelativeLayout row with a SwitchButton, an ImageView, a
 * TextView, a content LinearLayout and two FrameLayouts with IDs top_lines and bottom_lines. The
 * inflate overloads inflate the layout and call bind, which looks up the six children in field
 * order and throws naming the first missing ID. The rootview field is not looked up: it is the
 * root itself, so it and getRoot return the same object.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class AdavabcedItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton adavabcedCheck;

  @NonNull
  public final ImageView adavabcedItemSupport;

  @NonNull
  public final TextView adavabcedItemText;

  @NonNull
  public final FrameLayout bottomLines;

  @NonNull
  public final LinearLayout containerAdavabcedItemContent;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by ID; the two
   * names differ only in case.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final FrameLayout topLines;

  private AdavabcedItem3Binding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton adavabcedCheck, @NonNull ImageView adavabcedItemSupport,
      @NonNull TextView adavabcedItemText, @NonNull FrameLayout bottomLines,
      @NonNull LinearLayout containerAdavabcedItemContent, @NonNull RelativeLayout rootview,
      @NonNull FrameLayout topLines) {
    this.rootView = rootView;
    this.adavabcedCheck = adavabcedCheck;
    this.adavabcedItemSupport = adavabcedItemSupport;
    this.adavabcedItemText = adavabcedItemText;
    this.bottomLines = bottomLines;
    this.containerAdavabcedItemContent = containerAdavabcedItemContent;
    this.rootview = rootview;
    this.topLines = topLines;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdavabcedItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdavabcedItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds the root to parent, which must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.adavabced_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdavabcedItem3Binding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    missingId: {
      // With adavabced_check present and adavabced_item_support missing, the first check passes
      // and the break at the second makes the exception name adavabced_item_support.
      id = R.id.adavabced_check;
      SwitchButton adavabcedCheck = ViewBindings.findChildViewById(rootView, id);
      if (adavabcedCheck == null) {
        break missingId;
      }

      id = R.id.adavabced_item_support;
      ImageView adavabcedItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (adavabcedItemSupport == null) {
        break missingId;
      }

      id = R.id.adavabced_item_text;
      TextView adavabcedItemText = ViewBindings.findChildViewById(rootView, id);
      if (adavabcedItemText == null) {
        break missingId;
      }

      id = R.id.bottom_lines;
      FrameLayout bottomLines = ViewBindings.findChildViewById(rootView, id);
      if (bottomLines == null) {
        break missingId;
      }

      id = R.id.container_adavabced_item_content;
      LinearLayout containerAdavabcedItemContent = ViewBindings.findChildViewById(rootView, id);
      if (containerAdavabcedItemContent == null) {
        break missingId;
      }

      // Set between the container and top_lines lookups with no null check, because it is the root
      // passed in; a root that is not a RelativeLayout throws ClassCastException here, before
      // top_lines is checked.
      RelativeLayout rootview = (RelativeLayout) rootView;

      id = R.id.top_lines;
      FrameLayout topLines = ViewBindings.findChildViewById(rootView, id);
      if (topLines == null) {
        break missingId;
      }

      return new AdavabcedItem3Binding((RelativeLayout) rootView, adavabcedCheck, adavabcedItemSupport, adavabcedItemText, bottomLines, containerAdavabcedItemContent, rootview, topLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
