/*
 * Keeps ready references to the SeekBar and four TextViews of the widget_layout_range layout, so
 * callers can reach them without repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by ID in a fixed order and builds the holder only
 * when all five are found. The first child that cannot be found ends the search, and a
 * NullPointerException carrying that ID's resource name is thrown instead.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class WidgetLayoutRangeBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SeekBar seekbarBalance;

    @NonNull
    public final TextView tvBalanceValue;

    @NonNull
    public final TextView tvMaxValues;

    @NonNull
    public final TextView tvMinValues;

    @NonNull
    public final TextView tvTitle;

    private WidgetLayoutRangeBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekbarBalance,
            @NonNull TextView tvBalanceValue, @NonNull TextView tvMaxValues, @NonNull TextView tvMinValues,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.seekbarBalance = seekbarBalance;
        this.tvBalanceValue = tvBalanceValue;
        this.tvMaxValues = tvMaxValues;
        this.tvMinValues = tvMinValues;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLayoutRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets default layout params and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLayoutRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is always passed here, so parent is used only to build fitting layout params.
        // Attaching is done by hand below, and a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.widget_layout_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLayoutRangeBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.seekbar_balance;
            // Lookups search rootView's descendants in this order, so if several views are absent
            // the error names the earliest one.
            SeekBar seekbarBalance = ViewBindings.findChildViewById(rootView, id);
            if (seekbarBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_value;
            TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceValue == null) {
                break missingId;
            }

            id = R.id.tv_max_values;
            TextView tvMaxValues = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxValues == null) {
                break missingId;
            }

            id = R.id.tv_min_values;
            TextView tvMinValues = ViewBindings.findChildViewById(rootView, id);
            if (tvMinValues == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view, which is why every public field can
            // be marked @NonNull.
            return new WidgetLayoutRangeBinding((ConstraintLayout) rootView, seekbarBalance, tvBalanceValue,
                    tvMaxValues, tvMinValues, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
