package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;

/**
 * CANCEL of a plan, activities or targets (control operations: issue 7).
 */
class CancelHandler extends CommandHandler {

    public CancelHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    public void execute(int mode) throws Exception {
        throw new Exception("CANCEL is not available in this engine yet");
    }
}
