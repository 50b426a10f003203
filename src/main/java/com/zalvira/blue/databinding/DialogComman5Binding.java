/*
 * Holds typed references to a title, a content LinearLayout and one divider View inside a
 * RelativeLayout-rooted dialog layout. inflate inflates R.layout.dialog_comman5 and passes the
 * root to bind, which callers may also call on an existing view. bind finds all three children
 * before construction or throws, so no field of an instance is null.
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

public final class DialogComman5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewline;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private DialogComman5Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentlayout, @NonNull TextView title, @NonNull View viewline) {
    this.rootView = rootView;
    this.contentlayout = contentlayout;
    this.title = title;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root bind received; the public fields are its descendants.
    return rootView;
  }

  @NonNull
  public static DialogComman5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComman5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root rather than the parent, which bind
    // must search and cast.
    View root = inflater.inflate(R.layout.dialog_comman5, parent, false);
    // A true flag requires a non-null parent, or addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComman5Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checked in order contentlayout, title, viewline; if contentlayout and title are both absent,
    // id is R.id.contentlayout at the break and only that is reported.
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
      return new DialogComman5Binding((RelativeLayout) rootView, contentlayout, title, viewline);
    }
    // id holds the ID whose lookup failed; its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
