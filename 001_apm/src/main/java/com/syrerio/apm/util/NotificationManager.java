package com.syrerio.apm.util;

import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.ccm.util.Trace;

/**
 * Notices of plan events (PLAN_COMPLETED, PLAN_CANCELLED, ...), written to the engine's log.
 * The arguments are the plan name, the date and details.
 */
public class NotificationManager {

    private static Trace trace = new Trace(NotificationManager.class.getName());

    public static void notifyMessage(ActivityPlan plan, String event, Object[] args) {
        sendNotice(event, args, 0);
    }

    public static void sendNotice(String event, Object[] args, int severity) {
        StringBuffer sb = new StringBuffer(event);
        for (int i = 0; args != null && i < args.length; i++) {
            sb.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        trace.trace(3, "Notice " + sb);
        Logger.getInstance().log((severity > 0) ? severity : Logger.INFO, sb.toString());
    }
}
