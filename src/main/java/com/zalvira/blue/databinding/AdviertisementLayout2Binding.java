/*
 * Gives typed, named access to the seven child views of the adviertisement_layout2 layout and to
 * its RelativeLayout root. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id and calls the private constructor only after every lookup succeeds.
 * Callers that already hold an inflated view can call bind directly. All fields are final and set
 * once, so a binding always refers to the tree it was built from.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class AdviertisementLayout2Binding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once constructed, like every other view field, because bind leaves the block before
   * construction whenever any lookup returns null.
   */
  @NonNull
  public final LinearLayout adcertisementPass;

  @NonNull
  public final ImageView advertisementIcon;

  @NonNull
  public final ImageView advertisementLogo;

  @NonNull
  public final ImageView advertisementProductBg;

  @NonNull
  public final LinearLayout defAdvertisementLogo;

  @NonNull
  public final TextView defAdvertisementText;

  @NonNull
  public final TextView timeAdv;

  /**
   * Private, so instances come only from bind, after all seven children have been found.
   */
  private AdviertisementLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adcertisementPass, @NonNull ImageView advertisementIcon,
      @NonNull ImageView advertisementLogo, @NonNull ImageView advertisementProductBg,
      @NonNull LinearLayout defAdvertisementLogo, @NonNull TextView defAdvertisementText,
      @NonNull TextView timeAdv) {
    this.rootView = rootView;
    this.adcertisementPass = adcertisementPass;
    this.advertisementIcon = advertisementIcon;
    this.advertisementLogo = advertisementLogo;
    this.advertisementProductBg = advertisementProductBg;
    this.defAdvertisementLogo = defAdvertisementLogo;
    this.defAdvertisementText = defAdvertisementText;
    this.timeAdv = timeAdv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviertisementLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent set to false, so parent only supplies the root's layout
   * params. Attaching is then done by hand with addView. When attachToParent is true, parent must
   * be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static AdviertisementLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adviertisement_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviertisementLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so leaving this labeled block keeps id set to the
    // first missing view. For example, if advertisement_icon is absent, the checks stop there with
    // id equal to R.id.advertisement_icon, and the later views are never looked up.
    missingId: {
      id = R.id.adcertisement_pass;
      LinearLayout adcertisementPass = ViewBindings.findChildViewById(rootView, id);
      if (adcertisementPass == null) {
        break missingId;
      }

      id = R.id.advertisement_icon;
      ImageView advertisementIcon = ViewBindings.findChildViewById(rootView, id);
      if (advertisementIcon == null) {
        break missingId;
      }

      id = R.id.advertisement_logo;
      ImageView advertisementLogo = ViewBindings.findChildViewById(rootView, id);
      if (advertisementLogo == null) {
        break missingId;
      }

      id = R.id.advertisement_product_bg;
      ImageView advertisementProductBg = ViewBindings.findChildViewById(rootView, id);
      if (advertisementProductBg == null) {
        break missingId;
      }

      id = R.id.def_advertisement_logo;
      LinearLayout defAdvertisementLogo = ViewBindings.findChildViewById(rootView, id);
      if (defAdvertisementLogo == null) {
        break missingId;
      }

      id = R.id.def_advertisement_text;
      TextView defAdvertisementText = ViewBindings.findChildViewById(rootView, id);
      if (defAdvertisementText == null) {
        break missingId;
      }

      id = R.id.time_adv;
      TextView timeAdv = ViewBindings.findChildViewById(rootView, id);
      if (timeAdv == null) {
        break missingId;
      }

      // The cast runs only after all children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new AdviertisementLayout2Binding((RelativeLayout) rootView, adcertisementPass,
          advertisementIcon, advertisementLogo, advertisementProductBg, defAdvertisementLogo,
          defAdvertisementText, timeAdv);
    }
    // Turns the numeric id into its full resource name, so the exception message tells which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
