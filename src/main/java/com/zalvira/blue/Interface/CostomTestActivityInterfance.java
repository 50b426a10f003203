/*
 * Callback from a test screen that sends a raw byte packet and gets a boolean back, and delivers
 * result strings keyed by an event type.
 */
package com.zalvira.blue.Interface;

/**
 * CostomTestActivity 回调接口
 */

public interface CostomTestActivityInterfance {
    public boolean sendGAIAPacket(byte []array);
    public void receiverResult(String eventType,String value);
}
