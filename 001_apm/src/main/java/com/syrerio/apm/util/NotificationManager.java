package com.syrerio.apm.util;

import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.ccm.util.Trace;
import com.syrerio.framework.mail.Mail;

/**
 * Notices of plan events (PLAN_COMPLETED, PLAN_CANCELLED, ...), written to the engine's log.
 * The arguments are the plan name, the date and details. A plan's notice is posted when the plan
 * asks for it and mailed to the plan's mail address, if it has one.
 */
public class NotificationManager {

    private static Trace trace = new Trace(NotificationManager.class.getName());

    public static void notifyMessage(ActivityPlan plan, String event, Object[] args) {
        trace.trace(4, ">>> notifyMessage");
        if (plan.postNotice()) {
            sendNotice(event, args, 0);
        }
        if (plan.getMailAddress() != null) {
            try {
                Mail.send(plan.getMailAddress(), event, text(event, args));
            } catch (Exception e) {
                trace.trace(2, "Mail to " + plan.getMailAddress() + " failed: " + e);
            }
        }
        trace.trace(4, "<<< notifyMessage");
    }

    public static void sendNotice(String event, Object[] args, int severity) {
        trace.trace(4, ">>> sendNotice");
        String text = text(event, args);
        trace.trace(3, "Notice " + text);
        Logger.getInstance().log((severity > 0) ? severity : Logger.INFO, text);
        trace.trace(4, "<<< sendNotice");
    }

    private static String text(String event, Object[] args) {
        StringBuffer sb = new StringBuffer(event);
        for (int i = 0; args != null && i < args.length; i++) {
            sb.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        return sb.toString();
    }
}
