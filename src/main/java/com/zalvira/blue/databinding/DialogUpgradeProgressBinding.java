/*
 * Binds the dialog_upgrade_progress layout to fourteen typed child references plus its
 * LinearLayout root. inflate builds the tree from the resource and passes the root to bind. bind
 * looks up each child id in a fixed order and calls the private constructor only when all fourteen
 * were found. A root missing any one of these ids yields no binding at all, only a
 * NullPointerException naming that id. Callers can therefore use every public field without null
 * checks.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class DialogUpgradeProgressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer cChronometer;

  @NonNull
  public final LinearLayout containerBtn;

  @NonNull
  public final ImageView imageWarning;

  /**
   * The lookup in bind casts to RelativeLayout, so the view under layout_error must be that class
   * or a subclass.
   */
  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final LinearLayout layoutTransfer;

  @NonNull
  public final ProgressBar pbUpgradeIndeterminate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvUpgradeError;

  @NonNull
  public final TextView tvUpgradeErrorCode;

  @NonNull
  public final TextView tvUpgradeErrorCodeMessage;

  @NonNull
  public final TextView tvUpgradeErrorMessage;

  /**
   * Parameter order must match the argument list in bind. Most parameters are TextView, so
   * swapping two of them would still compile and would wire the wrong view to a field.
   */
  private DialogUpgradeProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer cChronometer, @NonNull LinearLayout containerBtn,
      @NonNull ImageView imageWarning, @NonNull RelativeLayout layoutError,
      @NonNull LinearLayout layoutTransfer, @NonNull ProgressBar pbUpgradeIndeterminate,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure, @NonNull TextView tvPercentage,
      @NonNull TextView tvStep, @NonNull TextView tvUpgradeError,
      @NonNull TextView tvUpgradeErrorCode, @NonNull TextView tvUpgradeErrorCodeMessage,
      @NonNull TextView tvUpgradeErrorMessage) {
    this.rootView = rootView;
    this.cChronometer = cChronometer;
    this.containerBtn = containerBtn;
    this.imageWarning = imageWarning;
    this.layoutError = layoutError;
    this.layoutTransfer = layoutTransfer;
    this.pbUpgradeIndeterminate = pbUpgradeIndeterminate;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvPercentage = tvPercentage;
    this.tvStep = tvStep;
    this.tvUpgradeError = tvUpgradeError;
    this.tvUpgradeErrorCode = tvUpgradeErrorCode;
    this.tvUpgradeErrorCodeMessage = tvUpgradeErrorCodeMessage;
    this.tvUpgradeErrorMessage = tvUpgradeErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so inflate returns the layout root and not the
    // parent. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit. Each step sets id and then breaks on
    // null, so id always names the first view that was missing. For example, if tv_cancel and
    // tv_step are both absent, tv_cancel is checked first and is the one reported.
    missingId: {
      id = R.id.c_chronometer;
      // findChildViewById is generic, so assigning its result to Chronometer adds a cast. A view
      // with this id but of another type throws ClassCastException here instead of returning null.
      Chronometer cChronometer = ViewBindings.findChildViewById(rootView, id);
      if (cChronometer == null) {
        break missingId;
      }

      id = R.id.container_btn;
      LinearLayout containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.image_warning;
      ImageView imageWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageWarning == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_transfer;
      LinearLayout layoutTransfer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransfer == null) {
        break missingId;
      }

      id = R.id.pb_upgrade_indeterminate;
      ProgressBar pbUpgradeIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpgradeIndeterminate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error;
      TextView tvUpgradeError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeError == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error_code;
      TextView tvUpgradeErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeErrorCode == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error_code_message;
      TextView tvUpgradeErrorCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeErrorCodeMessage == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_error_message;
      TextView tvUpgradeErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeErrorMessage == null) {
        break missingId;
      }

      // The root cast comes only after all fourteen lookups pass. A root that is not a
      // LinearLayout therefore throws ClassCastException, not the NullPointerException below.
      return new DialogUpgradeProgressBinding((LinearLayout) rootView, cChronometer, containerBtn,
          imageWarning, layoutError, layoutTransfer, pbUpgradeIndeterminate, tvCancel, tvEnsure,
          tvPercentage, tvStep, tvUpgradeError, tvUpgradeErrorCode, tvUpgradeErrorCodeMessage,
          tvUpgradeErrorMessage);
    }
    // getResourceName gives the full entry name, such as package:id/tv_percentage, so the
    // exception names the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
