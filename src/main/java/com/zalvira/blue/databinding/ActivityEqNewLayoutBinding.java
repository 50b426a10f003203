/*
 * Holds typed references to the views of the activity_eq_new_layout layout, whose content area is
 * a MyRecyclerView. The inflate overloads inflate the layout and delegate to bind. bind finds each
 * required child by id, wraps the included re_head view in a LayoutBannerDeviceInfoBinding, and
 * passes everything to the private constructor. A missing view makes bind throw rather than return
 * a partial binding.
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
import com.zalvira.blue.ui.MyRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityEqNewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final SwitchButton eqCheck;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LayoutBannerDeviceInfoBinding reHead;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvReset;

  private ActivityEqNewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNavBack, @NonNull SwitchButton eqCheck,
      @NonNull LinearLayout llButton, @NonNull LayoutBannerDeviceInfoBinding reHead,
      @NonNull MyRecyclerView recyclerView, @NonNull TextView tvCustom,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.btnNavBack = btnNavBack;
    this.eqCheck = eqCheck;
    this.llButton = llButton;
    this.reHead = reHead;
    this.recyclerView = recyclerView;
    this.tvCustom = tvCustom;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_eq_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id first, so a break leaves id set to the first missing view. The order
    // of these checks decides which id is reported when several are absent.
    missingId: {
      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.eq_check;
      SwitchButton eqCheck = ViewBindings.findChildViewById(rootView, id);
      if (eqCheck == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.re_head;
      View reHead = ViewBindings.findChildViewById(rootView, id);
      if (reHead == null) {
        break missingId;
      }
      // The re_head lookup yields a plain View, which is then bound to the included layout's own
      // binding class.
      LayoutBannerDeviceInfoBinding binding_reHead = LayoutBannerDeviceInfoBinding.bind(reHead);

      id = R.id.recyclerView;
      MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityEqNewLayoutBinding((RelativeLayout) rootView, btnNavBack, eqCheck,
          llButton, binding_reHead, recyclerView, tvCustom, tvReset);
    }
    // Converts the failing numeric id to its resource name, so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
