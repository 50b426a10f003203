/*
 * A non-cancelable progress dialog with a percentage label, a determinate bar, an indeterminate
 * spinner, a status line, a two-label cancel button, a commit button and a checkbox row stored in
 * shared preferences. Callers push state in through updateProgress, changeProgressShow,
 * updataFotaMtessage and changeButtonEnable. onClick reads the buttons' current labels and routes
 * each tap to one of the three ButtonClickLisnter callbacks. updateProgress switches the cancel
 * button between its abort and cancel labels, and that label decides which callback a tap fires.
 */
package com.zalvira.blue.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;

public class AirohaUpgradeDialog extends Dialog implements View.OnClickListener {
    private ProgressBar mUpgrade_progress;
    private ProgressBar seekbar;
    private TextView mProgress_text;
    private Button mCancle_button;
    private Button mEnsure_button;
    private TextView mFota_status;
    /**
     * Checkbox row whose state is read from and written to the "Smart_Upgrade" preference.
     */
    private AdvancedItem3 mSmartUpgrade;
    private final Context mContext;
    /**
     * May stay null, in which case button taps do nothing.
     */
    private ButtonClickLisnter mLisenter;

    public AirohaUpgradeDialog(Context context) {
        this(context, 0);
    }

    /**
     * The width is set here, right after setContentView, so the dialog is already sized before any
     * show call.
     */
    public AirohaUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        View view = View.inflate(mContext, R.layout.airoha_upgrade_dialog_layout, null);
        initUi(view);
        // Neither an outside touch nor the back key closes the dialog, so only the caller can
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(view);
        setDialogsize();
    }
    public void setButtonClickLisnter(ButtonClickLisnter lisnter){
         mLisenter = lisnter;
    }

    private void initUi(View view) {
        mUpgrade_progress = view.findViewById(R.id.upgrade_progress);
        mCancle_button = view.findViewById(R.id.cancle_button);
        mEnsure_button = view.findViewById(R.id.ensure_button);
        mProgress_text = view.findViewById(R.id.progress_text);
        mFota_status = view.findViewById(R.id.dota_status);
        seekbar = view.findViewById(R.id.seekbar);
        mSmartUpgrade = view.findViewById(R.id.auto_upgrade);
        seekbar.setMax(100);
        mCancle_button.setOnClickListener(this);
        mEnsure_button.setOnClickListener(this);
        // Defaults to true when the preference has never been stored.
        boolean booleanShareprefence = SharePrefenceTool.getInstance().getBooleanShareprefence("Smart_Upgrade", mContext, true);
        mSmartUpgrade.getCheckBox().setChecked(booleanShareprefence);
        // Writes each toggle to the preference at once, so the next dialog starts with the same
        // choice.
        mSmartUpgrade.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePrefenceTool.getInstance().setBooleanSharedPreference("Smart_Upgrade", isChecked, mContext);
            }
        });
    }
    /**
     * Reads the checkbox rather than the preference; the two agree because every toggle is written
     * through.
     */
    public boolean isSmartUpgrade(){
        if (mSmartUpgrade == null){
            return false;
        }
        return mSmartUpgrade.getCheckBox().isChecked();
    }

    /**
     * For example, 42 shows "42%", fills the bar to 42 and labels the cancel button abort; 100
     * labels it cancel. The label only changes when it currently holds the opposite string, so any
     * other text on the button is left alone.
     */
    public void updateProgress(int progress) {
        if (mProgress_text != null) {
            mProgress_text.setText(progress + "%");
        }
        // Any numeric progress hides the indeterminate spinner; changeProgressShow(true) brings it
        // back.
        changeProgressShow(false);
        if (progress == 100) {
            String arohabuttonAbort = mCancle_button.getText().toString();
            String arohabuttoncancel = mContext.getResources().getString(R.string.button_cancel);
            if (mContext.getResources().getString(R.string.button_abort).equals(arohabuttonAbort)) {
                mCancle_button.setText(arohabuttoncancel);
            }
        } else {
            String arohabuttonAbort = mCancle_button.getText().toString();
            String arohabuttoncancel = mContext.getResources().getString(R.string.button_abort);
            if (mContext.getResources().getString(R.string.button_cancel).equals(arohabuttonAbort)) {
                mCancle_button.setText(arohabuttoncancel);
            }
        }
        // The bar's max was set to 100 in initUi, so progress is read as a percentage.
        if (seekbar != null) {
            if (seekbar.getVisibility() != View.VISIBLE) {
                seekbar.setVisibility(View.VISIBLE);
            }
            seekbar.setProgress(progress);
        }

    }

    public void changeProgressShow(boolean isVisible) {
        if (isVisible) {
            if (mUpgrade_progress != null && mUpgrade_progress.getVisibility() != View.VISIBLE) {
                mUpgrade_progress.setVisibility(View.VISIBLE);
            }
        } else {
            if (mUpgrade_progress != null && mUpgrade_progress.getVisibility() != View.GONE) {
                mUpgrade_progress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch depends on the button's visible label, not on any stored state, so a label
        // other than abort or cancel does nothing.
        int id = v.getId();
        String arohabuttonAbort;
        if (id == R.id.cancle_button) {
            arohabuttonAbort = mCancle_button.getText().toString();
            if (mContext.getResources().getString(R.string.button_abort).equals(arohabuttonAbort)) {
                if (mLisenter != null) {
                    mLisenter.onAbortButtonClikck();
                }
            } else if (mContext.getResources().getString(R.string.button_cancel).equals(arohabuttonAbort)) {
                if (mLisenter != null) {
                    mLisenter.onCancelButtonClikck();
                }
            }
        } else if (id == R.id.ensure_button) {
            arohabuttonAbort = mEnsure_button.getText().toString();
            // Commit fires only while the ensure button shows the alert_upgrade_commit_title
            // string.
            if (mContext.getResources().getString(R.string.alert_upgrade_commit_title).equals(arohabuttonAbort)) {
                if (mLisenter != null) {
                    mLisenter.onCommitButtonClick();
                }
            }
        }
    }

    public void updataFotaMtessage(String tiprString) {
        if (mFota_status != null) {
            mFota_status.setText(tiprString);
        }
    }

    /**
     * The first flag applies to the commit button and the second to the cancel/abort button.
     */
    public void changeButtonEnable(boolean commit_button_enable, boolean abort_button_enable) {
        if (mEnsure_button != null) {
            mEnsure_button.setEnabled(commit_button_enable);
        }

        if (mCancle_button != null) {
            mCancle_button.setEnabled(abort_button_enable);
        }

    }

    public interface ButtonClickLisnter {
        void onAbortButtonClikck();

        void onCancelButtonClikck();

        void onCommitButtonClick();
    }

    /**
     * Sets the window width to 88% of the screen width, truncated, so 1080 px gives 950.
     */
    private void setDialogsize() {
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            defaultDisplay.getMetrics(displayMetrics);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) (displayMetrics.widthPixels * 0.88);
            window.setAttributes(attributes);
        }
    }
}
