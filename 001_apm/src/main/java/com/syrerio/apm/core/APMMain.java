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
        trace.trace(4, ">>> starter");
        if (started_) {
            trace.trace(3, "Engine already started");
            trace.trace(4, "<<< starter");
            return;
        }
        APMHandler handler = APMHandler.getInstance();
        handler.start();
        if (!handler.isStarted()) {
            throw new UnrecInitializationErrorException("The APMHandler did not start");
        }
        started_ = true;
        // the waiting activities of the plans loaded at start-up, and the daily clean-up
        post(15, new String[] { "REFRESH" }, null);
        trace.trace(4, "<<< starter");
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
        APMHandler handler = APMHandler.getInstance();
        return pluginIdle_ && handler.getExecuter() != null && handler.canShutdown() && handler.getReportQueue().getReportCount() == 0
                && handler.getDeps().isEmpty();
    }

    public void setPluginIdle(boolean idle) {
        pluginIdle_ = idle;
    }

    private void post(int type, String[] params, Object data) {
        APMHandler.getInstance().postMessage(ThreadMessageFactory.getThreadMessage(type, params, data));
    }

    /**
     * Imports a plan (properties SW_APM_PLAN_FILE, SW_APM_SUBMIT, SW_APM_OVERWRITE, SW_CCM_* and
     * SW_APM_CREDENTIALS) and gives its id once the APMHandler has stored it.
     */
    public String importPlan(Hashtable env) {
        trace.trace(4, ">>> importPlan");
        if (!started_) {
            throw new IllegalStateException("Engine not started");
        }
        ImportPlanParamsHolder holder = new ImportPlanParamsHolder(env);
        post(13, null, holder);
        try {
            String planId = holder.waitForPlanId(600000);
            trace.trace(4, "<<< importPlan");
            return planId;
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
        trace.trace(4, ">>> control");
        int nl = (labels == null) ? 0 : labels.length;
        int nt = (targets == null) ? 0 : targets.length;
        String[] params = new String[3 + nl + nt];
        params[0] = id;
        params[1] = String.valueOf(opt);
        params[2] = String.valueOf(nl);
        for (int i = 0; i < nl; i++) {
            params[3 + i] = labels[i];
        }
        for (int i = 0; i < nt; i++) {
            params[3 + nl + i] = targets[i];
        }
        post(type, params, null);
        trace.trace(4, "<<< control");
    }

    /**
     * Scheduler and outside events: 1 recursion, 2 complete-not-after, 3 start-not-before, 4/5
     * window open/close, 6 clean-up, 7 notify date, 8 process reports, 9 reload plug-ins, 10
     * submit ready activities, 11 resume actions. The data are the comma separated parameters.
     */
    public void eventPosted(int type, String data) throws Exception {
        trace.trace(4, ">>> eventPosted");
        final int[] msg = { 0, 1, 2, 3, 4, 5, 14, 20, 21, 19, 15, 22 };
        if (type < 1 || type >= msg.length) {
            throw new Exception("Unknown event type " + type);
        }
        post(msg[type], (data == null) ? new String[] { "" } : data.split(",", -1), null);
        trace.trace(4, "<<< eventPosted");
    }

    public void reportPosted(Report report) {
        trace.trace(4, ">>> reportPosted");
        if (ReportQueueFactory.getReportQueue().addReport(report) && started_ && getReportProcessorTriggerInterval() <= 0) {
            post(7, null, null);
        }
        trace.trace(4, "<<< reportPosted");
    }

    /**
     * The batch being processed goes back to the queue and is processed again one second later.
     */
    public void requeueAllCurrentReports(boolean count) {
        trace.trace(4, ">>> requeueAllCurrentReports");
        ReportQueueFactory.getReportQueue().requeueCurrent(count);
        postLater();
        trace.trace(4, "<<< requeueAllCurrentReports");
    }

    public void requeueReport(boolean count, Report report) {
        trace.trace(4, ">>> requeueReport");
        if (ReportQueueFactory.getReportQueue().requeue(report, count)) {
            postLater();
        }
        trace.trace(4, "<<< requeueReport");
    }

    private synchronized void postLater() {
        trace.trace(4, ">>> postLater");
        if (getReportProcessorTriggerInterval() > 0) {
            trace.trace(4, "<<< postLater");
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
        trace.trace(4, "<<< postLater");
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

    public void setLastReportProcessingDate(Date date) {
        lastReportProcessingDate_ = date;
    }

    /**
     * Runs a command (socket command 13) in this thread and gives its APMCliOut.
     */
    public Object APMCli(String cmd, APMCliInput in, byte[] credentials) throws Exception {
        trace.trace(4, ">>> APMCli");
        String[][] cli = { { "wccmplugin", "com.syrerio.ccm.cli.CCMCliWccmplugin" },
                { "wdelrmod", "com.syrerio.ccm.cli.CCMCliWdelrmod" }, { "wexprmod", "com.syrerio.ccm.cli.CCMCliWexprmod" } };
        for (int i = 0; i < cli.length; i++) {
            if (cli[i][0].equalsIgnoreCase(cmd)) {
                APMCli command = (APMCli) Class.forName(cli[i][1]).getDeclaredConstructor().newInstance();
                String name = Thread.currentThread().getName();
                try {
                    command.init(cmd, in);
                    APMCliOut output = command.execute();
                    trace.trace(4, "<<< APMCli");
                    return output;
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
