// Stand-in for the GAIA library's GaiaManager: sends requests, waits for their acknowledgements and dispatches received packets.
package com.qualcomm.qti.libraries.gaia;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualcomm.qti.libraries.gaia.packets.GaiaPacket;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBLE;
import com.qualcomm.qti.libraries.gaia.packets.GaiaPacketBREDR;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class GaiaManager {

    private static final String TAG = "GaiaManager";
    private static final int ACKNOWLEDGEMENT_DELAY_MS = 5000;
    private static final int STATUS_NOT_SUPPORTED = 1;

    private final int mTransportType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Per command, the time-outs of the requests still waiting for their acknowledgement, oldest first. */
    private final Map<Integer, LinkedList<Runnable>> mPendingAcknowledgements = new HashMap<>();
    private boolean mShowDebugLogs;

    /** @param transport 0 for BLE, anything else for BR/EDR. */
    public GaiaManager(int transport) {
        mTransportType = transport;
    }

    public int getTransportType() {
        return mTransportType;
    }

    public void showDebugLogs(boolean show) {
        mShowDebugLogs = show;
    }

    /** Forgets every request still waiting for its acknowledgement. */
    public void reset() {
        synchronized (mPendingAcknowledgements) {
            for (List<Runnable> timeOuts : mPendingAcknowledgements.values()) {
                for (Runnable timeOut : timeOuts) {
                    mHandler.removeCallbacks(timeOut);
                }
            }
            mPendingAcknowledgements.clear();
        }
    }

    /** Sends the packet and expects its acknowledgement within ACKNOWLEDGEMENT_DELAY_MS. */
    protected void createRequest(final GaiaPacket packet) {
        final int command = packet.getCommand();
        Runnable timeOut = new Runnable() {
            @Override
            public void run() {
                if (removePending(command, this)) {
                    Log.w(TAG, "No acknowledgement for command " + command);
                    hasNotReceivedAcknowledgementPacket(packet);
                }
            }
        };
        synchronized (mPendingAcknowledgements) {
            LinkedList<Runnable> timeOuts = mPendingAcknowledgements.get(command);
            if (timeOuts == null) {
                timeOuts = new LinkedList<>();
                mPendingAcknowledgements.put(command, timeOuts);
            }
            timeOuts.add(timeOut);
        }
        mHandler.postDelayed(timeOut, ACKNOWLEDGEMENT_DELAY_MS);
        if (!send(packet) && removePending(command, timeOut)) {
            mHandler.removeCallbacks(timeOut);
            onSendingFailed(packet);
        }
    }

    /** Answers a received packet with an acknowledgement carrying the status and the optional value. */
    protected void createAcknowledgmentRequest(GaiaPacket packet, int status, byte[] value) {
        byte[] payload = new byte[1 + (value == null ? 0 : value.length)];
        payload[0] = (byte) status;
        if (value != null) {
            System.arraycopy(value, 0, payload, 1, value.length);
        }
        int command = packet.getCommand() | GaiaPacket.ACKNOWLEDGMENT_MASK;
        send(mTransportType == 0 ? new GaiaPacketBLE(packet.getVendorId(), command, payload)
                : new GaiaPacketBREDR(packet.getVendorId(), command, payload, false));
    }

    public void onReceiveGAIAPacket(byte[] data) {
        GaiaPacket packet;
        try {
            packet = mTransportType == 0 ? new GaiaPacketBLE(data) : new GaiaPacketBREDR(data);
        } catch (GaiaException e) {
            Log.w(TAG, e.getMessage() + ": " + GaiaUtils.getHexadecimalStringFromBytes(data));
            return;
        }
        if (mShowDebugLogs) {
            Log.d(TAG, "Received " + GaiaUtils.getHexadecimalStringFromBytes(data));
        }
        if (!packet.isAcknowledgement()) {
            if (!manageReceivedPacket(packet)) {
                createAcknowledgmentRequest(packet, STATUS_NOT_SUPPORTED, null);
            }
            return;
        }
        Runnable timeOut = null;
        synchronized (mPendingAcknowledgements) {
            LinkedList<Runnable> timeOuts = mPendingAcknowledgements.get(packet.getCommand());
            if (timeOuts != null && !timeOuts.isEmpty()) {
                timeOut = timeOuts.removeFirst();
            }
        }
        if (timeOut != null) {
            mHandler.removeCallbacks(timeOut);
        }
        if (packet.getStatus() == 0) {
            receiveSuccessfulAcknowledgement(packet);
        } else {
            receiveUnsuccessfulAcknowledgement(packet);
        }
    }

    private boolean send(GaiaPacket packet) {
        byte[] bytes = packet.getBytes();
        if (mShowDebugLogs) {
            Log.d(TAG, "Sending " + GaiaUtils.getHexadecimalStringFromBytes(bytes));
        }
        return sendGAIAPacket(bytes);
    }

    private boolean removePending(int command, Runnable timeOut) {
        synchronized (mPendingAcknowledgements) {
            List<Runnable> timeOuts = mPendingAcknowledgements.get(command);
            return timeOuts != null && timeOuts.remove(timeOut);
        }
    }

    protected abstract boolean manageReceivedPacket(GaiaPacket packet);

    protected abstract void receiveSuccessfulAcknowledgement(GaiaPacket packet);

    protected abstract void receiveUnsuccessfulAcknowledgement(GaiaPacket packet);

    protected abstract void hasNotReceivedAcknowledgementPacket(GaiaPacket packet);

    protected abstract void onSendingFailed(GaiaPacket packet);

    protected abstract boolean sendGAIAPacket(byte[] packet);
}
