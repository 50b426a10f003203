// Stands in for the Airoha SDK (class AirohaEQSettings): one EQ category and its payload (null when it has none).
package com.airoha.sdk.api.message;

public class AirohaEQSettings {
    private final int mCategoryId;
    private AirohaEQPayload mEqPayload;

    public AirohaEQSettings(int categoryId, AirohaEQPayload eqPayload) {
        mCategoryId = categoryId;
        mEqPayload = eqPayload;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public AirohaEQPayload getEqPayload() {
        return mEqPayload;
    }

    public void setEqPayload(AirohaEQPayload eqPayload) {
        mEqPayload = eqPayload;
    }
}
