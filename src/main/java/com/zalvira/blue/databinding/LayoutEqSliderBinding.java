/*
 * Binds the slider layout, a SliderLayout root holding a SeekBar and four TextViews for the title,
 * the current value, and the min and max labels. Both inflate overloads end in bind. bind finds
 * the five children in a fixed order and either returns a binding holding all of them or throws
 * naming the first one missing.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.widget.SliderLayout;

public final class LayoutEqSliderBinding implements ViewBinding {
  /**
   * Typed as SliderLayout, so getRoot() gives callers that class without a further cast.
   */
  @NonNull
  private final SliderLayout rootView;

  @NonNull
  public final SeekBar sbSlider;

  @NonNull
  public final TextView tvSliderMaxValue;

  @NonNull
  public final TextView tvSliderMinValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private LayoutEqSliderBinding(@NonNull SliderLayout rootView, @NonNull SeekBar sbSlider,
      @NonNull TextView tvSliderMaxValue, @NonNull TextView tvSliderMinValue,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.sbSlider = sbSlider;
    this.tvSliderMaxValue = tvSliderMaxValue;
    this.tvSliderMinValue = tvSliderMinValue;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public SliderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the view is added
    // by hand below, so parent must be non-null then.
    View root = inflater.inflate(R.layout.layout_eq_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup share the one throw below; id always holds the id
    // of the lookup in progress, so if only tv_title is missing, the message names tv_title.
    missingId: {
      id = R.id.sb_slider;
      SeekBar sbSlider = ViewBindings.findChildViewById(rootView, id);
      if (sbSlider == null) {
        break missingId;
      }

      id = R.id.tv_slider_max_value;
      TextView tvSliderMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_slider_min_value;
      TextView tvSliderMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderMinValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a SliderLayout or a subclass of it;
      // otherwise a ClassCastException is raised here instead of the missing-view exception.
      return new LayoutEqSliderBinding((SliderLayout) rootView, sbSlider, tvSliderMaxValue,
          tvSliderMinValue, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
