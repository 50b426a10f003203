/*
 * Holds typed references to the views of the activity_find_me layout. These include two sections
 * built from the same alert-levels layout and an included toolbar. The inflate overloads inflate
 * the layout and pass the root to bind. bind treats the root itself as layoutFindMeMain, looks up
 * each remaining child by id, wraps the three included views in their own binding objects, and
 * hands everything to the private constructor. If any looked-up view is missing, bind throws with
 * the name of the first missing id rather than returning a partial binding.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityFindMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout layoutFindMeMain;

  /**
   * Both this field and llFindMyRemoteAlertLevels are LayoutAlertLevelsBinding instances over
   * different included views, so each section's children are reached separately.
   */
  @NonNull
  public final LayoutAlertLevelsBinding llFindMeAlertLevels;

  @NonNull
  public final LayoutAlertLevelsBinding llFindMyRemoteAlertLevels;

  /**
   * Binding of the included toolbar layout, not the raw toolbar view.
   */
  @NonNull
  public final ToolbarBinding tbMenu;

  @NonNull
  public final TextView tvBarAlertConnectionState;

  @NonNull
  public final TextView tvFindMeAlertLevelUnavailable;

  @NonNull
  public final TextView tvFindMyRemoteAlertLevelUnavailable;

  @NonNull
  public final TextView tvSubtitleFindMeAlertLevel;

  @NonNull
  public final TextView tvSubtitleFindMyRemoteAlertLevel;

  @NonNull
  public final TextView tvTitleFindMeAlertLevel;

  @NonNull
  public final TextView tvTitleFindMyRemoteAlertLevel;

  private ActivityFindMeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutFindMeMain,
      @NonNull LayoutAlertLevelsBinding llFindMeAlertLevels,
      @NonNull LayoutAlertLevelsBinding llFindMyRemoteAlertLevels, @NonNull ToolbarBinding tbMenu,
      @NonNull TextView tvBarAlertConnectionState,
      @NonNull TextView tvFindMeAlertLevelUnavailable,
      @NonNull TextView tvFindMyRemoteAlertLevelUnavailable,
      @NonNull TextView tvSubtitleFindMeAlertLevel,
      @NonNull TextView tvSubtitleFindMyRemoteAlertLevel,
      @NonNull TextView tvTitleFindMeAlertLevel,
      @NonNull TextView tvTitleFindMyRemoteAlertLevel) {
    this.rootView = rootView;
    this.layoutFindMeMain = layoutFindMeMain;
    this.llFindMeAlertLevels = llFindMeAlertLevels;
    this.llFindMyRemoteAlertLevels = llFindMyRemoteAlertLevels;
    this.tbMenu = tbMenu;
    this.tvBarAlertConnectionState = tvBarAlertConnectionState;
    this.tvFindMeAlertLevelUnavailable = tvFindMeAlertLevelUnavailable;
    this.tvFindMyRemoteAlertLevelUnavailable = tvFindMyRemoteAlertLevelUnavailable;
    this.tvSubtitleFindMeAlertLevel = tvSubtitleFindMeAlertLevel;
    this.tvSubtitleFindMyRemoteAlertLevel = tvSubtitleFindMyRemoteAlertLevel;
    this.tvTitleFindMeAlertLevel = tvTitleFindMeAlertLevel;
    this.tvTitleFindMyRemoteAlertLevel = tvTitleFindMyRemoteAlertLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. A true attachToParent adds the root afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast, so this view can never be reported missing. A root that is
      // not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout layoutFindMeMain = (RelativeLayout) rootView;

      // From here on, id is set before each lookup so that after a break it holds the first id
      // that was not found. The order of these checks decides which id is reported when several
      // are absent.
      id = R.id.ll_find_me_alert_levels;
      View llFindMeAlertLevels = ViewBindings.findChildViewById(rootView, id);
      if (llFindMeAlertLevels == null) {
        break missingId;
      }
      // Each included view found as a plain View is wrapped by the same
      // LayoutAlertLevelsBinding.bind, giving two independent bindings of one layout.
      LayoutAlertLevelsBinding binding_llFindMeAlertLevels = LayoutAlertLevelsBinding.bind(llFindMeAlertLevels);

      id = R.id.ll_find_my_remote_alert_levels;
      View llFindMyRemoteAlertLevels = ViewBindings.findChildViewById(rootView, id);
      if (llFindMyRemoteAlertLevels == null) {
        break missingId;
      }
      LayoutAlertLevelsBinding binding_llFindMyRemoteAlertLevels = LayoutAlertLevelsBinding.bind(llFindMyRemoteAlertLevels);

      id = R.id.tb_menu;
      View tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }
      // ToolbarBinding.bind wraps the included toolbar view before the text view lookups.
      ToolbarBinding binding_tbMenu = ToolbarBinding.bind(tbMenu);

      id = R.id.tv_bar_alert_connection_state;
      TextView tvBarAlertConnectionState = ViewBindings.findChildViewById(rootView, id);
      if (tvBarAlertConnectionState == null) {
        break missingId;
      }

      id = R.id.tv_find_me_alert_level_unavailable;
      TextView tvFindMeAlertLevelUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMeAlertLevelUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_find_my_remote_alert_level_unavailable;
      TextView tvFindMyRemoteAlertLevelUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMyRemoteAlertLevelUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_find_me_alert_level;
      TextView tvSubtitleFindMeAlertLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleFindMeAlertLevel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_find_my_remote_alert_level;
      TextView tvSubtitleFindMyRemoteAlertLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleFindMyRemoteAlertLevel == null) {
        break missingId;
      }

      id = R.id.tv_title_find_me_alert_level;
      TextView tvTitleFindMeAlertLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFindMeAlertLevel == null) {
        break missingId;
      }

      id = R.id.tv_title_find_my_remote_alert_level;
      TextView tvTitleFindMyRemoteAlertLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFindMyRemoteAlertLevel == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once as rootView and once as layoutFindMeMain,
      // which was cast from it above.
      return new ActivityFindMeBinding((RelativeLayout) rootView, layoutFindMeMain,
          binding_llFindMeAlertLevels, binding_llFindMyRemoteAlertLevels, binding_tbMenu,
          tvBarAlertConnectionState, tvFindMeAlertLevelUnavailable,
          tvFindMyRemoteAlertLevelUnavailable, tvSubtitleFindMeAlertLevel,
          tvSubtitleFindMyRemoteAlertLevel, tvTitleFindMeAlertLevel,
          tvTitleFindMyRemoteAlertLevel);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
