/*
 * Binds the views of the user_argument_dialog_layout layout, whose root is a RelativeLayout, to
 * typed final fields so callers reach them without id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds the five required children in a fixed order and
 * either returns a complete binding or throws.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class UserArgumentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancleButton;

  @NonNull
  public final Button ensureButton;

  @NonNull
  public final ScrollView scrrll;

  @NonNull
  public final TextView textServerLagel;

  @NonNull
  public final TextView title;

  private UserArgumentDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancleButton, @NonNull Button ensureButton, @NonNull ScrollView scrrll,
      @NonNull TextView textServerLagel, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancleButton = cancleButton;
    this.ensureButton = ensureButton;
    this.scrrll = scrrll;
    this.textServerLagel = textServerLagel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserArgumentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserArgumentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params, and
    // the call returns the root itself, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.user_argument_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent, since parent is dereferenced below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserArgumentDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.cancle_button;
      Button cancleButton = ViewBindings.findChildViewById(rootView, id);
      if (cancleButton == null) {
        break missingId;
      }

      id = R.id.ensure_button;
      Button ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.scrrll;
      ScrollView scrrll = ViewBindings.findChildViewById(rootView, id);
      if (scrrll == null) {
        break missingId;
      }

      id = R.id.text_server_lagel;
      TextView textServerLagel = ViewBindings.findChildViewById(rootView, id);
      if (textServerLagel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new UserArgumentDialogLayoutBinding((RelativeLayout) rootView, cancleButton,
          ensureButton, scrrll, textServerLagel, title);
    }
    // Example: if cancle_button is found but ensure_button is not, id still holds
    // R.id.ensure_button, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
