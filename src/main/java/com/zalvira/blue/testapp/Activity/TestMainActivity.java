/*
 * Hosts the Bluetooth test screen and passes service events to a presenter, which drives the
 * screen back through the ITestMainActivity callbacks. Service connect, disconnect and message
 * callbacks from the base class go to the presenter, which swaps the fragment in the container and
 * updates the device, state and failure-count labels. onCreate looks up the views before it builds
 * the presenter, so those callbacks find them assigned. On destroy the connected device is
 * disconnected and the presenter is released.
 */
package com.zalvira.blue.testapp.Activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvira.blue.Interface.ITestMainActivity;
import com.zalvira.blue.Interface.ITestMainActivityPresenter;
import com.zalvira.blue.Presenter.TestMainActivityPresenter;
import com.zalvira.blue.R;
import com.zalvira.blue.gaia.settings.activity.ServiceActivity;
import com.zalvira.blue.gaia.settings.service.BluetoothService;

/*
@Description: 蓝牙测试的主界面
*/
public class TestMainActivity extends ServiceActivity implements ITestMainActivity {

    private static final String TAG = "TestMainActivity";

    /**
     * Created in initPresenter; the service callbacks check it for null because they can arrive
     * while it is still unassigned.
     */
    private ITestMainActivityPresenter mPresenter;
    private Activity mActivity;


    private TextView mTv_name;
    private TextView mTv_mac;
    private TextView mTv_test_state;
    private TextView mTv_test_failed_count;


    /*
    @Description: 处理服务发送的消息
    @Param: msg 服务发送的消息
    */
    @Override
    protected void handleMessageFromService(Message msg) {
        Log.d(TAG, "handleMessageFromService: msg: " + msg);
        // Skips the message instead of failing when the presenter does not exist yet.
        if (mPresenter != null) {
            mPresenter.handleMessageFromService(msg);
        }
    }

    /*
    @Description: 服务连接成功的回调
    */
    @Override
    protected void onServiceConnected() {
        Log.d(TAG, "onServiceConnected: ");
        if (mPresenter != null) {
            mPresenter.onServiceConnected();
        }
    }

    /*
    @Description: 服务断开连接的回调
    */
    @Override
    protected void onServiceDisconnected() {
        if (mPresenter != null) {
            mPresenter.onServiceDisconnected();
        }
        Log.d(TAG, "onServiceDisconnected: ");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main_layout);
        mActivity = this;
        initUI();

        // Runs after initUI so the label fields are already set if the presenter calls back into
        // this activity.
        initPresenter();


    }

    /*
    @Description: 初始化Presenter
    */
    private void initPresenter() {
        mPresenter = new TestMainActivityPresenter(this, this);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // The first fragment shown comes from the presenter and is placed without animation,
        // unlike later swaps in updataFragment.
        fragmentTransaction.replace(R.id.rl_fragment, mPresenter.getmTestStartFragment());
        fragmentTransaction.commit();
    }

    /*
    @Description: 初始化UI
    */
    private void initUI() {
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mTv_mac = (TextView) findViewById(R.id.tv_mac);
        mTv_test_state = (TextView) findViewById(R.id.test_state);
        mTv_test_failed_count = (TextView) findViewById(R.id.test_failed_count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The presenter returns true when it handled the back press itself; otherwise the
            // default handling runs, which normally finishes the activity.
            if (!mPresenter.onBackClick()) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void updataDevicesMessage(BluetoothDevice device) {
        // Posted to the UI thread so callers on other threads, such as Bluetooth callbacks, can
        // update the views.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to the MAC address when the device reports no name.
                mTv_name.setText(device.getName() == null ? device.getAddress() : device.getName());
                mTv_mac.setText(device.getAddress());
            }
        });
    }

    @Override
    public BluetoothService getService() {
        return super.getService();
    }

    @Override
    public void updataFragment(Fragment fragmeng) {
        FragmentManager manager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        //执行动作
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_light_out, R.anim.slide_light_in, R.anim.slide_right_out);
        // The transaction is not added to the back stack, so back presses are left to the
        // presenter in onKeyDown.
        fragmentTransaction.replace(R.id.rl_fragment, fragmeng);
        //提交事物
        fragmentTransaction.commit();
    }

    @Override
    public int getTransport() {
        return super.getTransport();
    }

    @Override
    public void updataFailureCount(int count) {
        if (mTv_test_failed_count != null) {
            mTv_test_failed_count.setText(count + "");
        }
    }

    @Override
    public void updataFailureCount(String tips) {
        // This overload writes to the test-state label, not the failure-count label.
        if (mTv_test_state != null) {
            mTv_test_state.setText(tips);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The device is disconnected only when a service is still bound.
        if (getService() != null) {
            getService().disconnectDevice();
        }
        // Not null-checked, so this relies on onCreate having created the presenter.
        mPresenter.OnDestroy();
    }


}
