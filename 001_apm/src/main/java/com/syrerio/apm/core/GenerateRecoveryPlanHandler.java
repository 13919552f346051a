package com.syrerio.apm.core;

/**
 * GENERATE of a recovery plan (issue 7).
 */
class GenerateRecoveryPlanHandler {

    public GenerateRecoveryPlanHandler(WgenplnParms parms, AggregatedCommandExecutor executor) {
    }

    public void handleGenerate(int mode) throws Exception {
        throw new Exception("GENERATE is not available in this engine yet");
    }
}
