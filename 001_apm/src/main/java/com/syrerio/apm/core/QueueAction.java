package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.util.Trace;

import java.io.Serializable;

/**
 * Action queued on the PriorityQueue and run by the Executer once its start time has come. It
 * runs as a chain of restartable commands whose progress is kept in its checkpoint state.
 */
public abstract class QueueAction implements Serializable {

    /**
     * Each engine thread works on its own database connection.
     */
    private static ThreadLocal dbTl = new ThreadLocal();

    private static Trace trace = new Trace(QueueAction.class.getName());

    protected CheckpointState state_ = null;

    /**
     * 1 = killed: the action never starts.
     */
    protected int flag = 0;

    protected boolean enabled_ = true;

    private transient ActivityInstance ai_;

    private transient ActivityPlanInstance api_;

    private long startTime_;

    private transient PriorityQueue observer_ = null;

    /**
     * @param start earliest start, ms since 1970; the latest start and the arguments after it
     *            are not used
     */
    public QueueAction(ActivityInstance ai, ActivityPlanInstance api, long start, long end, Object unused1, Object unused2, Object unused3) {
        ai_ = ai;
        api_ = api;
        startTime_ = start;
    }

    public abstract CPRestartableCommand getInitialCommand();

    public abstract CPRestartableCommand getCommand(CheckpointState checkpointState);

    public abstract CPRestartableCommand getNextCommand(CheckpointState checkpointState);

    public abstract CheckpointState getState();

    public abstract boolean canStart();

    /**
     * Runs the commands from the initial one until getNextCommand gives none.
     */
    public void execute() {
        trace.trace(4, ">>> execute");
        CPRestartableCommand cmd = getInitialCommand();
        while (cmd != null) {
            cmd.execute((CPContext) this);
            cmd = getNextCommand(getState());
        }
        if (observer_ != null) {
            observer_.actionCompleted(this);
        }
        trace.trace(4, "<<< execute");
    }

    public ActivityInstance getActivityInstance() {
        return ai_;
    }

    public ActivityPlanInstance getActivityPlanInstance() {
        return api_;
    }

    public long getStartTime() {
        return startTime_;
    }

    public ISchedulableApplication getPlugin() {
        return APMHandler.getInstance().getPlugin(ai_.getActivity().getApplicationID());
    }

    public void setObserver(PriorityQueue pq) {
        observer_ = pq;
    }

    public void kill() {
        flag = 1;
    }

    /**
     * The connection of the calling thread, opened on first use.
     */
    public static DBInterface getDBConnection() {
        trace.trace(4, ">>> getDBConnection");
        if (Thread.currentThread() == APMHandler.getInstance()) {
            trace.trace(4, "<<< getDBConnection");
            return APMHandler.getInstance().getDBConnection();
        }
        DBInterface db = (DBInterface) dbTl.get();
        if (db == null) {
            try {
                db = new DBInterface(false);
            } catch (Exception e) {
                throw new RuntimeException("Unable to connect to the planner database: " + e);
            }
            dbTl.set(db);
        }
        trace.trace(4, "<<< getDBConnection");
        return db;
    }

    public void rollback() {
        trace.trace(4, ">>> rollback");
        try {
            getDBConnection().rollback();
        } catch (Throwable t) {
        }
        trace.trace(4, "<<< rollback");
    }

    /**
     * Waits before a retried step: retryCount seconds.
     */
    public void waitForRetry(CheckpointState checkpointState) {
        trace.trace(4, ">>> waitForRetry");
        if (checkpointState != null && checkpointState.retryCount > 0) {
            try {
                Thread.sleep(1000L * checkpointState.retryCount);
            } catch (InterruptedException e) {
            }
        }
        trace.trace(4, "<<< waitForRetry");
    }
}
