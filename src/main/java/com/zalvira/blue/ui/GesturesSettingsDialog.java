/*
 * A dialog for choosing one function for each of two groups. The options come from the device's
 * audio-effect settings, and isTwo picks the double-tap settings or the triple-tap settings. The
 * constructor binds the views, then builds two parallel row lists that mark each group's current
 * key, then wires one shared adapter. Each row tap replaces that group's function with the key at
 * the tapped position and reports both functions to the registered listener. The confirm button
 * reports them again and closes the dialog.
 */
package com.zalvira.blue.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvira.blue.Adapter.RadioButtonListAdapter;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.RadiaoButtonInfo;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public  class GesturesSettingsDialog extends AlertDialog  implements View.OnClickListener{
    Context mContext;
    private TextView mLeft_Group,mRight_Group,mTitle_gesture;
    private ListView mListView_left,mListView_right;

    /**
     * Starts as the constructor's leftFunction and is replaced by a key from mKeyList when a left
     * row is chosen; mRightFunction works the same way for the right group.
     */
    private int mLeftFunction;
    private int mRightFunction;
    private RadioButtonListAdapter mRadioButtonListAdapter_left,mRadioButtonListAdapter_right;

    private ArrayList<RadiaoButtonInfo> mLeftradiaoButtonInfos;
    private ArrayList<RadiaoButtonInfo> mRightradiaoButtonInfos;

    /**
     * The option keys, index-aligned with the option values, so an adapter position maps straight
     * to a key. It stays null when no gesture settings are found.
     */
    private  List<Integer> mKeyList;

    /**
     * initUI must run before initData, because initData writes the group names and title into the
     * views it binds. initData must run before initLeftListViewShow, which hands the built lists
     * to the adapter.
     */
    public GesturesSettingsDialog(Context context , int leftFunction, int rightFunction, boolean isTwo) {
        super(context);
        mContext = context;
        View view = View.inflate(context, R.layout.gestures_setting_dialog_listview_layout, null);
        initUI(view);
        setView(view);

        initData(leftFunction,rightFunction,isTwo);
        initLeftListViewShow();
    }

    private void initData(int leftFunction, int rightFunction,boolean isTwo){
        mLeftFunction = leftFunction;
        mRightFunction = rightFunction;
        List<String> mValueList = null;
        // When no audio-effect info or gesture info is available, the row lists stay null and the
        // adapter receives nulls.
        AudioEffectInfo mAudioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if (mAudioEffectInfo != null){
            if (isTwo){

                AudioEffectInfo.GestureSettingInfo mTwoGesturesSettingInfo = mAudioEffectInfo.getGesturesSettingInfo();//获取双击设置
                if (mTwoGesturesSettingInfo != null){
                    List<String> mGroupNameList = mTwoGesturesSettingInfo.getmGroupNameList();//组名
                    // Group labels are applied only when there are exactly two names; otherwise
                    // the layout's own text remains.
                    if (mGroupNameList.size() ==2){
                        mLeft_Group.setText(mGroupNameList.get(0));
                        mRight_Group.setText(mGroupNameList.get(1));
                    }
                    mKeyList = mTwoGesturesSettingInfo.getKeyList();
                    mValueList = mTwoGesturesSettingInfo.getValueList();

                    mTitle_gesture.setText(mTwoGesturesSettingInfo.getName());
                }
            }else {
                AudioEffectInfo.GestureSettingInfo mThreeGesturesSettingInfo = mAudioEffectInfo.getGesturesThreeSettingInfo();//获取三击设置
                if (mThreeGesturesSettingInfo != null){
                    List<String> mGroupNameList = mThreeGesturesSettingInfo.getmGroupNameList();//组名
                    if (mGroupNameList.size() ==2){
                        mLeft_Group.setText(mGroupNameList.get(0));
                        mRight_Group.setText(mGroupNameList.get(1));
                    }
                    mKeyList = mThreeGesturesSettingInfo.getKeyList();
                    mValueList = mThreeGesturesSettingInfo.getValueList();
                    mTitle_gesture.setText(mThreeGesturesSettingInfo.getName());
                }
            }

            // Rows are built only when keys and values pair one to one, so positions in both lists
            // refer to the same option.
            if (mKeyList != null && mValueList != null && mKeyList.size() == mValueList.size()){
                mLeftradiaoButtonInfos = new ArrayList<>();
                mRightradiaoButtonInfos = new ArrayList<>();
                for (int i = 0 ; i < mKeyList.size();i++){
                    Integer mkey = mKeyList.get(i);
                    String value = mValueList.get(i);
                    // The Integer key is unboxed for this comparison. For example, keys [3,5,7]
                    // with left 5 and right 7 give left flags 0,1,0 and right flags 0,0,1.
                    boolean mleftcontains = mLeftFunction == mkey;
                    boolean mRightcontains = mRightFunction == mkey;
                    // The string "1" marks the row shown as checked and "0" marks an unchecked
                    // row.
                    mLeftradiaoButtonInfos.add(new RadiaoButtonInfo(value,mleftcontains?"1":"0"));
                    mRightradiaoButtonInfos.add(new RadiaoButtonInfo(value,mRightcontains?"1":"0"));
                }
            }
        }

    }

    private void initUI(View view) {


        mLeft_Group = (TextView) view.findViewById(R.id.left_group);
        mTitle_gesture = (TextView) view.findViewById(R.id.title_gesture);
        mRight_Group = (TextView) view.findViewById(R.id.right_group);
        mListView_left = (ListView) view.findViewById(R.id.list_view_left);

        view.findViewById(R.id.ensure_button_ge).setOnClickListener(this);
    }

    private void initLeftListViewShow(){
        //创建适配器对象
        mRadioButtonListAdapter_left = new RadioButtonListAdapter();
        mListView_left.setAdapter(mRadioButtonListAdapter_left);
        // The adapter receives the right-group list first and the left-group list second. Its
        // onSelseted_two callback updates the right function and onSelseted_one updates the left.
        mRadioButtonListAdapter_left.setData(mRightradiaoButtonInfos,mLeftradiaoButtonInfos);

        mRadioButtonListAdapter_left.setmLisenter(new RadioButtonListAdapter.OnSelectClickLisenter() {
            @Override
            public void onSelseted_two(int position) {
                Log.d("mRadioButton_right", "mRadioButton_right: position: "+position);
                // A position outside the key list, or a missing key list, leaves the function
                // unchanged but still reports the current pair.
                if (mKeyList != null && position < mKeyList.size()){
                    mRightFunction = mKeyList.get(position);
                }

                // Reports on every tap, so the listener sees each change before the dialog is
                // confirmed.
                setCheckedData();
            }

            @Override
            public void onSelseted_one(int position) {
                Log.d("mRadioButton_left", "mRadioButton_left: position: "+position);
                if (mKeyList != null && position < mKeyList.size()){
                    mLeftFunction = mKeyList.get(position);
                }
                setCheckedData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ensure_button_ge:{
                // Reports again on confirm, so the listener gets the current pair even when no row
                // was tapped.
                setCheckedData();
                dismiss();
                break;
            }
        }
    }

    private void setCheckedData(){
        notifyLeftCheckResult(mLeftFunction,mRightFunction);
    }

    private void notifyLeftCheckResult(int mLeftFunction, int mRightFunction){
        // Without a registered listener, selections update only the fields.
        if (mSettingsCheckedLisener != null){
            mSettingsCheckedLisener.onDoubleClickFunctionCheck(mLeftFunction, mRightFunction);
        }
    }

    private GesturesSettingsCheckedLisener mSettingsCheckedLisener;

    public interface GesturesSettingsCheckedLisener{
        void onDoubleClickFunctionCheck(int mLeftFunction, int mRightFunction);
    }

    public void setOnGesturesSettingsCheckedLisener(GesturesSettingsCheckedLisener settingsCheckedLisener){
        mSettingsCheckedLisener = settingsCheckedLisener;
    }
}
