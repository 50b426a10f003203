/*
 * Holds typed references to a title, a content LinearLayout and one divider View inside a
 * RelativeLayout-rooted dialog layout. inflate inflates R.layout.dialog_comman6 and passes the
 * root to bind, which also works on a view inflated elsewhere. bind resolves all three children
 * before construction or throws, so every public field of an instance is non-null.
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

public final class DialogComman6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewline;

  /**
   * Private, so instances are created only by bind, with views it has found.
   */
  private DialogComman6Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentlayout, @NonNull TextView title, @NonNull View viewline) {
    this.rootView = rootView;
    this.contentlayout = contentlayout;
    this.title = title;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind cast; all public fields sit inside it.
    return rootView;
  }

  @NonNull
  public static DialogComman6Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComman6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root, not the parent; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_comman6, parent, false);
    // With attachToParent true a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComman6Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups stop at the first absent ID; with title and viewline both absent, id is R.id.title
    // at the break and only title is named.
    missingId: {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogComman6Binding((RelativeLayout) rootView, contentlayout, title, viewline);
    }
    // Only reached by a break; id holds the failed ID, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
