package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;

/**
 * CANCEL FORCE of a plan, activities or targets (control operations: issue 7).
 */
class CancelForceHandler extends CommandHandler {

    public CancelForceHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    public void execute(int mode) throws Exception {
        throw new Exception("CANCEL FORCE is not available in this engine yet");
    }
}
