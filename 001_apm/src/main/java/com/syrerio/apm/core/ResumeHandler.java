package com.syrerio.apm.core;

import com.syrerio.apm.util.DBInterface;

/**
 * RESUME of a plan, activities or targets (control operations: issue 7).
 */
class ResumeHandler extends CommandHandler {

    public ResumeHandler(String[] params, Dependencies deps, DBInterface db, PriorityQueue pq) {
        super(params, deps, db, pq);
    }

    public void execute(int mode) throws Exception {
        throw new Exception("RESUME is not available in this engine yet");
    }
}
