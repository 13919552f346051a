/*
 * Drives the plan editor through the ActivityDialogsTest helpers, then reads the stored result
 * back through a new PlanManager over a new DBInterface. One editor is started for the whole class
 * and shared by every test, so each test begins with newPlan and works on the plan that call
 * returns. A save that raises a dialog runs handleSave through async, and answer closes that
 * dialog and returns its message text. A save that raises none runs through edt. Stored state is
 * checked with listPlans, isPlanIntoRepository and isPlanLocked.
 */
package com.syrerio.apm.preparation.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.syrerio.ccm.util.gui.ComponentFinder.find;
import static com.syrerio.ccm.util.gui.ComponentFinder.waitFor;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.BasePlanInfo;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.model.SpecTargetName;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.apm.preparation.ActivityDialogsTest;
import com.syrerio.apm.util.DBInterface;

import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The plan editor on a throw-away planner database: plans saved, reopened, exported, imported,
 * deleted and locked.
 */
public class APMEditorTest {

	/**
	 * Set once in startEditor and shared, so each test starts from the editor state the previous
	 * test left behind.
	 */
	private static APMEditor editor;

	@BeforeClass
	public static void startEditor() throws Exception {
		// A null editor fails the whole class here, before any test runs.
		editor = ActivityDialogsTest.start();
		assertNotNull("the editor did not start", editor);
	}

	@Test
	public void aNewPlanUnderAStoredPlansNameReplacesItOnlyWhenOverwritingIsConfirmed() throws Exception {
		// The name of the first stored plan, which the second plan then takes over.
		String name = ActivityDialogsTest.newPlan().getName();
		ActivityDialogsTest.addActivity("I1");
		ActivityDialogsTest.saveDraft();
		ActivityPlanData other = ActivityDialogsTest.newPlan();
		other.setName(name);
		ActivityDialogsTest.addActivity("Z1");
		final PlanManager pm = new PlanManager(new DBInterface());
		// The overwrite is tried twice, first answered No and then Yes, and both times the
		// dialog's text must begin with AMN4044E; the checks after the loop show the state left by
		// the Yes.
		for (Integer answer : new Integer[] { JOptionPane.NO_OPTION, JOptionPane.YES_OPTION }) {
			// handleSave blocks on its modal prompt, so it runs apart from this thread while
			// answer waits for that prompt and closes it.
			ActivityDialogsTest.async(new Runnable() {
				public void run() {
					editor.handleSave(null, "draft");
				}
			});
			String message = ActivityDialogsTest.answer(answer);
			assertTrue(message, message.startsWith("AMN4044E"));
		}
		// The stored id under the shared name, read through a PlanManager of its own.
		final String id = pm.isPlanIntoRepository(name);
		// The replacing save ends after the prompt closes, so waitFor polls until the stored plan
		// holds Z1 and then returns it.
		ActivityPlan replaced = waitFor(() -> pm.loadPlan(id).getActivity("Z1") != null ? pm.loadPlan(id) : null);
		assertEquals(null, replaced.getActivity("I1"));
		// Counting the listed plans by name shows that the replacement left exactly one stored row
		// for that name.
		int stored = 0;
		for (Object info : pm.listPlans(null)) {
			if (name.equals(((BasePlanInfo) info).getPlanName())) {
				stored++;
			}
		}
		assertEquals(1, stored);
		// After the replacing save, the lock on that plan belongs to the user named by the TMEUser
		// system property.
		assertEquals(System.getProperty("TMEUser"), pm.isPlanLocked(id).getUser());
		// Leaves the editor on a fresh plan for the next test.
		ActivityDialogsTest.newPlan();
	}

	@Test
	public void planIsSavedAsTemplateOnlyWhenEveryActivityHasTargets() throws Exception {
		final ActivityPlanData plan = ActivityDialogsTest.newPlan();
		ActivityData install = ActivityDialogsTest.addActivity("Install");
		// Install has no targets yet, so this template save raises a dialog that must be answered.
		ActivityDialogsTest.async(new Runnable() {
			public void run() {
				editor.handleSave(null, "template");
			}
		});
		String message = ActivityDialogsTest.answer(Integer.valueOf(JOptionPane.OK_OPTION));
		assertTrue(message, message.startsWith("AMN4038E"));
		PlanManager pm = new PlanManager(new DBInterface());
		// After the refused template save, nothing is stored under the plan's name.
		assertEquals(null, pm.isPlanIntoRepository(plan.getName()));

		// One included target and no excluded ones give Install its targets; this save raises no
		// dialog, so it runs on the event thread through edt.
		Vector incl = new Vector();
		incl.addElement(new SpecTargetName("ep-linux1"));
		TargetsSpecs specs = new TargetsSpecs(incl, new Vector());
		specs.setTargetResourceType(1);
		install.setTargetsSpecs(specs);
		ActivityDialogsTest.edt(new Runnable() {
			public void run() {
				editor.handleSave(null, "template");
			}
		});
		boolean template = false;
		for (Object info : pm.listPlans(null)) {
			// This becomes true only when a listed plan has this plan's name and is marked as a
			// template.
			template |= plan.getName().equals(((BasePlanInfo) info).getPlanName()) && ((BasePlanInfo) info).isTemplate();
		}
		assertTrue(template);
	}

	@Test
	public void exportedPlanIsDeletedAndOpenedFromItsFile() throws Exception {
		ActivityPlanData plan = ActivityDialogsTest.newPlan();
		ActivityDialogsTest.addActivity("Deploy");
		ActivityDialogsTest.saveDraft();
		String name = plan.getName();
		// The export target sits in the test directory and is named after the plan.
		File file = new File(ActivityDialogsTest.dir, name + ".xml");
		ActivityDialogsTest.exportTo(file.getPath());
		assertTrue(file.isFile());

		// The text that deletePlan returns must name the deleted plan.
		assertTrue(ActivityDialogsTest.deletePlan(name).contains(name));
		PlanManager pm = new PlanManager(new DBInterface());
		for (Object info : pm.listPlans(null)) {
			assertFalse(name.equals(((BasePlanInfo) info).getPlanName()));
		}

		ActivityDialogsTest.openFile(file.getPath());
		ActivityPlanData imported = ActivityDialogsTest.waitPlanChanged(plan);
		assertEquals(name, imported.getName());
		assertNotNull(imported.getActivity("Deploy"));
		// saved as a new plan, then imported again under the ID of the stored plan of its name
		assertNotNull(imported.getPlanID());
		// Saving the imported plan stores it, so the stored id for its name must equal the plan's
		// id.
		ActivityDialogsTest.saveDraft();
		assertEquals(imported.getPlanID(), pm.isPlanIntoRepository(name));
		// Opening the same file again raises a dialog whose text begins with AMN4043E, and the
		// plan then shown keeps the stored id.
		ActivityDialogsTest.openFile(file.getPath());
		String message = ActivityDialogsTest.answer(Integer.valueOf(JOptionPane.OK_OPTION));
		assertTrue(message, message.startsWith("AMN4043E"));
		assertEquals(imported.getPlanID(), ActivityDialogsTest.waitPlanChanged(imported).getPlanID());
	}

	@Test
	public void planLockedByAnotherUserOpensReadOnly() throws Exception {
		ActivityPlanData plan = ActivityDialogsTest.newPlan();
		ActivityDialogsTest.addActivity("Lockme");
		ActivityDialogsTest.saveDraft();
		String name = plan.getName();
		PlanManager pm = new PlanManager(new DBInterface());
		// The lock held by this editor's save is released, then taken again under another user and
		// host.
		pm.unlockPlan(plan.getPlanID());
		pm.lockPlan(plan, "viewer", "otherhost");

		ActivityDialogsTest.newPlan();
		// The plan shown now, kept so that the test can wait for the stored plan to take its
		// place.
		ActivityPlanData current = ActivityData.getActivityPlanData();
		ActivityDialogsTest.openStored(name);
		// The dialog that names the lock's user must be answered before the plan opens.
		String message = ActivityDialogsTest.answer(Integer.valueOf(JOptionPane.OK_OPTION));
		assertTrue(message, message.indexOf("viewer") != -1);
		assertEquals(name, ActivityDialogsTest.waitPlanChanged(current).getName());
		// A false role and a disabled save-as-draft button, read from the editor through get, show
		// that the plan opened read-only.
		assertFalse(((Boolean) ActivityDialogsTest.get(editor, "role")).booleanValue());
		assertFalse(((JButton) ActivityDialogsTest.get(editor, "buttonSaveAsDraft")).isEnabled());

		// New leaves the other user's lock alone, and the plan saved next is this editor's to unlock
		ActivityPlanData next = ActivityDialogsTest.newPlan();
		ActivityDialogsTest.addActivity("Mine");
		ActivityDialogsTest.saveDraft();
		// A plan saved by this editor is locked while it stays open.
		assertNotNull(pm.isPlanLocked(next.getPlanID()));
		ActivityDialogsTest.newPlan();
		// New releases this editor's own lock, while the other user's lock on the first plan
		// stays.
		assertEquals(null, pm.isPlanLocked(next.getPlanID()));
		assertEquals("viewer", pm.isPlanLocked(plan.getPlanID()).getUser());
	}

	@Test
	public void plugInToolMenuAndButtonShowItsOperations() throws Exception {
		// The Tools menu must be showing and hold exactly one item, and a toolbar button carries
		// the same text as that item.
		JMenu tools = (JMenu) ActivityDialogsTest.get(editor, "menuTools");
		assertTrue(tools.isShowing());
		assertEquals(1, tools.getItemCount());
		JButton button = (JButton) find(editor.getContentPane(), JButton.class, tools.getItem(0).getText());
		assertTrue(button.isShowing());
		// press is given the answer for the dialog that the button opens.
		ActivityDialogsTest.press(button, Integer.valueOf(JOptionPane.OK_OPTION));
	}
}
