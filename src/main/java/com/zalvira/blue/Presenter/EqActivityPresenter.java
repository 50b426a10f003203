/*
 * Supplies an equalizer screen with band labels, preset names, preset gain lists and icon URLs,
 * and holds the gain list being edited until it is saved. The constructor reads the equalizer
 * settings from the DeviceInfo singleton. If the audio effect info, its EQ settings or its name
 * list is missing, it builds a fixed five-band default set with nine presets instead.
 * onActivityCreate passes the band labels to the view. setCurrentValueList must be called first,
 * or updataCurrentValueList and saveValueListToJSon do nothing; edits change that list in place,
 * and saving writes it as a JSON array string to shared preferences.
 */
package com.zalvira.blue.Presenter;

import android.app.Activity;
import android.util.Log;

import com.zalvira.blue.Interface.IEqActivity;
import com.zalvira.blue.Interface.IEqActivityPresenter;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.model.AudioEffectInfo;
import com.zalvira.blue.gaia.settings.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class EqActivityPresenter implements IEqActivityPresenter{

    private static final String TAG = "EqActivityPresenter";
    private ArrayList<String> mCoustomBandNameList;
    private ArrayList<String> mSeekBarNameList;
    /**
     * One inner list of band gains per preset; in the defaults, index i matches the name at index
     * i of mCoustomBandNameList.
     */
    private ArrayList<List<Double>> mCostomBandValueList;
    private ArrayList<String> mIconUrlList;
    /**
     * Set only when the device supplies band names; it stays 0 when the defaults are built.
     */
    private int mBandCount = 0;
    private IEqActivity mActivityInterfance;
    private Activity mActivity;
    /**
     * Holds the caller's own list object, so updataCurrentValueList changes the list the caller
     * passed in as well.
     */
    private List<Double> mCurrentValueList;

    /**
     * mActivity must be assigned before initDeviceinfo runs, because the default path reads string
     * resources through it.
     */
    public EqActivityPresenter(IEqActivity iEqActivity, Activity activity) {
        this.mActivityInterfance = iEqActivity;
        this.mActivity = activity;
        initDeviceinfo();
    }

    @Override
    public void onActivityCreate() {
        // With the defaults this is the five labels, from "100" to "10k".
        mActivityInterfance.updataRecyleData(mSeekBarNameList);
    }

    @Override
    public ArrayList<String> getCoustomBandNameList() {
        return mCoustomBandNameList;
    }

    @Override
    public ArrayList<List<Double>> getCostomBandValueList() {
        return mCostomBandValueList;
    }

    @Override
    public ArrayList<String> getIconUrlList() {
        return mIconUrlList;
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityDestory() {

    }

    @Override
    public void onActivityResume() {

    }
    /**
     * Each preset has five gains, one per band label below and in the same order; for example,
     * CLASSIC's 8.0 goes to the first band, "100".
     */
    double[] USER_SETTING_DEFAULT =    {0.0,0.0,0.0,0.0,0.0};
    double[] USER_SETTING_POP =        {0.5d,-3.0,-4.0,0.0,1.5};
    double[] USER_SETTING_CLASSIC =    {8.0,3.0,0.0,0.0,2.0};
    double[] USER_SETTING_BLUES =      {1.5d,0.5d,0.0,0.0,-3.0};
    double[] USER_SETTING_JAZZ =       {0.0,4.0,4.0,2.0,4.0};
    double[] USER_SETTING_ROCK =       {1.0d,4.0,-2.0,0.0,4.0};
    double[] USER_SETTING_DANCE =      {3.0,-1.0,-2.0,0.0,4.0};
    double[] USER_SETTING_METAL = {0.0,0.0,0.0,1.5d,2.0};
    double[] USER_SETTING_VOICE =      {0.0,0.5d,0.0,0.0,-5.0};
    private final String BANK_FREQUENCY_1_NAME = "100";
    private final String BANK_FREQUENCY_2_NAME = "315";
    private final String BANK_FREQUENCY_3_NAME = "1k";
    private final String BANK_FREQUENCY_4_NAME = "3.2K";
    private final String BANK_FREQUENCY_5_NAME = "10k";


    private void initDeviceinfo() {

        AudioEffectInfo audioEffectInfo = DeviceInfo.getInstance().getAudioEffectInfo();
        if(audioEffectInfo != null){
            AudioEffectInfo.EQSettinginfo equalizerInfo = audioEffectInfo.getEqInfo();
            if(equalizerInfo != null){
                mCoustomBandNameList = equalizerInfo.getCoustomBandNameList();
                mSeekBarNameList = equalizerInfo.getNameList();
                mCostomBandValueList = equalizerInfo.getCoustomBandValues();
                mIconUrlList = equalizerInfo.getIconUrlList();
                // A null name list also discards the lists read just above, because
                // createDefaultDatas replaces the band names, values and labels together.
                if(equalizerInfo.getNameList() != null){
                    mBandCount = equalizerInfo.getNameList().size();
                }else{
                    createDefaultDatas();
                }
            }else{
                createDefaultDatas();
            }
        }else{
            createDefaultDatas();
        }

    }

    /**
     * mIconUrlList is not set here, so with the defaults getIconUrlList returns whatever it
     * already held, which is null when nothing was read from the device.
     */
    private void createDefaultDatas() {
        mSeekBarNameList = new ArrayList<>();
        mSeekBarNameList.add(BANK_FREQUENCY_1_NAME);
        mSeekBarNameList.add(BANK_FREQUENCY_2_NAME);
        mSeekBarNameList.add(BANK_FREQUENCY_3_NAME);
        mSeekBarNameList.add(BANK_FREQUENCY_4_NAME);
        mSeekBarNameList.add(BANK_FREQUENCY_5_NAME);

        mCostomBandValueList = new ArrayList<>();
        // The first preset, all zeros, is paired with the eq_custom name at index 0 below; the
        // other eight pair in the same order as the names.
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_DEFAULT));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_POP));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_CLASSIC));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_BLUES));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_JAZZ));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_ROCK));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_DANCE));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_METAL));
        mCostomBandValueList.add(getArrListDoubles(USER_SETTING_VOICE));

        mCoustomBandNameList = new ArrayList<>();
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.eq_custom));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_pop));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_classic));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_blues));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_jazz));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_rock));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_dance));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_metal));
        mCoustomBandNameList.add(mActivity.getResources().getString(R.string.equalizer_voice));


    }

    /**
     * Boxes each element into a new list of the same length and order; an empty array gives an
     * empty list.
     */
    private ArrayList<Double> getArrListDoubles(double[] doubleSettings) {
        ArrayList<Double> list = new ArrayList<>();
        for (int i = 0; i < doubleSettings.length; i++) {
            list.add(doubleSettings[i]);
        }
        return list;
    }

    @Override
    public void setCurrentValueList(List<Double> curStream) {
        this.mCurrentValueList = curStream;
    }

    @Override
    public void updataCurrentValueList(int position, double value) {
        // Out-of-range writes are dropped without a message; for example, with five bands,
        // position 5 is ignored while position 4 sets the last band.
        if(mCurrentValueList != null && position < mCurrentValueList.size()){
            mCurrentValueList.set(position,value);
        }
    }

    @Override
    public void saveValueListToJSon() {
        if(mCurrentValueList != null){
            // Builds the JSON array from the current values in list order, so the stored string
            // keeps the band order.
            JSONArray jsonArray = new JSONArray(mCurrentValueList);
            Log.d(TAG, "saveValueListToJSon: "+ jsonArray.toString());
            // Uses one fixed key, so each save replaces the previous one; the application context
            // keeps the write independent of the activity.
            SharePrefenceTool.getInstance().setStringSharedPreference("coustom_setting_gain_value",jsonArray.toString(),mActivity.getApplicationContext());
        }
    }
}
