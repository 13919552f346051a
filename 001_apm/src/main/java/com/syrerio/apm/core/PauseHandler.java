package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;

/**
 * PAUSE of a plan, activities or targets (control operations: issue 7).
 */
class PauseHandler extends CommandHandler {

    public PauseHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    public void execute(int mode) throws Exception {
        throw new Exception("PAUSE is not available in this engine yet");
    }
}
