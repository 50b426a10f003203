/*
 * Reports whether an A2DP connection attempt succeeded or failed.
 */
package com.zalvira.blue.Interface;

public interface IA2dpConnectListener {
    public void A2dpConnecSuccess();
    public void A2dpConnecFaild();
}
