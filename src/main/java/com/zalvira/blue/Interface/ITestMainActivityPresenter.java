/*
 * Presenter contract for that test screen. It reacts to service bind and unbind, the start button,
 * messages from the service, destroy and back presses, and hands out the start fragment.
 */
package com.zalvira.blue.Interface;

import android.os.Message;

import com.zalvira.blue.testapp.Fragment.TestStartFragment;

public interface ITestMainActivityPresenter {
    public void onServiceConnected();
    public void onServiceDisconnected();
    public void OnClickStartButton();
    public void handleMessageFromService(Message msg);
    public void OnDestroy();
    public boolean onBackClick();
    public TestStartFragment getmTestStartFragment();

}
