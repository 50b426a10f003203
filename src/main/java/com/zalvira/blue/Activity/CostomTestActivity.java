/*
 * Lets the user edit a list of custom test commands, send each one as a GAIA packet, and see and
 * log the reply. The items sit in an adapter over a ListView and are stored as JSON in shared
 * preferences. A separate stored item count tells initData how many items to rebuild. Sending goes
 * through CostomTestGaiaManger, which is created in onServiceConnected and handed this activity;
 * its sendGAIAPacket calls forward to the bound service. Incoming packets reach the manager
 * through handleMessageFromService, and replies come back in receiverResult.
 */
package com.zalvira.blue.Activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvira.blue.Adapter.CostomTestListAdatapter;
import com.zalvira.blue.Interface.CostomTestActivityInterfance;
import com.zalvira.blue.Interface.CostomTestListAdatapterListener;
import com.zalvira.blue.R;
import com.zalvira.blue.Utils.CostomTestItemJavaBean;
import com.zalvira.blue.Utils.SharePrefenceTool;
import com.zalvira.blue.gaia.settings.activity.ServiceActivity;
import com.zalvira.blue.gaia.settings.manager.CostomTestGaiaManger;
import com.zalvira.blue.gaia.settings.service.BluetoothService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CostomTestActivity extends ServiceActivity implements CostomTestActivityInterfance {
    private static final String TAG = "CostomTestActivity";
    private ListView mListview_test;
    private TextView mSend_value_rebackvalue;
    private EditText mVendor_id;
    private TextView mAdd_test_item;
    /**
     * Items shown in the list; initData rebuilds them and initUI hands them to the adapter, whose
     * list saveData later reads back.
     */
    private ArrayList<CostomTestItemJavaBean> mCostomTestItemJavaBeans;
    private CostomTestListAdatapter mAdatapter;
    /**
     * Number of items initData builds; persisted under THE_TEST_ITEM_COUNT and 2 when nothing has
     * been stored yet.
     */
    private int mCount;
    /**
     * Preference key for mCount; OLD_DATA_OF_TEST_ITEM below is the key for the items as JSON.
     */
    private String THE_TEST_ITEM_COUNT = "The_Test_Item_Count";
    private String OLD_DATA_OF_TEST_ITEM = "old_data_of_test_item";
    /**
     * Null until the service connects, so sending is skipped before then.
     */
    private CostomTestGaiaManger mCostomTestGaiaManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.costom_test_actvity_layout);
        // initData must run first, because initUI hands mCostomTestItemJavaBeans to the adapter.
        initData();
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the adapter's current list is still there to save; edits
        // made in the list persist through this, addTestItemClick and deleteTestItemCount.
        saveData();
        super.onDestroy();
    }

    @Override
    protected void handleMessageFromService(Message msg) {
        // what 3 carries a raw packet for the GAIA manager; what 0 with a state of 0 goes to the
        // disconnect hook.
        switch (msg.what) {
            case 1:
                int arg1 = (int)msg.obj;
                break;
            case 0:
                int  state = (int) msg.obj;
                if (state == 0){
                    bluetoothIsDisconnectting();
                }
                break;
            case 3:
                byte[] packet = (byte[])msg.obj;
                mCostomTestGaiaManger.onReceiveGAIAPacket(packet);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onServiceConnected() {
        // Any transport other than 1 is passed to the manager as 0.
        int transport = getTransport() == 1 ?  1:  0;
        mCostomTestGaiaManger = new CostomTestGaiaManger(transport,this);
    }

    @Override
    public boolean sendGAIAPacket(byte[] packet) {
        // Called back by the manager; returns false and logs when no service is bound.
        BluetoothService service = getService();
        if (service != null) {
            return service.sendGAIAPacket(packet);
        }
        Log.d(TAG, "sendGAIAPacket: Server is Null!!!!!!!!!");
        return false;
    }


    @Override
    protected void onServiceDisconnected() {

    }


    /**
     * Stores whatever the adapter currently holds, so edits made in list rows are kept; does
     * nothing before initUI has made the adapter.
     */
    private void saveData() {
        if (mAdatapter != null) {
            ArrayList mDataList = mAdatapter.getmDataList();
            String sdata = new Gson().toJson(mDataList);
            SharePrefenceTool.getInstance().setStringSharedPreference(OLD_DATA_OF_TEST_ITEM, sdata, getApplicationContext());
            Log.d(TAG, "saveData: sdata: " + sdata);
        }

    }

    private ArrayList<CostomTestItemJavaBean> getData() {
        ArrayList<CostomTestItemJavaBean> mDtatList = null;
        // An empty string means nothing has been saved yet, and the method then returns null.
        String old_data_of_test_item = SharePrefenceTool.getInstance().getStringShareprefence(OLD_DATA_OF_TEST_ITEM, getApplicationContext(), "");
        if (!TextUtils.isEmpty(old_data_of_test_item)) {
            mDtatList = new Gson().fromJson(old_data_of_test_item, new TypeToken<ArrayList<CostomTestItemJavaBean>>() {
            }.getType());

        }
        return mDtatList;
    }

    /**
     * Rebuilds the list to exactly mCount items: saved items fill the front and default items
     * (command 101, value "102", empty description) fill the rest. For example, a count of 3 with
     * 2 saved items gives both saved items plus one default. Saved items beyond the count are
     * dropped, and a count of 0 or less gives an empty list.
     */
    private void initData() {
        ArrayList<CostomTestItemJavaBean> datas = getData();
        mCount = SharePrefenceTool.getInstance().getIntShareprefence(THE_TEST_ITEM_COUNT, getApplicationContext(), 2);
        if (mCostomTestItemJavaBeans == null) {
            mCostomTestItemJavaBeans = new ArrayList<>();
        } else {
            mCostomTestItemJavaBeans.clear();
        }
        int commond = 101;
        String value = "102";
        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < mCount; i++) {
                if (i < datas.size()) {
                    mCostomTestItemJavaBeans.add(datas.get(i));
                } else {
                    CostomTestItemJavaBean item = new CostomTestItemJavaBean();
                    item.setmCommand(commond);
                    item.setmValue(value);
                    item.setmCommandDescribe("");
                    mCostomTestItemJavaBeans.add(item);

                }
            }


        } else {
            for (int i = 0; i < mCount; i++) {
                CostomTestItemJavaBean item = new CostomTestItemJavaBean();
                item.setmCommand(commond);
                item.setmValue(value);
                item.setmCommandDescribe("");
                mCostomTestItemJavaBeans.add(item);
            }


        }

    }


    private void initUI() {
        mListview_test = (ListView) findViewById(R.id.listview_test);
        mSend_value_rebackvalue = (TextView) findViewById(R.id.send_value_rebackvalue);
        mVendor_id = (EditText) findViewById(R.id.vendor_id);
        mAdd_test_item = (TextView) findViewById(R.id.add_test_item);
        mAdatapter = new CostomTestListAdatapter(mListview_test);
        /**
         * 配置数据
         */
        mAdatapter.setDataList(mCostomTestItemJavaBeans);
        mListview_test.setAdapter(mAdatapter);

        //点击增加command
        mAdd_test_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTestItemClick();


            }
        });

        mAdatapter.setmListener(new AdapeterListener());
        // Shows the last stored result line, or "-1" if no result has ever been received.
        String customTestResult = SharePrefenceTool.getInstance().getStringShareprefence("CustomTestResult", getApplicationContext(), "-1");
        mSend_value_rebackvalue.setText(customTestResult);


    }

    /**
     * The current list is saved before initData so the reload keeps the user's edits; initData
     * then appends one default item because mCount grew by one.
     */
    private void addTestItemClick() {
        mCount++;
        saveTheTestCount();
        saveData();
        initData();
        mAdatapter.setDataList(mCostomTestItemJavaBeans);
        mAdatapter.notifyDataSetChanged();

    }

    /**
     * mCount drops even when the position is out of range and nothing is removed. Both the list
     * and the count are saved so the next initData rebuilds the same items.
     */
    private void deleteTestItemCount(int position) {
        mCount--;
        if (position < mCostomTestItemJavaBeans.size()) {
            mCostomTestItemJavaBeans.remove(position);
        } else {
            Log.e(TAG, "deleteTestItemCount: position> list.size()");
        }
        saveData();
        mAdatapter.setDataList(mCostomTestItemJavaBeans);
        mAdatapter.notifyDataSetChanged();
        saveTheTestCount();

    }

    private void saveTheTestCount() {
        SharePrefenceTool.getInstance().setIntSharedPreference(THE_TEST_ITEM_COUNT, mCount, getApplicationContext());

    }

    @Override
    public void receiverResult(String command, String result) {// 接收到的结果。
        // The same "Result: ..." text is shown, stored for initUI on the next launch, and written
        // to the log file with a timestamp and the command.
        String showResult = "Result" + ": " + result;
        mSend_value_rebackvalue.setText(showResult);
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(timeMillis);
        SharePrefenceTool.getInstance().setStringSharedPreference("CustomTestResult", showResult, getApplicationContext());
        // The logged record is the timestamp, the command and the shown text, joined by commas.
        String content = format + "," + " Command: " + command + "," + showResult;

        saveResulet(content);

    }

    private void saveResulet(String result) {

        // Results go to CoustomTestResult/result.txt under the app's external cache directory;
        // mkdir creates only that last folder.
        String filePath = getExternalCacheDir() + File.separator + "CoustomTestResult";
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        File resulet = new File(fileDir.getAbsolutePath() + File.separator + "result.txt");
        //write data
        FileWriter fileWriter = null;
        try {
            // true opens the file for appending, so each result adds to the earlier ones.
            fileWriter = new FileWriter(resulet, true);
            // Each record starts with a carriage return rather than ending with a line break.
            fileWriter.write("\r" + result);
            fileWriter.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    private void bluetoothIsDisconnectting() {

    }

    /**
     * Adapeter Listener 的实现类
     */
    private class AdapeterListener implements CostomTestListAdatapterListener {

        @Override
        public void onClickSendvalue(int position, int command, String value) {// 执行点击事件.
            Log.d(TAG, "onClickSendvalue: position: " + position + ", commandId: " + command + ",value: " + value);

            if (mCostomTestGaiaManger != null) {
                // The vendor id is sent exactly as typed in the text field and the command as its
                // decimal string; nothing is sent while the manager does not exist.
                mCostomTestGaiaManger.sendCostomTestVale(mVendor_id.getText().toString(), command + "", value);
            }


        }

        @Override
        public void onClickDeleteItem(int position) {// 删除数据
            deleteTestItemCount(position);
        }
    }
}
