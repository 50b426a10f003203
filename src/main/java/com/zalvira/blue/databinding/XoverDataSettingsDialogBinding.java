/*
 * Keeps ready references to the nine child views of the xover_data_settings_dialog layout: a
 * SeekBar, an EditText, three RadioButtons, a RadioGroup and three TextViews. Both inflate
 * overloads inflate the layout and pass its root to bind, the only place instances are created.
 * bind looks up each child by ID in declaration order and constructs the holder only when every
 * lookup succeeds, so every public field is non-null afterwards. The first failed lookup stops the
 * search and is reported as a NullPointerException naming that ID's resource.
 */
package com.zalvira.blue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvira.blue.R;

public final class XoverDataSettingsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ensureButtonXover;

    @NonNull
    public final RadioButton filterApc;

    @NonNull
    public final RadioButton filterButterworth;

    @NonNull
    public final RadioButton filterLinkwitzRiley;

    @NonNull
    public final RadioGroup filterRadiogroup;

    @NonNull
    public final TextView seekbarMaxShow;

    @NonNull
    public final TextView seekbarMinShow;

    /**
     * Typed as EditText, so the assignment in bind throws ClassCastException if the view found
     * under seekbar_value_show is of another type.
     */
    @NonNull
    public final EditText seekbarValueShow;

    @NonNull
    public final SeekBar xoverSeekbar;

    /**
     * Private, so instances come only from bind, after all nine views have been found.
     */
    private XoverDataSettingsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ensureButtonXover, @NonNull RadioButton filterApc,
            @NonNull RadioButton filterButterworth, @NonNull RadioButton filterLinkwitzRiley,
            @NonNull RadioGroup filterRadiogroup, @NonNull TextView seekbarMaxShow,
            @NonNull TextView seekbarMinShow, @NonNull EditText seekbarValueShow,
            @NonNull SeekBar xoverSeekbar) {
        this.rootView = rootView;
        this.ensureButtonXover = ensureButtonXover;
        this.filterApc = filterApc;
        this.filterButterworth = filterButterworth;
        this.filterLinkwitzRiley = filterLinkwitzRiley;
        this.filterRadiogroup = filterRadiogroup;
        this.seekbarMaxShow = seekbarMaxShow;
        this.seekbarMinShow = seekbarMinShow;
        this.seekbarValueShow = seekbarValueShow;
        this.xoverSeekbar = xoverSeekbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XoverDataSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached to anything and gets default layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XoverDataSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for parent without
        // adding the root to it. Attaching happens below, and a true attachToParent with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.xover_data_settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XoverDataSettingsDialogBinding bind(@NonNull View rootView) {
        // id holds the view currently looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Each lookup searches rootView's descendants and runs in field order, so the
            // ensure_button_xover check always happens first.
            id = R.id.ensure_button_xover;
            TextView ensureButtonXover = ViewBindings.findChildViewById(rootView, id);
            if (ensureButtonXover == null) {
                break missingId;
            }

            id = R.id.filter_apc;
            RadioButton filterApc = ViewBindings.findChildViewById(rootView, id);
            if (filterApc == null) {
                break missingId;
            }

            id = R.id.filter_butterworth;
            RadioButton filterButterworth = ViewBindings.findChildViewById(rootView, id);
            if (filterButterworth == null) {
                break missingId;
            }

            id = R.id.filter_linkwitz_riley;
            RadioButton filterLinkwitzRiley = ViewBindings.findChildViewById(rootView, id);
            if (filterLinkwitzRiley == null) {
                break missingId;
            }

            id = R.id.filter_radiogroup;
            RadioGroup filterRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (filterRadiogroup == null) {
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

            id = R.id.xover_seekbar;
            SeekBar xoverSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (xoverSeekbar == null) {
                break missingId;
            }

            // All nine lookups succeeded. Casting the root to LinearLayout throws
            // ClassCastException for any other root type.
            return new XoverDataSettingsDialogBinding((LinearLayout) rootView, ensureButtonXover,
                    filterApc, filterButterworth, filterLinkwitzRiley, filterRadiogroup,
                    seekbarMaxShow, seekbarMinShow, seekbarValueShow, xoverSeekbar);
        }
        // For example, if filter_butterworth is absent, the block breaks right after finding
        // filter_apc, and the message ends with filter_butterworth's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
