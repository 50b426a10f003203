/*
 * Binds the activity_tws resource, a RelativeLayout root whose only tracked child is an included
 * toolbar exposed as a nested ToolbarBinding. inflate creates the root and calls bind, which finds
 * tb_menu, binds it and wraps both.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class ActivityTwsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view with ID tb_menu, not the view itself.
   */
  @NonNull
  public final ToolbarBinding tbMenu;

  private ActivityTwsBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding tbMenu) {
    this.rootView = rootView;
    this.tbMenu = tbMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tws, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwsBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block on the first missing view.
    int id;
    missingId: {
      id = R.id.tb_menu;
      View tbMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMenu == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs on the found view before this binding exists, so its exceptions
      // propagate unchanged instead of going through the missing-ID message.
      ToolbarBinding binding_tbMenu = ToolbarBinding.bind(tbMenu);

      return new ActivityTwsBinding((RelativeLayout) rootView, binding_tbMenu);
    }
    // The only way here is a missing tb_menu, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
