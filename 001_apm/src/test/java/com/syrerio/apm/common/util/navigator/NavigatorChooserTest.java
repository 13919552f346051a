/*
 * Each test gets a chooser from NavigatorLoader and calls answer before show, because show blocks
 * the test thread on a modal dialog. answer starts a daemon thread that waits until the dialog is
 * visible, then, on the event thread, copies the listed entries into the shared field shown,
 * selects rows and clicks OK or Cancel. Once show returns, the test compares shown, isChanged and
 * the selection. Every test runs under the system properties that login sets once.
 */
package com.syrerio.apm.common.util.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The choosers as the plan editor and the console open them through NavigatorLoader, on the
 * objects of the shipped framework.xml; a second thread answers the modal dialog.
 */
public class NavigatorChooserTest {

	/**
	 * As a class rule the folder exists before login runs, so its root can be published as
	 * rim.dir, and it is deleted after the last test.
	 */
	@ClassRule
	public static TemporaryFolder rimDir = new TemporaryFolder();

	/**
	 * Written by the answering thread inside invokeAndWait and read by the test thread only after
	 * show has returned.
	 */
	private List shown;

	/**
	 * System properties are JVM-wide, so setting them once here covers every test of the class.
	 */
	@BeforeClass
	public static void login() {
		System.setProperty("rim.dir", rimDir.getRoot().getPath());
		System.setProperty("TMEHost", "localhost");
		System.setProperty("TMEUser", "root");
		System.setProperty("TMEPswd", "secret");
	}

	/**
	 * Once the chooser is on the screen, notes what it lists, selects the given entries and
	 * presses OK or Cancel.
	 */
	private void answer(INavigator navigator, final String[] choose, final boolean ok) {
		// Assumes the loader hands back a NavigatorChooser; any other type fails here, before the
		// dialog is shown.
		final NavigatorChooser chooser = (NavigatorChooser) navigator;
		Thread answering = new Thread() {
			public void run() {
				try {
					// Polling has to happen on another thread because show does not return until
					// the dialog is closed; if the dialog never appears, the test's 60 s timeout
					// ends the wait.
					while (!chooser.isShowing()) {
						Thread.sleep(50);
					}
					// Swing components are read and clicked on the event dispatch thread, all in
					// one task, so the list cannot change between reading and selecting.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							ListModel model = chooser.list.getModel();
							shown = new ArrayList();
							for (int i = 0; i < model.getSize(); i++) {
								shown.add(model.getElementAt(i));
							}
							int[] rows = new int[choose.length];
							for (int i = 0; i < choose.length; i++) {
								// A name that is not listed gives -1, which
								// JList.setSelectedIndices ignores; with a single-selection list
								// only the last added index stays selected, which is why the plain
								// chooser test gets node2 and not localhost.
								rows[i] = shown.indexOf(choose[i]);
							}
							chooser.list.setSelectedIndices(rows);
							(ok ? chooser.okButton : chooser.cancelButton).doClick();
						}
					});
				} catch (Exception e) {
					// A failure is only printed; the dialog then stays open and the test ends by
					// its timeout.
					e.printStackTrace();
				}
			}
		};
		// Daemon, so a thread still polling cannot keep the JVM alive.
		answering.setDaemon(true);
		answering.start();
	}

	/**
	 * Bounds the wait for a dialog the answering thread never closes.
	 */
	@Test(timeout = 60000)
	public void theMultipleEndpointChooserListsTheEndpointsAndGivesBackTheTwoChosen() {
		INavigator navigator = NavigatorLoader.getInstance().getNavigatorMultipleEndPointChooser(null);
		navigator.setTargetType(1);
		// The entries are chosen as win1 then aix1, rows 6 and 0 of the sorted list, yet
		// getSelectedElements returns them in list order: aix1, win1.
		answer(navigator, new String[] { "ep-win1", "ep-aix1" }, true);
		navigator.show();
		assertEquals(Arrays.asList("ep-aix1", "ep-fail-1", "ep-linux1", "ep-linux2", "ep-ok-1", "ep-ok-2",
				"ep-win1", "ep-win2"), shown);
		assertTrue(navigator.isChanged());
		assertEquals(Arrays.asList("ep-aix1", "ep-win1"), navigator.getSelectedElements());
	}

	@Test(timeout = 60000)
	public void thePlainSingleManagedNodeChooserGivesBackOne() {
		INavigator navigator = NavigatorLoader.getInstance().getNavigatorPlainListSingleManagedNodeChooser(null);
		answer(navigator, new String[] { "localhost", "node2" }, true);
		navigator.show();
		assertEquals(Arrays.asList("localhost", "node2"), shown);
		assertTrue(navigator.isChanged());
		assertEquals(Arrays.asList("node2"), navigator.getSelectedElements());
		assertEquals("node2", navigator.getSelectedElement());
	}

	@Test(timeout = 60000)
	public void theSingleTargetChooserListsTheUsersForThePlanEditorsUserType() {
		INavigator navigator = NavigatorLoader.getInstance().getNavigatorSingleTargetChooser(null);
		navigator.setTargetType(5);
		answer(navigator, new String[] { "alice" }, true);
		navigator.show();
		assertEquals(Arrays.asList("alice", "bob"), shown);
		assertEquals("alice", navigator.getSelectedElement());
	}

	@Test(timeout = 60000)
	public void aChooserClosedWithCancelReportsNoChange() {
		INavigator navigator = NavigatorLoader.getInstance().getNavigatorSingleTargetChooser(null);
		// A different target type from the previous test, yet the same two entries are listed.
		navigator.setTargetType(4096);
		answer(navigator, new String[] { "bob" }, false);
		navigator.show();
		assertEquals(Arrays.asList("alice", "bob"), shown);
		// Cancel discards the selection of bob: isChanged is false and getSelectedElement is null.
		assertFalse(navigator.isChanged());
		assertEquals(null, navigator.getSelectedElement());
	}
}
