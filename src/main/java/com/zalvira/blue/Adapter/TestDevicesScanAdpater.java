/*
 * Lists scanned Bluetooth devices with their name, address and stored test result, placing named
 * devices ahead of unnamed ones. Binding a row fills in the name and address at once and queues a
 * database lookup on a three-thread pool. The result is posted back through a Handler and shown
 * only if the row still shows the same address. The pool and the Handler are both created on the
 * first bind, so the Handler uses the looper of the thread that binds rows.
 */
package com.zalvira.blue.Adapter;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvira.blue.R;
import com.zalvira.blue.testapp.DataBase.BluetoothDeviceTestResult;
import com.zalvira.blue.testapp.DataBase.DevicesTestResultDatabaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TestDevicesScanAdpater extends BaseAdapter {

    private ArrayList<BluetoothDevice> mDevicesList = new ArrayList<>();
    private Handler mHandler;
    private ExecutorService executorService;

    /**
     * Replaces the whole list rather than appending to it.
     */
    public void AddDevices(ArrayList<BluetoothDevice> list){
        mDevicesList.clear();
        mDevicesList.addAll(list);
        Collections.sort(mDevicesList, new Comparator<BluetoothDevice>() {
            @Override
            public int compare(BluetoothDevice bluetoothDevice, BluetoothDevice t1) {
                // Named devices score 1 and unnamed ones 0, so b - a puts named devices first;
                // Collections.sort is stable, so order within each group is kept.
                int awidth =  bluetoothDevice.getName() == null?0:1;
                int bwidth = t1.getName() == null?0:1;
                return (bwidth - awidth);
            }
        });
        notifyDataSetChanged();
    }

    public ArrayList<BluetoothDevice> getDevicesList(){
        // Returns the adapter's own list, so changes made through it show only after the next
        // notifyDataSetChanged.
        return mDevicesList;
    }

    @Override
    public int getCount() {
        return mDevicesList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDevicesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int posiiton, View view, ViewGroup viewGroup) {
        if (view == null){
            View itemView = View.inflate(viewGroup.getContext(), R.layout.testapp_devices_item,null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.mName = (TextView) itemView.findViewById(R.id.tv_device_name);
            viewHolder.mAddress = (TextView) itemView.findViewById(R.id.tv_device_address);
            viewHolder.mTest_result = (TextView) itemView.findViewById(R.id.tv_device_test_result);
            itemView.setTag(viewHolder);
            // Both new and reused views are bound the same way, and each bind queues a fresh
            // lookup.
            SetDevicesMessage(mDevicesList.get(posiiton),viewHolder);
            return itemView;
        }else{
          ViewHolder viewHolder = (ViewHolder) view.getTag();
          SetDevicesMessage(mDevicesList.get(posiiton),viewHolder);
          return view;
        }
    }

    public class ViewHolder {
        public TextView mName;
        public TextView mAddress;
        public TextView mTest_result;
        /**
         * State 1 shows the passed text, 2 shows the failed text with Failurecount, and 0 shows
         * the not-tested text; any other state leaves the text as it is. The label is written only
         * when the text differs, so rebinding with the same result does not rewrite it.
         */
        public void updataTestResult(int state ,int Failurecount){
            String old_state = mTest_result.getText().toString();
            if (state == 1){
                String target = "测试通过";
                if (!target.equals(old_state)){
                    mTest_result.setText(target);
                }
            }else if (state == 2){
                String target = String.format("测试未通过(失败%s项)",""+Failurecount);
                if (!target.equals(old_state)) {
                    mTest_result.setText(String.format("测试未通过(失败%s项)",""+Failurecount));
                }
            }else if (state == 0){
                String target = "未测试";
                if (!target.equals(old_state)){
                    mTest_result.setText("未测试");
                }
            }
        }
    }

    private void SetDevicesMessage(BluetoothDevice devices, ViewHolder viewHolder) {
        //name
        String name = devices.getName()==null?devices.getAddress():devices.getName();
        viewHolder.mName.setText(name);
        //address
        viewHolder.mAddress.setText(devices.getAddress());
        //updata test result
        updataTestResult(viewHolder,devices);

    }

    private void updataTestResult(ViewHolder viewHolder,BluetoothDevice devices) {
        if (executorService == null) {
            // Three threads let lookups for several rows run while further rows bind.
            executorService = Executors.newFixedThreadPool(3);
        }
        if (mHandler == null){
            // Created during getView, which runs on the UI thread, so posted updates touch the
            // views there.
            mHandler = new Handler();
        }
        executorService.execute(new MyRunnable(viewHolder,devices));
    }

    private class MyRunnable implements Runnable{

        /**
         * The holder may be rebound to another device before the lookup ends, so run checks the
         * address before writing.
         */
        ViewHolder holder;
        BluetoothDevice devices;
        public MyRunnable(ViewHolder viewHolder,BluetoothDevice devices){
            this.holder = viewHolder;
            this.devices = devices;
        }

        @Override
        public void run() {
            // Runs on a pool thread and looks up records by address and by the displayed name.
            List<BluetoothDeviceTestResult> bluetoothDeviceTestResults = DevicesTestResultDatabaseUtils.getInstance().QueryTestResult(devices.getAddress(),devices.getName()==null?devices.getAddress():devices.getName());
            // Exactly one record decides the state: a true result gives 1, and false gives 2 with
            // its failure count.
            if (bluetoothDeviceTestResults.size() == 1){
                BluetoothDeviceTestResult bluetoothDeviceTestResult = bluetoothDeviceTestResults.get(0);
                boolean testResult = bluetoothDeviceTestResult.getTestResult();
                int failureCount = bluetoothDeviceTestResult.getFailureCount();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update if the row was reused for another device in the
                        // meantime.
                        if (devices.getAddress().equals(holder.mAddress.getText().toString())) {
                            holder.updataTestResult(testResult?1:2,failureCount);
                        }
                    }
                });
            }else if(bluetoothDeviceTestResults.size() > 1){
                // More than one match prints a stack trace and leaves the row's text unchanged.
                Exception exception = new Exception("The database searched for more than one bluetooth device with the same address and name address : "+devices.getAddress()+",name: "+devices.getName());
                exception.printStackTrace();
            }else{
                // No match shows the not-tested state, 0 with a count of 0.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (devices.getAddress().equals(holder.mAddress.getText().toString())) {
                            holder.updataTestResult(0,0);
                        }
                    }
                });
            }
        }
    }
}
