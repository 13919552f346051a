/*
 * Drives the console end to end. Its main runs on a daemon thread, and each test finds windows and
 * components through ComponentFinder, sets them and clicks buttons on the event thread, then
 * checks the console's model or the databases. Tests run in name order, and later ones use state
 * that earlier ones leave: editor is set in t2, web 2.0 is made in t3, the engine is started in
 * t5, the subscribers are added in t8. Actions go in as command strings to handleActionPerformed.
 * A click that opens a modal dialog is posted with invokeLater, and the dialog is answered once
 * waitFor sees it, because a blocking call would not return while that dialog is open.
 */
package com.syrerio.ccm.configuration.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syrerio.ccm.util.gui.ComponentFinder.find;
import static com.syrerio.ccm.util.gui.ComponentFinder.findAll;
import static com.syrerio.ccm.util.gui.ComponentFinder.shown;
import static com.syrerio.ccm.util.gui.ComponentFinder.waitFor;
import static com.syrerio.ccm.util.gui.ComponentFinder.window;

import com.syrerio.apm.common.util.navigator.NavigatorMultipleEndPointChooser;
import com.syrerio.apm.core.EngineFixture;
import com.syrerio.ccm.configuration.ElementDialog;
import com.syrerio.ccm.configuration.PreviewActionDialog;
import com.syrerio.ccm.configuration.PropertiesDialog;
import com.syrerio.ccm.configuration.SelectPlanNameDialog;
import com.syrerio.ccm.configuration.SubmitActionDialog;
import com.syrerio.ccm.configuration.SubscriberDialog;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.CcmDataTest;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.FilterSubscriber;
import com.syrerio.ccm.data.IElement;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.data.TmeUtils;
import com.syrerio.ccm.navigator.gui.subscriber.SubscriberEndpointFromTME;
import com.syrerio.ccm.navigator.gui.subscriber.SubscriberFromWebUI;
import com.syrerio.ccm.policy.ActionForRole;
import com.syrerio.ccm.util.gui.extension.JTreeTable;
import com.syrerio.ccm.util.gui.extension.TreeTableModel;
import com.syrerio.ccm.util.gui.widget.WDDateTimeTextField;
import com.syrerio.ccm.util.gui.widget.WDMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The console as its main starts it, on a throw-away database: the splash's login, the stored
 * models, a new model saved and restored, the preview, a submission to a running engine, a model
 * made from a target, deleting models, static and web subscribers.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CCMEditorTest {

	/**
	 * Null until t2 finds the console window, so every test that uses it must sort after t2.
	 */
	private static CCMEditor editor;
	/**
	 * Lets removeSettings delete settings.xml only when the run created it.
	 */
	private static boolean settingsExisted;

	@AfterClass
	public static void removeSettings() {
		// the splash remembers host and user in the process's working directory
		if (!settingsExisted) {
			// The same relative name that start checked before the console ran.
			new File("settings.xml").delete();
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		File dir = Files.createTempDirectory("ccm-console").toFile();
		// The databases go into an empty db folder of a new temporary directory. The TME.bindir
		// set below is the folder that contains TME: for a resource at X/TME/CCM/GUI/stable.xml,
		// three getParentFile calls reach X/TME, and getParent then gives X.
		System.setProperty("rim.dir", new File(dir, "db").getPath());
		// confccm.xml is made in the working directory the configuration manager reads.
		System.setProperty("user.dir", dir.getPath());
		// the plug-in DTD and the status table of the element states
		System.setProperty("TME.bindir", new File(CCMEditorTest.class.getResource("/TME/CCM/GUI/stable.xml").toURI())
				.getParentFile().getParentFile().getParentFile().getParent());
		// Read before main starts, since the splash may write the file.
		settingsExisted = new File("settings.xml").exists();
		// As a daemon, a console that never exits does not keep the test JVM alive. start returns
		// at once, and the tests wait for windows with waitFor.
		Thread main = new Thread(() -> CCMEditor.main(new String[0]));
		main.setDaemon(true);
		main.start();
	}

	/**
	 * The splash must stay shown and no console window may exist after a refused login.
	 */
	@Test
	public void t1_aWrongPasswordIsRefused() throws Exception {
		CCMEditorSplash splash = waitFor(CCMEditorSplash.class);
		login(splash, "wrong");
		// The message is read first, then its window is hidden on the event thread, which ends the
		// modal pane.
		JOptionPane message = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		String text = String.valueOf(message.getMessage());
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(message).setVisible(false));
		assertTrue(text, text.contains("TMR"));
		assertTrue(splash.isVisible());
		assertNull(window(CCMEditor.class));
	}

	/**
	 * The TME host, user and password properties let this thread get an ORB and store a model
	 * through the configuration manager before the console logs in. The console must then show
	 * that model as its first tree row.
	 */
	@Test
	public void t2_theConsoleStartsBehindTheLoginAndShowsTheStoredModels() throws Exception {
		// a model stored before the console logs in
		System.setProperty("TMEHost", "localhost");
		System.setProperty("TMEUser", "root");
		System.setProperty("TMEPswd", "secret");
		TmeUtils.safeGetOrb();
		ConfigurationManager cm = ConfigurationManager.instance();
		cm.registerPlugIn("SoftwareDistribution",
				getClass().getResourceAsStream("/com/syrerio/ccm/plugin/sd/SoftwareDistribution.xml"), null, true, 1);
		ReferenceModel root = cm.getRoot(new CCMEditorFactory());
		root.addChild((ReferenceModel) new CCMEditorFactory().makeReferenceModel("stored", "1.0"));
		root.save();

		CCMEditorSplash splash = waitFor(CCMEditorSplash.class);
		login(splash, "secret");
		editor = waitFor(CCMEditor.class);
		// Polls until the console's root exists.
		waitFor(() -> editor.model.getCCMRoot());
		// An empty synchronized block waits until any thread holding checkInit releases it, so a
		// loading step that holds that lock has ended before the tree is read.
		synchronized (editor.checkInit) {
		}
		JTree tree = (JTree) findAll(editor, JTree.class).get(0);
		// The node's text shows name and version with a space: stored and 1.0 give "stored 1.0".
		assertEquals("stored 1.0", tree.convertValueToText(tree.getPathForRow(0).getLastPathComponent(), false, false, true, 0, false));
	}

	@Test
	public void t2b_aPermittedMenuOpensSelectedAndTellsItsListeners() throws Exception {
		// One-element arrays, so the lambdas on the event thread can set values that this thread
		// reads afterwards.
		boolean[] told = new boolean[1];
		WDMenu[] menu = new WDMenu[1];
		SwingUtilities.invokeAndWait(() -> {
			menu[0] = new WDMenu("File", ActionForRole.SAVE);
			menu[0].addMenuListener(new MenuListener() {
				public void menuSelected(MenuEvent e) {
					told[0] = true;
				}

				public void menuDeselected(MenuEvent e) {
				}

				public void menuCanceled(MenuEvent e) {
				}
			});
			new JMenuBar().add(menu[0]);
			menu[0].doClick(0);
		});
		assertTrue(menu[0].isSelected() && told[0]);
		// Closes the opened menu so no selected path is left for later tests.
		SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
	}

	/**
	 * With the root shown, b starts at row 1. Inserting a at index 0 moves b to row 2, and the
	 * table must follow. The local model has one column of class TreeTableModel, so that column is
	 * the tree itself.
	 */
	@Test
	public void t2c_theTreeTableKeepsTheSelectedNodeSelectedWhenANodeIsInsertedAboveIt() throws Exception {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
		DefaultMutableTreeNode selected = new DefaultMutableTreeNode("b");
		root.add(selected);
		class Model extends DefaultTreeModel implements TreeTableModel {
			Model(DefaultMutableTreeNode root) {
				super(root);
			}

			public int getColumnCount() {
				return 1;
			}

			public String getColumnName(int column) {
				return "name";
			}

			public Class getColumnClass(int column) {
				return TreeTableModel.class;
			}

			public Object getValueAt(Object node, int column) {
				return node;
			}

			public boolean isCellEditable(Object node, int column) {
				return false;
			}

			public void setValueAt(Object aValue, Object node, int column) {
			}
		}
		Model model = new Model(root);
		JTreeTable[] table = new JTreeTable[1];
		SwingUtilities.invokeAndWait(() -> {
			table[0] = new JTreeTable(model);
			table[0].getTree().setSelectionPath(new TreePath(selected.getPath()));
			model.insertNodeInto(new DefaultMutableTreeNode("a"), root, 0);
		});
		// JTreeTable's refresh posts selectTreeRow with invokeLater, so this empty call waits
		// until that has run before the checks.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(2, table[0].getTree().getRowForPath(new TreePath(selected.getPath())));
		assertEquals(2, table[0].getSelectedRow());
	}

	@Test
	public void t3_aNewModelWithAnElementAndASubscriberIsFoundAgainAfterRestore() throws Exception {
		// Makes web 2.0 in the properties dialog (name field first, version second), then waits
		// until the root contains it.
		act("New reference model");
		PropertiesDialog properties = waitFor(PropertiesDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			List<Component> fields = findAll(properties, JTextField.class);
			((JTextField) fields.get(0)).setText("web");
			((JTextField) fields.get(1)).setText("2.0");
			properties.okButton.doClick();
		});
		waitFor(() -> editor.model.getCCMRoot().contains("web", "2.0"));

		act("AddElement");
		ElementDialog element = waitFor(ElementDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			for (Component field : findAll(element, JTextField.class)) {
				// The element's name field is chosen by its width of 25 columns, not by its
				// position.
				if (((JTextField) field).getColumns() == 25) {
					((JTextField) field).setText("office^1.0");
				}
			}
			((JComboBox) findAll(element, JComboBox.class).get(0)).setSelectedItem("IC---");
			element.okButton.doClick();
		});

		SubscriberDialog subscriber = addSubscriber("Profile manager subscriber");
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) findAll(subscriber, JTextField.class).get(0)).setText("pm-windows");
			button(subscriber, "Add").doClick();
			subscriber.okButton.doClick();
		});

		// The checks read the model as it came back from the database, not the one that was
		// edited.
		ReferenceModel restored = saveAndRestore();
		assertEquals("office^1.0", ((IElement) restored.getElementsList().get(0)).getName());
		assertEquals("pm-windows", ((ISubscriber) restored.getSubscriberList().get(0)).getName());
	}

	@Test
	public void t4_previewListsTheActionsPerTarget() throws Exception {
		CCMEditorGraphNode node = (CCMEditorGraphNode) editor.model.getCCMRoot().contains("web", "2.0");
		JTree tree = (JTree) findAll(editor, JTree.class).get(0);
		// web 2.0 is selected in the tree on the event thread before the preview is asked for.
		SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(editor.model.getPathToRoot(node)));
		act("Preview actions");
		PreviewActionDialog preview = waitFor(PreviewActionDialog.class);
		// The preview's text is read before OK closes the dialog.
		String text = ((java.awt.TextArea) findAll(preview, java.awt.TextArea.class).get(0)).getText();
		SwingUtilities.invokeAndWait(() -> preview.okButton.doClick());
		// office 1.0 is installed on ep-win1 already (inventory): only ep-win2 gets the install
		assertTrue(text, text.contains("<operation>Install</operation>") && text.contains("ep-win2") && !text.contains("ep-win1"));
	}

	@Test
	public void t5_submitWithARunningEngineLeavesAnImportedPlanWithTheStartDate() throws Exception {
		startEngine();
		act("Submit actions");
		SelectPlanNameDialog name = waitFor(SelectPlanNameDialog.class);
		Calendar start = Calendar.getInstance();
		start.set(2030, Calendar.MAY, 4, 10, 30, 0);
		// a name of blanks only is no name
		SwingUtilities.invokeAndWait(() -> ((JTextField) findAll(name, JTextField.class).get(0)).setText("   "));
		assertTrue(!name.okButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) findAll(name, JTextField.class).get(0)).setText("ccm_submit");
			// the start-not-before check box, under the full synchronization one
			((JCheckBox) findAll(name, JCheckBox.class).get(1)).doClick();
			((WDDateTimeTextField) findAll(name, WDDateTimeTextField.class).get(0)).setDate(start.getTime());
			name.okButton.doClick();
		});
		SubmitActionDialog submit = waitFor(SubmitActionDialog.class);
		// Posted with invokeLater, since OK here leads to a modal result dialog that would hold up
		// invokeAndWait.
		SwingUtilities.invokeLater(() -> {
			// "Delete activity plan after submission", under the overwrite check box: off, so the plan stays stored
			((JCheckBox) findAll(submit, JCheckBox.class).get(1)).setSelected(false);
			submit.okButton.doClick();
		});
		// The result is any shown JDialog other than the submit dialog that holds a JTextArea; its
		// first button closes it.
		JDialog result = (JDialog) waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && !(window instanceof SubmitActionDialog) && !findAll(window, JTextArea.class).isEmpty()) {
					return window;
				}
			}
			return null;
		});
		SwingUtilities.invokeAndWait(() -> ((JButton) findAll(result, JButton.class).get(0)).doClick());

		// Fields are compared one by one because Calendar.set leaves the current milliseconds in
		// start, so whole timestamps could differ.
		Connection connection = CcmDataTest.database("planner");
		try {
			PreparedStatement statement = connection.prepareStatement("SELECT START_NOT_BEFORE FROM ACTIVITY_PLAN WHERE NAME = ?");
			statement.setString(1, "ccm_submit");
			ResultSet rs = statement.executeQuery();
			assertTrue(rs.next());
			Calendar stored = Calendar.getInstance();
			stored.setTime(rs.getTimestamp(1));
			assertEquals(start.get(Calendar.YEAR), stored.get(Calendar.YEAR));
			assertEquals(start.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
			assertEquals(start.get(Calendar.HOUR_OF_DAY), stored.get(Calendar.HOUR_OF_DAY));
			assertEquals(start.get(Calendar.MINUTE), stored.get(Calendar.MINUTE));
		} finally {
			connection.close();
		}
	}

	@Test
	public void t6_aModelMadeFromATargetGetsThePackagesFoundThere() throws Exception {
		// The first field is the model name and the third is the target. Only the Software box
		// stays ticked. No version is given, so the model is found under the empty version.
		act("New reference model from target");
		PropertiesDialog properties = waitFor(PropertiesDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			List<Component> fields = findAll(properties, JTextField.class);
			((JTextField) fields.get(0)).setText("fromtarget");
			((JTextField) fields.get(2)).setText("ep-win1");
			for (Component box : findAll(properties, JCheckBox.class)) {
				((JCheckBox) box).setSelected("Software".equals(((JCheckBox) box).getText()));
			}
			properties.okButton.doClick();
		});
		// the console goes on with the new model after the dialog closes
		SwingUtilities.invokeAndWait(() -> {
		});
		ReferenceModel made = editor.model.getCCMRoot().contains("fromtarget", "");
		// The same office^1.0 that the inventory reports on ep-win1 in t4.
		assertEquals("office^1.0", ((IElement) made.getElementsList().get(0)).getName());
	}

	@Test
	public void t7_aModelNeverSavedIsDeleted() throws Exception {
		// Acts on fromtarget, the model t6 left the console on. The Yes click is posted later, so
		// this thread moves on to wait for the model to go.
		act("Delete reference model");
		JOptionPane confirm = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		SwingUtilities.invokeLater(() -> button(confirm, "Yes").doClick());
		assertTrue(waitFor(() -> editor.model.getCCMRoot().contains("fromtarget", "") == null));
	}

	@Test
	public void t8_staticSubscribersAreTypedOrChosenAndAWebSubscriberHoldsOne() throws Exception {
		// ep-win1 is typed into the list. ep-win2 is picked in the chooser that "..." opens; that
		// click is posted later because the chooser is modal.
		SubscriberDialog subscriber = addSubscriber("Static subscriber");
		Container endpoints = (Container) findAll(subscriber, SubscriberEndpointFromTME.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) findAll(endpoints, JTextField.class).get(0)).setText("ep-win1");
			button(endpoints, "Add").doClick();
		});
		SwingUtilities.invokeLater(() -> button(endpoints, "...").doClick());
		NavigatorMultipleEndPointChooser chooser = waitFor(NavigatorMultipleEndPointChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			((JList) findAll(chooser, JList.class).get(0)).setSelectedValue("ep-win2", false);
			chooser.okButton.doClick();
		});
		SwingUtilities.invokeAndWait(() -> subscriber.okButton.doClick());

		addSubscriber("Web subscriber", "Static subscriber");
		Container web = (Container) findAll(subscriber, SubscriberFromWebUI.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) findAll(web, JTextField.class).get(0)).setText("ep-ok-1");
			button(web, "Add").doClick();
			subscriber.okButton.doClick();
		});
		SwingUtilities.invokeAndWait(() -> {
		});
		// Edit, then OK with nothing changed, on each of the four in turn: each stays, put at the end of the list.
		JTable table = subscribersTable();
		// Each pass edits row 0, and an edited subscriber goes to the end, so after four passes
		// over four subscribers the list is back in its first order.
		for (int i = 0; i < 4; i++) {
			SwingUtilities.invokeAndWait(() -> table.changeSelection(0, 0, false, false));
			act("EditSubscriber");
			SubscriberDialog edited = waitFor(SubscriberDialog.class);
			SwingUtilities.invokeAndWait(() -> edited.okButton.doClick());
			SwingUtilities.invokeAndWait(() -> {
			});
		}
		List<String> subscribers = new ArrayList<>();
		// Each entry is the name and the class; a FilterSubscriber also gets the class of the
		// first subscriber it holds.
		for (Object listed : editor.model.getCCMRoot().contains("web", "2.0").getSubscriberList()) {
			subscribers.add(((ISubscriber) listed).getName() + " " + listed.getClass().getSimpleName()
					+ (listed instanceof FilterSubscriber ? " " + ((FilterSubscriber) listed).getSubscriber().get(0).getClass().getSimpleName() : ""));
		}
		assertEquals(Arrays.asList("pm-windows ProfileManagerSubscriber", "ep-win1 StaticSubscriber", "ep-win2 StaticSubscriber",
				"ep-ok-1 WebSubscriber StaticSubscriber"), subscribers);
	}

	@Test
	public void t8b_anEditedWebSubscriberHoldsItsNewChoiceAfterRestoreAndARefusedEditChangesNothing() throws Exception {
		JTable table = subscribersTable();
		// the web subscriber, last: ep-ok-2 in place of ep-ok-1
		SwingUtilities.invokeAndWait(() -> table.changeSelection(3, 0, false, false));
		act("EditSubscriber");
		SubscriberDialog edited = waitFor(SubscriberDialog.class);
		Container web = (Container) findAll(edited, SubscriberFromWebUI.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			((JList) findAll(web, JList.class).get(0)).setSelectedIndex(0);
			button(web, "Remove").doClick();
			((JTextField) findAll(web, JTextField.class).get(0)).setText("ep-ok-2");
			button(web, "Add").doClick();
			edited.okButton.doClick();
		});
		ReferenceModel restored = saveAndRestore();
		List<String> held = new ArrayList<>();
		AbstractSubscriber profileManager = null;
		for (Object listed : restored.getSubscriberList()) {
			if (listed instanceof FilterSubscriber) {
				held.add(((ISubscriber) listed).getName() + " " + ((ISubscriber) ((FilterSubscriber) listed).getSubscriber().get(0)).getName());
			} else if ("pm-windows".equals(((ISubscriber) listed).getName())) {
				profileManager = (AbstractSubscriber) listed;
			}
		}
		// The web subscriber takes the name of the endpoint it now holds, and no SUBSCRIBER row
		// named ep-ok-1 is left.
		assertEquals(Arrays.asList("ep-ok-2 ep-ok-2"), held);
		assertEquals(0, count("SELECT COUNT(*) FROM SUBSCRIBER WHERE NAME = 'ep-ok-1'"));

		// pm-windows made a User subscriber among endpoint ones: refused, it stays as it was
		String type = profileManager.getAttribute("target_resource_type");
		JTree tree = (JTree) findAll(editor, JTree.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Restore replaced the nodes, so the restored model is selected in the tree again
			// before its subscriber row is looked up by the name in column 1.
			tree.setSelectionPath(editor.model.getPathToRoot((CCMEditorGraphNode) restored));
			for (int row = 0; row < table.getRowCount(); row++) {
				if ("pm-windows".equals(table.getValueAt(row, 1))) {
					table.changeSelection(row, 0, false, false);
				}
			}
		});
		act("EditSubscriber");
		SubscriberDialog refused = waitFor(SubscriberDialog.class);
		// Posted later, since OK opens the modal refusal message that this thread waits for.
		SwingUtilities.invokeLater(() -> {
			((JRadioButton) find(refused, JRadioButton.class, "User")).doClick();
			refused.okButton.doClick();
		});
		JOptionPane message = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		String text = String.valueOf(message.getMessage());
		SwingUtilities.invokeAndWait(() -> button(message, "OK").doClick());
		assertTrue(text, text.contains("0145"));
		// The subscriber object from the restored model keeps the attribute value read before the
		// refused edit.
		assertEquals(type, profileManager.getAttribute("target_resource_type"));
	}

	@Test
	public void t9_deletingARootModelLeavesNoneOfItsRows() throws Exception {
		// Saved first, so the deletion removes stored rows.
		act("Save");
		CCMEditorGraphNode before = editor.model.getCCMRoot();
		act("DeleteRootModel");
		JOptionPane roots = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		SwingUtilities.invokeAndWait(() -> {
			((JList) findAll(roots, JList.class).get(0)).setSelectedValue("web 2.0", false);
			button(roots, "OK").doClick();
		});
		JOptionPane confirm = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		SwingUtilities.invokeLater(() -> button(confirm, "Yes").doClick());
		// Restore-like replacement of the root shows that the deletion has finished.
		waitFor(() -> editor.model.getCCMRoot() != before);
		// One query adds both counts: for example, 2 elements and 3 subscribers would give 5, and
		// only 0 passes.
		assertEquals(0, count("SELECT (SELECT COUNT(*) FROM ELEMENT) + (SELECT COUNT(*) FROM SUBSCRIBER)"));
	}

	/**
	 * The activity planner's engine in this JVM, on a free port, with its plug-in stand-in.
	 */
	private static void startEngine() throws Exception {
		// The ini goes into the temporary directory set as user.dir in start, with that same
		// directory as working_dir.
		File ini = new File(System.getProperty("user.dir"), "apm.ini");
		Files.write(ini.toPath(), ("[MAIN]\nworking_dir=" + ini.getParent() + "\n").getBytes());
		System.setProperty("apm.ini", ini.getPath());
		EngineFixture.startEngine();
	}

	// ---------------------------------------------------------------- helpers

	private static void login(CCMEditorSplash splash, String password) throws Exception {
		// The splash's text components are taken by position: host, user, then password.
		SwingUtilities.invokeAndWait(() -> {
			List<Component> fields = findAll(splash, JTextComponent.class);
			((JTextField) fields.get(0)).setText("localhost");
			((JTextField) fields.get(1)).setText("root");
			((JPasswordField) fields.get(2)).setText(password);
		});
		// The OK handler may open a modal message: it is clicked later, on the event thread.
		SwingUtilities.invokeLater(() -> splash.okButton.doClick());
	}

	/**
	 * Runs an action of the console on the event thread, as its menu item would.
	 */
	private static void act(String command) throws Exception {
		// The empty invokeAndWait returns once the action and whatever it queued earlier have run.
		// If the action opens a modal dialog, the call returns while that dialog is still open,
		// because the dialog keeps dispatching events.
		SwingUtilities.invokeLater(() -> editor.handleActionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, command)));
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/**
	 * Adds a subscriber of the type chosen (for a web subscriber, then the type it holds).
	 */
	private static SubscriberDialog addSubscriber(String... types) throws Exception {
		// One type pane is answered for each type given; for a web subscriber the second pane
		// picks the type it holds.
		act("AddSubscriber");
		for (String type : types) {
			JOptionPane chooser = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
			SwingUtilities.invokeAndWait(() -> {
				((JComboBox) findAll(chooser, JComboBox.class).get(0)).setSelectedItem(type);
				button(chooser, "OK").doClick();
			});
		}
		return waitFor(SubscriberDialog.class);
	}

	/**
	 * Saves the tree and restores it from the database; returns the model web 2.0 of the restored tree.
	 */
	private static ReferenceModel saveAndRestore() throws Exception {
		// Returns null until Restore has replaced the root object, so waitFor keeps polling; after
		// that, web 2.0 is looked up in the new root.
		act("Save");
		CCMEditorGraphNode before = editor.model.getCCMRoot();
		act("Restore");
		return (ReferenceModel) waitFor(
				() -> editor.model.getCCMRoot() != before ? editor.model.getCCMRoot().contains("web", "2.0") : null);
	}

	private static JTable subscribersTable() {
		// The first table on the second tab of the console's first tabbed pane.
		JTabbedPane tabs = (JTabbedPane) findAll(editor, JTabbedPane.class).get(0);
		return (JTable) findAll((Container) tabs.getComponentAt(1), JTable.class).get(0);
	}

	private static int count(String query) throws Exception {
		// A new connection for each query, closed even when the query fails. The query must return
		// at least one row.
		Connection connection = CcmDataTest.database("ccm");
		try {
			ResultSet rs = connection.createStatement().executeQuery(query);
			rs.next();
			return rs.getInt(1);
		} finally {
			connection.close();
		}
	}

	/**
	 * Finds a button by its text.
	 */
	private static JButton button(Container container, String text) {
		return (JButton) find(container, JButton.class, text);
	}
}
