/*
 * Displays ten test items as text views and lets a caller mark each one as running, passed or
 * failed by key, and scroll the list. initUI maps the keys test_item_0 through test_item_9 to the
 * views in a fixed order, so those key strings are the contract with whatever drives the tests
 * through ITesttingFragmentInterfance. Each status call swaps the item's background and appends a
 * status label to its current text, so the labels pile up when the same item is marked more than
 * once. Calls made before onCreateView find a null map and are ignored.
 */
package com.zalvira.blue.testapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvira.blue.Interface.ITestMainActivityPresenter;
import com.zalvira.blue.Interface.ITesttingFragmentInterfance;
import com.zalvira.blue.R;

import java.util.HashMap;

public class TesttingFragment extends Fragment implements ITesttingFragmentInterfance {

    //Fragment与Activity进行通信的接口
    private ITestMainActivityPresenter mActivityPresenterInterfance;

    /**
     * The container that ScrollDown moves; it stays null until the layout is inflated.
     */
    private ScrollView mScrollView;

    /**
     * Looks up item views by key; it is built in initUI, so a null map means the view has not been
     * created yet.
     */
    private HashMap<String, TextView> mTextViewHashMap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout= View.inflate(getActivity(), R.layout.fragment_tesing_layout_new,null);
        initUI(layout);

        return layout;
    }



    //Init the components of this fragment with the view layout.
    private void initUI(View layout){


        TextView test_enable_habit_control = layout.findViewById(R.id.test_enable);
        TextView test_Sensor_habit_control =layout.findViewById(R.id.test_sensor);
        TextView test_knock_habit_control =layout.findViewById(R.id.test_knock);
        TextView test_touch_habit_control =layout.findViewById(R.id.test_touch);
        TextView test_hal_er_habit_control =layout.findViewById(R.id.test_hal_er);
        TextView test_led_indicator_control =layout.findViewById(R.id.test_led);
        TextView test_charging_control =layout.findViewById(R.id.test_charging);
        TextView test_sys_ctrl_control =layout.findViewById(R.id.test_sys_ctrl);
        TextView test_pass_throuch_control =layout.findViewById(R.id.test_pass_throuch);
        TextView test_disable_habit_control =layout.findViewById(R.id.test_disable);
        mScrollView = layout.findViewById(R.id.sl_ll_fu);

        mTextViewHashMap = new HashMap<>();

        // The order fixes the key numbering: test_item_0 is the enable item and test_item_9 the
        // disable item, with the sensor, knock, touch, hal_er, LED, charging, sys_ctrl and
        // pass-through items as 1 to 8 in between.
        mTextViewHashMap.put("test_item_0",test_enable_habit_control);
        mTextViewHashMap.put("test_item_1",test_Sensor_habit_control);
        mTextViewHashMap.put("test_item_2",test_knock_habit_control);
        mTextViewHashMap.put("test_item_3",test_touch_habit_control);
        mTextViewHashMap.put("test_item_4",test_hal_er_habit_control);
        mTextViewHashMap.put("test_item_5",test_led_indicator_control);
        mTextViewHashMap.put("test_item_6",test_charging_control);
        mTextViewHashMap.put("test_item_7",test_sys_ctrl_control);
        mTextViewHashMap.put("test_item_8",test_pass_throuch_control);
        mTextViewHashMap.put("test_item_9",test_disable_habit_control);
    }

    //设置与Activity进行通信的接口
    public void setActivityInterfance(ITestMainActivityPresenter interfance){
        this.mActivityPresenterInterfance = interfance;
    }

    @Override
    public void testSuccess(String key) {

        if(mTextViewHashMap!=null){
            // A key outside test_item_0 to test_item_9 yields null here, and the next line then
            // throws NullPointerException.
            TextView textView = mTextViewHashMap.get(key);
            textView.setBackground(getResources().getDrawable(R.drawable.btn_hollow_circle_nor_test_success));
            String text = textView.getText().toString();
            // Appends rather than replaces: an item labelled X becomes X(测试中) after testing and
            // X(测试中)(成功) after a later testSuccess.
            textView.setText(text +"(成功)");
        }
    }

    @Override
    public void testing(String key) {
        if(mTextViewHashMap!=null){
            TextView textView = mTextViewHashMap.get(key);
            textView.setBackground(getResources().getDrawable(R.drawable.btn_hollow_circle_nor_testing));
            String text = textView.getText().toString();
            textView.setText(text +"(测试中)");
        }
    }

    @Override
    public void testFailed(String key) {
        if(mTextViewHashMap!=null){
            TextView textView = mTextViewHashMap.get(key);
            textView.setBackground(getResources().getDrawable(R.drawable.btn_hollow_circle_nor_test_failed));
            String text = textView.getText().toString();
            textView.setText(text + "(失败)");
        }
    }

    @Override
    public void ScrollDown(double text) {
        if(mScrollView!=null){
            int height = mScrollView.getHeight();
            // text is a fraction of the scroll view's own visible height: 0.5 with a height of 800
            // px scrolls to y = 400.
            mScrollView.scrollTo(0,(int)(text * height));
        }
    }
}
