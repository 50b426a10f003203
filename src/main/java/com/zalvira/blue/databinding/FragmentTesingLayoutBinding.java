/*
 * Binds the fragment_tesing_layout view tree: a RelativeLayout root and five required TextViews,
 * testEnable, testHalEr, testKnock, testSensor and testTouch. inflate builds the tree and passes
 * it to bind, which looks the five up in that order and constructs the binding only after all are
 * found. The first missing view ends binding with a NullPointerException whose message carries
 * that view's resource name.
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

import com.zalvira.blue.R;

public final class FragmentTesingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView testEnable;

  @NonNull
  public final TextView testHalEr;

  @NonNull
  public final TextView testKnock;

  @NonNull
  public final TextView testSensor;

  @NonNull
  public final TextView testTouch;

  private FragmentTesingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView testEnable, @NonNull TextView testHalEr, @NonNull TextView testKnock,
      @NonNull TextView testSensor, @NonNull TextView testTouch) {
    this.rootView = rootView;
    this.testEnable = testEnable;
    this.testHalEr = testHalEr;
    this.testKnock = testKnock;
    this.testSensor = testSensor;
    this.testTouch = testTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTesingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTesingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; attachToParent true
    // then adds the root to it, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tesing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTesingLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it.
    int id;
    // Each failed lookup breaks out with id still set to that view. So if test_knock and
    // test_touch are both absent, the error names test_knock.
    missingId: {
      id = R.id.test_enable;
      TextView testEnable = ViewBindings.findChildViewById(rootView, id);
      if (testEnable == null) {
        break missingId;
      }

      id = R.id.test_hal_er;
      TextView testHalEr = ViewBindings.findChildViewById(rootView, id);
      if (testHalEr == null) {
        break missingId;
      }

      id = R.id.test_knock;
      TextView testKnock = ViewBindings.findChildViewById(rootView, id);
      if (testKnock == null) {
        break missingId;
      }

      id = R.id.test_sensor;
      TextView testSensor = ViewBindings.findChildViewById(rootView, id);
      if (testSensor == null) {
        break missingId;
      }

      id = R.id.test_touch;
      TextView testTouch = ViewBindings.findChildViewById(rootView, id);
      if (testTouch == null) {
        break missingId;
      }

      // Reached only when all five views are found; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentTesingLayoutBinding((RelativeLayout) rootView, testEnable, testHalEr,
          testKnock, testSensor, testTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
