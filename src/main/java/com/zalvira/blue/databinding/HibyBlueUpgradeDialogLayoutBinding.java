/*
 * Binds the upgrade dialog layout, a RelativeLayout root whose eight required children are four
 * TextViews, two Buttons and two plain Views. Either inflate overload builds the tree and calls
 * bind. bind fetches each child by id in a fixed order and then either returns a holder whose
 * fields never change or throws, naming the first id it did not find.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class HibyBlueUpgradeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNew;

  /**
   * Typed as Button despite the tv prefix, so the view under tv_upgrade_cancel must be a Button
   * for bind to succeed.
   */
  @NonNull
  public final Button tvUpgradeCancel;

  @NonNull
  public final Button tvUpgradeConfirm;

  @NonNull
  public final TextView tvUpgradeFeature;

  @NonNull
  public final TextView tvUpgradeInfo;

  @NonNull
  public final TextView tvUpgradeTitle;

  /**
   * Declared as plain View, so any view type under view_line1 is accepted and this lookup can fail
   * only by being absent.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private; bind calls it only once every one of the eight children has been found.
   */
  private HibyBlueUpgradeDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNew, @NonNull Button tvUpgradeCancel, @NonNull Button tvUpgradeConfirm,
      @NonNull TextView tvUpgradeFeature, @NonNull TextView tvUpgradeInfo,
      @NonNull TextView tvUpgradeTitle, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvNew = tvNew;
    this.tvUpgradeCancel = tvUpgradeCancel;
    this.tvUpgradeConfirm = tvUpgradeConfirm;
    this.tvUpgradeFeature = tvUpgradeFeature;
    this.tvUpgradeInfo = tvUpgradeInfo;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HibyBlueUpgradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HibyBlueUpgradeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attaching happens only on the explicit addView below, and only
    // when asked.
    View root = inflater.inflate(R.layout.hiby_blue_upgrade_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HibyBlueUpgradeDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // For example, if only view_line2 is absent, the first seven lookups succeed and the eighth
    // breaks out with id set to view_line2.
    missingId: {
      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_cancel;
      Button tvUpgradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeCancel == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_confirm;
      Button tvUpgradeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_feature;
      TextView tvUpgradeFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeFeature == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_info;
      TextView tvUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type fails this cast even with every
      // child present.
      return new HibyBlueUpgradeDialogLayoutBinding((RelativeLayout) rootView, tvNew,
          tvUpgradeCancel, tvUpgradeConfirm, tvUpgradeFeature, tvUpgradeInfo, tvUpgradeTitle,
          viewLine1, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
