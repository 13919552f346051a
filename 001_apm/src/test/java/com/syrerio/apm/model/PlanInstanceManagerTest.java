/*
 * Builds the status rows of a submitted plan and reads them back from the planner database. Each
 * test exports the PlanManagerTest sample under its own name, imports it again, and then lets
 * PlanInstanceManager write the plan, activity and target status rows. Assertions go through a
 * separate DBInterface and through the returned ActivityPlanInstance. All tests of the class share
 * the directory that PlanManagerTest.setUp creates once, so each test submits a plan name that no
 * other test uses.
 */
package com.syrerio.apm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.apm.util.DBInterface;

import java.io.File;
import java.io.FileInputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The status rows of a submitted plan, made in a new planner database.
 */
public class PlanInstanceManagerTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// Reuses the other class's setup, so this class gets its own fresh temporary directory and
		// the same system properties.
		PlanManagerTest.setUp();
	}

	@Test
	public void generateStatusWritesTheRowsOfASubmittedPlan() throws Exception {
		DBInterface db = new DBInterface(false);
		PlanManager pm = new PlanManager(db);
		ActivityPlan plan = importedSample(pm, "submit1", "root/secret");

		ActivityPlanInstance api = new PlanInstanceManager(db, pm).generateStatus(plan, 0, false, true, new ArrayList());
		// After the exclusion the sample plan has three targets, so every activity instance starts
		// with three waiting targets.
		assertEquals(3, api.getActivityInstance(2).targetStats.getWaitingCount());

		DBInterface check = new DBInterface();
		// The 0 given to generateStatus is the number that this query and the later ones filter
		// on.
		ResultSet rs = check.queryPlanStatus(plan.getPlanID(), 0);
		assertTrue(rs.next());
		assertEquals(0, rs.getInt("STATUS"));
		assertEquals(plan.getStartNotBefore(), rs.getTimestamp("START_TIME"));
		rs = check.queryActivityStatus(plan.getPlanID(), 0);
		int activities = 0;
		while (rs.next()) {
			activities++;
		}
		assertEquals(3, activities);
		for (int act = 1; act <= 3; act++) {
			Hashtable rows = new Hashtable();
			rs = check.queryTargetsByActivity(plan.getPlanID(), act, 0);
			while (rs.next()) {
				// Each row is reduced to type, gateway label and status, keyed by target name, so
				// one string compares all three columns.
				rows.put(rs.getString("TARGET_NAME"), rs.getInt("TARGET_TYPE") + " " + rs.getString("GATEWAY_LABEL") + " " + rs.getInt("STATUS"));
			}
			assertEquals(3, rows.size());
			assertEquals("1 gw-east 0", rows.get("ep-linux1"));
			assertEquals("1 gw-west 0", rows.get("ep-win2"));
			// The unknown name still gets a row, with type -1 and a dashed label in place of a
			// gateway.
			assertEquals("-1 ----- 0", rows.get("nohost"));
		}
	}

	@Test
	public void resetActivitiesEachGetTheRowsOfThePlanTargets() throws Exception {
		DBInterface db = new DBInterface(false);
		PlanManager pm = new PlanManager(db);
		ActivityPlan plan = importedSample(pm, "reset1", null);
		PlanInstanceManager pim = new PlanInstanceManager(db, pm);
		ActivityPlanInstance api = pim.generateStatus(plan, 0, false, true, new ArrayList());

		// the first activity fills the plan's target cache, the second is written from it
		for (int act = 2; act <= 3; act++) {
			// Written under number 1 rather than the 0 of the first generation, so the count below
			// sees only the rows written here.
			pim.generateActivityTargetsStatus(plan, api.getActivityInstance(act), 1);
			assertEquals(3, api.getActivityInstance(act).targetStats.getWaitingCount());
			ResultSet rs = new DBInterface().queryTargetsByActivity(plan.getPlanID(), act, 1);
			int rows = 0;
			while (rs.next()) {
				rows++;
			}
			assertEquals(3, rows);
		}
	}

	@Test
	public void activePlansAreLoadedAgainAfterARestart() throws Exception {
		DBInterface db = new DBInterface(false);
		PlanManager pm = new PlanManager(db);
		ActivityPlan plan = importedSample(pm, "restart1", null);
		new PlanInstanceManager(db, pm).generateStatus(plan, 0, false, true, new ArrayList());

		DBInterface db2 = new DBInterface(false);
		// A second DBInterface and PlanManager model a restart: the active plans come back from
		// what the first generation stored, keyed by plan ID.
		Hashtable active = new PlanInstanceManager(db2, new PlanManager(db2)).getActivePlans();
		ActivityPlanInstance api = (ActivityPlanInstance) active.get(plan.getPlanID());
		PlanManagerTest.assertSamePlan(plan, api.getPlan());
		assertEquals(3, api.getActivityInstance(3).targetStats.getWaitingCount());
		ActivityPlanInstance one = new PlanInstanceManager(db2, new PlanManager(db2)).getActivityPlanInstance(plan.getPlanID(), 0);
		assertEquals(3, one.entriesStats.getWaitingCount());
		assertEquals(3, one.getActivityInstance(2).targetStats.getWaitingCount());
		// $(PKG) in the package parameter is replaced by the value of the plan variable PKG.
		assertEquals("app^1.0", api.getPlan().substituteVariables(api.getPlan().getActivity("A1").getParameterByName("package"), 0,
				api.getPlan().getVariables()));
	}

	@Test
	public void plansForFilteredTargetsKeepToThePlanCondition() throws Exception {
		DBInterface db = new DBInterface(false);
		PlanManager pm = new PlanManager(db);
		ActivityPlan plan = importedSample(pm, "filtered1", null);
		new PlanInstanceManager(db, pm).generateStatus(plan, 0, false, true, new ArrayList());
		// A second plan on the same targets, so the plan condition has rows to leave out.
		ActivityPlan other = importedSample(pm, "filtered2", null);
		new PlanInstanceManager(db, pm).generateStatus(other, 0, false, true, new ArrayList());

		Vector filters = new Vector();
		filters.add(new QueryData("NAME", "ep-linux1"));
		// The condition limits the result to the first plan; the count matches its three
		// activities, which all include ep-linux1.
		ResultSet rs = new DBInterface().GetPlansForFilteredTargets("PLAN_ID = '" + plan.getPlanID() + "'", filters);
		int rows = 0;
		while (rs.next()) {
			assertEquals(plan.getPlanID(), rs.getString("PLAN_ID"));
			rows++;
		}
		assertEquals(3, rows);
	}

	/**
	 * The sample plan exported under the name and imported back, as a submission does.
	 */
	private static ActivityPlan importedSample(PlanManager pm, String name, String user) throws Exception {
		// The XML goes into the shared temporary directory, and the user string given to
		// importPlan becomes the plan's credentials, as exportedPlanIsImportedAgain checks.
		File xml = new File(PlanManagerTest.dir, name + ".xml");
		pm.exportPlan(xml.getPath(), PlanManagerTest.samplePlan(name), 0, null);
		return pm.importPlan(new FileInputStream(xml), null, false, user);
	}
}
