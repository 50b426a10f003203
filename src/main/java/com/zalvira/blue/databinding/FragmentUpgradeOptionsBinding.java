/*
 * Wraps the upgrade-options layout, a ScrollView root with 22 required child views, and hands out
 * typed references to them. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up every child once, in a
 * fixed order. It then either returns a binding whose fields stay fixed for its lifetime or
 * throws, naming the first view it could not find. Nothing is looked up again after construction,
 * so every field stays tied to that one view tree.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class FragmentUpgradeOptionsBinding implements ViewBinding {
  /**
   * Kept private because getRoot exposes it, already typed as ScrollView; bind casts the root
   * before construction, so the type holds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btActionPickFile;

  @NonNull
  public final Button btActionUpgrade;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final RelativeLayout layoutFileInformation;

  @NonNull
  public final ProgressBar progressBarMtu;

  @NonNull
  public final ProgressBar progressBarRwcp;

  /**
   * The field type is android.widget.Switch, so the view under sw_action_logs must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Switch swActionLogs;

  @NonNull
  public final Switch swActionMtu;

  @NonNull
  public final Switch swActionRwcp;

  @NonNull
  public final TextView tvActionLogsMessage;

  @NonNull
  public final TextView tvActionLogsTitle;

  @NonNull
  public final TextView tvActionMtuMessage;

  @NonNull
  public final TextView tvActionMtuTitle;

  @NonNull
  public final TextView tvActionPickFileMessage;

  @NonNull
  public final TextView tvActionPickFileTitle;

  @NonNull
  public final TextView tvActionRwcpMessage;

  @NonNull
  public final TextView tvActionRwcpTitle;

  @NonNull
  public final TextView tvFileLastModification;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUpgradeNotSupported;

  private FragmentUpgradeOptionsBinding(@NonNull ScrollView rootView,
      @NonNull Button btActionPickFile, @NonNull Button btActionUpgrade,
      @NonNull LinearLayout layoutActions, @NonNull RelativeLayout layoutFileInformation,
      @NonNull ProgressBar progressBarMtu, @NonNull ProgressBar progressBarRwcp,
      @NonNull Switch swActionLogs, @NonNull Switch swActionMtu, @NonNull Switch swActionRwcp,
      @NonNull TextView tvActionLogsMessage, @NonNull TextView tvActionLogsTitle,
      @NonNull TextView tvActionMtuMessage, @NonNull TextView tvActionMtuTitle,
      @NonNull TextView tvActionPickFileMessage, @NonNull TextView tvActionPickFileTitle,
      @NonNull TextView tvActionRwcpMessage, @NonNull TextView tvActionRwcpTitle,
      @NonNull TextView tvFileLastModification, @NonNull TextView tvFileName,
      @NonNull TextView tvFilePath, @NonNull TextView tvFileSize,
      @NonNull TextView tvUpgradeNotSupported) {
    this.rootView = rootView;
    this.btActionPickFile = btActionPickFile;
    this.btActionUpgrade = btActionUpgrade;
    this.layoutActions = layoutActions;
    this.layoutFileInformation = layoutFileInformation;
    this.progressBarMtu = progressBarMtu;
    this.progressBarRwcp = progressBarRwcp;
    this.swActionLogs = swActionLogs;
    this.swActionMtu = swActionMtu;
    this.swActionRwcp = swActionRwcp;
    this.tvActionLogsMessage = tvActionLogsMessage;
    this.tvActionLogsTitle = tvActionLogsTitle;
    this.tvActionMtuMessage = tvActionMtuMessage;
    this.tvActionMtuTitle = tvActionMtuTitle;
    this.tvActionPickFileMessage = tvActionPickFileMessage;
    this.tvActionPickFileTitle = tvActionPickFileTitle;
    this.tvActionRwcpMessage = tvActionRwcpMessage;
    this.tvActionRwcpTitle = tvActionRwcpTitle;
    this.tvFileLastModification = tvFileLastModification;
    this.tvFileName = tvFileName;
    this.tvFilePath = tvFilePath;
    this.tvFileSize = tvFileSize;
    this.tvUpgradeNotSupported = tvUpgradeNotSupported;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object bind was given. The narrowed return type lets callers reach
    // ScrollView methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. With a null parent the inflater has no container
    // type to build layout params from, so the root's layout attributes from the XML are not
    // turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the root's layout
    // attributes are resolved against the parent's LayoutParams type; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.fragment_upgrade_options, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each step stores the resource id before its lookup so that, on a break, id holds exactly the
    // failing one. For example, if both sw_action_mtu and tv_file_size are absent, the eighth
    // lookup breaks out and only sw_action_mtu is reported.
    missingId: {
      id = R.id.bt_action_pick_file;
      // findChildViewById searches the views below rootView. The generic result is cast on
      // assignment, so a view that exists under this id but is not a Button throws
      // ClassCastException instead of taking the missing-view path.
      Button btActionPickFile = ViewBindings.findChildViewById(rootView, id);
      if (btActionPickFile == null) {
        break missingId;
      }

      id = R.id.bt_action_upgrade;
      Button btActionUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btActionUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_file_information;
      RelativeLayout layoutFileInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInformation == null) {
        break missingId;
      }

      // Lookups are independent and run in order of id name. That order decides only which id gets
      // reported when several are absent, not whether the bind fails.
      id = R.id.progress_bar_mtu;
      ProgressBar progressBarMtu = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMtu == null) {
        break missingId;
      }

      id = R.id.progress_bar_rwcp;
      ProgressBar progressBarRwcp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRwcp == null) {
        break missingId;
      }

      id = R.id.sw_action_logs;
      Switch swActionLogs = ViewBindings.findChildViewById(rootView, id);
      if (swActionLogs == null) {
        break missingId;
      }

      id = R.id.sw_action_mtu;
      Switch swActionMtu = ViewBindings.findChildViewById(rootView, id);
      if (swActionMtu == null) {
        break missingId;
      }

      id = R.id.sw_action_rwcp;
      Switch swActionRwcp = ViewBindings.findChildViewById(rootView, id);
      if (swActionRwcp == null) {
        break missingId;
      }

      id = R.id.tv_action_logs_message;
      TextView tvActionLogsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLogsMessage == null) {
        break missingId;
      }

      id = R.id.tv_action_logs_title;
      TextView tvActionLogsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLogsTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_mtu_message;
      TextView tvActionMtuMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionMtuMessage == null) {
        break missingId;
      }

      id = R.id.tv_action_mtu_title;
      TextView tvActionMtuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionMtuTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_pick_file_message;
      TextView tvActionPickFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPickFileMessage == null) {
        break missingId;
      }

      id = R.id.tv_action_pick_file_title;
      TextView tvActionPickFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPickFileTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_rwcp_message;
      TextView tvActionRwcpMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRwcpMessage == null) {
        break missingId;
      }

      id = R.id.tv_action_rwcp_title;
      TextView tvActionRwcpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionRwcpTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_last_modification;
      TextView tvFileLastModification = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLastModification == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_not_supported;
      TextView tvUpgradeNotSupported = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNotSupported == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast requires rootView itself to be a
      // ScrollView, otherwise ClassCastException is thrown here even though every child was found.
      return new FragmentUpgradeOptionsBinding((ScrollView) rootView, btActionPickFile,
          btActionUpgrade, layoutActions, layoutFileInformation, progressBarMtu, progressBarRwcp,
          swActionLogs, swActionMtu, swActionRwcp, tvActionLogsMessage, tvActionLogsTitle,
          tvActionMtuMessage, tvActionMtuTitle, tvActionPickFileMessage, tvActionPickFileTitle,
          tvActionRwcpMessage, tvActionRwcpTitle, tvFileLastModification, tvFileName, tvFilePath,
          tvFileSize, tvUpgradeNotSupported);
    }
    // Turns the numeric id into its package:type/name form for the message, e.g.
    // "com.zalvira.blue:id/tv_file_size".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so any binding a caller holds has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
