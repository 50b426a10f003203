/*
 * Keeps ready references to the nine child views of the xover_data_settings_new_dialog layout:
 * seven TextViews, an EditText and a SeekBar. Both inflate overloads inflate the layout and pass
 * its root to bind, which looks up the children by ID in declaration order. Only when all nine are
 * found does bind call the private constructor, so every public field is non-null. Otherwise the
 * first missing ID is reported by name in a NullPointerException.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class XoverDataSettingsNewDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ensureButtonXover;

    @NonNull
    public final TextView mode1;

    @NonNull
    public final TextView mode2;

    @NonNull
    public final TextView mode3;

    @NonNull
    public final TextView seekbarMaxShow;

    @NonNull
    public final TextView seekbarMinShow;

    /**
     * Typed as EditText, so bind throws ClassCastException if the view under seekbar_value_show is
     * of another type.
     */
    @NonNull
    public final EditText seekbarValueShow;

    @NonNull
    public final TextView titleXover;

    @NonNull
    public final SeekBar xoverSeekbar;

    private XoverDataSettingsNewDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ensureButtonXover, @NonNull TextView mode1, @NonNull TextView mode2,
            @NonNull TextView mode3, @NonNull TextView seekbarMaxShow,
            @NonNull TextView seekbarMinShow, @NonNull EditText seekbarValueShow,
            @NonNull TextView titleXover, @NonNull SeekBar xoverSeekbar) {
        this.rootView = rootView;
        this.ensureButtonXover = ensureButtonXover;
        this.mode1 = mode1;
        this.mode2 = mode2;
        this.mode3 = mode3;
        this.seekbarMaxShow = seekbarMaxShow;
        this.seekbarMinShow = seekbarMinShow;
        this.seekbarValueShow = seekbarValueShow;
        this.titleXover = titleXover;
        this.xoverSeekbar = xoverSeekbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XoverDataSettingsNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XoverDataSettingsNewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only shapes the root's layout params here. The root is added to it
        // below when attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.xover_data_settings_new_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XoverDataSettingsNewDialogBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Lookups run in field order among rootView's descendants, so if several views are
            // absent the error names the earliest, for example ensure_button_xover before mode1.
            id = R.id.ensure_button_xover;
            TextView ensureButtonXover = ViewBindings.findChildViewById(rootView, id);
            if (ensureButtonXover == null) {
                break missingId;
            }

            id = R.id.mode1;
            TextView mode1 = ViewBindings.findChildViewById(rootView, id);
            if (mode1 == null) {
                break missingId;
            }

            id = R.id.mode2;
            TextView mode2 = ViewBindings.findChildViewById(rootView, id);
            if (mode2 == null) {
                break missingId;
            }

            id = R.id.mode3;
            TextView mode3 = ViewBindings.findChildViewById(rootView, id);
            if (mode3 == null) {
                break missingId;
            }

            id = R.id.seekbar_max_show;
            TextView seekbarMaxShow = ViewBindings.findChildViewById(rootView, id);
            if (seekbarMaxShow == null) {
                break missingId;
            }

            id = R.id.seekbar_min_show;
            TextView seekbarMinShow = ViewBindings.findChildViewById(rootView, id);
            if (seekbarMinShow == null) {
                break missingId;
            }

            id = R.id.seekbar_value_show;
            EditText seekbarValueShow = ViewBindings.findChildViewById(rootView, id);
            if (seekbarValueShow == null) {
                break missingId;
            }

            id = R.id.title_xover;
            TextView titleXover = ViewBindings.findChildViewById(rootView, id);
            if (titleXover == null) {
                break missingId;
            }

            id = R.id.xover_seekbar;
            SeekBar xoverSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (xoverSeekbar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new XoverDataSettingsNewDialogBinding((LinearLayout) rootView, ensureButtonXover,
                    mode1, mode2, mode3, seekbarMaxShow, seekbarMinShow, seekbarValueShow,
                    titleXover, xoverSeekbar);
        }
        // For example, if only title_xover is absent, seven lookups succeed and the eighth breaks
        // out, so xover_seekbar is never searched and the message names title_xover's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
