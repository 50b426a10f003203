/*
 * Binds the six named children of the codec_hint_dialog_layout layout, plus its RelativeLayout
 * root, into final fields. The children are a CheckBox, a LinearLayout, two ImageViews, a TextView
 * and a nested RelativeLayout. inflate creates the tree and passes it to bind. bind constructs the
 * binding only when every id resolves, and otherwise throws naming the first missing one.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class CodecHintDialogLayoutBinding implements ViewBinding {
  /**
   * Root passed to bind, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkboxHnit;

  @NonNull
  public final LinearLayout contextLl;

  @NonNull
  public final ImageView imageOneDevelop;

  @NonNull
  public final ImageView imageTwoDevelop;

  @NonNull
  public final TextView knownTv;

  /**
   * A second RelativeLayout inside the tree, found by the re_button id. It is distinct from
   * rootView, which has the same type.
   */
  @NonNull
  public final RelativeLayout reButton;

  private CodecHintDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxHnit, @NonNull LinearLayout contextLl,
      @NonNull ImageView imageOneDevelop, @NonNull ImageView imageTwoDevelop,
      @NonNull TextView knownTv, @NonNull RelativeLayout reButton) {
    this.rootView = rootView;
    this.checkboxHnit = checkboxHnit;
    this.contextLl = contextLl;
    this.imageOneDevelop = imageOneDevelop;
    this.imageTwoDevelop = imageTwoDevelop;
    this.knownTv = knownTv;
    this.reButton = reButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodecHintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attachment happens through addView,
   * and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CodecHintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.codec_hint_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodecHintDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent id looked up, so a break reports the first absent view in
    // this order. For example, if known_tv is missing, id ends as R.id.known_tv after four
    // successful lookups.
    missingId: {
      id = R.id.checkbox_hnit;
      CheckBox checkboxHnit = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHnit == null) {
        break missingId;
      }

      id = R.id.context_ll;
      LinearLayout contextLl = ViewBindings.findChildViewById(rootView, id);
      if (contextLl == null) {
        break missingId;
      }

      id = R.id.image_one_develop;
      ImageView imageOneDevelop = ViewBindings.findChildViewById(rootView, id);
      if (imageOneDevelop == null) {
        break missingId;
      }

      id = R.id.image_two_develop;
      ImageView imageTwoDevelop = ViewBindings.findChildViewById(rootView, id);
      if (imageTwoDevelop == null) {
        break missingId;
      }

      id = R.id.known_tv;
      TextView knownTv = ViewBindings.findChildViewById(rootView, id);
      if (knownTv == null) {
        break missingId;
      }

      id = R.id.re_button;
      RelativeLayout reButton = ViewBindings.findChildViewById(rootView, id);
      if (reButton == null) {
        break missingId;
      }

      // Reached only when all six children are found; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new CodecHintDialogLayoutBinding((RelativeLayout) rootView, checkboxHnit, contextLl,
          imageOneDevelop, imageTwoDevelop, knownTv, reButton);
    }
    // Makes the error readable by converting the id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
