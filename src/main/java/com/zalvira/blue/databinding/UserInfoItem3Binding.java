/*
 * Binds the user_info_item_3 layout, rooted at a RelativeLayout, to seven final fields: two
 * FrameLayouts, a LinearLayout, two ImageViews and two TextViews. Either inflate overload creates
 * the tree and hands its root to bind. bind resolves each child by id in a fixed order and returns
 * a binding only when all seven were found; otherwise it throws, naming the first absent id. The
 * fields are set once in the private constructor and never change, so a binding always points at
 * one tree.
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

public final class UserInfoItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomLines;

  @NonNull
  public final LinearLayout containerAdavabcedItemContent;

  @NonNull
  public final FrameLayout topLines;

  @NonNull
  public final ImageView userinfoItemArrows;

  @NonNull
  public final TextView userinfoItemInfo;

  @NonNull
  public final ImageView userinfoItemSupport;

  @NonNull
  public final TextView userinfoItemText;

  private UserInfoItem3Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomLines, @NonNull LinearLayout containerAdavabcedItemContent,
      @NonNull FrameLayout topLines, @NonNull ImageView userinfoItemArrows,
      @NonNull TextView userinfoItemInfo, @NonNull ImageView userinfoItemSupport,
      @NonNull TextView userinfoItemText) {
    this.rootView = rootView;
    this.bottomLines = bottomLines;
    this.containerAdavabcedItemContent = containerAdavabcedItemContent;
    this.topLines = topLines;
    this.userinfoItemArrows = userinfoItemArrows;
    this.userinfoItemInfo = userinfoItemInfo;
    this.userinfoItemSupport = userinfoItemSupport;
    this.userinfoItemText = userinfoItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent and leaves it detached, for callers that add it to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attach stays false so the
    // returned view is the item root rather than the parent.
    View root = inflater.inflate(R.layout.user_info_item_3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoItem3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one in this list, such as bottom_lines over top_lines.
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

      id = R.id.top_lines;
      FrameLayout topLines = ViewBindings.findChildViewById(rootView, id);
      if (topLines == null) {
        break missingId;
      }

      id = R.id.userinfo_item_arrows;
      ImageView userinfoItemArrows = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemArrows == null) {
        break missingId;
      }

      id = R.id.userinfo_item_info;
      TextView userinfoItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemInfo == null) {
        break missingId;
      }

      id = R.id.userinfo_item_support;
      ImageView userinfoItemSupport = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemSupport == null) {
        break missingId;
      }

      id = R.id.userinfo_item_text;
      TextView userinfoItemText = ViewBindings.findChildViewById(rootView, id);
      if (userinfoItemText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a different root type fails here
      // with ClassCastException.
      return new UserInfoItem3Binding((RelativeLayout) rootView, bottomLines,
          containerAdavabcedItemContent, topLines, userinfoItemArrows, userinfoItemInfo,
          userinfoItemSupport, userinfoItemText);
    }
    // id holds the id of the lookup that broke out, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
