package com.syrerio.apm.core;

import com.syrerio.apm.util.APMCliInput;
import com.syrerio.ccm.util.Trace;

/**
 * Base of the commands that run in the engine (socket command 13): APMMain makes the command's
 * class, calls init and execute; specificExecute fills cmdOutput_, which goes back to the client.
 */
public abstract class APMCli {

    protected String cmd_ = null;

    protected String[] parms_ = null;

    protected APMCliOut cmdOutput_ = null;

    protected Trace trace = null;

    public APMCli() throws Exception {
    }

    public APMCli(String cmd, String[] parms) throws Exception {
        cmd_ = cmd.toLowerCase();
        parms_ = parms;
        cmdOutput_ = new APMCliOut();
        trace = new Trace(getClass().getName());
    }

    public void init(String cmd, APMCliInput inp) throws Exception {
        cmd_ = cmd.toLowerCase();
        parms_ = inp.getParams();
        cmdOutput_ = new APMCliOut();
        trace = new Trace(getClass().getName());
        Thread.currentThread().setName("APMCli " + cmd_);
    }

    public APMCliOut execute() throws Exception {
        trace.trace(4, ">>> execute");
        trace.trace(4, "Running " + cmd_);
        specificExecute(parms_);
        trace.trace(4, "<<< execute");
        return cmdOutput_;
    }

    public abstract void specificExecute(String[] args) throws Exception;

    /**
     * The output goes back on the engine's socket (APMEngineMain.manageCli), so the arguments
     * carry no IOM channel key: nothing to take from them.
     */
    protected void extractIOMKey(String[] args) {
        trace.trace(4, cmd_ + ": " + args.length + " arguments");
    }
}
