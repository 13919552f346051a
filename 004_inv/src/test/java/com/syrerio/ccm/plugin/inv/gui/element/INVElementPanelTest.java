/*
 * Drives INVElementPanel on the Swing thread: names the element, picks HARDWARE_VIEW, enters tests
 * for OS_NAME and MEMORY_KB, writes a condition and saves it to an INVElement with guiToData. It
 * then checks that the desired state is kept and that checking two Windows targets fails only
 * ep-win1.
 */
package com.syrerio.ccm.plugin.inv.gui.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.plugin.inv.data.INVElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inventory element panel on the shipped framework.xml; the inventory database is made from its
 * shipped script in a throw-away directory.
 */
public class INVElementPanelTest {

	@BeforeClass
	public static void login() throws Exception {
		CcmDataTest.setUpFramework();
	}

	@Test
	public void theConditionMadeInThePanelIsCheckedOnTheTargets() throws Exception {
		final INVElement element = new INVElement();
		// invokeAndWait builds and fills the panel on the Swing thread and returns only once
		// guiToData has run, so the assertions below see the saved element.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				INVElementPanel panel = new INVElementPanel();
				panel.dataToGui(element);
				((JTextField) panel.getComponent(2)).setText("big Windows");
				((JComboBox) panel.getComponent(4)).setSelectedItem("HARDWARE_VIEW");
				// Choosing the view fills this table with one row per column: the name in column 0
				// and the test in column 2.
				JTable tests = (JTable) ((JScrollPane) panel.getComponent(6)).getViewport().getView();
				for (int row = 0; row < tests.getRowCount(); row++) {
					// Names are trimmed before they are compared, so padding around them does not
					// hide a match.
					String column = ((String) tests.getValueAt(row, 0)).trim();
					if (column.equals("OS_NAME")) {
						tests.setValueAt("= 'Windows'", row, 2);
					}
					if (column.equals("MEMORY_KB")) {
						tests.setValueAt(">= 16777216", row, 2);
					}
				}
				((JTextArea) ((JScrollPane) panel.getComponent(8)).getViewport().getView()).setText("OS_NAME AND MEMORY_KB");
				// Copies the panel fields into the element, including the tests set in the table.
				panel.guiToData(element);
			}
		});
		assertEquals("OS_NAME AND MEMORY_KB", element.getDesiredState());
		List targets = new ArrayList();
		targets.add(new TargetData("ep-win1", null));
		targets.add(new TargetData("ep-win2", null));
		// ep-win2 meets both tests, so the only failing check is ep-win1's.
		List actions = element.getActions(targets);
		assertEquals(1, actions.size());
		try {
			((CheckAction) actions.get(0)).check();
			fail("check passed");
		} catch (ActionException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("target ep-win1 not valid") > 0);
		}
	}
}
