/*
 * Holds typed references to the ten child views of the airoha_upgrade_dialog_layout layout and to
 * its RelativeLayout root. inflate creates the tree and passes it to bind. bind resolves each id
 * in a fixed order and constructs the binding only when all ten are present. If one is absent, it
 * throws with that view's resource name. Two of the children are the app's AdvancedItem3 view
 * class, and two are ProgressBars.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.AdvancedItem3;

public final class AirohaUpgradeDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the object passed to bind, so it is a RelativeLayout whenever
   * construction succeeds.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AdvancedItem3, as is doubleUpgrade. The view found at auto_upgrade must be an
   * instance of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AdvancedItem3 autoUpgrade;

  @NonNull
  public final Button cancleButton;

  @NonNull
  public final LinearLayout descrebeView;

  @NonNull
  public final TextView dotaStatus;

  @NonNull
  public final AdvancedItem3 doubleUpgrade;

  @NonNull
  public final Button ensureButton;

  @NonNull
  public final TextView progressText;

  /**
   * Declared as ProgressBar, not SeekBar, so the view at R.id.seekbar only needs to be a
   * ProgressBar. Callers get ProgressBar methods unless they cast.
   */
  @NonNull
  public final ProgressBar seekbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar upgradeProgress;

  /**
   * Reached only from bind, which passes all ten children non-null and in the same order as the
   * fields.
   */
  private AirohaUpgradeDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AdvancedItem3 autoUpgrade, @NonNull Button cancleButton,
      @NonNull LinearLayout descrebeView, @NonNull TextView dotaStatus,
      @NonNull AdvancedItem3 doubleUpgrade, @NonNull Button ensureButton,
      @NonNull TextView progressText, @NonNull ProgressBar seekbar, @NonNull TextView title,
      @NonNull ProgressBar upgradeProgress) {
    this.rootView = rootView;
    this.autoUpgrade = autoUpgrade;
    this.cancleButton = cancleButton;
    this.descrebeView = descrebeView;
    this.dotaStatus = dotaStatus;
    this.doubleUpgrade = doubleUpgrade;
    this.ensureButton = ensureButton;
    this.progressText = progressText;
    this.seekbar = seekbar;
    this.title = title;
    this.upgradeProgress = upgradeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirohaUpgradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only for layout params; the tree is never attached there. addView
   * attaches it afterwards when asked, which requires a non-null parent.
   */
  @NonNull
  public static AirohaUpgradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airoha_upgrade_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirohaUpgradeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the first view that is
    // absent. For example, if cancle_button is missing, the search ends at the second step and id
    // equals R.id.cancle_button.
    missingId: {
      id = R.id.auto_upgrade;
      AdvancedItem3 autoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (autoUpgrade == null) {
        break missingId;
      }

      id = R.id.cancle_button;
      Button cancleButton = ViewBindings.findChildViewById(rootView, id);
      if (cancleButton == null) {
        break missingId;
      }

      id = R.id.descrebe_view;
      LinearLayout descrebeView = ViewBindings.findChildViewById(rootView, id);
      if (descrebeView == null) {
        break missingId;
      }

      id = R.id.dota_status;
      TextView dotaStatus = ViewBindings.findChildViewById(rootView, id);
      if (dotaStatus == null) {
        break missingId;
      }

      id = R.id.double_upgrade;
      AdvancedItem3 doubleUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (doubleUpgrade == null) {
        break missingId;
      }

      id = R.id.ensure_button;
      Button ensureButton = ViewBindings.findChildViewById(rootView, id);
      if (ensureButton == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      ProgressBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgrade_progress;
      ProgressBar upgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (upgradeProgress == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout; this is checked only after
      // every child resolves.
      return new AirohaUpgradeDialogLayoutBinding((RelativeLayout) rootView, autoUpgrade,
          cancleButton, descrebeView, dotaStatus, doubleUpgrade, ensureButton, progressText,
          seekbar, title, upgradeProgress);
    }
    // getResourceName builds a readable name for the failing id, which goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
