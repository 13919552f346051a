package com.syrerio.apm.core;

import com.syrerio.apm.util.APMCliInput;
import com.syrerio.apm.util.Preferences;
import com.syrerio.ccm.util.Trace;

import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The engine's facade: the socket commands and the plug-in API call it. It starts the
 * APMHandler and turns every request into a message for it.
 */
public class APMMain {

    private static APMMain instance_ = null;

    private boolean started_ = false;

    private boolean pluginIdle_ = true;

    private Date lastReportProcessingDate_ = new Date();

    private Timer timer_ = null;

    private static Trace trace = new Trace(APMMain.class.getName());

    public static synchronized APMMain getInstance() {
        if (instance_ == null) {
            instance_ = new APMMain();
        }
        return instance_;
    }

    /**
     * Starts the engine threads once; later calls do nothing.
     */
    public synchronized void starter() throws Exception {
        if (started_) {
            trace.trace(3, "Engine already started");
            return;
        }
        APMHandler h = APMHandler.getInstance();
        h.start();
        if (!h.isStarted()) {
            throw new UnrecInitializationErrorException("The APMHandler did not start");
        }
        started_ = true;
        // the waiting activities of the plans loaded at start-up, and the daily clean-up
        post(15, new String[] { "REFRESH" }, null);
    }

    public boolean isStarted() {
        return started_;
    }

    /**
     * Idle when nothing is queued or running and no plan is active.
     */
    public boolean isIdle() {
        if (!started_) {
            return true;
        }
        APMHandler h = APMHandler.getInstance();
        return pluginIdle_ && h.getExecuter() != null && h.canShutdown() && h.getReportQueue().getReportCount() == 0
                && h.getDeps().isEmpty();
    }

    public void setPluginIdle(boolean b) {
        pluginIdle_ = b;
    }

    private void post(int type, String[] params, Object data) {
        APMHandler.getInstance().postMessage(ThreadMessageFactory.getThreadMessage(type, params, data));
    }

    /**
     * Imports a plan (properties SW_APM_PLAN_FILE, SW_APM_SUBMIT, SW_APM_OVERWRITE, SW_CCM_* and
     * SW_APM_CREDENTIALS) and gives its id once the APMHandler has stored it.
     */
    public String importPlan(Hashtable env) {
        if (!started_) {
            throw new IllegalStateException("Engine not started");
        }
        ImportPlanParamsHolder holder = new ImportPlanParamsHolder(env);
        post(13, null, holder);
        try {
            return holder.waitForPlanId(600000);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void generate(String[] data) {
        post(18, null, new WgenplnParms(data));
    }

    public void pause(String id, int opt, String[] labels, String[] targets) {
        control(9, id, opt, labels, targets);
    }

    public void resume(String id, int opt, String[] labels, String[] targets) {
        control(10, id, opt, labels, targets);
    }

    public void cancel(String id, int opt, String[] labels, String[] targets) {
        control(11, id, opt, labels, targets);
    }

    public void restart(String id, int opt, String[] labels, String[] targets) {
        control(12, id, opt, labels, targets);
    }

    /**
     * Parameters: plan id, option (recursion number), number of labels, labels, targets.
     */
    private void control(int type, String id, int opt, String[] labels, String[] targets) {
        int nl = (labels == null) ? 0 : labels.length;
        int nt = (targets == null) ? 0 : targets.length;
        String[] p = new String[3 + nl + nt];
        p[0] = id;
        p[1] = String.valueOf(opt);
        p[2] = String.valueOf(nl);
        for (int i = 0; i < nl; i++) {
            p[3 + i] = labels[i];
        }
        for (int i = 0; i < nt; i++) {
            p[3 + nl + i] = targets[i];
        }
        post(type, p, null);
    }

    /**
     * Scheduler and outside events: 1 recursion, 2 complete-not-after, 3 start-not-before, 4/5
     * window open/close, 6 clean-up, 7 notify date, 8 process reports, 9 reload plug-ins, 10
     * submit ready activities, 11 resume actions. The data are the comma separated parameters.
     */
    public void eventPosted(int type, String data) throws Exception {
        final int[] msg = { 0, 1, 2, 3, 4, 5, 14, 20, 21, 19, 15, 22 };
        if (type < 1 || type >= msg.length) {
            throw new Exception("Unknown event type " + type);
        }
        post(msg[type], (data == null) ? new String[] { "" } : data.split(",", -1), null);
    }

    public void reportPosted(Report r) {
        if (ReportQueueFactory.getReportQueue().addReport(r) && started_ && getReportProcessorTriggerInterval() <= 0) {
            post(7, null, null);
        }
    }

    /**
     * The batch being processed goes back to the queue and is processed again one second later.
     */
    public void requeueAllCurrentReports(boolean count) {
        ReportQueueFactory.getReportQueue().requeueCurrent(count);
        postLater();
    }

    public void requeueReport(boolean count, Report r) {
        if (ReportQueueFactory.getReportQueue().requeue(r, count)) {
            postLater();
        }
    }

    private synchronized void postLater() {
        if (getReportProcessorTriggerInterval() > 0) {
            return;
        }
        if (timer_ == null) {
            timer_ = new Timer("APMMainTimer", true);
        }
        timer_.schedule(new TimerTask() {
            public void run() {
                post(7, null, null);
            }
        }, 1000);
    }

    /**
     * Minutes between two processings of the queued reports ([ENGINE_TUNING]
     * report_processor_trigger_interval); 0 processes every report as it comes.
     */
    public int getReportProcessorTriggerInterval() {
        return Preferences.getInstance().getIntValue("ENGINE_TUNING", "report_processor_trigger_interval", 0);
    }

    public Date getLastReportProcessingDate() {
        return lastReportProcessingDate_;
    }

    public void setLastReportProcessingDate(Date d) {
        lastReportProcessingDate_ = d;
    }

    /**
     * Runs a command (socket command 13) in this thread and gives its APMCliOut.
     */
    public Object APMCli(String cmd, APMCliInput in, byte[] credentials) throws Exception {
        String[][] cli = { { "wccmplugin", "com.syrerio.ccm.cli.CCMCliWccmplugin" },
                { "wdelrmod", "com.syrerio.ccm.cli.CCMCliWdelrmod" }, { "wexprmod", "com.syrerio.ccm.cli.CCMCliWexprmod" } };
        for (int i = 0; i < cli.length; i++) {
            if (cli[i][0].equalsIgnoreCase(cmd)) {
                APMCli c = (APMCli) Class.forName(cli[i][1]).getDeclaredConstructor().newInstance();
                String name = Thread.currentThread().getName();
                try {
                    c.init(cmd, in);
                    return c.execute();
                } finally {
                    Thread.currentThread().setName(name);
                }
            }
        }
        throw new Exception("Unknown command " + cmd);
    }

    public static void dumpMemory() {
        Runtime rt = Runtime.getRuntime();
        trace.trace(5, "Memory: total " + rt.totalMemory() + ", free " + rt.freeMemory());
    }
}
