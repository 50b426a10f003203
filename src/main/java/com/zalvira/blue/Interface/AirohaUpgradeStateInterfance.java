/*
 * Listener for an upgrade run: progress and status text while it runs, then notices for transfer
 * finished, success, timeout and aborted transfer.
 */
package com.zalvira.blue.Interface;

public interface AirohaUpgradeStateInterfance {
    public void onUpgradeProgressChange(int progress);
    public void onFotoMessageChange(String message);
    public void onDataTranceferFinsh();
    public void onUpgradeSuccess();
    public void onUpgradeTimeOut();
    public void OnDataTranceferAbort();

}
