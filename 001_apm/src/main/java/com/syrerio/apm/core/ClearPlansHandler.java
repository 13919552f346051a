package com.syrerio.apm.core;

/**
 * CLEAN_UP of old plans (issue 7).
 */
class ClearPlansHandler {

    public ClearPlansHandler(PriorityQueue pq, String[] params, AggregatedCommandExecutor executor) {
    }

    public void handleCleanup(int mode) throws Exception {
        throw new Exception("CLEAN_UP is not available in this engine yet");
    }

    public void prepSchedClear() throws Exception {
        throw new Exception("scheduled clean-up is not available in this engine yet");
    }
}
