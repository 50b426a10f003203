/*
 * A text-entry dialog built on a custom layout. A watcher filters every edit, enables the confirm
 * button only for non-blank text and trims input to a byte limit; the confirm button hands the
 * text to a listener. Callers set the byte limit, starting text, title and buttons. setTextByteS
 * should come before setOldValues, because the starting text passes through the watcher and is
 * only trimmed against the limit already set.
 */
package com.zalvira.blue.Presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.HIbyBlueUtils;

public class EditTextDialog extends AlertDialog {

    private final View mView;
    private final EditText mEditTextValues;
    private final TextView mCancel;
    private final TextView mEnsure;
    private final RelativeLayout mContainer_btn;
    private final TextView mTitle;
    private Context mContext;
    private EditTextValueschangeLisenner mLisenner;
    /**
     * Maximum length of the filtered text in bytes of the platform default charset; it is 0 until
     * setTextByteS is called.
     */
    private int textByteS;


    public EditTextDialog(Context context) {
        super(context);
        this.mContext=context;
        mView = View.inflate(mContext, R.layout.edit_dialog_item, null);
        mEditTextValues = (EditText) mView.findViewById(R.id.edit_text_values);
        mCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        mEnsure = (TextView) mView.findViewById(R.id.tv_ensure);
        mContainer_btn = (RelativeLayout) mView.findViewById(R.id.container_btn);
        mTitle = (TextView) mView.findViewById(R.id.tv_title);
        setView(mView);
        initDialog();
    }

    private void initDialog() {

        mEditTextValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable text = mEditTextValues.getText();
                String values = text.toString();
                // Blank input, including text of only spaces, disables the confirm button.
                if (!TextUtils.isEmpty(values) && !TextUtils.isEmpty(values.trim())){
                    mEnsure.setEnabled(true);
                }else  mEnsure.setEnabled(false);
                String newValues = HIbyBlueUtils.stringFilterforDeviceNamechange(values);
                // getBytes counts bytes, not characters, so multibyte characters reach the limit
                // sooner: with a limit of 6 and UTF-8, two 3-byte characters fit but a third does
                // not.
                if (newValues.getBytes().length > textByteS){
                    String newString = getTextSing(newValues);
                    if (newString!=null){
                        // setText fires this watcher again, so the new text passes through the
                        // same checks.
                        mEditTextValues.setText(newString);
                        Selection.setSelection(mEditTextValues.getText(), newString.length());//将光标移至字符串末尾
                    }
                }
                if (!values.equals(newValues)){
                    // Moves the cursor back by the number of characters the filter removed,
                    // clamped to 0 and the text length. Example: selection end 4 with one
                    // character removed puts the cursor at 3.
                    int cursor = Math.max(0, mEditTextValues.getSelectionEnd() - (values.length() - newValues.length()));
                    mEditTextValues.setText(newValues);
                    Selection.setSelection(mEditTextValues.getText(), Math.min(cursor, mEditTextValues.getText().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        
        
    }

    /**
     * Returns the longest prefix whose byte length fits textByteS, trying lengths from length - 1
     * down to 1. Example: limit 6 and "abcdefg" (7 bytes) gives "abcdef". It never returns an
     * empty string; if even one character is too long, the limit is 0 or the input has one
     * character, it returns null and the caller leaves the text as is.
     */
    private String getTextSing(String oldValues){
        String outString = null;
        for (int i = oldValues.length() - 1;i>0;i--){
            String newString = oldValues.substring(0,i);
            if (newString.getBytes().length<=textByteS){
                outString = newString;
                break;
            }
        }
        return outString;
    }

    public void setOldValues(String values){
        if (values!=null){
            // The starting text is filtered the same way as typed text, and the cursor is placed
            // at its end.
            String fillter_values = HIbyBlueUtils.stringFilterforDeviceNamechange(values);
            mEditTextValues.setText(fillter_values);
            mEditTextValues.setSelection(mEditTextValues.getText().length());
        }
    }


    public void setTitle(String title) {
        // A null title leaves the current title unchanged.
        if (title != null){
            mTitle.setText(title);
        }
    }
    @Override
    public void setTitle(int title) {
        mTitle.setText(mContext.getString(title));

    }


    public void setEnsureButton(int stringId){
        String text = mContext.getString(stringId);
        setEnsureButton(text);
    }


    public void setEnsureButton(String text) {
        // A null label dismisses the dialog instead of setting up the button.
        if (text == null){
            dismiss();
            return;
        }
        mContainer_btn.setVisibility(View.VISIBLE);
        mEnsure.setVisibility(View.VISIBLE);
        mEnsure.setText(text);
        mEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String values = mEditTextValues.getText().toString();
                // The dialog stays open when no listener is set or the text is empty.
                if (mLisenner!=null && !TextUtils.isEmpty(values)) {
                    mLisenner.EditTextValues(values);
                    dismiss();
                }
            }
        });
    }

    public void setCancelButton(int stringId){
        String text = mContext.getString(stringId);
        setCancelButton(text);
    }



    public void setCancelButton(String text) {
        if (text == null){
            dismiss();
            return;
        }
        mContainer_btn.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.VISIBLE);
        mCancel.setText(text);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public void setTextByteS(int textByteS) {
        this.textByteS = textByteS;
    }

    public void setmLisenner(EditTextValueschangeLisenner mLisenner) {
        this.mLisenner = mLisenner;
    }

    public interface EditTextValueschangeLisenner{
         void EditTextValues(String values);
    }
}
