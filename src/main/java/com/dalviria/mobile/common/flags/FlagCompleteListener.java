package com.dalviria.mobile.common.flags;

/**
 * Callback used by FlagManager once every created flag has been set.
 */
public interface FlagCompleteListener {

    /**
     * call when all flags sets to complete
     */
    void onAllFlagComplete();
}
