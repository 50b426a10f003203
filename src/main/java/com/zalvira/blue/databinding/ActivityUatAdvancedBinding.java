/*
 * Binds the activity_uat_advanced resource, a RelativeLayout root with nine required children: six
 * UserInfoItem3 views, an AdvancedItem3, an ImageButton and a TextView. The inflate overloads
 * inflate the layout, optionally attach it, and call bind. bind looks up each child by ID in field
 * order and returns a binding holding them and the root when all are found. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID. The IDs btn_nav_back and
 * title_set also appear in the settings binding, but each lookup searches only under its own root.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.ui.AdvancedItem3;
import com.zalvira.blue.ui.UserInfoItem3;

public final class ActivityUatAdvancedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UserInfoItem3 bitRateSet;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final UserInfoItem3 genreSet;

  @NonNull
  public final UserInfoItem3 maxQSet;

  @NonNull
  public final UserInfoItem3 minQSet;

  @NonNull
  public final UserInfoItem3 noiseSet;

  @NonNull
  public final UserInfoItem3 specSet;

  @NonNull
  public final TextView titleSet;

  /**
   * The one child typed AdvancedItem3; the generic lookup result is cast to this type on
   * assignment, so a view with ID vbr_view of another class fails with ClassCastException.
   */
  @NonNull
  public final AdvancedItem3 vbrView;

  private ActivityUatAdvancedBinding(@NonNull RelativeLayout rootView,
      @NonNull UserInfoItem3 bitRateSet, @NonNull ImageButton btnNavBack,
      @NonNull UserInfoItem3 genreSet, @NonNull UserInfoItem3 maxQSet,
      @NonNull UserInfoItem3 minQSet, @NonNull UserInfoItem3 noiseSet,
      @NonNull UserInfoItem3 specSet, @NonNull TextView titleSet, @NonNull AdvancedItem3 vbrView) {
    this.rootView = rootView;
    this.bitRateSet = bitRateSet;
    this.btnNavBack = btnNavBack;
    this.genreSet = genreSet;
    this.maxQSet = maxQSet;
    this.minQSet = minQSet;
    this.noiseSet = noiseSet;
    this.specSet = specSet;
    this.titleSet = titleSet;
    this.vbrView = vbrView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUatAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUatAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uat_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUatAdvancedBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    // If max_q_set is present but min_q_set is absent, the first four lookups pass, the break
    // occurs at min_q_set, and the message reports that ID regardless of the later ones.
    missingId: {
      id = R.id.bit_rate_set;
      UserInfoItem3 bitRateSet = ViewBindings.findChildViewById(rootView, id);
      if (bitRateSet == null) {
        break missingId;
      }

      id = R.id.btn_nav_back;
      ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavBack == null) {
        break missingId;
      }

      id = R.id.genre_set;
      UserInfoItem3 genreSet = ViewBindings.findChildViewById(rootView, id);
      if (genreSet == null) {
        break missingId;
      }

      id = R.id.max_q_set;
      UserInfoItem3 maxQSet = ViewBindings.findChildViewById(rootView, id);
      if (maxQSet == null) {
        break missingId;
      }

      id = R.id.min_q_set;
      UserInfoItem3 minQSet = ViewBindings.findChildViewById(rootView, id);
      if (minQSet == null) {
        break missingId;
      }

      id = R.id.noise_set;
      UserInfoItem3 noiseSet = ViewBindings.findChildViewById(rootView, id);
      if (noiseSet == null) {
        break missingId;
      }

      id = R.id.spec_set;
      UserInfoItem3 specSet = ViewBindings.findChildViewById(rootView, id);
      if (specSet == null) {
        break missingId;
      }

      id = R.id.title_set;
      TextView titleSet = ViewBindings.findChildViewById(rootView, id);
      if (titleSet == null) {
        break missingId;
      }

      id = R.id.vbr_view;
      AdvancedItem3 vbrView = ViewBindings.findChildViewById(rootView, id);
      if (vbrView == null) {
        break missingId;
      }

      // Six arguments share the type UserInfoItem3, so swapping two of them still compiles but
      // puts the wrong views in the fields; the order must match the constructor's parameters.
      return new ActivityUatAdvancedBinding((RelativeLayout) rootView, bitRateSet, btnNavBack,
          genreSet, maxQSet, minQSet, noiseSet, specSet, titleSet, vbrView);
    }
    // id still holds the last value assigned before the break, which is the ID of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
