// Stands in for the Airoha SDK (EQ control object): reads and sets the earbuds' parametric EQ.
package com.airoha.sdk.api.control;

import com.airoha.sdk.AirohaConnector;
import com.airoha.sdk.api.message.AirohaEQPayload;
import com.airoha.sdk.api.message.AirohaEQSettings;
import com.airoha.sdk.api.message.AirohaEQStatusMsg;
import com.airoha.sdk.api.utils.AirohaMessageID;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class AirohaEQControl {
    private final AirohaConnector mConnector;

    public AirohaEQControl(AirohaConnector connector) {
        mConnector = connector;
    }

    public void getAllEQSettings(AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_GET_ALL_EQ, null, AirohaMessageID.PEQ_INFO, true, listener,
                in -> new AirohaEQStatusMsg(AirohaMessageID.PEQ_INFO, readSettings(in)));
    }

    public void getRunningEQSetting(AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_GET_RUNNING_EQ, null, AirohaMessageID.RUNNING_PEQ_STATUS, true, listener,
                in -> new AirohaEQStatusMsg(AirohaMessageID.RUNNING_PEQ_STATUS, readSettings(in)));
    }

    /** Category 0 with no payload turns the EQ off. */
    public void setEQSetting(int categoryId, AirohaEQPayload payload, boolean save, AirohaDeviceListener listener) {
        mConnector.request(AirohaConnector.OP_SET_EQ, out -> {
            out.writeInt(categoryId);
            out.writeBoolean(save);
            writePayload(out, payload);
        }, AirohaMessageID.RUNNING_PEQ_STATUS, false, listener, null);
    }

    private static LinkedList<AirohaEQSettings> readSettings(DataInputStream in) throws IOException {
        LinkedList<AirohaEQSettings> settings = new LinkedList<>();
        while (in.available() > 0) {
            settings.add(new AirohaEQSettings(in.readInt(), readPayload(in)));
        }
        return settings;
    }

    private static void writePayload(DataOutputStream out, AirohaEQPayload payload) throws IOException {
        out.writeBoolean(payload != null);
        if (payload == null) {
            return;
        }
        out.writeInt(payload.getIndex());
        out.writeInt(payload.getBandCount());
        out.writeInt(payload.getLeftGain());
        out.writeInt(payload.getAllSampleRates().length);
        for (int rate : payload.getAllSampleRates()) {
            out.writeInt(rate);
        }
        out.writeInt(payload.getIirParams().size());
        for (AirohaEQPayload.EQIDParam param : payload.getIirParams()) {
            out.writeInt(param.getBandType());
            out.writeFloat(param.getFrequency());
            out.writeFloat(param.getGainValue());
            out.writeFloat(param.getQValue());
        }
    }

    private static AirohaEQPayload readPayload(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        AirohaEQPayload payload = new AirohaEQPayload();
        payload.setIndex(in.readInt());
        payload.setBandCount(in.readInt());
        payload.setLeftGain(in.readInt());
        int[] rates = new int[in.readInt()];
        for (int i = 0; i < rates.length; i++) {
            rates[i] = in.readInt();
        }
        payload.setAllSampleRates(rates);
        LinkedList<AirohaEQPayload.EQIDParam> params = new LinkedList<>();
        for (int i = in.readInt(); i > 0; i--) {
            AirohaEQPayload.EQIDParam param = new AirohaEQPayload.EQIDParam();
            param.setBandType(in.readInt());
            param.setFrequency(in.readFloat());
            param.setGainValue(in.readFloat());
            param.setQValue(in.readFloat());
            params.add(param);
        }
        payload.setIirParams(params);
        return payload;
    }
}
