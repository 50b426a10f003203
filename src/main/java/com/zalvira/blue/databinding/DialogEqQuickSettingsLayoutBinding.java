/*
 * Gives typed access to the views of the dialog_eq_quick_settings_layout resource. Either inflate
 * overload builds the view tree and passes its root to bind. bind is the only caller of the
 * private constructor and first checks that costomRecyclerView exists under the root. As a result,
 * every instance a caller gets holds both the FrameLayout root and a non-null costomRecyclerView.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class DialogEqQuickSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView costomRecyclerView;

  private DialogEqQuickSettingsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView costomRecyclerView) {
    this.rootView = rootView;
    this.costomRecyclerView = costomRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEqQuickSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEqQuickSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false because the root is added by hand below. Passing parent still
    // lets the inflater build layout params for the root from the parent. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_eq_quick_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEqQuickSettingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before the lookup means that, after the break, id still names this view for the
      // error message.
      id = R.id.costom_recyclerView;
      RecyclerView costomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (costomRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout,
      // even when the child lookup succeeded.
      return new DialogEqQuickSettingsLayoutBinding((FrameLayout) rootView, costomRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
