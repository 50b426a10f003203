/*
 * Holds typed references to a confirm TextView, a content LinearLayout and a title inside a
 * FrameLayout-rooted dialog layout. inflate inflates R.layout.dialog_comman9 and hands the root to
 * bind, which callers can also use on an existing view. bind finds all three children before
 * construction or throws, so an instance never has a null field.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class DialogComman9Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnEnsure;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private DialogComman9Binding(@NonNull FrameLayout rootView, @NonNull TextView btnEnsure,
      @NonNull LinearLayout contentlayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEnsure = btnEnsure;
    this.contentlayout = contentlayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root given to bind, unlike the RelativeLayout roots of the other
    // dialog bindings in this package.
    return rootView;
  }

  @NonNull
  public static DialogComman9Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComman9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layout root rather than the parent, which bind
    // must search and cast.
    View root = inflater.inflate(R.layout.dialog_comman9, parent, false);
    // attachToParent true requires a non-null parent, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComman9Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Checked in order btn_ensure, contentlayout, title; if btn_ensure and title are both absent,
    // id is R.id.btn_ensure at the break and only that is reported.
    missingId: {
      id = R.id.btn_ensure;
      TextView btnEnsure = ViewBindings.findChildViewById(rootView, id);
      if (btnEnsure == null) {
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

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogComman9Binding((FrameLayout) rootView, btnEnsure, contentlayout, title);
    }
    // id holds the ID whose lookup failed; getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
