/*
 * Stores the sample plan in a planner database made in a fresh temporary directory and checks that
 * it comes back unchanged. The paths covered are drafts, templates, renames, XML export and
 * import, locking, the plan checker and the plug-in registry. setUp points the code under test at
 * that directory through system properties and an apm.ini, and PlanInstanceManagerTest calls it
 * too. samplePlan builds the fixture and assertSamePlan compares two plans field by field, with
 * activities in list order; PlanInstanceManagerTest shares both. Tests within the class share one
 * database, so each uses its own plan names.
 */
package com.syrerio.apm.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.apm.plugin.FileInfo;
import com.syrerio.apm.plugin.PluginStatusInfo;
import com.syrerio.apm.util.DBInterface;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plans stored in, loaded from and exported out of a new planner database.
 */
public class PlanManagerTest {

	/**
	 * Set by setUp and read by PlanInstanceManagerTest, which writes its exported XML files here.
	 */
	static File dir;

	@BeforeClass
	public static void setUp() throws Exception {
		// A new directory on every call, so each test class that calls setUp starts from an empty
		// one.
		dir = Files.createTempDirectory("planner").toFile();
		File ini = new File(dir, "apm.ini");
		// working_dir in the MAIN section names the same directory as the properties below.
		Files.write(ini.toPath(), ("[MAIN]\nworking_dir=" + dir + "\n").getBytes());
		System.setProperty("apm.ini", ini.getPath());
		System.setProperty("rim.dir", dir.getPath());
		System.setProperty("TMESysdir", dir.getPath());
		System.setProperty("TMEUser", "root");
		System.setProperty("TMEPswd", "secret");
	}

	/**
	 * Three activities on the plan's targets (two endpoints and an unknown name, less one
	 * excluded endpoint): A2 after A1 succeeded, A3 after A1 succeeded and A2 failed.
	 */
	static ActivityPlan samplePlan(String name) throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		ActivityPlan plan = new ActivityPlan();
		plan.setName(name);
		plan.setDescription("install and check");
		plan.setPriority(30);
		plan.setStartNotBefore(df.parse("2026-12-01 10:30"));
		plan.setRelativeCompleteNotAfter("2:30");
		plan.addVariable("PKG", "app^1.0");
		Vector incl = new Vector();
		// Four names in one comma-separated spec; the exclusion below removes ep-aix1, leaving the
		// three targets the tests count.
		incl.addElement(new SpecTargetName("ep-linux1, ep-win2, nohost, ep-aix1"));
		Vector excl = new Vector();
		excl.addElement(new SpecTargetName("ep-aix1"));
		plan.setTargetsSpecs(new TargetsSpecs(incl, excl));
		plan.getTargetsSpecs().setTargetResourceType(1);
		// Each row holds a name and its condition; the IDs 1 to 3 follow the row order, and A3's
		// condition depends on A2 failing.
		String[][] acts = { { "A1", null }, { "A2", "SA(A1)" }, { "A3", "SA(A1) AND FA(A2)" } };
		for (int i = 0; i < acts.length; i++) {
			Activity activity = new Activity();
			activity.setActivityID(i + 1);
			activity.setName(acts[i][0]);
			activity.setApplicationID("SoftwareDistribution");
			activity.setOperationID("Install");
			activity.setCondition(acts[i][1]);
			Hashtable params = new Hashtable();
			params.put("package", "$(PKG)");
			// 600 'x' characters, so a parameter of that length must survive storage and export.
			params.put("note", new String(new char[600]).replace('\0', 'x'));
			activity.setParameters(params);
			plan.addActivity(activity);
		}
		TimeConstraints tc = new TimeConstraints();
		tc.addWindow(new ExecutionWindow(df.parse("1970-01-05 08:00"), df.parse("1970-01-05 18:00")));
		// Only A2 gets a window, so assertSamePlan meets both an activity with time constraints
		// and activities without them.
		plan.getActivity("A2").setTimeConstraints(tc);
		plan.setTerminationActivity(3);
		return plan;
	}

	static void assertSamePlan(ActivityPlan expected, ActivityPlan actual) throws Exception {
		assertEquals(expected.getName(), actual.getName());
		assertEquals(expected.getDescription(), actual.getDescription());
		assertEquals(expected.getPriority(), actual.getPriority());
		assertEquals(expected.getStartNotBefore(), actual.getStartNotBefore());
		assertEquals(expected.getRelativeCompleteNotAfter(), actual.getRelativeCompleteNotAfter());
		assertEquals(expected.getVariables(), actual.getVariables());
		assertEquals(expected.getTerminationActivity(), actual.getTerminationActivity());
		assertEquals(expected.getTargetResourceType(), actual.getTargetResourceType());
		assertEquals(expected.getTargets(), actual.getTargets());
		// Comparing the counts first lets the loop below walk both enumerations in step without
		// the actual one running out.
		assertEquals(expected.getActivitiesNum(), actual.getActivitiesNum());
		Enumeration expectedActivities = expected.getActivities();
		Enumeration actualActivities = actual.getActivities();
		while (expectedActivities.hasMoreElements()) {
			Activity expectedActivity = (Activity) expectedActivities.nextElement();
			Activity actualActivity = (Activity) actualActivities.nextElement();
			assertEquals(expectedActivity.getActivityID(), actualActivity.getActivityID());
			assertEquals(expectedActivity.getName(), actualActivity.getName());
			assertEquals(expectedActivity.getApplicationID(), actualActivity.getApplicationID());
			assertEquals(expectedActivity.getOperationID(), actualActivity.getOperationID());
			assertEquals(expectedActivity.getCondition(), actualActivity.getCondition());
			assertEquals(expectedActivity.getParameters(), actualActivity.getParameters());
			assertEquals(expectedActivity.getTimeConstraints() == null, actualActivity.getTimeConstraints() == null);
			if (expectedActivity.getTimeConstraints() != null) {
				// Only the first window is compared, by millisecond value.
				ExecutionWindow expectedWindow = (ExecutionWindow) expectedActivity.getTimeConstraints().getWindows().elementAt(0);
				ExecutionWindow actualWindow = (ExecutionWindow) actualActivity.getTimeConstraints().getWindows().elementAt(0);
				assertEquals(expectedWindow.getStart().getTime(), actualWindow.getStart().getTime());
				assertEquals(expectedWindow.getEnd().getTime(), actualWindow.getEnd().getTime());
			}
		}
	}

	@Test
	public void draftIsLoadedBackAsStored() throws Exception {
		PlanManager pm = new PlanManager(new DBInterface());
		ActivityPlan plan = samplePlan("draft1");
		PlanLayout layout = new PlanLayout(null, "default");
		// Activity 2 gets a position in the layout named default; its y of 90 is read back below.
		layout.addActivityPosition(2, new Position(40, 90));
		pm.savePlanAsDraft(plan, layout);
		ActivityPlan loaded = new PlanManager(new DBInterface()).loadPlan(plan.getPlanID());
		assertSamePlan(plan, loaded);
		Vector targets = loaded.getTargets();
		assertEquals(3, targets.size());
		assertFalse(targets.contains("ep-aix1"));
		assertEquals(90, pm.loadPlanLayout(plan.getPlanID(), "default").getActivityPosition(2).getY());
		assertEquals(plan.getPlanID(), pm.isPlanIntoRepository("draft1"));
		BasePlanInfo info = null;
		// The last listed entry with the plan's ID is kept; 'E' is the state a saved draft is
		// listed with.
		for (Enumeration plans = pm.listPlans(null).elements(); plans.hasMoreElements();) {
			BasePlanInfo listed = (BasePlanInfo) plans.nextElement();
			if (listed.getPlanID().equals(plan.getPlanID())) {
				info = listed;
			}
		}
		assertEquals('E', info.getState());
	}

	@Test
	public void renamedDraftIsSavedAsANewPlan() throws Exception {
		PlanManager pm = new PlanManager(new DBInterface());
		ActivityPlan plan = samplePlan("rename1");
		// Renaming to the current name returns false, both before and after saving.
		assertFalse(PlanManager.renamePlan("rename1", plan));
		pm.savePlanAsDraft(plan, null);
		String oldId = plan.getPlanID();
		assertFalse(PlanManager.renamePlan("rename1", plan));
		// The new name returns true and gives the plan another ID, so the second save adds a plan
		// and the old one stays under rename1.
		assertTrue(PlanManager.renamePlan("rename2", plan));
		pm.savePlanAsDraft(plan, null);
		assertEquals(oldId, pm.isPlanIntoRepository("rename1"));
		assertEquals(plan.getPlanID(), pm.isPlanIntoRepository("rename2"));
		assertTrue(pm.deletePlan(oldId));
		assertFalse(pm.planExists("rename1"));
	}

	@Test
	public void planWithAQuoteInItsNameIsFoundByName() throws Exception {
		PlanManager pm = new PlanManager(new DBInterface());
		// An apostrophe in the name must not break the lookups by name.
		ActivityPlan plan = samplePlan("Bob's plan");
		pm.savePlanAsDraft(plan, null);
		assertEquals(plan.getPlanID(), pm.isPlanIntoRepository("Bob's plan"));
		assertTrue(pm.planExists("Bob's plan"));
	}

	@Test
	public void exportedPlanIsImportedAgain() throws Exception {
		PlanManager pm = new PlanManager(new DBInterface());
		ActivityPlan plan = samplePlan("export1");
		// A3 on a list of 400 endpoints, longer than 4000 characters
		StringBuffer list = new StringBuffer("ep-linux1");
		for (int i = 0; i < 400; i++) {
			// Each entry adds 12 to 14 characters: 10×12 + 90×13 + 300×14 plus the first name
			// gives 5499 in all.
			list.append(", endpoint-").append(i);
		}
		Vector incl = new Vector();
		incl.addElement(new SpecTargetName(list.toString()));
		plan.getActivity("A3").setTargetsSpecs(new TargetsSpecs(incl, new Vector()));
		File xml = new File(dir, "export1.xml");
		pm.exportPlan(xml.getPath(), plan, 3, null);
		// This import form returns the plan without storing it, so the name is still absent from
		// the repository.
		ActivityPlan imported = pm.importPlan(new FileInputStream(xml), false, false, 0, "UTF-8", false, null);
		assertSamePlan(plan, imported);
		assertNull(pm.isPlanIntoRepository("export1"));

		// This form stores the plan as submitted and keeps the user string as its credentials;
		// A3's long target list must come back whole.
		ActivityPlan submitted = pm.importPlan(new FileInputStream(xml), null, false, "root/secret");
		assertSamePlan(plan, submitted);
		assertEquals("root/secret", submitted.getCredentials());
		assertEquals(plan.getActivity("A3").getTargets(plan), submitted.getActivity("A3").getTargets(submitted));
		try {
			// A second submission under the same name is refused with an exception whose message
			// names the plan.
			pm.importPlan(new FileInputStream(xml), null, false, null);
			fail("a second submitted plan of the same name");
		} catch (Exception e) {
			assertTrue(e.getMessage().indexOf("export1") != -1);
		}
	}

	@Test
	public void checkerRefusesCyclicPlan() throws Exception {
		ActivityPlan plan = samplePlan("cyclic");
		// A1 now waits on A3, and A3 already waits on A1, which closes a cycle that both isCyclic
		// and check report.
		plan.getActivity("A1").setCondition("CA(A3)");
		ActivityPlanChecker checker = new ActivityPlanChecker(plan, null, null);
		assertTrue(checker.isCyclic(checker.createMatrixFromGraph()));
		assertFalse(checker.check(false));

		plan.getActivity("A1").setCondition(null);
		// Removing A1 and appending a fresh A1 from another sample leaves the list as A2, A3, A1.
		// The plan is then acyclic but out of order, because A2 and A3 name A1 before it appears.
		plan.removeActivity("A1");
		plan.getActivityList().addElement(samplePlan("x").getActivity("A1"));
		checker = new ActivityPlanChecker(plan, null, null);
		assertFalse(checker.isCyclic(checker.createMatrixFromGraph()));
		assertFalse(checker.areActivitiesOrdered());
		// orderActivities rearranges the plan's own list, moving A1 to the front.
		checker.orderActivities();
		assertEquals("A1", ((Activity) plan.getActivityList().elementAt(0)).getName());
		assertTrue(checker.areActivitiesOrdered());
	}

	@Test
	public void lockedPlanIsRefusedToAnotherUser() throws Exception {
		PlanManager pm = new PlanManager(new DBInterface());
		ActivityPlan plan = samplePlan("locked1");
		// A template is saved before locking, and lockPlan returns a non-null lock for the first
		// user.
		pm.savePlanAsTemplate(plan, null);
		assertNotNull(pm.lockPlan(plan, "editor", "node1"));
		assertEquals("editor", pm.isPlanLocked(plan.getPlanID()).getUser());
		try {
			pm.lockPlan(plan, "root", "node1");
			fail("locked by editor");
		} catch (Exception e) {
			// The refusal message names the user holding the lock.
			assertTrue(e.getMessage().indexOf("editor") != -1);
		}
		pm.unlockPlan(plan.getPlanID());
		// After unlockPlan another user may take the lock, and the lock records the managed node
		// passed in.
		pm.lockPlan(plan, "root", "node1");
		assertEquals("node1", pm.isPlanLocked(plan.getPlanID()).getManagedNode());
	}

	@Test
	public void pluginRegistryKeepsClassWhenFilesChange() throws Exception {
		PlanManager pm = new PlanManager(new DBInterface());
		Vector ops = new Vector();
		ops.addElement("Install");
		ops.addElement("Remove");
		Vector files = new Vector();
		files.addElement(new FileInfo("sd_plugin.jar", 1234L, 1));
		pm.updatePlugin("SoftwareDistribution", "com.example.SdPlugin", "$(BINDIR)/sd.jar", ops, files);
		files = new Vector();
		// 4294967295 is the largest unsigned 32-bit value and lies above Integer.MAX_VALUE, so the
		// CRC must be kept as a long to read back equal.
		files.addElement(new FileInfo("/opt/sd/sd_plugin2.jar", 4294967295L, 1));
		// The second call passes null for class, classpath and operations, which must keep the
		// first call's values while the file list is replaced.
		pm.updatePlugin("SoftwareDistribution", null, null, null, files);

		PluginStatusInfo psi = null;
		// The loop picks the SoftwareDistribution entry out of the loaded statuses.
		for (Iterator statuses = pm.loadPlugins2(true).iterator(); statuses.hasNext();) {
			PluginStatusInfo status = (PluginStatusInfo) statuses.next();
			if (status.getPluginName().equals("SoftwareDistribution")) {
				psi = status;
			}
		}
		assertEquals("com.example.SdPlugin", psi.getFullyQualifiedClassName());
		assertEquals("$(BINDIR)/sd.jar", psi.getClasspath());
		assertEquals(ops, psi.getOperations());
		assertEquals(1, psi.getFileInfoList().size());
		FileInfo fi = (FileInfo) psi.getFileInfoList().elementAt(0);
		assertEquals("/opt/sd/sd_plugin2.jar", fi.getPathname());
		assertEquals(4294967295L, fi.getCrc32());
	}
}
