// Stands in for the Airoha SDK (class AirohaGestureSettings): the action bound to one gesture.
package com.airoha.sdk.api.message;

public class AirohaGestureSettings {
    private final int mGestureId;
    private final int mActionId;

    public AirohaGestureSettings(int gestureId, int actionId) {
        mGestureId = gestureId;
        mActionId = actionId;
    }

    public int getGestureId() {
        return mGestureId;
    }

    public int getActionId() {
        return mActionId;
    }

    @Override
    public String toString() {
        return "gesture " + mGestureId + " -> action " + mActionId;
    }
}
