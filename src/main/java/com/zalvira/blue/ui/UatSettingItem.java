/*
 * Shows one settings row with a title and a summary whose content comes from a stored integer
 * keyed by the row's tag. Only the two-argument constructor reads the tag and texts from XML
 * attributes; the other constructors leave tag at 0. updateSummary refreshes the summary from
 * SharePrefenceTool, and getTag(200) exposes the tag to callers.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.Utils.Util;

public class UatSettingItem extends LinearLayout {

    private static final String TAG = "UatSettingItem";
    private int tag = 0;
    public TextView title;
    public TextView summary;
    private Context mContext;
    public Switch aSwitch;


    public UatSettingItem(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public UatSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UatSetting);
        CharSequence text = typedArray.getText(R.styleable.UatSetting_text);
        // A missing id_tag keeps 0, which updateSummary then uses as its preference key.
        tag = typedArray.getInteger(R.styleable.UatSetting_id_tag,0);
        CharSequence textSummary = typedArray.getText(R.styleable.UatSetting_summary);
        typedArray.recycle();
        if (text != null) {
            title.setText(text);
        }
        if (summary != null) {
            summary.setText(textSummary);
        }
    }

    /**
     * Leaves tag at 0 and the texts unset, since this constructor reads no attributes.
     */
    public UatSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this row makes title and summary its children.
        View view = LayoutInflater.from(context).inflate(R.layout.uat_setting_item,this,true);
        title = view.findViewById(R.id.setting_tile);
        summary = view.findViewById(R.id.setting_summary);
    }

    public void setSummary(String text){
        summary.setText(text);
    }

    public void updateSummary(){
        // Reads the value stored under the tag's number, defaulting to Util's value for that tag.
        int value = SharePrefenceTool.getInstance().getIntShareprefence(String.valueOf(tag), mContext, Util.getUatDefValue(tag));
        // Tag 306 shows Util's summary text instead of the raw number.
        if(tag == 306){
            summary.setText(Util.getSummary(mContext,tag));
        }else{
            summary.setText(String.valueOf(value));
        }

    }


    public void setTitle(int resId) {
        if (title!= null){
            title.setText(resId);
        }
    }

    /**
     * uat_setting_item holds no switch, so aSwitch stays null unless a caller sets it.
     */
    public void setChecked(boolean tof) {
        if (aSwitch != null) {
            aSwitch.setChecked(tof);
        }
    }

    /**
     * Only key 200 returns the row's tag. Every other key falls through to View's keyed tags.
     */
    @Override
    public Object getTag(int key) {
        return key == 200 ? tag : super.getTag(key);
    }
}
