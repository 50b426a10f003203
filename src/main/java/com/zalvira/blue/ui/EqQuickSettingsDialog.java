/*
 * Builds a grid picker of equalizer presets inside a CommanDialog and reports the chosen gain
 * values to an OnQuickSettingListener. The constructor stores the parallel lists, then creates the
 * dialog, binds the RecyclerView and adapter, registers the click handler and loads the items, in
 * that order, since the last two steps use the adapter. Each item pairs a name with either a fixed
 * drawable or an icon URL. A click looks up the gain list at the same position, swaps in saved
 * values for position 0 when some exist, notifies the listener and closes the dialog.
 */
package com.zalvira.blue.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvira.blue.Adapter.CustomBandRecyclerAdapter;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.CustomBandJavabean;
import com.zalvira.blue.Utils.SharePrefenceTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EqQuickSettingsDialog implements View.OnClickListener {

    private static final String TAG = "EqQuickSettingsDialog";

    private Context mContext;
    private CommanDialog mDialog;
    private View mView_Content;

    /**
     * Icons matched to names by index: index 0 is the custom entry and the rest are presets;
     * initData uses them only when no icon URLs are given.
     */
    private Integer[] mIconID = {R.drawable.selector_eq_custom
            , R.drawable.selector_pop_eq_pop
            , R.drawable.selector_pop_eq_classic
            , R.drawable.selector_pop_eq_blues
            , R.drawable.selector_pop_eq_jazz
            , R.drawable.selector_pop_eq_rock
            , R.drawable.selector_pop_eq_dance
            , R.drawable.selector_pop_eq_metal
            , R.drawable.selector_pop_eq_voice};

    private RecyclerView mCostom_recyclerView;
    private OnQuickSettingListener mListener;
    private CustomBandRecyclerAdapter mCustomBandRecyclerAdapter;

   /**
    * Gain lists indexed by the same position as the names, so every clickable position must exist
    * here too.
    */
   ArrayList<List<Double>> costomBandValueList;
   ArrayList<String> coustomBandNameList;
   ArrayList<String> mIconUrlList;

    public EqQuickSettingsDialog(Context context, ArrayList<List<Double>> costomBandValueList, ArrayList<String> coustomBandNameList, ArrayList<String> iconUrlList, OnQuickSettingListener listener) {
        mContext = context;
        this.mListener = listener;
        this.costomBandValueList = costomBandValueList;
        this.coustomBandNameList = coustomBandNameList;
        this.mIconUrlList = iconUrlList;
        initDialog();
    }

    public CommanDialog getDialog() {
        return mDialog;
    }

    private void initDialog() {
        // 99 is CommanDialog.STYLE_NOTITLE_NOBUTTON, the layout without title or buttons.
        mDialog = new CommanDialog(mContext, R.style.PopDialogStyle, 99);
        mDialog.setCanceledOnTouchOutside(true);//false,点击不会移除对话框，true点击对话框外会移除对话框
        mDialog.addView(R.layout.dialog_eq_quick_settings_layout);
        // The content view is usable here even though CommanDialog attaches it to the container
        // only on the next pre-draw.
        mView_Content = mDialog.getContentView();
        initContentUI(mView_Content);
        initListener();
        initData();
    }

    private void initData() {
        // RxJava's fromIterable needs a non-null name list.
        Observable<String> $boundNamesObservable = Observable.fromIterable(coustomBandNameList);
        if (mIconUrlList == null) {
            // zip pairs by index and stops at the shorter source, so at most nine items are built;
            // with twelve names only the first nine appear.
            Observable<CustomBandJavabean> $eachValueObservable = Observable.zip(Observable.fromArray(mIconID), $boundNamesObservable, new BiFunction<Integer, String, CustomBandJavabean>() {
                @Override
                public CustomBandJavabean apply(Integer iconId, String s) {
                    CustomBandJavabean value = new CustomBandJavabean();
                    value.setIconID(iconId);
                    value.setName(s);
                    return value;
                }
            });
            // Pairing runs on the io scheduler, and the collected list reaches the adapter on the
            // main thread.
            $eachValueObservable.subscribeOn(Schedulers.io())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CustomBandJavabean>>() {
                        @Override
                        public void accept(List<CustomBandJavabean> customBandJavabeans) {
                            mCustomBandRecyclerAdapter.setData(customBandJavabeans);
                        }
                    });
        } else {
            Observable<String> $fromIterable = Observable.fromIterable(mIconUrlList);
            Observable<CustomBandJavabean> $zip = Observable.zip($fromIterable, $boundNamesObservable, new BiFunction<String, String,
                    CustomBandJavabean>() {
                @Override
                public CustomBandJavabean apply(String iconUrl, String name) {
                    CustomBandJavabean customBandJavabean = new CustomBandJavabean();
                    customBandJavabean.setIconUrl(iconUrl);
                    customBandJavabean.setName(name);
                    // Each URL item still carries the custom drawable id alongside its URL.
                    customBandJavabean.setIconID(R.drawable.selector_eq_custom);
                    return customBandJavabean;
                }
            });
            // Without subscribeOn the pairing runs on the subscribing thread and only the result
            // moves to the main thread; the item count is the smaller of the URL and name list
            // sizes.
            $zip.observeOn(AndroidSchedulers.mainThread()).toList().subscribe(new Consumer<List<CustomBandJavabean>>() {
                @Override
                public void accept(List<CustomBandJavabean> list) {
                    mCustomBandRecyclerAdapter.setData(list);
                }
            });
        }


    }

    private void initContentUI(View content) {
        mCostom_recyclerView = (RecyclerView) content.findViewById(R.id.costom_recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mCostom_recyclerView.setLayoutManager(gridLayoutManager);


        mCustomBandRecyclerAdapter = new CustomBandRecyclerAdapter(mContext);
        mCostom_recyclerView.setAdapter(mCustomBandRecyclerAdapter);
        mCostom_recyclerView.setHasFixedSize(true);
    }


    private void initListener() {

        mCustomBandRecyclerAdapter.setItemClickLisenter(new CustomBandRecyclerAdapter.RecyclerViewItemClickLisenter() {
            @Override
            public void onItemClick(View view, int position) {
                // For position 0 a gain list saved as a JSON array under
                // coustom_setting_gain_value replaces the preset, while an empty or missing value
                // keeps the preset.
                List<Double> value = costomBandValueList.get(position);
                boolean isCustomClick = checkIsCoustomValue(value, position);
                Log.d(TAG, "onItemClick: position："+position+",isCustomClick: "+isCustomClick);
                if (isCustomClick) {
                    String value_json = SharePrefenceTool.getInstance().getStringShareprefence("coustom_setting_gain_value", mContext, "");
                    if (!TextUtils.isEmpty(value_json)) {
                        try {
                            value = getCoustomValueFromLocal(value,value_json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                notifyOnclick(value, position);
                mDialog.dismiss();
            }
        });


    }

    /**
     * The passed list is not read; a new list is built from the array in order, so "[1.5,-2.0,0]"
     * gives [1.5, -2.0, 0.0]. A malformed string or a non-numeric element throws JSONException.
     */
    private List<Double> getCoustomValueFromLocal(List<Double> value,String value_json) throws JSONException {
        JSONArray jsonArray = new JSONArray(value_json);
        Log.d(TAG, "onItemClick: jsonArray: "+jsonArray);
        value = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            double gain_value = jsonArray.getDouble(i);
            value.add(gain_value);
        }
        return value;
    }

    private void notifyOnclick(List<Double> value, int position) {
        Log.d(TAG, "notifyOnclick: value: "+value+", position: "+position);
        // Without a listener a click still closes the dialog.
        if (mListener != null) {
            mListener.onClick(value, position);
        }
    }

    /**
     * Only the position decides; the value list is ignored.
     */
    private boolean checkIsCoustomValue(List<Double> value, int position) {
        return position == 0;
    }


    @Override
    public void onClick(View v) {

    }

    public interface OnQuickSettingListener {
        void onClick(List<Double> value, int position);
    }
}
