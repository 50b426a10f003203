/*
 * A setting row made of a title, a summary and an optional switch, inflated into this
 * LinearLayout. The XML constructor reads the title, summary, switch visibility and an integer tag
 * from the BlueSetting attributes. Switch changes, including ones made through setChecked, are
 * passed to an OnSwitchChangeListener together with the row itself, so one listener can serve many
 * rows and tell them apart through getTag(200).
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.Utils.Util;

public class BlueAudioSettingItem extends LinearLayout {
    /**
     * Set from the id_tag attribute, 0 otherwise; it drives updateSummary and getTag(200).
     */
    private int tag = 0;
    private OnSwitchChangeListener  changeListener;
    public  Switch aSwitch;
    public  TextView title;
    public  TextView summary;
    private Context  mContext;

    public BlueAudioSettingItem(Context context) {
        super(context);
        mContext = context;
        initView(context);

    }

    /**
     * This is the only constructor that applies the BlueSetting attributes; the other two keep tag
     * 0 and the layout's own switch visibility.
     */
    public BlueAudioSettingItem(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        mContext = context;
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attributeSet,R.styleable.BlueSetting);
        CharSequence textTitle = a.getText(R.styleable.BlueSetting_text);
        tag = a.getInteger(R.styleable.BlueSetting_id_tag,0);
        boolean isShowSwitch = a.getBoolean(R.styleable.BlueSetting_switch_on, false);
        CharSequence s = a.getText(R.styleable.BlueSetting_summary);
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
        // The switch is hidden unless switch_on is true.
        aSwitch.setVisibility(isShowSwitch?View.VISIBLE:View.GONE);
        if(textTitle!=null)
            title.setText(textTitle);
        if(summary!=null)
            summary.setText(s);
    }

    public BlueAudioSettingItem(Context context, AttributeSet attributeSet,int defStyleAttribute){
        super(context, attributeSet, defStyleAttribute);
        mContext = context;
        initView(context);

    }

    private void  initView(Context context){
        // Attaching to this root makes the layout's views children of this row, so the
        // findViewById calls below search that inflated tree.
        View  view = LayoutInflater.from(context).inflate(R.layout.setting_item,this,true);
        title = (TextView)view.findViewById(R.id.setting_tile);
        summary = (TextView)view.findViewById(R.id.setting_summary);
        aSwitch = (Switch)view.findViewById(R.id.switch_on);
        // Programmatic setChecked calls also reach the listener, not just user taps.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (changeListener != null) {
                    changeListener.onCheckedChanged(BlueAudioSettingItem.this,isChecked);
                }
            }
        });
    }
    public void  setSummary(String string){
        summary.setText(string);
    }
    public void  updateSummary( ){
        // The summary text comes from Util.getSummary for this row's tag.
        summary.setText(Util.getSummary(mContext, tag));
    }

    public void  setTitle(int resid){
        if(title!= null){
            title.setText(resid);
        }
    }

    public  void setChecked(boolean checked){
        aSwitch.setChecked(checked);
    }



    @Override
    public Object getTag(int key) {
        // Only key 200 returns the stored tag. Every other key falls through to View's keyed tags.
        if(key == 200){
            return  tag;
        }
        return super.getTag(key);
    }

    public void setSwitchOnChangeListener(OnSwitchChangeListener listener){
        changeListener = listener;
    }

    interface OnSwitchChangeListener{
        void onCheckedChanged(BlueAudioSettingItem blueAudioSettingItem, boolean isOn);
    }
}
