package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;

/**
 * RESTART of a plan, activities or targets (control operations: issue 7).
 */
class RestartHandler extends CommandHandler {

    public RestartHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    public void execute(int mode) throws Exception {
        throw new Exception("RESTART is not available in this engine yet");
    }
}
