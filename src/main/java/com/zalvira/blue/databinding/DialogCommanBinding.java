/*
 * Holds typed references to a title, a content LinearLayout, a button LinearLayout with cancel and
 * OK TextViews, and two divider Views inside a RelativeLayout-rooted dialog layout. inflate
 * inflates R.layout.dialog_comman and passes the root to bind, which can also be called on a view
 * inflated elsewhere. bind resolves all seven children before construction and throws on the first
 * one it cannot find, so every public field of an instance is non-null. Fields are final and set
 * only by the private constructor.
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

public final class DialogCommanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerButton;

  @NonNull
  public final LinearLayout contentlayout;

  @NonNull
  public final TextView lCancle;

  @NonNull
  public final TextView lOk;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewline;

  @NonNull
  public final View viewline2;

  /**
   * Private, so instances come only from bind after all seven children were found.
   */
  private DialogCommanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerButton, @NonNull LinearLayout contentlayout,
      @NonNull TextView lCancle, @NonNull TextView lOk, @NonNull TextView title,
      @NonNull View viewline, @NonNull View viewline2) {
    this.rootView = rootView;
    this.containerButton = containerButton;
    this.contentlayout = contentlayout;
    this.lCancle = lCancle;
    this.lOk = lOk;
    this.title = title;
    this.viewline = viewline;
    this.viewline2 = viewline2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root bind received; containerButton, lOk, lCancle and the other
    // fields are its descendants.
    return rootView;
  }

  @NonNull
  public static DialogCommanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no parent layout params and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root, not the parent; with true it
    // would return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_comman, parent, false);
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommanBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // container_button is looked up before l_cancle and l_ok, so if the whole button row is absent
    // the exception names container_button; for example, with l_ok and viewline both absent, id is
    // R.id.l_ok at the break and viewline is never checked.
    missingId: {
      id = R.id.container_button;
      LinearLayout containerButton = ViewBindings.findChildViewById(rootView, id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.contentlayout;
      LinearLayout contentlayout = ViewBindings.findChildViewById(rootView, id);
      if (contentlayout == null) {
        break missingId;
      }

      id = R.id.l_cancle;
      TextView lCancle = ViewBindings.findChildViewById(rootView, id);
      if (lCancle == null) {
        break missingId;
      }

      id = R.id.l_ok;
      TextView lOk = ViewBindings.findChildViewById(rootView, id);
      if (lOk == null) {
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

      // Throws ClassCastException if the layout root is not a RelativeLayout, even after all
      // children were found.
      return new DialogCommanBinding((RelativeLayout) rootView, containerButton, contentlayout,
          lCancle, lOk, title, viewline, viewline2);
    }
    // Only reached through a break; id holds the failed ID, converted to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
