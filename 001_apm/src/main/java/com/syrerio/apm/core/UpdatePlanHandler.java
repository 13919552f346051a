package com.syrerio.apm.core;

/**
 * UPDATE_PLAN of a running plan (issue 7).
 */
class UpdatePlanHandler {

    public UpdatePlanHandler(String opId, Object data, AggregatedCommandExecutor executor, PriorityQueue pq) {
    }

    public void handleUpdate(int mode) throws Exception {
        throw new Exception("UPDATE_PLAN is not available in this engine yet");
    }
}
