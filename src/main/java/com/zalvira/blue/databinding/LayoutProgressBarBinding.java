/*
 * Binds the progress overlay, a RelativeLayout root containing one ProgressBar, and exposes the
 * root both through getRoot() and as lProgressBar. With a single required child, bind checks it
 * directly instead of using a labeled block.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class LayoutProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lProgressBar;

  @NonNull
  public final ProgressBar pbProgressBar;

  private LayoutProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lProgressBar, @NonNull ProgressBar pbProgressBar) {
    this.rootView = rootView;
    this.lProgressBar = lProgressBar;
    this.pbProgressBar = pbProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves the view detached; it is added to parent below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout lProgressBar = (RelativeLayout) rootView;

    // The root cast above runs before this lookup, so a wrong root type fails with
    // ClassCastException even if the progress bar is also missing.
    int id = R.id.pb_progress_bar;
    ProgressBar pbProgressBar = ViewBindings.findChildViewById(rootView, id);
    if (pbProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // lProgressBar and the first argument are the same object, so both fields reference the root.
    return new LayoutProgressBarBinding((RelativeLayout) rootView, lProgressBar, pbProgressBar);
  }
}
