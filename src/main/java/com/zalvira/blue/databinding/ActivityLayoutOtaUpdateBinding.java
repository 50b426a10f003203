/*
 * Turns the OTA update layout into typed references. inflate builds
 * R.layout.activity_layout_ota_update and passes the root to bind. bind resolves sixteen ids in a
 * fixed order, wraps the toolbar view in a ToolbarBinding and builds the holder through the
 * private constructor. The first id that cannot be found stops bind with a NullPointerException
 * carrying its resource name. Unlike the other holders in this package, no public field aliases
 * the root, so getRoot is the only way to reach it.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityLayoutOtaUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, and no other field refers
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckUpdate;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnSelectFile;

  /**
   * Bound as a LinearLayout, so the view under R.id.container_btn_check_and_select must be one for
   * bind's cast to pass.
   */
  @NonNull
  public final LinearLayout containerBtnCheckAndSelect;

  /**
   * Bound as a RelativeLayout; a view of another class under R.id.container_ota_info fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout containerOtaInfo;

  /**
   * A plain SeekBar found under the id R.id.seekbar.
   */
  @NonNull
  public final SeekBar seekbar;

  /**
   * A ToolbarBinding built from the view under R.id.tb_menu, so the toolbar's views are read
   * through it rather than through fields here.
   */
  @NonNull
  public final ToolbarBinding tbMenu;

  @NonNull
  public final TextView tvDesrcibe;

  @NonNull
  public final TextView tvMd5;

  @NonNull
  public final TextView tvPackageSize;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleDescribe;

  @NonNull
  public final TextView tvTitleMd5;

  @NonNull
  public final TextView tvTitlePackageSize;

  @NonNull
  public final TextView tvTitleVerisonNum;

  @NonNull
  public final TextView tvVersionNum;

  private ActivityLayoutOtaUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckUpdate, @NonNull Button btnDownload, @NonNull Button btnSelectFile,
      @NonNull LinearLayout containerBtnCheckAndSelect,
      @NonNull RelativeLayout containerOtaInfo, @NonNull SeekBar seekbar,
      @NonNull ToolbarBinding tbMenu, @NonNull TextView tvDesrcibe, @NonNull TextView tvMd5,
      @NonNull TextView tvPackageSize, @NonNull TextView tvTip, @NonNull TextView tvTitleDescribe,
      @NonNull TextView tvTitleMd5, @NonNull TextView tvTitlePackageSize,
      @NonNull TextView tvTitleVerisonNum, @NonNull TextView tvVersionNum) {
    this.rootView = rootView;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnDownload = btnDownload;
    this.btnSelectFile = btnSelectFile;
    this.containerBtnCheckAndSelect = containerBtnCheckAndSelect;
    this.containerOtaInfo = containerOtaInfo;
    this.seekbar = seekbar;
    this.tbMenu = tbMenu;
    this.tvDesrcibe = tvDesrcibe;
    this.tvMd5 = tvMd5;
    this.tvPackageSize = tvPackageSize;
    this.tvTip = tvTip;
    this.tvTitleDescribe = tvTitleDescribe;
    this.tvTitleMd5 = tvTitleMd5;
    this.tvTitlePackageSize = tvTitlePackageSize;
    this.tvTitleVerisonNum = tvTitleVerisonNum;
    this.tvVersionNum = tvVersionNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so no parent layout parameters and no
   * attaching.
   */
  @NonNull
  public static ActivityLayoutOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the new root, not parent; a given parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_layout_ota_update, parent, false);
    // Attaching is manual; parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutOtaUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.btn_check_update;
      Button btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_select_file;
      Button btnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectFile == null) {
        break missingId;
      }

      id = R.id.container_btn_check_and_select;
      LinearLayout containerBtnCheckAndSelect = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnCheckAndSelect == null) {
        break missingId;
      }

      id = R.id.container_ota_info;
      RelativeLayout containerOtaInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerOtaInfo == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // findChildViewById yields null when no view under rootView has this id; the assignment
      // casts the result to SeekBar.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tb_menu;
      // Kept as a plain View because a separate binding wraps it; the null check still reports
      // tb_menu if it is absent.
      View tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null.
      ToolbarBinding binding_tbMenu = ToolbarBinding.bind(tbMenu);

      id = R.id.tv_desrcibe;
      TextView tvDesrcibe = ViewBindings.findChildViewById(rootView, id);
      if (tvDesrcibe == null) {
        break missingId;
      }

      id = R.id.tv_md5;
      TextView tvMd5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMd5 == null) {
        break missingId;
      }

      id = R.id.tv_package_size;
      TextView tvPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageSize == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title_describe;
      TextView tvTitleDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescribe == null) {
        break missingId;
      }

      id = R.id.tv_title_md5;
      TextView tvTitleMd5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMd5 == null) {
        break missingId;
      }

      id = R.id.tv_title_package_size;
      TextView tvTitlePackageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePackageSize == null) {
        break missingId;
      }

      id = R.id.tv_title_verison_num;
      TextView tvTitleVerisonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVerisonNum == null) {
        break missingId;
      }

      id = R.id.tv_version_num;
      TextView tvVersionNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another class fails with
      // ClassCastException only after every child has been found.
      return new ActivityLayoutOtaUpdateBinding((ConstraintLayout) rootView, btnCheckUpdate,
          btnDownload, btnSelectFile, containerBtnCheckAndSelect, containerOtaInfo, seekbar,
          binding_tbMenu, tvDesrcibe, tvMd5, tvPackageSize, tvTip, tvTitleDescribe, tvTitleMd5,
          tvTitlePackageSize, tvTitleVerisonNum, tvVersionNum);
    }
    // If only tv_version_num is missing, all fifteen earlier lookups run, and id is
    // R.id.tv_version_num when the break happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
