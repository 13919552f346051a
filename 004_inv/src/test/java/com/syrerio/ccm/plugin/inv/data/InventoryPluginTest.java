/*
 * Tests the inventory plug-in against the framework and plug-in registration that install sets up
 * once for the whole class. Three tests build an INVElement on HARDWARE_VIEW whose attributes hold
 * a test for each column and whose desired state combines those column names into a condition.
 * failures runs every returned CheckAction and collects the message of each failing check. The
 * last two tests take hardware and OS data from the target ep-win1 into a template, first through
 * a ReferenceModel and then through InventoryDataFromTargetPanel, and check the elements that
 * loadConfiguration yields.
 */
package com.syrerio.ccm.plugin.inv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.plugin.inv.gui.InventoryDataFromTargetPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inventory plug-in, registered from its descriptor, against the shipped framework.xml; the inventory database is made from its
 * shipped script in a throw-away directory.
 */
public class InventoryPluginTest {

	@BeforeClass
	public static void install() throws Exception {
		// The framework is set up before the plug-in is registered into the ConfigurationManager
		// singleton.
		CcmDataTest.setUpFramework();
		// The same descriptor is registered twice, differing only in the last argument, so the
		// tests run with both registrations in place.
		ConfigurationManager.instance().registerPlugIn("InventoryData",
			InventoryPluginTest.class.getResourceAsStream("/com/syrerio/ccm/plugin/inv/InventoryData.xml"), "UTF-8", true, 1);
		ConfigurationManager.instance().registerPlugIn("InventoryData",
			InventoryPluginTest.class.getResourceAsStream("/com/syrerio/ccm/plugin/inv/InventoryData.xml"), "UTF-8", true, 0);
	}

	private static List targets(String[] labels) {
		List targets = new ArrayList();
		for (int i = 0; i < labels.length; i++) {
			// Each target carries only its label and no subscriber.
			targets.add(new TargetData(labels[i], null));
		}
		return targets;
	}

	private static INVElement element(String condition, String[] tests) {
		INVElement element = new INVElement();
		element.setName("hardware");
		element.setAttribute(INVElement.VIEW, "HARDWARE_VIEW");
		// tests is a flat list of column and test pairs, so {"OS_NAME", "= 'Linux'"} sets the
		// attribute OS_NAME to "= 'Linux'"; an odd length throws at tests[i + 1].
		for (int i = 0; i < tests.length; i += 2) {
			element.setAttribute(tests[i], tests[i + 1]);
		}
		// The desired state is the condition that combines the column names given above.
		element.setDesiredState(condition);
		return element;
	}

	/** The message of each failing check, in order. */
	private static List failures(List actions) {
		List messages = new ArrayList();
		// A null list of actions, meaning every check passed, yields no messages; a check that
		// passes fails the test, because fail's AssertionError is not an ActionException.
		for (int i = 0; actions != null && i < actions.size(); i++) {
			try {
				((CheckAction) actions.get(i)).check();
				fail("check passed");
			} catch (ActionException e) {
				messages.add(e.getMessage());
			}
		}
		return messages;
	}

	@Test
	public void anElementFailsOnTheTargetsThatDoNotMeetItsCondition() {
		// ep-linux2 meets both tests, while ep-linux1 and ep-aix1 fail, and the messages follow
		// the order of the targets.
		INVElement element = element("OS_NAME AND OS_VERSION", new String[] { "OS_NAME", "= 'Linux'", "OS_VERSION", ">= 6.0" });
		List messages = failures(element.getActions(targets(new String[] { "ep-linux1", "ep-linux2", "ep-aix1" })));
		assertEquals(2, messages.size());
		// indexOf > 0 expects the target text after some prefix in the message, not at its start.
		assertTrue((String) messages.get(0), ((String) messages.get(0)).indexOf("target ep-linux1 not valid") > 0);
		assertTrue((String) messages.get(1), ((String) messages.get(1)).indexOf("target ep-aix1 not valid") > 0);
	}

	@Test
	public void aNotAfterAnOperatorNegatesOnlyItsRightOperand() {
		// NOT applies only to MEMORY_KB, so a target passes when it runs Windows or has less than
		// 16777216 KB; of the three, only ep-linux2 fails both.
		INVElement element = element("OS_NAME OR NOT MEMORY_KB", new String[] { "OS_NAME", "= 'Windows'", "MEMORY_KB", ">= 16777216" });
		List messages = failures(element.getActions(targets(new String[] { "ep-linux1", "ep-linux2", "ep-win2" })));
		assertEquals(1, messages.size());
		assertTrue((String) messages.get(0), ((String) messages.get(0)).indexOf("target ep-linux2 not valid") > 0);
	}

	@Test
	public void aConditionThatDoesNotParseFailsTheCheck() {
		// A trailing AND leaves the condition unparsable, so the single target gets one failure
		// that quotes the condition.
		INVElement element = element("OS_NAME AND", new String[] { "OS_NAME", "= 'Linux'" });
		List messages = failures(element.getActions(targets(new String[] { "ep-linux1" })));
		assertEquals(1, messages.size());
		assertTrue((String) messages.get(0), ((String) messages.get(0)).indexOf("Error occurred while parsing condition OS_NAME AND") > 0);
	}

	@Test
	public void theHardwareTakenFromATargetIsRequiredOfTheOthers() throws Exception {
		ReferenceModel template = new ReferenceModel();
		template.setAttribute("Memory", "memory");
		template.setAttribute("OS", "3");
		Vector targets = new Vector();
		// ep-win1, found through its subscriber query on HARDWARE_VIEW, is the target the data is
		// taken from.
		targets.add(new TargetData("ep-win1", new INVSubscriber("select TME_OBJECT_LABEL from HARDWARE_VIEW", false)));
		Vector elements = template.loadConfiguration(null, targets, true);
		// Two elements are expected, one per template attribute, and the OS element is the second.
		assertEquals(2, elements.size());
		INVElement os = (INVElement) elements.elementAt(1);
		assertEquals("OS_NAME AND OS_VERSION", os.getDesiredState());
		// null means no check failed: ep-win2 matches the OS taken from ep-win1.
		assertNull(os.getActions(targets(new String[] { "ep-win2" })));
		// ep-linux2 differs from ep-win1 in OS, so there is one failure.
		assertEquals(1, failures(os.getActions(targets(new String[] { "ep-linux2" }))).size());
	}

	@Test
	public void theOsNameAndSubVersionTickedInThePanelAreTakenFromTheTarget() throws Exception {
		final CCMEditorGraphNode template = new CCMEditorGraphNode();
		// Receives, from inside the Swing thread, the ticks of checkboxes 7, 8 and 9 as a second
		// panel shows them.
		final boolean[] shown = new boolean[3];
		SwingUtilities.invokeAndWait(() -> {
			InventoryDataFromTargetPanel panel = new InventoryDataFromTargetPanel();
			panel.dataToGui(template);
			// the heading, OS, its name and its sub-version
			for (int box : new int[] { 0, 6, 7, 9 }) {
				((JCheckBox) panel.getComponent(box)).doClick();
			}
			// Writes the ticked boxes into the template.
			panel.guiToData(template);
			// A fresh panel reads the template back, which checks that the ticks survive the round
			// trip.
			InventoryDataFromTargetPanel again = new InventoryDataFromTargetPanel();
			again.dataToGui(template);
			for (int i = 0; i < shown.length; i++) {
				shown[i] = ((JCheckBox) again.getComponent(7 + i)).isSelected();
			}
		});
		// Boxes 7 and 9, the OS name and sub-version, come back ticked and box 8 does not.
		assertEquals("[true, false, true]", Arrays.toString(shown));
		Vector targets = new Vector();
		targets.add(new TargetData("ep-win1", new INVSubscriber("select TME_OBJECT_LABEL from HARDWARE_VIEW", false)));
		Vector elements = template.loadConfiguration(null, targets, true);
		// Only OS was chosen, so there is one element, and its condition names the two ticked
		// fields.
		assertEquals(1, elements.size());
		assertEquals("OS_NAME AND OS_SUB_VERSION", ((INVElement) elements.elementAt(0)).getDesiredState());
	}
}
