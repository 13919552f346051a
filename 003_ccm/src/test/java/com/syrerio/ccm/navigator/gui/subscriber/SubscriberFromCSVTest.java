/*
 * Tests that choosing a CSV file in the CSV subscriber panel of the subscriber dialog gives the
 * subscriber that file's name and targets. The test thread queues the dialog and the button clicks
 * on the Swing thread, and polls with ComponentFinder.waitFor until the dialog and the file
 * chooser are showing. It approves the file, checks the list and presses OK on the Swing thread.
 * Only after that does it read the subscriber back from the shared Vector.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.syrerio.ccm.util.gui.ComponentFinder.find;
import static com.syrerio.ccm.util.gui.ComponentFinder.shown;
import static com.syrerio.ccm.util.gui.ComponentFinder.waitFor;

import com.syrerio.ccm.configuration.SubscriberDialog;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ISubscriber;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The CSV subscriber's panel as the console's subscriber dialog shows it, on a throw-away database.
 */
public class SubscriberFromCSVTest {

	@Test
	public void theChosenFileGivesTheSubscriberItsTargets() throws Exception {
		CcmDataTest.setUpFramework();
		File csv = File.createTempFile("targets", ".csv");
		csv.deleteOnExit();
		// Three names split by both a comma and a line break; the blank after the comma must not
		// reach the target "ep-win2".
		Files.write(csv.toPath(), "ep-win1, ep-win2\nep-linux1\n".getBytes());
		Vector subscribers = new Vector();
		subscribers.add(new CcmFactory().makeReferenceModelComponent("", "com.syrerio.ccm.data.CSVSubscriber"));
		SubscriberDialog dialog = new SubscriberDialog();
		dialog.setData(subscribers);
		// The dialog is shown with invokeLater, so the test thread does not wait for show() to
		// return and can go on to drive the dialog.
		SwingUtilities.invokeLater(() -> dialog.show());
		SubscriberFromCSV panel = (SubscriberFromCSV) waitFor(() -> dialog.isShowing() ? find(dialog, SubscriberFromCSV.class, null) : null);
		// OK stays disabled until a file has been chosen.
		assertFalse(dialog.okButton.isEnabled());

		// The button is matched by its text or tool tip, and the click is queued because it opens
		// the file chooser.
		SwingUtilities.invokeLater(() -> ((AbstractButton) find(panel, AbstractButton.class, "Select file")).doClick());
		JFileChooser files = (JFileChooser) waitFor(() -> shown(JFileChooser.class));
		SwingUtilities.invokeAndWait(() -> {
			files.setSelectedFile(csv);
			files.approveSelection();
		});
		// The list size and the OK click run in one Swing task, after the chooser's selection has
		// been processed.
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(3, ((JList) find(panel, JList.class, null)).getModel().getSize());
			dialog.okButton.doClick();
		});
		assertTrue(dialog.isChanged());
		ISubscriber subscriber = (ISubscriber) subscribers.elementAt(0);
		assertEquals(csv.getPath(), subscriber.getName());
		// Targets are compared as sets, so their order does not matter.
		assertEquals(new HashSet<>(Arrays.asList("ep-win1", "ep-win2", "ep-linux1")), new HashSet<>(subscriber.getTargets()));
	}
}
