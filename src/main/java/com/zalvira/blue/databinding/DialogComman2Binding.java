/*
 * Holds typed references to a title, a cancel TextView, a content LinearLayout and two divider
 * Views inside a RelativeLayout-rooted dialog layout. inflate inflates R.layout.dialog_comman2 and
 * passes the root to bind, which callers may also use on a view they already have. bind resolves
 * all five children before construction and throws if any is absent, so every public field of an
 * instance is non-null.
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

public final class DialogComman2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewline;

  @NonNull
  public final View viewline2;

  /**
   * Private, so only bind creates instances, and only with views it has found.
   */
  private DialogComman2Binding(@NonNull RelativeLayout rootView, @NonNull TextView cancle,
      @NonNull LinearLayout contentlayout, @NonNull TextView title, @NonNull View viewline,
      @NonNull View viewline2) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.contentlayout = contentlayout;
    this.title = title;
    this.viewline = viewline;
    this.viewline2 = viewline2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind cast; all public fields are inside it.
    return rootView;
  }

  @NonNull
  public static DialogComman2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComman2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root, not the parent; the parent, if
    // any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_comman2, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComman2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The two dividers are typed as plain View, so any view class with those IDs passes; lookups
    // stop at the first absent ID, e.g. with viewline and viewline2 both absent only viewline is
    // reported.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout, even though every
      // child was found.
      return new DialogComman2Binding((RelativeLayout) rootView, cancle, contentlayout, title,
          viewline, viewline2);
    }
    // Reached only by a break; id holds the failed ID and getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
