/*
 * Shows a hint dialog built from an inflated layout, with two images chosen by the app language, a
 * checkbox and a confirm text. Tapping the confirm text closes the dialog and passes the checkbox
 * state to the listener registered through setLisenter, if there is one.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;

public class CodecHintDialog extends AlertDialog {
    private Context mContext;
    private CheckBox mCheckbox_hnit;
    private TextView mKnown_tv;
    private CodecHintDialog.CodecHintDialogLisenter lisenter;
    private ImageView image_one_develop;
    private ImageView image_two_develop;

    public CodecHintDialog(Context context) {
        super(context);
        mContext = context;
        // The views are wired and the images set before setView, so the layout is complete before
        // the dialog is first shown.
        View Content_View = View.inflate(context, R.layout.codec_hint_dialog_layout, null);
        initUI(Content_View);
        setView(Content_View);

    }

    private void initUI(View Content_View) {
        mCheckbox_hnit = (CheckBox) Content_View.findViewById(R.id.checkbox_hnit);
        mKnown_tv = (TextView) Content_View.findViewById(R.id.known_tv);
        image_one_develop = (ImageView) Content_View.findViewById(R.id.image_one_develop);
        image_two_develop = (ImageView) Content_View.findViewById(R.id.image_two_develop);
        mKnown_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, but the checkbox keeps its state afterwards, so
                // the value passed on is what the user left checked.
                dismiss();
                boolean checkbox_checked = mCheckbox_hnit.isChecked();
                notifyOnClickKnow(checkbox_checked);
            }
        });
        initData();

    }

    /**
     * Picks the image pair by exact language code: "zh" gets the plain drawables, "hk", "tw" and
     * "mo" get the _hk pair, and any other value, including null, falls through to the _en pair.
     */
    private void initData() {
        String current_laug = HIbyBlueUtils.getAPPLanguage(mContext);
        if ("zh".equals(current_laug)){
            image_one_develop.setBackgroundResource(R.drawable.builder_image_one);
            image_two_develop.setBackgroundResource(R.drawable.builder_image_two);
        }else if ("hk".equals(current_laug)||"tw".equals(current_laug)||"mo".equals(current_laug)){
            image_one_develop.setBackgroundResource(R.drawable.builder_image_one_hk);
            image_two_develop.setBackgroundResource(R.drawable.builder_image_two_hk);
        }else {
            image_one_develop.setBackgroundResource(R.drawable.builder_image_one_en);
            image_two_develop.setBackgroundResource(R.drawable.builder_image_two_en);
        }

    }


    public interface CodecHintDialogLisenter {
        void OnClickKnow(boolean checkbox_status);
    }

    public void setLisenter(CodecHintDialog.CodecHintDialogLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * With no listener set, a tap on the confirm text only closes the dialog.
     */
    private void notifyOnClickKnow(boolean checkbox_status) {
        if (lisenter != null) {
            lisenter.OnClickKnow(checkbox_status);
        }

    }
}
