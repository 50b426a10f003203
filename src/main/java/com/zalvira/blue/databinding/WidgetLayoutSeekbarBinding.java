/*
 * Keeps ready references to two TextViews and the SeekBar of the widget_layout_seekbar layout.
 * inflate builds the layout and hands its root to bind. bind looks up dialog_title, seekbar and
 * tv_title in that order and returns a holder only when all three exist. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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

public final class WidgetLayoutSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvTitle;

    private WidgetLayoutSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogTitle,
            @NonNull SeekBar seekbar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.seekbar = seekbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only supplies layout params here. The view is added to it below when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.widget_layout_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLayoutSeekbarBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three views were found. The root cast fails with ClassCastException unless the
            // root is a ConstraintLayout.
            return new WidgetLayoutSeekbarBinding((ConstraintLayout) rootView, dialogTitle, seekbar, tvTitle);
        }
        // Only reached by a break, so id still holds the failed lookup's ID, and getResourceName
        // turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
