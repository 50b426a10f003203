/*
 * Holds typed references to the two views of the activity_guide_layout layout, a ViewPager and a
 * start text view. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * both views up by id and throws, naming the missing id, if either is absent.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalvira.blue.R;

public final class ActivityGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager guideViewPage;

  @NonNull
  public final TextView startExperience;

  private ActivityGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager guideViewPage, @NonNull TextView startExperience) {
    this.rootView = rootView;
    this.guideViewPage = guideViewPage;
    this.startExperience = startExperience;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching happens via addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if guide_view_page is missing the exception names it and
    // start_experience is never checked.
    missingId: {
      id = R.id.guide_view_page;
      ViewPager guideViewPage = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPage == null) {
        break missingId;
      }

      id = R.id.start_experience;
      TextView startExperience = ViewBindings.findChildViewById(rootView, id);
      if (startExperience == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityGuideLayoutBinding((RelativeLayout) rootView, guideViewPage,
          startExperience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
