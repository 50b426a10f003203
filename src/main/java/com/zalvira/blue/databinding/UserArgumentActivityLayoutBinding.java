/*
 * Binds the user_argument_activity_layout: a FrameLayout root containing the ImageView
 * btn_nav_back, the Button ensure_button, the FrameLayout re_view, two TextViews and the WebView
 * web_user. inflate creates the tree and calls bind. bind resolves the six ids in alphabetical
 * order and throws a NullPointerException naming the first one absent; otherwise it builds a
 * binding whose fields stay fixed.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class UserArgumentActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnNavBack;

  @NonNull
  public final Button ensureButton;

  /**
   * re_view is a FrameLayout inside the FrameLayout root and is a different object from the one
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout reView;

  @NonNull
  public final TextView textServerLagel;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webUser;

  private UserArgumentActivityLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnNavBack, @NonNull Button ensureButton, @NonNull FrameLayout reView,
      @NonNull TextView textServerLagel, @NonNull TextView title, @NonNull WebView webUser) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.ensureButton = ensureButton;
    this.reView = reView;
    this.textServerLagel = textServerLagel;
    this.title = title;
    this.webUser = webUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserArgumentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserArgumentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's FrameLayout root;
    // attaching to parent, when asked for, happens after inflation.
    View root = inflater.inflate(R.layout.user_argument_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserArgumentActivityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so a missing view can be named below.
    int id;
    // If both ensure_button and web_user are missing, ensure_button comes first in the order, so
    // it is the one reported.
    missingId: {
      id = R.id.btn_nav_back;
      ImageView btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.ensure_button;
      Button ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.re_view;
      FrameLayout reView = ViewBindings.findChildViewById(rootView, id);
      if (reView == null) {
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

      id = R.id.web_user;
      // The WebView is found like any other view; nothing here configures it or loads content into
      // it.
      WebView webUser = ViewBindings.findChildViewById(rootView, id);
      if (webUser == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed, so a non-FrameLayout root fails
      // with ClassCastException rather than a missing-view error.
      return new UserArgumentActivityLayoutBinding((FrameLayout) rootView, btnNavBack, ensureButton,
          reView, textServerLagel, title, webUser);
    }
    // Follows the same reporting path as the other lookups: with text_server_lagel missing, the
    // message ends in the entry name text_server_lagel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
