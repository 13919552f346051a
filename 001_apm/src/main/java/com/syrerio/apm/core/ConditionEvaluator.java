package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;

/**
 * RESUME_ACTIONS: evaluates the conditions of held actions again (issue 7).
 */
class ConditionEvaluator {

    public ConditionEvaluator(PriorityQueue pq, String[] params, Object data, Dependencies deps, DBInterface db) {
    }

    public void execute(int mode) throws Exception {
        throw new Exception("RESUME_ACTIONS is not available in this engine yet");
    }
}
