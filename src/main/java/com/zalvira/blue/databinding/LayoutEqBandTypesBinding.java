/*
 * Binds the band-type button grid, a TableLayout holding fourteen Buttons, to typed fields so
 * callers can attach listeners without repeated lookups. The inflate overloads inflate the layout
 * resource, optionally add it to a parent, and then hand the view to bind. bind searches for each
 * button in a fixed order and either builds the binding with all of them or throws naming the
 * first one it could not find. The fields are final and set once in the private constructor, so an
 * instance always refers to the views it was bound from.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class LayoutEqBandTypesBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final Button btAPF1;

  @NonNull
  public final Button btAPF2;

  @NonNull
  public final Button btBYPASS;

  @NonNull
  public final Button btHPF1;

  @NonNull
  public final Button btHPF2;

  @NonNull
  public final Button btHS1;

  @NonNull
  public final Button btHS2;

  @NonNull
  public final Button btLPF1;

  @NonNull
  public final Button btLPF2;

  @NonNull
  public final Button btLS1;

  @NonNull
  public final Button btLS2;

  @NonNull
  public final Button btPEQ;

  @NonNull
  public final Button btTilt1;

  @NonNull
  public final Button btTilt2;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, which is why each argument
   * can be marked non-null.
   */
  private LayoutEqBandTypesBinding(@NonNull TableLayout rootView, @NonNull Button btAPF1,
      @NonNull Button btAPF2, @NonNull Button btBYPASS, @NonNull Button btHPF1,
      @NonNull Button btHPF2, @NonNull Button btHS1, @NonNull Button btHS2, @NonNull Button btLPF1,
      @NonNull Button btLPF2, @NonNull Button btLS1, @NonNull Button btLS2, @NonNull Button btPEQ,
      @NonNull Button btTilt1, @NonNull Button btTilt2) {
    this.rootView = rootView;
    this.btAPF1 = btAPF1;
    this.btAPF2 = btAPF2;
    this.btBYPASS = btBYPASS;
    this.btHPF1 = btHPF1;
    this.btHPF2 = btHPF2;
    this.btHS1 = btHS1;
    this.btHS2 = btHS2;
    this.btLPF1 = btLPF1;
    this.btLPF2 = btLPF2;
    this.btLS1 = btLS1;
    this.btLS2 = btLS2;
    this.btPEQ = btPEQ;
    this.btTilt1 = btTilt1;
    this.btTilt2 = btTilt2;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqBandTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the returned root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqBandTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is always told not to attach; the view is added by hand below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_eq_band_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqBandTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The searches run in declaration order and stop at the first null. For example, if bt_APF1
    // through bt_HPF2 are found but bt_HS1 is not, id still holds R.id.bt_HS1 when control leaves
    // the block, and the five buttons already found are dropped.
    missingId: {
      id = R.id.bt_APF1;
      Button btAPF1 = ViewBindings.findChildViewById(rootView, id);
      if (btAPF1 == null) {
        break missingId;
      }

      id = R.id.bt_APF2;
      Button btAPF2 = ViewBindings.findChildViewById(rootView, id);
      if (btAPF2 == null) {
        break missingId;
      }

      id = R.id.bt_BYPASS;
      Button btBYPASS = ViewBindings.findChildViewById(rootView, id);
      if (btBYPASS == null) {
        break missingId;
      }

      id = R.id.bt_HPF1;
      Button btHPF1 = ViewBindings.findChildViewById(rootView, id);
      if (btHPF1 == null) {
        break missingId;
      }

      id = R.id.bt_HPF2;
      Button btHPF2 = ViewBindings.findChildViewById(rootView, id);
      if (btHPF2 == null) {
        break missingId;
      }

      id = R.id.bt_HS1;
      Button btHS1 = ViewBindings.findChildViewById(rootView, id);
      if (btHS1 == null) {
        break missingId;
      }

      id = R.id.bt_HS2;
      Button btHS2 = ViewBindings.findChildViewById(rootView, id);
      if (btHS2 == null) {
        break missingId;
      }

      id = R.id.bt_LPF1;
      Button btLPF1 = ViewBindings.findChildViewById(rootView, id);
      if (btLPF1 == null) {
        break missingId;
      }

      id = R.id.bt_LPF2;
      Button btLPF2 = ViewBindings.findChildViewById(rootView, id);
      if (btLPF2 == null) {
        break missingId;
      }

      id = R.id.bt_LS1;
      Button btLS1 = ViewBindings.findChildViewById(rootView, id);
      if (btLS1 == null) {
        break missingId;
      }

      id = R.id.bt_LS2;
      Button btLS2 = ViewBindings.findChildViewById(rootView, id);
      if (btLS2 == null) {
        break missingId;
      }

      id = R.id.bt_PEQ;
      Button btPEQ = ViewBindings.findChildViewById(rootView, id);
      if (btPEQ == null) {
        break missingId;
      }

      id = R.id.bt_Tilt1;
      Button btTilt1 = ViewBindings.findChildViewById(rootView, id);
      if (btTilt1 == null) {
        break missingId;
      }

      id = R.id.bt_Tilt2;
      Button btTilt2 = ViewBindings.findChildViewById(rootView, id);
      if (btTilt2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a TableLayout; a different root type fails
      // here with ClassCastException after all children were found.
      return new LayoutEqBandTypesBinding((TableLayout) rootView, btAPF1, btAPF2, btBYPASS, btHPF1,
          btHPF2, btHS1, btHS2, btLPF1, btLPF2, btLS1, btLS2, btPEQ, btTilt1, btTilt2);
    }
    // Only one missing id is ever reported, even when several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
