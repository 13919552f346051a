package com.syrerio.apm.core;

import static org.junit.Assert.assertEquals;

import com.syrerio.apm.stub.EngineClient;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * The engine of EngineFixture: plans run to their end.
 */
public class EngineTest extends EngineFixture {

    /**
     * Imports and submits a plan: A1 of the application on the three targets, then A2 (Install of
     * SoftwareDistribution) under the condition.
     */
    private static String importPlan(String name, String application, String condition) throws Exception {
        String targets = "ep-ok-1, ep-ok-2, ep-fail-1";
        return importPlan(name, activity("A1", application, targets, null) + activity("A2", "SoftwareDistribution", targets, condition));
    }

    private static String statuses(String planId) throws Exception {
        return statuses(planId, 0);
    }

    @Test
    public void planRunsToItsEndAndStopAnswersBusyMeanwhile() throws Exception {
        String id = importPlan("PerTarget", "SoftwareDistribution", "ST(A1)");
        assertEquals(Arrays.asList("17"), EngineClient.run(new String[] { "stop" }));
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6, A1/ep-ok-2=6, A2=6, A2/ep-fail-1=4, A2/ep-ok-1=6, A2/ep-ok-2=6}",
                statuses(id));
    }

    @Test
    public void activityWhoseConditionFailsIsCancelledByCondition() throws Exception {
        String id = importPlan("WholeActivity", "SoftwareDistribution", "SA(A1)");
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=6, A1/ep-ok-2=6, A2=4, A2/ep-fail-1=4, A2/ep-ok-1=4, A2/ep-ok-2=4}",
                statuses(id));
    }

    @Test
    public void activityOfAnUnregisteredPlugInFailsOnAllTargets() throws Exception {
        String id = importPlan("NoPlugIn", "NoSuchProduct", "FA(A1)");
        assertEquals("plan=7 {A1=7, A1/ep-fail-1=7, A1/ep-ok-1=7, A1/ep-ok-2=7, A2=7, A2/ep-fail-1=7, A2/ep-ok-1=6, A2/ep-ok-2=6}",
                statuses(id));
    }

    @Test
    public void importOfAMissingFileGivesNoId() throws Exception {
        assertEquals(Arrays.asList("21"), EngineClient.run(new String[] { "import", new File(dir, "none.xml").getPath() }));
    }
}
