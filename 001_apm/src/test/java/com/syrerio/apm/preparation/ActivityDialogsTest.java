/*
 * Drives the plan editor's modal dialogs from the test thread and checks what they leave on the
 * plan data. Actions that open a modal dialog are posted with async, because invokeAndWait would
 * block until the dialog closed. The test then finds the dialog with waitFor, sets its fields
 * inside edt, and waits with waitClosed, settle or a polling loop before asserting. Private fields
 * and handlers are reached by reflection through get, set and call. Tests share one editor and
 * database, and each begins with newPlan.
 */
package com.syrerio.apm.preparation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syrerio.ccm.util.gui.ComponentFinder.shown;
import static com.syrerio.ccm.util.gui.ComponentFinder.waitFor;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ExecutionWindow;
import com.syrerio.apm.model.SingleTargetsSpec;
import com.syrerio.apm.model.SpecTargetByQuery;
import com.syrerio.apm.model.SpecTargetName;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.apm.model.TimeConstraints;
import com.syrerio.apm.preparation.editor.APMEditor;
import com.syrerio.apm.stub.StandInSchedulingInterface;
import com.syrerio.ccm.util.gui.graph.GraphArrow;
import com.syrerio.ccm.util.gui.graph.GraphEvent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The activity dialogs as the plan editor opens them: identifier, condition, execution windows
 * and the inventory query target specification. Its static part starts the plan editor once per
 * test JVM as its main starts it (log on through the splash, plug-ins from the registry), on a
 * throw-away planner database, and drives its modal dialogs; the editor's own tests use it too.
 */
public class ActivityDialogsTest {


	/**
	 * The one editor of the JVM; start sets it and hands it back on later calls.
	 */
	public static APMEditor editor;

	public static File dir;

	/**
	 * Synchronized so only one caller starts the editor; the ini file, the properties and the
	 * registration are all in place before APMEditor.main runs.
	 */
	public static synchronized APMEditor start() throws Exception {
		if (editor != null) {
			return editor;
		}
		dir = Files.createTempDirectory("apmeditor").toFile();
		System.setProperty("rim.dir", dir.getPath());
		System.setProperty("TMESysdir", dir.getPath());
		System.setProperty("apm.ini", new File(dir, "apm.ini").getPath());
		FileWriter ini = new FileWriter(new File(dir, "apm.ini"));
		// Sets both default_file_path and the editor's working directory to the temporary
		// directory, with tracing at level 2.
		ini.write("[DEFAULT]\ndefault_file_path=" + dir.getPath() + "\n[APMEDITOR]\nworking_dir=" + dir.getPath()
				+ "\ntrace_level=2\ntrace_size=10000\n");
		ini.close();
		System.setProperty("TMEHost", "localhost");
		System.setProperty("TMEUser", "editor");
		System.setProperty("TMEPswd", "editor");
		System.setProperty("apm.hostname", "testhost");
		// the planner database is made from the shipped schema on first use; the plug-in stand-in
		// registers as the software distribution application
		StandInSchedulingInterface.main(new String[] { "SoftwareDistribution", "install", "remove" });
		// main runs on its own thread so that this one can poll for the frame.
		new Thread(new Runnable() {
			public void run() {
				APMEditor.main(new String[0]);
			}
		}).start();
		// Polls every 100 ms for up to 600 rounds, about 60 seconds, until the frame is showing.
		for (int i = 0; i < 600 && (APMEditor.getFrame() == null || !APMEditor.getFrame().isShowing()); i++) {
			Thread.sleep(100);
		}
		editor = (APMEditor) APMEditor.getFrame();
		return editor;
	}

	public static void async(Runnable task) {
		// Returns at once; needed when the task opens a modal dialog, which would otherwise hold
		// the caller until it closed.
		SwingUtilities.invokeLater(task);
	}

	public static void edt(Runnable task) throws Exception {
		// Waits for the task, so values it sets are visible when this returns.
		SwingUtilities.invokeAndWait(task);
	}

	/**
	 * Waits for an option pane, answers it with the value (JOptionPane.YES_OPTION, or the chosen
	 * option) and returns its message.
	 */
	public static String answer(final Object value) throws Exception {
		return String.valueOf(answerMessage(value));
	}

	public static Object answerMessage(final Object value) throws Exception {
		final JOptionPane pane = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		// Setting the value on the event thread is what closes the pane's dialog.
		edt(new Runnable() {
			public void run() {
				pane.setValue(value);
			}
		});
		return pane.getMessage();
	}

	/**
	 * Waits until the window is closed and the editor has finished the action that opened it.
	 */
	public static void waitClosed(Window window) throws Exception {
		// At most 200 rounds of 100 ms, about 20 seconds, before it settles anyway.
		for (int i = 0; i < 200 && window.isShowing(); i++) {
			Thread.sleep(100);
		}
		settle();
	}

	private static void settle() throws Exception {
		// The pause lets the closing action post its follow-up events; the empty invokeAndWait
		// then returns only after the events queued before it have run.
		Thread.sleep(300);
		edt(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * Waits until the editor holds another plan than the one given.
	 */
	public static ActivityPlanData waitPlanChanged(ActivityPlanData old) throws Exception {
		// Compares by identity: a different object counts as a change even if its content is
		// equal.
		for (int i = 0; i < 200 && ActivityData.getActivityPlanData() == old; i++) {
			Thread.sleep(100);
		}
		settle();
		return ActivityData.getActivityPlanData();
	}

	/**
	 * A field of the object's own class.
	 */
	public static Object get(Object object, String field) throws Exception {
		// getDeclaredField looks at the runtime class only, so fields inherited from a superclass
		// are not found.
		Field declaredField = object.getClass().getDeclaredField(field);
		declaredField.setAccessible(true);
		return declaredField.get(object);
	}

	public static void set(Object object, String field, Object value) throws Exception {
		Field declaredField = object.getClass().getDeclaredField(field);
		declaredField.setAccessible(true);
		declaredField.set(object, value);
	}

	/**
	 * Presses the button without waiting, answers the message it shows with the value and returns
	 * the message.
	 */
	public static Object press(final JButton button, Object value) throws Exception {
		// The click runs later on the event thread, since a shown message would block it; the
		// answer is then given from this thread.
		async(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		return answerMessage(value);
	}

	/**
	 * Calls a handler of the editor with a null event, on the event thread, without
	 * waiting.
	 */
	public static void call(final String handler) {
		async(new Runnable() {
			public void run() {
				try {
					// The handler must be declared in APMEditor itself and take a single
					// ActionEvent.
					Method method = APMEditor.class.getDeclaredMethod(handler, ActionEvent.class);
					method.setAccessible(true);
					method.invoke(editor, new Object[] { null });
				} catch (Exception e) {
					// A failure is thrown, wrapped, on the event thread, not in the test thread.
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * A new empty plan, any unsaved change dropped.
	 */
	public static ActivityPlanData newPlan() throws Exception {
		// Runs on the event thread and waits, so the new plan data is in place when it is read
		// below.
		edt(new Runnable() {
			public void run() {
				try {
					set(editor, "save", Boolean.FALSE);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				editor.handleNew(null);
			}
		});
		return ActivityData.getActivityPlanData();
	}

	/**
	 * Creates an activity of the stand-in plug-in through the identifier dialog.
	 */
	public static ActivityData addActivity(final String name) throws Exception {
		final IdentifierDialog dialog = openIdentifier();
		edt(new Runnable() {
			public void run() {
				dialog.nameField.setText(name);
				// Index 0 takes the first operation the registered plug-in offers.
				dialog.operationBox.setSelectedIndex(0);
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		// The activity can appear after the dialog closes, so its name is polled for up to 20
		// seconds.
		for (int i = 0; i < 200 && ActivityData.getActivityPlanData().getActivity(name) == null; i++) {
			Thread.sleep(100);
		}
		return (ActivityData) ActivityData.getActivityPlanData().getActivity(name);
	}

	/**
	 * Opens the identifier dialog of a new activity of the stand-in plug-in.
	 */
	private static IdentifierDialog openIdentifier() throws Exception {
		async(new Runnable() {
			public void run() {
				// Posted without waiting, since the handler opens the modal identifier dialog.
				editor.handleAddPlanEntry(new ActionEvent(editor, 0, "##Plugin##0"));
			}
		});
		return waitFor(IdentifierDialog.class);
	}

	public static void saveDraft() throws Exception {
		edt(new Runnable() {
			public void run() {
				editor.handleSave(null, "draft");
			}
		});
	}

	private static void select(JTable table, String name) {
		// Selects every row whose first column equals the name, so the last match stays selected.
		for (int i = 0; i < table.getRowCount(); i++) {
			if (name.equals(table.getValueAt(i, 0))) {
				table.setRowSelectionInterval(i, i);
			}
		}
	}

	/**
	 * Opens a stored plan through the plan chooser.
	 */
	public static ChooserPlanDialog openStored(final String planName) throws Exception {
		call("handleOpen");
		final ChooserPlanDialog dialog = waitFor(ChooserPlanDialog.class);
		edt(new Runnable() {
			public void run() {
				select(dialog.planList.table, planName);
				dialog.okButton.doClick();
			}
		});
		return dialog;
	}

	/**
	 * Opens an XML plan file through the plan chooser.
	 */
	public static void openFile(final String file) throws Exception {
		call("handleOpen");
		final ChooserPlanDialog dialog = waitFor(ChooserPlanDialog.class);
		edt(new Runnable() {
			public void run() {
				dialog.radioFile.doClick();
				dialog.fileField.setText(file);
				dialog.encodingBox.setSelectedItem("UTF-8");
				dialog.okButton.doClick();
			}
		});
	}

	public static void exportTo(final String file) throws Exception {
		call("handleExport");
		final ExportDialog dialog = waitFor(ExportDialog.class);
		edt(new Runnable() {
			public void run() {
				dialog.fileField.setText(file);
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		// The file can appear after the dialog closes, so its existence is polled for up to 20
		// seconds.
		for (int i = 0; i < 200 && !new File(file).isFile(); i++) {
			Thread.sleep(100);
		}
	}

	/**
	 * Deletes a stored plan through the delete dialog; returns the plan names it listed.
	 */
	public static java.util.List<String> deletePlan(final String planName) throws Exception {
		call("handleDeletePlan");
		final DeletePlanDialog dialog = waitFor(DeletePlanDialog.class);
		final java.util.List<String> listed = new java.util.ArrayList<String>();
		edt(new Runnable() {
			public void run() {
				// The names are gathered on the event thread before the selection and the
				// confirmation change the list.
				for (int i = 0; i < dialog.planList.table.getRowCount(); i++) {
					listed.add((String) dialog.planList.table.getValueAt(i, 0));
				}
				select(dialog.planList.table, planName);
			}
		});
		// OK asks for confirmation, which is answered with YES.
		press(dialog.okButton, Integer.valueOf(JOptionPane.YES_OPTION));
		waitClosed(dialog);
		return listed;
	}

	/**
	 * Expected messages come from the editor's resource bundle rather than being written as
	 * literals.
	 */
	private static ResourceBundle nls = ListResourceBundle.getBundle("com.syrerio.apm.preparation.NLSResources");

	@BeforeClass
	public static void startEditor() throws Exception {
		editor = start();
	}

	private static void select(final ActivityData activity) throws Exception {
		edt(new Runnable() {
			public void run() {
				// A node-selected graph event makes this activity the current one for the handlers
				// called next.
				editor.handleGraphNodeSelected(new GraphEvent(ActivityData.getGraph(), activity, 0, 0, 1, GraphEvent.EVT_NODE_SELECTED));
			}
		});
	}

	@Test
	public void nameWithBlanksIsRefused() throws Exception {
		newPlan();
		// A first activity, to compare the count against after the refused one.
		addActivity("Kept");
		final IdentifierDialog dialog = openIdentifier();
		edt(new Runnable() {
			public void run() {
				dialog.nameField.setText("two words");
				dialog.operationBox.setSelectedIndex(0);
			}
		});
		// The blank in the name brings the NameInvalidForBlanks message; OK only closes that
		// message, and the dialog stays open for the cancel.
		assertEquals(nls.getString("NameInvalidForBlanks"), press(dialog.okButton, Integer.valueOf(JOptionPane.OK_OPTION)));
		edt(new Runnable() {
			public void run() {
				dialog.cancelButton.doClick();
			}
		});
		assertEquals(1, ActivityData.getActivityPlanData().getActivitiesNum());
		// the cancelled dialog keeps the unsaved change made before it
		assertEquals(Boolean.TRUE, get(editor, "save"));
	}

	private static ConditionDialog openCondition(ActivityData activity) throws Exception {
		select(activity);
		call("handleShowConditionDialog");
		return waitFor(ConditionDialog.class);
	}

	@Test
	public void conditionOnSuccessIsWrittenReadBackAndDrawn() throws Exception {
		ActivityPlanData plan = newPlan();
		final ActivityData first = addActivity("First");
		ActivityData second = addActivity("Second");
		final ConditionDialog dialog = openCondition(second);
		edt(new Runnable() {
			public void run() {
				dialog.activityList.setSelectedValue("First", false);
				// With First picked, type index 4 and an empty field, the enter button writes
				// SA(First) as the condition.
				dialog.typeList.setSelectedIndex(4);
				dialog.conditionField.setText("");
				dialog.enterButton.doClick();
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		assertEquals("SA(First)", second.getCondition());
		Vector arrows = plan.getArrows();
		assertEquals(1, arrows.size());
		// The condition also draws one arrow, starting at First.
		assertTrue(((GraphArrow) arrows.elementAt(0)).getFrom() == first);

		final ConditionDialog again = openCondition(second);
		assertEquals("SA(First)", again.conditionField.getText());
		edt(new Runnable() {
			public void run() {
				again.conditionField.setText("SA(First AND");
			}
		});
		// The unbalanced text is refused with SynErr; answering NO closes the dialog and keeps the
		// old condition.
		assertEquals(nls.getString("SynErr"), press(again.okButton, Integer.valueOf(JOptionPane.NO_OPTION)));
		waitClosed(again);
		assertEquals("SA(First)", second.getCondition());

		// "SA(First)" names First, not Fir, so Fir can be removed
		ActivityData fir = addActivity("Fir");
		select(fir);
		call("handleRemoveActivity");
		answer(Integer.valueOf(JOptionPane.YES_OPTION));
		settle();
		assertEquals(null, plan.getActivity("Fir"));
	}

	@Test
	public void grammarRefusesPercentOutsideAllScope() throws Exception {
		// A percent after a name is accepted inside SA, and the whole expression parses to a
		// single element.
		assertEquals(1, ConditionDialog.parse("(SA(A1 80%) OR FT(A1)) AND CA(A1)").size());
		try {
			// ST with a percent must throw ParseException; reaching the next line fails the test.
			ConditionDialog.parse("ST(A1 80%)");
			throw new AssertionError("accepted");
		} catch (java.text.ParseException e) {
		}
	}

	@Test
	public void insertSortPutsAnActivityAfterTheOneItsConditionNames() throws Exception {
		ActivityPlanData plan = newPlan();
		// Late is created first and names Early in its condition, so the list starts out of order.
		addActivity("Late").setCondition("SA(Early)");
		addActivity("Early");
		call("handleShowSortActivityDialog");
		final SortActivityDialog dialog = waitFor(SortActivityDialog.class);
		edt(new Runnable() {
			public void run() {
				// The insert sort moves Early ahead of Late.
				dialog.insertButton.doClick();
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		assertEquals("Early", ((Activity) plan.getActivityList().elementAt(0)).getName());
	}

	@Test
	public void executionWindowEndingBeforeItStartsIsRefused() throws Exception {
		newPlan();
		final ActivityData activity = addActivity("Windowed");
		select(activity);
		call("handleShowExecutionTimeDialog");
		final ExecutionTimeDialog dialog = waitFor(ExecutionTimeDialog.class);
		final Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(1970, Calendar.JANUARY, 5, 8, 30);
		edt(new Runnable() {
			public void run() {
				dialog.startDayBox.setSelectedIndex(0);
				dialog.startTimeSpinner.setValue(calendar.getTime());
				// The start is at day index 0 and the end at index 4 with the same time, which
				// gives a valid window; the assertions below expect its end to fall on a Friday at
				// hour 8.
				dialog.endDayBox.setSelectedIndex(4);
				dialog.endTimeSpinner.setValue(calendar.getTime());
				dialog.addButton.doClick();
				// A start at day index 5, after that end, makes the second add fail with
				// StartTimeAfterEndTime.
				dialog.startDayBox.setSelectedIndex(5);
			}
		});
		assertEquals(nls.getString("StartTimeAfterEndTime"), press(dialog.addButton, Integer.valueOf(JOptionPane.OK_OPTION)));
		edt(new Runnable() {
			public void run() {
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		// Only the first window was added.
		assertEquals(1, activity.getTimeConstraints().getWindows().size());
		ExecutionWindow window = (ExecutionWindow) activity.getTimeConstraints().getWindows().elementAt(0);
		calendar.setTime(window.getEnd());
		assertEquals(Calendar.FRIDAY, calendar.get(Calendar.DAY_OF_WEEK));
		assertEquals(8, calendar.get(Calendar.HOUR_OF_DAY));
	}

	/**
	 * Inserts an include spec of the given type label through the spec dialog the panel opens.
	 */
	private static <T extends Window> T insertSpec(final AddTargetPanel panel, final String type, Class<T> dialog) throws Exception {
		// The combo and the insert button are private fields of the panel, reached by reflection.
		final javax.swing.JComboBox combo = (javax.swing.JComboBox) get(panel, "inclComboType");
		final javax.swing.JButton insert = (javax.swing.JButton) get(panel, "inclButtonInsert");
		async(new Runnable() {
			public void run() {
				// The combo items are the localized type labels with a leading space.
				combo.setSelectedItem(" " + nls.getString(type));
				insert.doClick();
			}
		});
		return waitFor(dialog);
	}

	@Test
	public void targetListAndInventoryQueryAreStoredOnTheActivity() throws Exception {
		newPlan();
		final ActivityData activity = addActivity("Targeted");
		select(activity);
		call("handleShowTargetsDialog");
		final AddTargetDialog dialog = waitFor(AddTargetDialog.class);
		final TargetListDialog list = insertSpec(dialog.addTargetPanel, "TargetList", TargetListDialog.class);
		final javax.swing.JTextField text = (javax.swing.JTextField) get(list, "textAdd");
		final javax.swing.JButton add = (javax.swing.JButton) get(list, "buttonAdd");
		// Two names, added one at a time in the list dialog, end up as one comma-joined spec.
		edt(new Runnable() {
			public void run() {
				text.setText("ep-linux1");
				add.doClick();
				text.setText("ep-win1");
				add.doClick();
				list.okButton.doClick();
			}
		});
		waitClosed(list);
		final TargetSqlDialog query = insertSpec(dialog.addTargetPanel, "TargetInventory", TargetSqlDialog.class);
		edt(new Runnable() {
			public void run() {
				query.viewBox.setSelectedItem("HARDWARE_VIEW");
				// The view and the where clause are joined into a select of TME_OBJECT_LABEL, as
				// asserted below.
				query.whereField.setText("OS_NAME='Linux'");
			}
		});
		// Preview shows its result as a scroll pane holding a JList; the inventory matches two
		// Linux endpoints.
		JList preview = (JList) ((JScrollPane) press(query.previewButton, Integer.valueOf(JOptionPane.OK_OPTION))).getViewport().getView();
		assertEquals(2, preview.getModel().getSize());
		assertEquals("ep-linux1", preview.getModel().getElementAt(0));
		assertEquals("ep-linux2", preview.getModel().getElementAt(1));
		edt(new Runnable() {
			public void run() {
				query.okButton.doClick();
			}
		});
		waitClosed(query);
		edt(new Runnable() {
			public void run() {
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		Vector incl = activity.getTargetsSpecs().getInclTargetsSpecs();
		assertEquals(2, incl.size());
		assertTrue(incl.elementAt(0) instanceof SpecTargetName);
		assertEquals("ep-linux1,ep-win1", ((SingleTargetsSpec) incl.elementAt(0)).getSpecString());
		assertEquals("select TME_OBJECT_LABEL from HARDWARE_VIEW where OS_NAME='Linux'", ((SingleTargetsSpec) incl.elementAt(1)).getSpecString());
		assertEquals(1, activity.getTargetsSpecs().getTargetResourceType());
	}

	@Test
	public void planVariableIsAddedAndReservedNameRefused() throws Exception {
		final ActivityPlanData plan = newPlan();
		// Both times are set first, so the clicks below untick them.
		plan.setRelativeNotifyDate("2:30");
		plan.setRelativeCompleteNotAfter("5:00");
		call("handleShowPropertiesDialog");
		final PropertiesDialog dialog = waitFor(PropertiesDialog.class);
		final javax.swing.JCheckBox notify = (javax.swing.JCheckBox) get(dialog, "checkNotifyDate");
		final javax.swing.JCheckBox complete = (javax.swing.JCheckBox) get(dialog, "headingComplete");
		final javax.swing.table.DefaultTableModel model = (javax.swing.table.DefaultTableModel) get(get(dialog, "variablesDialog"), "tableModel");
		// Posted without waiting, since renaming the second row to the reserved ORIGINATOR shows a
		// message from the event thread.
		async(new Runnable() {
			public void run() {
				model.addRow(new Object[] { "PKG", "webserver" });
				model.addRow(new Object[] { "ORIGINATOR", "me" });
				model.setValueAt("ORIGINATOR", 1, 0);
			}
		});
		assertEquals(nls.getString("VariableNameIncorrect"), answer(Integer.valueOf(JOptionPane.OK_OPTION)));
		edt(new Runnable() {
			public void run() {
				// The refused name cell is cleared to an empty string before the row is removed.
				assertEquals("", model.getValueAt(1, 0));
				model.removeRow(1);
				notify.doClick();
				complete.doClick();
				dialog.okButton.doClick();
			}
		});
		waitClosed(dialog);
		assertEquals("webserver", plan.getVariables().get("PKG"));
		assertEquals(null, plan.getVariables().get("ORIGINATOR"));
		// unticked notify and completion times are gone from the plan
		assertEquals(null, plan.getNotifyDate());
		assertEquals(null, plan.getCompleteNotAfter());
	}

	@Test
	public void conditionWindowTargetsAndParametersSurviveSaveAndReopen() throws Exception {
		ActivityPlanData plan = newPlan();
		addActivity("First");
		final ActivityData second = addActivity("Second");
		select(second);
		async(new Runnable() {
			public void run() {
				// The plug-in action opens a JOptionPane whose message is a scroll pane around the
				// parameter table.
				editor.handlePlugInActionPerformed(new ActionEvent(new javax.swing.JMenuItem(), 0, "##Plugin##0##Plugin##install"));
			}
		});
		JOptionPane pane = (JOptionPane) waitFor(() -> shown(JOptionPane.class));
		Window dialog = SwingUtilities.getWindowAncestor(pane);
		final JTable parameters = (JTable) ((JScrollPane) pane.getMessage()).getViewport().getView();
		edt(new Runnable() {
			public void run() {
				// The first row gets name PKG and value webserver, and OK stores them as the
				// activity's parameters.
				parameters.setValueAt("PKG", 0, 0);
				parameters.setValueAt("webserver", 0, 1);
			}
		});
		answer(Integer.valueOf(JOptionPane.OK_OPTION));
		waitClosed(dialog);
		assertEquals("webserver", second.getParameters().get("PKG"));
		// The remaining settings go onto the data directly, not through dialogs; the window runs
		// from one evening to the next morning, across midnight.
		second.setCondition("SA(First) OR FA(First 50%)");
		TimeConstraints tc = new TimeConstraints();
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(1970, Calendar.JANUARY, 6, 22, 0);
		java.util.Date start = calendar.getTime();
		calendar.set(1970, Calendar.JANUARY, 7, 6, 15);
		tc.addWindow(new ExecutionWindow(start, calendar.getTime()));
		second.setTimeConstraints(tc);
		Vector incl = new Vector();
		incl.addElement(new SpecTargetName("ep-linux1,ep-win1"));
		incl.addElement(new SpecTargetByQuery("select TME_OBJECT_LABEL from HARDWARE_VIEW where OS_NAME='Linux'"));
		TargetsSpecs specs = new TargetsSpecs(incl, new Vector());
		specs.setTargetResourceType(1);
		second.setTargetsSpecs(specs);
		second.setTargetsComputation("a");
		select(second);
		// Copy and paste make a second activity; its name is read from the editor's activityPasted
		// field, and its targets computation must survive the reopen.
		call("handleButtonCopy");
		call("handleButtonPaste");
		settle();
		String copy = ((ActivityData) get(editor, "activityPasted")).getName();
		saveDraft();

		// Reopening the saved draft replaces the plan data object, and waitPlanChanged returns the
		// new one.
		openStored(plan.getName());
		ActivityPlanData reopened = waitPlanChanged(plan);
		assertEquals("a", reopened.getActivity(copy).getTargetsComputation());
		ActivityData back = (ActivityData) reopened.getActivity("Second");
		assertEquals("SA(First) OR FA(First 50%)", back.getCondition());
		ExecutionWindow window = (ExecutionWindow) back.getTimeConstraints().getWindows().elementAt(0);
		assertEquals(start, window.getStart());
		assertEquals(calendar.getTime(), window.getEnd());
		Vector backIncl = back.getTargetsSpecs().getInclTargetsSpecs();
		assertEquals(2, backIncl.size());
		assertEquals("ep-linux1,ep-win1", ((SingleTargetsSpec) backIncl.elementAt(0)).getSpecString());
		assertTrue(backIncl.elementAt(1) instanceof SpecTargetByQuery);
		assertEquals(1, back.getTargetsSpecs().getTargetResourceType());
		// The parameter entered through the plug-in pane is stored with the draft.
		assertEquals("webserver", back.getParameters().get("PKG"));
	}
}
