/*
 * Loops forever, scanning the handler's plan instances for activities in status 2. For each
 * activity found in that status on two scans at least the interval apart, it posts message 16 to
 * the APMHandler. First-seen times are kept only for activities still in status 2 on the latest
 * scan, so leaving that status resets the clock.
 */
package com.syrerio.apm.core;

import com.syrerio.apm.model.ActivityInstance;
import com.syrerio.apm.model.ActivityPlanInstance;
import com.syrerio.apm.util.Preferences;
import com.syrerio.ccm.util.Trace;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Automatic control action ([ENGINE_TUNING] auto_control_action=cancel): an activity still
 * cancelling (2) after [ENGINE_TUNING] auto_control_interval seconds (default 300), because its
 * plug-in does not end its operation, is cancelled by force.
 */
class AutoControlAction implements Runnable {

    private static Trace trace = new Trace(AutoControlAction.class.getName());

    public void run() {
        trace.trace(4, ">>> run");
        long interval = 1000L * Preferences.getInstance().getIntValue("ENGINE_TUNING", "auto_control_interval", 300);
        Hashtable cancelling = new Hashtable();
        while (true) {
            try {
                // Scanning every half interval, but at least one second apart, forces a stuck
                // activity between one and one and a half intervals after it enters status 2: with
                // 300 s, after 300 to 450 s.
                Thread.sleep(Math.max(1000, interval / 2));
                Dependencies deps = APMHandler.getInstance().getDeps();
                Hashtable seen = new Hashtable();
                Enumeration en = (deps == null) ? new Hashtable().elements() : deps.getPlanInstances();
                while (en.hasMoreElements()) {
                    ActivityPlanInstance api = (ActivityPlanInstance) en.nextElement();
                    Enumeration ais = api.getActivitiesInstances();
                    while (ais.hasMoreElements()) {
                        ActivityInstance ai = (ActivityInstance) ais.nextElement();
                        if (ai.getStatus() != 2) {
                            continue;
                        }
                        Long since = (Long) cancelling.get(ai);
                        seen.put(ai, (since == null) ? new Long(System.currentTimeMillis()) : since);
                        if (since != null && System.currentTimeMillis() - since.longValue() >= interval) {
                            trace.trace(3, "Activity " + ai.getActivity().getName() + " still cancelling: cancelling it by force");
                            // The parameters follow the layout of APMMain.control: plan id,
                            // recursion number, a label count of 1, then the activity name, with
                            // no targets.
                            APMHandler.getInstance().postMessage(ThreadMessageFactory.getThreadMessage(16, new String[] {
                                    api.getPlan().getPlanID(), String.valueOf(api.getRecursionNumber()), "1", ai.getActivity().getName() }, null));
                            // The activity is dropped after posting, so if it is still in status
                            // 2, the next scan starts a fresh clock and it is forced again only a
                            // full interval later.
                            seen.remove(ai);
                        }
                    }
                }
                cancelling = seen;
            } catch (Throwable t) {
                // A failure only ends the current scan; the previous first-seen table is kept and
                // the loop goes on.
                trace.printStackTrace(2, "Automatic control action", t);
            }
        }
    }
}
