/*
 * Shows a user-info row with a title, an info text, an optional help icon, an arrow image, and top
 * and bottom divider lines. The two-argument constructor applies XML attributes for the texts and
 * dividers; the other constructors keep the layout as inflated. Enabling or disabling the row also
 * recolors the title, and setDirection connects the help icon to a message dialog.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;

public class UserInfoItem3 extends RelativeLayout {

    private View inflate;
    private View bottom_lines;
    private View top_lines;

    public UserInfoItem3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private TextView userinfo_item_info;
    private TextView userinfo_item_text;
    public ImageView userinfo_item_support;
    public ImageView imgb_arrows;


    public UserInfoItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfo);
        CharSequence info = typedArray.getText(R.styleable.UserInfo_user_info );
        if (info != null) {
            userinfo_item_info.setText(info);
        }
        CharSequence title = typedArray.getText(R.styleable.UserInfo_user_text);
        if ( title!= null) {
            if (userinfo_item_text != null) {
                userinfo_item_text.setText(title);
            }
        }

        // Absent attributes give a shown, full-length bottom line here and, below, a hidden top
        // line.
        boolean isShow = typedArray.getBoolean(R.styleable.UserInfo_user_line_bottom_show, true);
        boolean isLong = typedArray.getBoolean(R.styleable.UserInfo_user_line_bottom_long, true);
        setBottomLineState(isShow, isLong);

        boolean isShow_top = typedArray.getBoolean(R.styleable.UserInfo_user_line_top_show, false);
        // recycle comes after the last read, because the TypedArray must not be used once
        // recycled.
        typedArray.recycle();
        setTopLIneState(isShow_top);
    }

    public UserInfoItem3(Context context) {
        super(context);
        init(context);
    }

    void init(Context context){
        // With attachToRoot true the children go into this layout, and the returned view is this
        // layout itself.
        inflate = LayoutInflater.from(context).inflate(R.layout.user_info_item_3, this, true);
        userinfo_item_info = inflate.findViewById(R.id.userinfo_item_info);
        userinfo_item_text = inflate.findViewById(R.id.userinfo_item_text);
        userinfo_item_support = inflate.findViewById(R.id.userinfo_item_support);
        imgb_arrows = inflate.findViewById(R.id.userinfo_item_arrows);

        bottom_lines = inflate.findViewById(R.id.bottom_lines);
        top_lines = inflate.findViewById(R.id.top_lines);

    }

    /**
     * Only swaps the reference that setinfo writes to; the inflated info view stays in the layout
     * unchanged.
     */
    public void setUserinfo_item_info(TextView userinfo_item_info) {
        this.userinfo_item_info = userinfo_item_info;
    }

    public void setinfo(String message){
        userinfo_item_info.setText(message);
    }

    public void setTitle(String text){
        userinfo_item_text.setText(text);
    }

    public String getTitle(){
        return userinfo_item_text.getText().toString();
    }

    public void setDisable(){
        userinfo_item_text.setTextColor(getResources().getColor(R.color.userinfoitem_text_disable));
    }

    public void setEnable(){
        userinfo_item_text.setTextColor(getResources().getColor(R.color.userinfoitem_text_enable));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Besides View's enabled flag, the title color switches between the enable and disable
        // colors.
        super.setEnabled(enabled);
        if (enabled) {
            setEnable();
        }else{
            setDisable();
        }
    }

    public void setDirection(Context context, int strId, String id_show, String title) {
        // Makes the icon visible with image strId; a click shows id_show as the message and title
        // as the heading.
        userinfo_item_support.setVisibility(VISIBLE);
        userinfo_item_support.setImageResource(strId);
        userinfo_item_support.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirection(context,id_show, title);
            }
        });
    }

    private void showDirection(Context context,String messageString, String Titlstring) {
        MessageDialog messageDialog = MessageDialog.showDialog(context, messageString);
        // Touching outside or pressing confirm both close the dialog.
        messageDialog.updateCanceledOnTouchOutside(true);
        messageDialog.updateTitle(Titlstring);
        messageDialog.setEnsureButton(context.getString(R.string.button_confirm), new OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    public void setBottomLineState(boolean isShow, boolean isLong){
        if (isShow) {
            bottom_lines.setVisibility(VISIBLE);
            // The cast holds only while bottom_lines sits directly in a RelativeLayout within
            // user_info_item_3.
            LayoutParams layoutParams = (LayoutParams) bottom_lines.getLayoutParams();
            // Long removes the left alignment so the line spans the row; short aligns its left
            // edge with container_adavabced_item_content. Setting the params again applies the
            // rule change.
            if (isLong) {
                layoutParams.removeRule(ALIGN_LEFT);
                bottom_lines.setLayoutParams(layoutParams);
            }else {
                layoutParams.addRule(ALIGN_LEFT, R.id.container_adavabced_item_content);
                bottom_lines.setLayoutParams(layoutParams);
            }

        }else {
            // INVISIBLE keeps the line's space, so hiding it does not shift neighboring views.
            bottom_lines.setVisibility(INVISIBLE);
        }

    }

    public void setTopLIneState(boolean isShow) {
        if (isShow) {
            top_lines.setVisibility(VISIBLE);
        }else {
            // The top line is also hidden as INVISIBLE, so the row keeps the same height.
            top_lines.setVisibility(INVISIBLE);
        }
    }
}
