/*
 * Gives typed references to the views of the activity_about_layout layout so callers need no
 * per-view lookups. Both inflate methods end in bind, and bind can also be called on a root that
 * is already inflated. bind resolves the fifteen child views by id, one after another, and throws
 * at the first one that is absent, so any instance it returns has every field set. The instance is
 * immutable, and its fields point into the view hierarchy that was inflated.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityAboutLayoutBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. It is private and is reached through getRoot, which
   * returns it as a RelativeLayout and not as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutFollow;

  @NonNull
  public final LinearLayout aboutMessage;

  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final LinearLayout appAboutTitle;

  @NonNull
  public final TextView appAboutVersion;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageButton facebook;

  @NonNull
  public final ImageButton instagram;

  @NonNull
  public final LinearLayout textGoEmailFuLayout;

  @NonNull
  public final LinearLayout tvGoWebFuLayout;

  @NonNull
  public final TextView tvSerLeg;

  @NonNull
  public final TextView web;

  @NonNull
  public final ImageButton weibo;

  @NonNull
  public final ImageButton weixin;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private ActivityAboutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboutFollow,
      @NonNull LinearLayout aboutMessage, @NonNull TextView aboutTitle,
      @NonNull LinearLayout appAboutTitle, @NonNull TextView appAboutVersion,
      @NonNull ImageButton btnNavBack, @NonNull TextView email, @NonNull ImageButton facebook,
      @NonNull ImageButton instagram, @NonNull LinearLayout textGoEmailFuLayout,
      @NonNull LinearLayout tvGoWebFuLayout, @NonNull TextView tvSerLeg, @NonNull TextView web,
      @NonNull ImageButton weibo, @NonNull ImageButton weixin) {
    this.rootView = rootView;
    this.aboutFollow = aboutFollow;
    this.aboutMessage = aboutMessage;
    this.aboutTitle = aboutTitle;
    this.appAboutTitle = appAboutTitle;
    this.appAboutVersion = appAboutVersion;
    this.btnNavBack = btnNavBack;
    this.email = email;
    this.facebook = facebook;
    this.instagram = instagram;
    this.textGoEmailFuLayout = textGoEmailFuLayout;
    this.tvGoWebFuLayout = tvGoWebFuLayout;
    this.tvSerLeg = tvSerLeg;
    this.web = web;
    this.weibo = weibo;
    this.weixin = weixin;
  }

  /**
   * This narrows ViewBinding's View return type. The cast to RelativeLayout happens in bind, so a
   * root of another type fails there with a ClassCastException and never reaches this method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so the root gets no layout params from a container, and the
   * caller must attach it.
   */
  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachToRoot is
    // always false so that inflate returns the layout's own root and not the parent. Attaching is
    // done explicitly on the next step.
    View root = inflater.inflate(R.layout.activity_about_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is attached, so a missing view still throws even though the
    // root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids are tried in alphabetical order, so when several views are missing, the error
      // names the one whose id sorts first.
      id = R.id.about_follow;
      // findChildViewById returns null when no view below rootView has this id, and that sends
      // control to the throw after the block.
      TextView aboutFollow = ViewBindings.findChildViewById(rootView, id);
      if (aboutFollow == null) {
        break missingId;
      }

      id = R.id.about_message;
      LinearLayout aboutMessage = ViewBindings.findChildViewById(rootView, id);
      if (aboutMessage == null) {
        break missingId;
      }

      id = R.id.about_title;
      TextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.app_about_title;
      LinearLayout appAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (appAboutTitle == null) {
        break missingId;
      }

      id = R.id.app_about_version;
      TextView appAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (appAboutVersion == null) {
        break missingId;
      }

      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageButton facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageButton instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.text_go_email_fu_layout;
      LinearLayout textGoEmailFuLayout = ViewBindings.findChildViewById(rootView, id);
      if (textGoEmailFuLayout == null) {
        break missingId;
      }

      id = R.id.tv_go_web_fu_layout;
      LinearLayout tvGoWebFuLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWebFuLayout == null) {
        break missingId;
      }

      id = R.id.tv_ser_leg;
      TextView tvSerLeg = ViewBindings.findChildViewById(rootView, id);
      if (tvSerLeg == null) {
        break missingId;
      }

      id = R.id.web;
      TextView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.weibo;
      ImageButton weibo = ViewBindings.findChildViewById(rootView, id);
      if (weibo == null) {
        break missingId;
      }

      id = R.id.weixin;
      ImageButton weixin = ViewBindings.findChildViewById(rootView, id);
      if (weixin == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups succeed. The cast requires the inflated root
      // to be a RelativeLayout.
      return new ActivityAboutLayoutBinding((RelativeLayout) rootView, aboutFollow, aboutMessage,
          aboutTitle, appAboutTitle, appAboutVersion, btnNavBack, email, facebook, instagram,
          textGoEmailFuLayout, tvGoWebFuLayout, tvSerLeg, web, weibo, weixin);
    }
    // Turns the numeric id into a readable resource name such as "com.zalvira.blue:id/about_follow",
    // so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing id is reported as a NullPointerException. For example, if about_title is absent,
    // the first two lookups pass and the message names about_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
