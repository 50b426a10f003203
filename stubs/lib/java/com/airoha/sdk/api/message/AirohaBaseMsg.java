// Stands in for the Airoha SDK (class AirohaBaseMsg): a reply's message id and content.
package com.airoha.sdk.api.message;

import com.airoha.sdk.api.utils.AirohaMessageID;

public class AirohaBaseMsg {
    private final AirohaMessageID mMsgID;
    private final Object mMsgContent;

    public AirohaBaseMsg(AirohaMessageID msgID, Object msgContent) {
        mMsgID = msgID;
        mMsgContent = msgContent;
    }

    public AirohaMessageID getMsgID() {
        return mMsgID;
    }

    public Object getMsgContent() {
        return mMsgContent;
    }
}
