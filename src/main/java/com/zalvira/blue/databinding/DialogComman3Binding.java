/*
 * Holds typed references to a title, a content LinearLayout and two divider Views inside a
 * RelativeLayout-rooted dialog layout. inflate inflates R.layout.dialog_comman3 and hands the root
 * to bind, which callers can also call on an existing view. bind finds all four children before
 * construction or throws, so an instance never holds a null field.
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

public final class DialogComman3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewline;

  @NonNull
  public final View viewline2;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private DialogComman3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentlayout, @NonNull TextView title, @NonNull View viewline,
      @NonNull View viewline2) {
    this.rootView = rootView;
    this.contentlayout = contentlayout;
    this.title = title;
    this.viewline = viewline;
    this.viewline2 = viewline2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received; all public fields are its descendants.
    return rootView;
  }

  @NonNull
  public static DialogComman3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add the returned root to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComman3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root rather than the parent, which bind
    // needs to search and cast.
    View root = inflater.inflate(R.layout.dialog_comman3, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComman3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Order is contentlayout, title, viewline, viewline2; if title and viewline2 are both absent,
    // id is R.id.title at the break and only title is named.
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

      id = R.id.viewline2;
      View viewline2 = ViewBindings.findChildViewById(rootView, id);
      if (viewline2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogComman3Binding((RelativeLayout) rootView, contentlayout, title, viewline,
          viewline2);
    }
    // id still holds the ID whose lookup failed; its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
