package com.syrerio.apm.core;

/**
 * Automatic control action ([ENGINE_TUNING] auto_control_action=cancel, issue 7).
 */
class AutoControlAction implements Runnable {

    public void run() {
    }
}
