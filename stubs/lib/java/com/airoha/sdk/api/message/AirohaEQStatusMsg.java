// Stands in for the Airoha SDK (class AirohaEQStatusMsg): a list of EQ settings.
package com.airoha.sdk.api.message;

import com.airoha.sdk.api.utils.AirohaMessageID;

import java.util.LinkedList;

public class AirohaEQStatusMsg extends AirohaBaseMsg {
    public AirohaEQStatusMsg(AirohaMessageID msgID, LinkedList<AirohaEQSettings> settings) {
        super(msgID, settings);
    }

    @SuppressWarnings("unchecked")
    @Override
    public LinkedList<AirohaEQSettings> getMsgContent() {
        return (LinkedList<AirohaEQSettings>) super.getMsgContent();
    }
}
