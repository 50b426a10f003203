/*
 * Holds typed references to a title, a cancel TextView and the LinearLayout around it, a content
 * LinearLayout and two divider Views inside a RelativeLayout-rooted dialog layout. inflate
 * inflates R.layout.dialog_comman4 and passes the root to bind, which can also be used on a view
 * inflated elsewhere. bind resolves all six children before construction and throws on the first
 * one it cannot find, so every public field of an instance is non-null.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class DialogComman4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout cancleLayout;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewline;

  @NonNull
  public final View viewline2;

  /**
   * Private, so instances come only from bind after all six children were found.
   */
  private DialogComman4Binding(@NonNull RelativeLayout rootView, @NonNull TextView cancle,
      @NonNull LinearLayout cancleLayout, @NonNull LinearLayout contentlayout,
      @NonNull TextView title, @NonNull View viewline, @NonNull View viewline2) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.cancleLayout = cancleLayout;
    this.contentlayout = contentlayout;
    this.title = title;
    this.viewline = viewline;
    this.viewline2 = viewline2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root given to bind; cancle, cancleLayout and the other fields
    // live inside it.
    return rootView;
  }

  @NonNull
  public static DialogComman4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComman4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root, not the parent; the parent
    // only supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_comman4, parent, false);
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComman4Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // cancle is looked up before cancle_layout, so if both are absent the exception names cancle;
    // the search continues only while each lookup succeeds.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.cancle_layout;
      LinearLayout cancleLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancleLayout == null) {
        break missingId;
      }

      id = R.id.contentlayout;
      LinearLayout contentlayout = ViewBindings.findChildViewById(rootView, id);
      if (contentlayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      id = R.id.viewline2;
      View viewline2 = ViewBindings.findChildViewById(rootView, id);
      if (viewline2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogComman4Binding((RelativeLayout) rootView, cancle, cancleLayout,
          contentlayout, title, viewline, viewline2);
    }
    // Only reached after a break; id holds the failed ID, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
