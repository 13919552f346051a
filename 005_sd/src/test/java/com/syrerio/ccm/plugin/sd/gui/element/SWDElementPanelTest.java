/*
 * Drives the software distribution element panel on the Swing event thread, then checks what its
 * edits leave in the element and in the actions DefaultSyncProtocol builds from the graph node.
 * Each panel test fills a node with one element and runs dataToGui and guiToData on fresh panels.
 * It reads the result from a second panel, from the element's dependencies, or from the generated
 * action's option lists. The last test instead swaps in a larger framework.xml through the
 * framework.data system property and restores the previous value afterwards.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.AbstractAction;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.DefaultSyncProtocol;
import com.syrerio.ccm.data.IDependency;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.ProfileManagerSubscriber;
import com.syrerio.ccm.navigator.SPOElement;
import com.syrerio.ccm.plugin.sd.data.SWDElement;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The element panel of the software distribution plug-in on the shipped framework.xml and state
 * table; the databases are made from their shipped scripts in a throw-away directory.
 */
public class SWDElementPanelTest {

	@BeforeClass
	public static void install() throws Exception {
		CcmDataTest.setUpFramework();
	}

	@Test
	public void theMulticastChoiceMadeInThePanelReachesTheAction() throws Exception {
		final CCMEditorGraphNode node = new CCMEditorGraphNode();
		node.setName("windows");
		node.setVersion("1.0");
		// The pm-windows subscriber gives the node targets, so getActions below has an endpoint to
		// act on.
		node.addSubscriber((ISubscriber) new CcmFactory().makeReferenceModelComponent("pm-windows", ProfileManagerSubscriber.class.getName()));
		final SWDElement element = new SWDElement();
		element.setName("office^1.0");
		element.setDesiredState("IC---");
		node.addElement(element);
		// A one-slot array carries the result out of the anonymous Runnable, because locals it
		// captures must be final.
		final boolean[] shown = new boolean[1];
		// invokeAndWait runs the Swing work on the event thread and returns only when that work is
		// done, so shown[0] is set before the assertion reads it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SWDElementPanel panel = new SWDElementPanel();
				panel.setAuxiliaryData(node);
				panel.dataToGui(element);
				// One click on the multicast box must also leave RetryUnicast selected, as the
				// second panel checks after the round trip through the element.
				panel.checkEnableMulticast.doClick();
				panel.guiToData(element);
				// A fresh panel reads the element back, which shows that guiToData stored the
				// choice in the element rather than only in the first panel.
				SWDElementPanel again = new SWDElementPanel();
				again.setAuxiliaryData(node);
				again.dataToGui(element);
				shown[0] = again.checkEnableMulticast.isSelected() && again.checkRetryUnicast.isSelected();
			}
		});
		assertTrue(shown[0]);
		List actions = new DefaultSyncProtocol().getActions(node, node.getTargets());
		AbstractAction install = (AbstractAction) actions.get(0);
		// Option values line up with option names by position, so each value is read at the index
		// of its name. A missing name gives -1, and elementAt then throws instead of comparing.
		assertEquals("T", install.getOptionValues().elementAt(install.getOptionNames().indexOf("EnableMulticast")));
		assertEquals("T", install.getOptionValues().elementAt(install.getOptionNames().indexOf("RetryUnicast")));
	}

	@Test
	public void aChangedBasePackageReplacesItsPrerequisite() throws Exception {
		final CCMEditorGraphNode node = new CCMEditorGraphNode();
		node.setName("linux");
		node.setVersion("1.0");
		final SWDElement element = new SWDElement();
		element.setName("office^1.1");
		element.setDesiredState("IC---");
		node.addElement(element);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Setting BasePackage to office^1.0 and then office^0.9, each followed by a panel
				// round trip, must replace the first prerequisite instead of adding a second one.
				String[] basePackages = { "office^1.0", "office^0.9" };
				for (int i = 0; i < basePackages.length; i++) {
					element.setAttribute("BasePackage", basePackages[i]);
					SWDElementPanel panel = new SWDElementPanel();
					panel.setAuxiliaryData(node);
					panel.dataToGui(element);
					panel.guiToData(element);
				}
			}
		});
		List dependencies = element.dependencies();
		assertEquals(1, dependencies.size());
		assertEquals("office^0.9", ((IDependency) dependencies.get(0)).getName());
	}

	@Test
	public void thePackagesOfAProfileManagerIncludeThoseListedAfterTheFirstHundred() throws Exception {
		StringBuilder others = new StringBuilder();
		for (int i = 0; i < 100; i++)
			others.append("<object type=\"SoftwarePackage\" label=\"pkg" + i + "\" built=\"false\" organizer=\"pm-linux\"/>");
		File data = File.createTempFile("framework", ".xml");
		data.deleteOnExit();
		// String.replace inserts the extra objects before every occurrence of that opening text in
		// the shipped file.
		Files.write(data.toPath(), new String(getClass().getResourceAsStream("/framework.xml").readAllBytes(), "UTF-8")
			.replace("<object type=\"SoftwarePackage\" label=\"office^1.0\"", others + "<object type=\"SoftwarePackage\" label=\"office^1.0\"").getBytes("UTF-8"));
		// Keeps the previous value so the finally block can restore it, or clear it when none was
		// set, which leaves later tests on the shipped data.
		String shipped = System.getProperty("framework.data");
		System.setProperty("framework.data", data.getPath());
		try {
			// getSpoList must still find office^1.0 after the hundred others, and must leave out
			// the pm-linux packages.
			assertEquals(Arrays.asList("office^1.0,yes"), Arrays.asList(new SPOElement().getSpoList("pm-windows")));
		} finally {
			if (shipped == null)
				System.clearProperty("framework.data");
			else
				System.setProperty("framework.data", shipped);
		}
	}
}
