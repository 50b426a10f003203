/*
 * Builds a settings row with a label, an optional help icon that opens an explanation dialog, a
 * switch, and top and bottom divider lines, all inflated from adavabced_item_3 into this
 * RelativeLayout. Every constructor calls init first so the child views exist before anything
 * touches them. Only the two-argument constructor, which is the one used when the row is inflated
 * from XML, also reads the UserInfo attributes for label text and line layout. Callers reach the
 * switch through getCheckBox or wrap its events with setOnCheckedChangeListener, and setEnabled
 * greys out the label and the switch together.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.widget.MessageDialog;
import com.kyleduo.switchbutton.SwitchButton;

public class AdvancedItem3 extends RelativeLayout {

    /**
     * Kept for resource lookups in setEnabled.
     */
    private Context mContext;
    private View mRootView;
    private TextView adavabced_item_text;
    private ImageView adavabced_item_support;
    private SwitchButton adavabced_check;
    private FrameLayout bottom_lines;
    private FrameLayout top_lines;
    private CheckBox checkbox_tv_set;

    public AdvancedItem3(Context context) {
        super(context);
        init(context);
    }
    /**
     * The row itself is passed along so one listener can tell several rows apart.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(AdvancedItem3 buttonView, CompoundButton compoundButton, boolean b);
    }

    public AdvancedItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Reads the label text and line flags from the UserInfo styleable declared on the XML tag.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserInfo);
        CharSequence text = ta.getText(R.styleable.UserInfo_user_text);
        // With no text attribute, the label keeps whatever the layout file sets.
        if (text != null) {
            adavabced_item_text.setText(text);
            adavabced_item_text.setSingleLine();
            adavabced_item_text.setEllipsize(TextUtils.TruncateAt.END);
        }
        // When the attributes are absent, the bottom line defaults to shown and long, and the top
        // line (below) to hidden.
        boolean line_bottom_show = ta.getBoolean(R.styleable.UserInfo_user_line_bottom_show, true);
        boolean line_bottom_long = ta.getBoolean(R.styleable.UserInfo_user_line_bottom_long, true);
        if (line_bottom_show) {
            bottom_lines.setVisibility(VISIBLE);
            LayoutParams layoutParams= (LayoutParams) bottom_lines.getLayoutParams();
            // Long removes the ALIGN_LEFT rule so the line's left edge is no longer tied to the
            // content container; short aligns it with container_adavabced_item_content.
            if (line_bottom_long) {
                layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
                bottom_lines.setLayoutParams(layoutParams);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.container_adavabced_item_content);
                bottom_lines.setLayoutParams(layoutParams);
            }
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the row height is the same
            // either way.
            bottom_lines.setVisibility(INVISIBLE);
        }

        boolean line_top_show = ta.getBoolean(R.styleable.UserInfo_user_line_top_show, false);
        // The TypedArray is recycled only after its last read, line_top_show, because it must not
        // be used after recycling.
        ta.recycle();
        if (line_top_show) {
            top_lines.setVisibility(VISIBLE);
        } else {
            top_lines.setVisibility(INVISIBLE);
        }
    }

    /**
     * This constructor reads no attributes, so the lines keep the states set in the layout file.
     */
    public AdvancedItem3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setText(String str) {
        adavabced_item_text.setText(str);
    }

    public void setTopLineShow(boolean show) {
        if (show) {
            top_lines.setVisibility(VISIBLE);
        } else {
            top_lines.setVisibility(INVISIBLE);
        }
        // Redraws so the visibility change shows at once.
        invalidate();
    }

    /**
     * Same rule switch as in the attribute constructor, but callable after construction.
     */
    public void setBottomLineShowLong( boolean line_bottom_long) {
        LayoutParams layoutParams= (LayoutParams) bottom_lines.getLayoutParams();
        if (line_bottom_long) {
            layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
            bottom_lines.setLayoutParams(layoutParams);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.container_adavabced_item_content);
            bottom_lines.setLayoutParams(layoutParams);
        }
        invalidate();
    }

    void init(Context context) {
        this.mContext = context;
        // attachToRoot is true, so the layout's children are added into this view and the finds
        // below search this row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adavabced_item_3, this,true);
        mRootView = view.findViewById(R.id.rootview);
        adavabced_item_text = (TextView) view.findViewById(R.id.adavabced_item_text);
        adavabced_item_support = (ImageView) view.findViewById(R.id.adavabced_item_support);
        adavabced_check = (SwitchButton) view.findViewById(R.id.adavabced_check);
        bottom_lines = (FrameLayout) view.findViewById(R.id.bottom_lines);
        top_lines = (FrameLayout) view.findViewById(R.id.top_lines);
    }
    public SwitchButton getCheckBox() {
        return adavabced_check;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The switch follows the row's enabled state so a disabled row cannot be toggled.
        adavabced_check.setEnabled(enabled);
        if (enabled) {
            adavabced_item_text.setTextColor(mContext.getResources().getColor(R.color.text_audio_information_second_color));
            adavabced_check.setAlpha(1f);
        } else {
            adavabced_item_text.setTextColor(mContext.getResources().getColor(R.color.text_audio_information_second_color_not_enabled));
            // The switch is dimmed to 40 % opacity, alongside the label's disabled colour.
            adavabced_check.setAlpha(0.4f);
        }
    }

    /**
     * 显示说明
     */
    public void setDirection(final Context context, int id_icon, final String msg_text, final String title) {
        // The help icon shows only after this is called; its click opens the dialog with the
        // captured context, message and title.
        adavabced_item_support.setVisibility(VISIBLE);
        adavabced_item_support.setImageResource(id_icon);
        adavabced_item_support.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirection(context, msg_text, title);
            }
        });
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // A null listener clears the switch's listener instead of wrapping null.
        if (null == listener) {
            adavabced_check.setOnCheckedChangeListener(null);
        } else {
            adavabced_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Adds this row as the first argument to the switch's own callback.
                    listener.onCheckedChanged(AdvancedItem3.this, compoundButton, b);
                }
            });
        }
    }

    /**
     * 显示规则性弹框。
     */
    private void showDirection(final Context context, String msg, String title) {
        // Shows the message with the given title; touching outside or pressing the confirm button
        // dismisses it.
        final MessageDialog messageDialog = MessageDialog.showDialog(context, msg);
        messageDialog.updateTitle(title);
        messageDialog.updateCanceledOnTouchOutside(true);
        messageDialog.setEnsureButton(context.getString(R.string.button_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }




}
