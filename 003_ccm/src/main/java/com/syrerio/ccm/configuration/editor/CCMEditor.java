/*
 * A console for editing a tree of reference models. One CCMEditorGraphModel feeds a Graph, a
 * JTreeTable and the left JTree, and setSelectedNode, guarded by the selecting flag, keeps all
 * three views on the same node. main logs in through the splash, builds the window on the event
 * thread through Starter, and then starts CCMEditorInitThread, which calls
 * initializeReferenceModel to load the dummy root with its root models and pass it to showRoot.
 * Every menu item, toolbar button, table button and popup item sends an untranslated label key as
 * its action command to handleActionPerformed, which dispatches to a handle method; the methods
 * that change the tree finish with refreshViews. handleSave writes the shown tree through
 * root.save, and confirmSave is asked before Open, Exit, Delete root and any reload of the whole
 * tree.
 */
package com.syrerio.ccm.configuration.editor;

import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.configuration.AboutDialog;
import com.syrerio.ccm.configuration.ElementDialog;
import com.syrerio.ccm.configuration.PreviewActionDialog;
import com.syrerio.ccm.configuration.PropertiesDialog;
import com.syrerio.ccm.configuration.ReportDialog;
import com.syrerio.ccm.configuration.SearchDialog;
import com.syrerio.ccm.configuration.SelectReferenceModelDialog;
import com.syrerio.ccm.configuration.SelectTargetDialog;
import com.syrerio.ccm.configuration.SubmitActionDialog;
import com.syrerio.ccm.configuration.SubscriberDialog;
import com.syrerio.ccm.configuration.UpdateTraceLevelBox;
import com.syrerio.ccm.data.AbstractSubscriber;
import com.syrerio.ccm.data.ActionException;
import com.syrerio.ccm.data.CCMPersistenceException;
import com.syrerio.ccm.data.CCMReportManager;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.IElement;
import com.syrerio.ccm.data.ISubscriber;
import com.syrerio.ccm.data.RefModelImporter;
import com.syrerio.ccm.data.RefModelSerializer;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.data.SyncPolicyResult;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.policy.ActionForRole;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.extension.JTreeTable;
import com.syrerio.ccm.util.gui.graph.Graph;
import com.syrerio.ccm.util.gui.graph.GraphAdapter;
import com.syrerio.ccm.util.gui.graph.GraphEvent;
import com.syrerio.ccm.util.gui.widget.WDMenuItem;
import com.syrerio.ccm.util.gui.widget.WDSpeedButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The change manager console: the tree of reference models shown as a graph or as a tree table,
 * a tree on the left, and the elements and subscribers of the selected model below. Every action
 * of the menus, the toolbar and the popup leads to the dialog or data call made for it.
 */
public class CCMEditor extends JFrame implements ActionForRole, Constants {

	/**
	 * Texts, messages and mnemonic codes; every nls and mnemonic call reads this bundle.
	 */
	private static ResourceBundle nlsResources = null;
	/**
	 * Icons for the window, the menu bar and the toolbar.
	 */
	private static ResourceBundle resources = null;
	/**
	 * The dialogs' bundles of this package family: root chooser, import and export settings,
	 * table headings and the element and subscriber icons.
	 */
	private static ResourceBundle confNlsResources = null;
	/**
	 * Icons for the first column of the element and subscriber tables.
	 */
	private static ResourceBundle confResources = null;

	static {
		// The theme is set before any Swing component is created.
		MetalLookAndFeel.setCurrentTheme(Tool.getDefaultMetalTheme());
		try {
			// The casts mean that a bundle of another kind also fails here; the catch below
			// reports it, and the field then stays null.
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorNLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorResources", Locale.getDefault());
			confNlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
			confResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
	}

	/**
	 * The console's help set, under this part's resources.
	 */
	private static final String HELP_SET_NAME = "com/syrerio/ccm/configuration/editor/help/CCMEditor.hs";

	/**
	 * Stays null unless loadHelpSet finds the help set.
	 */
	private static HelpSet helpSet = null;
	/**
	 * Filled by loadHelpSet, or lazily by getHelpBroker when loadHelpSet left it null.
	 */
	private static HelpBroker helpBroker = null;

	/**
	 * Set up with its work directory, level and size only in main, after the splash; before that,
	 * only loadHelpSet uses it.
	 */
	private static Trace trace = new Trace(CCMEditor.class.getName());

	/**
	 * Held by the init thread while the reference models load.
	 */
	final Object checkInit = new Object();

	/**
	 * Replaced in main by the splash's plug-in info before the window is built, and passed to each
	 * PropertiesDialog.
	 */
	private Vector plugins = new Vector();
	/**
	 * Every getRoot, import, new model and clone goes through this factory, and the casts to
	 * CCMEditorGraphNode throughout this class depend on the nodes it makes.
	 */
	private final CCMEditorFactory factory = new CCMEditorFactory();
	/**
	 * The one tree model that all three views share.
	 */
	final CCMEditorGraphModel model = new CCMEditorGraphModel();

	private Graph graph;
	private JTreeTable treeTable;
	private JTree tree;
	/**
	 * Its cards are named "graph" and "table"; the card added first, the graph, is the one shown
	 * at start.
	 */
	private CardLayout viewLayout = new CardLayout();
	private JPanel viewPanel = new JPanel(viewLayout);
	/**
	 * True while the "graph" card is shown; Change View flips it and shows the matching card.
	 */
	private boolean graphShown = true;
	/**
	 * true gives the elements table and false gives the subscribers table, which decides the rows
	 * and the last column.
	 */
	private ComponentTableModel elementsModel = new ComponentTableModel(true);
	private ComponentTableModel subscribersModel = new ComponentTableModel(false);
	private JTable elementsTable = new JTable(elementsModel);
	private JTable subscribersTable = new JTable(subscribersModel);
	private JLabel labelStatus = new JLabel(" ", SwingConstants.LEFT);

	/**
	 * Either null or a visible node, as setSelectedNode enforces. Handlers that are reached only
	 * through the actions in nodeActions use it without a null check, because those actions are
	 * disabled while it is null.
	 */
	private CCMEditorGraphNode selectedNode = null;
	/**
	 * The model that Cut or Copy chose; showRoot clears it, and so does a successful move.
	 */
	private CCMEditorGraphNode copiedNode = null;
	/**
	 * true makes Paste move copiedNode, and false makes it clone copiedNode.
	 */
	private boolean cutNode = false;
	/**
	 * Guards the selection sync of the graph, the tree and the tree table.
	 */
	private boolean selecting = false;

	/**
	 * The actions that need a selected reference model; enabled as the selection changes.
	 */
	private Vector nodeActions = new Vector();
	/**
	 * Enabled only while copiedNode is set, whatever the selection.
	 */
	private Vector pasteActions = new Vector();

	/**
	 * Created on first use and then reused for every element edit.
	 */
	private ElementDialog elementDialog = null;
	private SubscriberDialog subscriberDialog = null;

	/**
	 * One instance of each listener is shared by all the components that report to it.
	 */
	private final ActionAdapter actionAdapter = new ActionAdapter();
	private final GraphListenerAdapter graphAdapter = new GraphListenerAdapter();
	private final SelectionAdapter selectionAdapter = new SelectionAdapter();
	private final MouseAdaptor mouseAdaptor = new MouseAdaptor();

	public CCMEditor() {
		super();
		setTitle(nls("Title"));
		// The window icon reuses the icon of the new-model button.
		setIconImage(((ImageIcon) resources.getObject("ButtonIconNewReferenceModel")).getImage());
		// Closing is left to the window adaptor, which can cancel it after the save prompt.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Routes the close box to handleExit, which can keep the window open when the save prompt
		// is cancelled.
		addWindowListener(new WindowAdaptor());
	}

	public static HelpBroker getHelpBroker() {
		// A broker without a help set still serves the dialogs' help buttons.
		if (helpBroker == null) {
			helpBroker = new DefaultHelpBroker();
		}
		return helpBroker;
	}

	public static HelpSet getHelpSet() {
		return helpSet;
	}

	/**
	 * Loads the console's help set and makes its broker; without it the dialogs get a broker with
	 * no help set.
	 */
	private static void loadHelpSet() {
		try {
			ClassLoader cl = CCMEditor.class.getClassLoader();
			// findHelpSet searches through this class's loader. A null URL leaves helpSet and
			// helpBroker null, so getHelpBroker later falls back to an empty DefaultHelpBroker.
			URL url = HelpSet.findHelpSet(cl, HELP_SET_NAME);
			if (url == null) {
				trace.trace(2, Log.getMessage("0130", null, nlsResources));
				return;
			}
			helpSet = new HelpSet(cl, url);
			helpBroker = helpSet.createHelpBroker();
		} catch (Exception e) {
			trace.trace(2, Log.getMessage("0131", null, nlsResources) + e);
		}
	}

	private static String nls(String key) {
		// ResourceBundle.getString throws MissingResourceException for an unknown key, so every
		// label key used in the menus and the popup must be present in the bundle.
		return nlsResources.getString(key);
	}

	private static String confNls(String key) {
		return confNlsResources.getString(key);
	}

	private static char mnemonic(String key) {
		// The bundle holds character codes, not key codes.
		return (char) ((Integer) nlsResources.getObject(key)).intValue();
	}

	/**
	 * "name version", or the name alone for an empty version.
	 */
	static String label(ReferenceModel node) {
		String version = node.getVersion();
		// For example, name Base with version 1.0 gives "Base 1.0", and an empty or null version
		// gives "Base".
		return (version == null || version.equals("")) ? node.getName() : node.getName() + " " + version;
	}

	// ---------------------------------------------------------------- window

	private void prepareWindow() {
		// The graph and both trees are built over the same model before any of them is placed in
		// the window.
		graph = new Graph(model);
		graph.setLineOnDragging(true);
		graph.addGraphListener(graphAdapter);
		treeTable = new JTreeTable(model);
		// The tree table's root starts hidden, like the left tree's root; showRoot sets both again
		// for each tree it shows.
		treeTable.getTree().setCellRenderer(new CCMEditorTreeTableCellRenderer());
		treeTable.getTree().setRootVisible(false);
		// The two trees share one selection listener and one mouse listener, while the graph
		// reports through graphAdapter.
		treeTable.getTree().addTreeSelectionListener(selectionAdapter);
		treeTable.addMouseListener(mouseAdaptor);
		tree = new ModelTree(model);
		tree.setCellRenderer(new CCMEditorTreeCellRenderer());
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.addTreeSelectionListener(selectionAdapter);
		tree.addMouseListener(mouseAdaptor);

		// These card names must match the ones that Change View passes to viewLayout.show.
		viewPanel.add("graph", new JScrollPane(graph));
		viewPanel.add("table", new JScrollPane(treeTable));

		JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewPanel, prepareTablesPanel());
		// 65% of any extra height goes to the model view, and the rest goes to the tables below
		// it.
		right.setResizeWeight(0.65);
		JSplitPane center = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right);
		center.setDividerLocation(180);

		JPanel top = new JPanel(new BorderLayout());
		top.add("North", prepareMenuBar());
		top.add("South", prepareToolBar());

		JPanel status = new JPanel(new BorderLayout());
		status.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(2, 2, 2, 2)));
		status.add("Center", labelStatus);

		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add("North", top);
		cp.add("Center", center);
		cp.add("South", status);
		// Runs last because it uses the graph, the trees and the action lists built above. With no
		// model loaded yet, it disables every node action and paste action.
		setSelectedNode(null);
	}

	private JPanel prepareMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.setBorderPainted(false);

		// Each label key passed to addItem is also the command matched in handleActionPerformed,
		// so renaming a key needs the same change there.
		JMenu menu = addMenu(menuBar, "File", "MenuItemFileShortcut");
		addItem(menu, "Open", "MenuItemOpenShortcut", LOAD);
		addItem(menu, "Import", "MenuItemImportShortcut", IMPORT);
		nodeActions.add(addItem(menu, "Export", "MenuItemExportShortcut", EXPORT));
		menu.addSeparator();
		addItem(menu, "Save", "MenuItemSaveShortcut", SAVE);
		addItem(menu, "Restore", "MenuItemRestoreShortcut", RESTORE);
		menu.addSeparator();
		// Exit has no role, so it becomes a plain JMenuItem that no policy check touches.
		addItem(menu, "Exit", "MenuItemExitShortcut", null);

		menu = addMenu(menuBar, "Edit", "MenuItemEditShortcut");
		nodeActions.add(addItem(menu, "Properties", "MenuItemPropertiesShortcut", ActionForRole.PROPERTIES));
		addItem(menu, "New reference model", "MenuItemNewReferenceModelShortcut", NEW_REFERENCE_MODEL);
		// Both kinds of new model share one role and differ only by their command.
		addItem(menu, "New reference model from target", "MenuItemNewReferenceModelFromTargetShortcut", NEW_REFERENCE_MODEL);
		menu.addSeparator();
		// Cut needs the REMOVE right, while Copy and Paste need ADD.
		nodeActions.add(addItem(menu, "CutReferenceModel", "MenuItemCutReferenceModelShortcut", REMOVE));
		nodeActions.add(addItem(menu, "CopyReferenceModel", "MenuItemCopyReferenceModelShortcut", ADD));
		pasteActions.add(addItem(menu, "PasteReferenceModel", "MenuItemPasteReferenceModelShortcut", ADD));
		menu.addSeparator();
		nodeActions.add(addItem(menu, "Delete reference model", "MenuItemDeleteReferenceModelShortcut", DELETE_REFERENCE_MODEL));
		addItem(menu, "DeleteRootModel", "MenuItemDeleteRootModel", DELETE_ROOT_MODEL);
		menu.addSeparator();
		addItem(menu, "Search for reference model", "MenuItemSearchReferenceModelShortcut", SEARCH_REFERENCE_MODEL);

		menu = addMenu(menuBar, "View", "MenuItemViewShortcut");
		nodeActions.add(addItem(menu, "LockChildren", "MenuItemLockChildrenShortcut", LOCK_CHILDREN));
		nodeActions.add(addItem(menu, "Unlock children", "MenuItemUnlockChildrenShortcut", LOCK_CHILDREN));
		nodeActions.add(addItem(menu, "Hide children", "MenuItemHideChildrenShortcut", HIDE_CHILDREN));
		nodeActions.add(addItem(menu, "Show children", "MenuItemShowChildrenShortcut", HIDE_CHILDREN));
		nodeActions.add(addItem(menu, "Arrange children horizontal", "MenuItemArrangeChildrenHorizontalShortcut", ARRANGE_CHILDREN_HOR));
		nodeActions.add(addItem(menu, "Arrange children vertical", "MenuItemArrangeChildrenVerticalShortcut", ARRANGE_CHILDREN_VER));
		menu.addSeparator();
		// From the menu, Change View needs no role; its toolbar button uses LOAD.
		addItem(menu, "Change View", "MenuItemChangeViewShortcut", null);

		menu = addMenu(menuBar, "Actions", "MenuItemActionsShortcut");
		nodeActions.add(addItem(menu, "Preview actions", "MenuItemPreviewShortcut", PREVIEW));
		nodeActions.add(addItem(menu, "Submit actions", "MenuItemSubmitShortcut", SUBMIT));

		menu = addMenu(menuBar, "Report", "MenuItemReportShortcut");
		addItem(menu, "Target", "MenuItemReportForTargetShortcut", null);
		addItem(menu, "Ref. Model", "MenuItemReportForRefModelShortcut", null);

		menu = addMenu(menuBar, "Settings", "MenuItemSettingsShortcut");
		addItem(menu, "Trace", "MenuItemTraceShortcut", null);

		menu = addMenu(menuBar, "Help", "MenuItemHelpShortcut");
		// Help does not use addItem, because its listener is the broker's context help display and
		// not handleActionPerformed. CSH shows the help ID set on the item, which here is this
		// class's name.
		JMenuItem helpItem = new WDMenuItem(nls("HelpTopics"), HELP);
		helpItem.setMnemonic(mnemonic("MenuItemHelpHelpTopicsShortcut"));
		helpItem.addActionListener(new CSH.DisplayHelpFromSource(getHelpBroker()));
		CSH.setHelpIDString(helpItem, getClass().getName());
		menu.add(helpItem);
		addItem(menu, "About", "MenuItemHelpAboutShortcut", ABOUT);

		JPanel panelMenuBar = new JPanel(new BorderLayout());
		// The menu bar sits on the left, and the two icons fill the rest of the row to the right.
		panelMenuBar.add("West", menuBar);
		panelMenuBar.add("Center", new JLabel((ImageIcon) resources.getObject("TivoliIcon1"), SwingConstants.RIGHT));
		panelMenuBar.add("East", new JLabel((ImageIcon) resources.getObject("TivoliIcon2"), SwingConstants.RIGHT));
		return panelMenuBar;
	}

	private JMenu addMenu(JMenuBar menuBar, String key, String shortcutKey) {
		JMenu menu = new JMenu(nls(key));
		menu.setMnemonic(mnemonic(shortcutKey));
		menuBar.add(menu);
		return menu;
	}

	/**
	 * An item checked against the security policy for its role; one without a role is always
	 * allowed. The label key is the action command.
	 */
	private JMenuItem addItem(JComponent menu, String key, String shortcutKey, String role) {
		JMenuItem item = (role == null) ? new JMenuItem(nls(key)) : new WDMenuItem(nls(key), role);
		if (shortcutKey != null) {
			item.setMnemonic(mnemonic(shortcutKey));
		}
		// The command is the untranslated key, so dispatch works the same in every locale.
		item.setActionCommand(key);
		item.addActionListener(actionAdapter);
		menu.add(item);
		return item;
	}

	private JPanel prepareToolBar() {
		JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		// Each group's column count equals the number of buttons added to it (5, 9, 7, 4 and 2),
		// so each group lays its buttons out in one row of equal cells.
		JPanel group = addGroup(toolBar, 5);
		addButton(group, "ButtonIconOpen", "ToolTip Open", "Open", LOAD);
		addButton(group, "ButtonIconImport", "ToolTip Import", "Import", IMPORT);
		nodeActions.add(addButton(group, "ButtonIconExport", "ToolTip Export", "Export", EXPORT));
		addButton(group, "ButtonIconSave", "ToolTip Save", "Save", SAVE);
		addButton(group, "ButtonIconRestore", "ToolTip Restore", "Restore", RESTORE);

		group = addGroup(toolBar, 9);
		nodeActions.add(addButton(group, "ButtonIconProperties", "ToolTip Properties", "Properties", ActionForRole.PROPERTIES));
		addButton(group, "ButtonIconNew", "ToolTip New reference model", "New reference model", NEW_REFERENCE_MODEL);
		addButton(group, "ButtonIconNewFromTgt", "ToolTip New reference model from target", "New reference model from target", NEW_REFERENCE_MODEL);
		nodeActions.add(addButton(group, "ButtonIconCut", "ToolTip Cut reference model", "CutReferenceModel", REMOVE));
		nodeActions.add(addButton(group, "ButtonIconCopy", "ToolTip Copy reference model", "CopyReferenceModel", ADD));
		pasteActions.add(addButton(group, "ButtonIconPaste", "ToolTip Paste reference model", "PasteReferenceModel", ADD));
		nodeActions.add(addButton(group, "ButtonIconDelete", "ToolTip Delete reference model", "Delete reference model", DELETE_REFERENCE_MODEL));
		addButton(group, "ButtonIconDeleteRoot", "ToolTip Delete root model", "DeleteRootModel", DELETE_ROOT_MODEL);
		addButton(group, "ButtonIconSearch", "ToolTip Search for reference model", "Search for reference model", SEARCH_REFERENCE_MODEL);

		group = addGroup(toolBar, 7);
		nodeActions.add(addButton(group, "ButtonIconLockChildren", "ToolTip LockChildren", "LockChildren", LOCK_CHILDREN));
		nodeActions.add(addButton(group, "ButtonIconUnlockChildren", "ToolTip Unlock children", "Unlock children", LOCK_CHILDREN));
		nodeActions.add(addButton(group, "ButtonIconHideChildren", "ToolTip Hide children", "Hide children", HIDE_CHILDREN));
		nodeActions.add(addButton(group, "ButtonIconShowChildren", "ToolTip Show children", "Show children", HIDE_CHILDREN));
		nodeActions.add(addButton(group, "ButtonIconArrangeChildrenHorizontal", "ToolTip Arrange children horizontal", "Arrange children horizontal", ARRANGE_CHILDREN_HOR));
		nodeActions.add(addButton(group, "ButtonIconArrangeChildrenVertical", "ToolTip Arrange children vertical", "Arrange children vertical", ARRANGE_CHILDREN_VER));
		// Changing the view, like the reports below, needs no more than the right to load.
		addButton(group, "ButtonIconChangeView", "ToolTip Change View", "Change View", LOAD);

		group = addGroup(toolBar, 4);
		nodeActions.add(addButton(group, "ButtonIconPreview", "ToolTip Preview", "Preview actions", PREVIEW));
		nodeActions.add(addButton(group, "ButtonIconSubmit", "ToolTip Submit", "Submit actions", SUBMIT));
		addButton(group, "ButtonIconReportForTarget", "ToolTip Target", "Target", LOAD);
		addButton(group, "ButtonIconReportForRefModel", "ToolTip Ref. Model", "Ref. Model", LOAD);

		group = addGroup(toolBar, 2);
		JButton buttonHelp = new WDSpeedButton((ImageIcon) resources.getObject("ButtonIconHelp"));
		((WDSpeedButton) buttonHelp).setActionForRole(HELP);
		buttonHelp.setToolTipText(nls("HelpTopics") + " ");
		buttonHelp.addActionListener(new CSH.DisplayHelpFromSource(getHelpBroker()));
		CSH.setHelpIDString(buttonHelp, getClass().getName());
		group.add(buttonHelp);
		addButton(group, "ButtonIconAbout", "About", "About", ABOUT);
		return toolBar;
	}

	private JPanel addGroup(JPanel toolBar, int size) {
		JPanel group = new JPanel(new GridLayout(1, size));
		group.setBorder(new EtchedBorder());
		toolBar.add(group);
		return group;
	}

	/**
	 * A toolbar button enabled by the security policy for its role; the label key of the action
	 * is its command.
	 */
	private WDSpeedButton addButton(Container container, String iconKey, String tipKey, String command, String role) {
		WDSpeedButton button = new WDSpeedButton((ImageIcon) resources.getObject(iconKey));
		button.setToolTipText(nls(tipKey) + " ");
		button.setActionForRole(role);
		button.setActionCommand(command);
		button.addActionListener(actionAdapter);
		container.add(button);
		return button;
	}

	private JComponent prepareTablesPanel() {
		JTabbedPane tabs = new JTabbedPane();
		// Only the elements tab carries an icon.
		tabs.addTab(nls("Elements"), (Icon) resources.getObject("ButtonIconElements"), prepareTable(elementsTable, "Element"));
		tabs.addTab(nls("Subscribers"), prepareTable(subscribersTable, "Subscriber"));
		tabs.setPreferredSize(new Dimension(400, 170));
		return tabs;
	}

	private JPanel prepareTable(JTable table, String command) {
		// One row at most, because the element and subscriber handlers act on the single selected
		// row.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Column 0 shows only an icon, so it is held to 24 pixels.
		table.getColumnModel().getColumn(0).setMaxWidth(24);
		table.addMouseListener(mouseAdaptor);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		// Commands take the form "AddElement" or "RemoveSubscriber". handleActionPerformed routes
		// them by their ending, and the handler picks the action by their beginning.
		addTableButton(buttons, "Add", "Add" + command, ADD);
		addTableButton(buttons, "Edit", "Edit" + command, ActionForRole.PROPERTIES);
		addTableButton(buttons, "Remove", "Remove" + command, REMOVE);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add("Center", new JScrollPane(table));
		panel.add("South", buttons);
		return panel;
	}

	private void addTableButton(JPanel buttons, String key, String command, String role) {
		JButton button = new JButton(confNls(key));
		button.setActionCommand(command);
		button.addActionListener(actionAdapter);
		buttons.add(button);
		// As nodeActions members, these buttons are off while no model is selected; their role is
		// checked in enable through the client property set below.
		nodeActions.add(button);
		// A role the policy refuses keeps the button off for good.
		button.putClientProperty(ActionForRole.class, role);
	}

	// ---------------------------------------------------------------- start-up

	/**
	 * Runs on CCMEditorInitThread: loads the whole tree of reference models under the dummy
	 * root, and shows it.
	 */
	void initializeReferenceModel() {
		try {
			ConfigurationManager cm = ConfigurationManager.instance();
			// getRoot without a key returns the dummy root, with all stored root models under it.
			ReferenceModel root = cm.getRoot(factory);
			trace.trace(4, "reference models loaded");
			// invokeAndWait blocks until the views show the tree, so the class warnings below only
			// appear after it is on screen.
			SwingUtilities.invokeAndWait(new Shower((CCMEditorGraphNode) root));
			Vector notFound = cm.getNotFoundClasses();
			if (notFound != null && notFound.size() > 0) {
				showClasses(Log.getMessage("0137", null, nlsResources), notFound);
			}
			// With no root there is nothing whose unconfigured classes could be listed.
			Vector notConfigured = (root == null) ? null : cm.getNotConfiguredClasses(root);
			if (notConfigured != null && notConfigured.size() > 0) {
				showClasses(Log.getMessage("0138", null, nlsResources), notConfigured);
			}
		} catch (CCMPersistenceException e) {
			trace.printStackTrace(2, "loading the reference models", e);
			Tool.showErrorDialog(this, Log.getMessage("9106", new Object[] { e.getMessage() }, nlsResources));
		} catch (Throwable t) {
			trace.printStackTrace(2, "loading the reference models", t);
			Tool.showErrorDialog(this, Log.getMessage("0140", null, nlsResources));
		}
	}

	private void showClasses(String message, Vector classes) {
		// The message comes first, then one class per line.
		StringBuffer text = new StringBuffer(message);
		for (int i = 0; i < classes.size(); i++) {
			text.append("\n").append(classes.elementAt(i));
		}
		Tool.showScrollableErrorDialog(this, text.toString());
	}

	/**
	 * Puts a loaded tree into the views on the event thread.
	 */
	private class Shower implements Runnable {
		private final CCMEditorGraphNode root;

		Shower(CCMEditorGraphNode root) {
			this.root = root;
		}

		public void run() {
			showRoot(root);
		}
	}

	/**
	 * Shows a tree: the dummy root itself is hidden (only it: its children stay visible), each
	 * real root is laid out in its own band; a real root alone (Open) is shown.
	 */
	void showRoot(CCMEditorGraphNode root) {
		// The model takes the new root before any view is told, and copiedNode is cleared because
		// it belongs to the previous tree.
		model.setRoot(root);
		copiedNode = null;
		if (root != null) {
			// Only the dummy root becomes invisible, and setSelectedNode turns an invisible node
			// into no selection, so the dummy root can never be selected.
			root.visible = !root.compareDummyRoot();
			tree.setRootVisible(root.visible);
			treeTable.getTree().setRootVisible(root.visible);
			if (root.visible) {
				// A single root that was opened alone is laid out from (20, 20).
				model.arrangeGraphNodesVertically(root, 20, 20);
			} else {
				int left = 20;
				for (Enumeration children = root.getChildren(); children.hasMoreElements();) {
					CCMEditorGraphNode top = (CCMEditorGraphNode) children.nextElement();
					// Each root band starts to the right of the previous one. With r as the result
					// of the layout call, the next band begins 100 + 50*r further on; for example,
					// a first band at 20 with r = 3 puts the next band at 270.
					left += 100 + 50 * model.arrangeGraphNodesVertically(top, left, 20);
				}
			}
		}
		refreshViews(null);
	}

	/**
	 * Tells every view that the tree changed (the model fires no events itself), opens the trees
	 * and selects the node again.
	 */
	private void refreshViews(CCMEditorGraphNode toSelect) {
		// A structure change on the root alone tells each listener to drop what it holds for the
		// whole tree.
		TreeModelEvent event = new TreeModelEvent(model, new Object[] { model.getRoot() });
		Object[] listeners = model.aListenerList.getListenerList();
		// EventListenerList keeps pairs of class and listener, so the loop steps back two at a
		// time and takes the listener just after each matching class.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class) {
				((TreeModelListener) listeners[i + 1]).treeStructureChanged(event);
			}
		}
		// getRowCount is read again on each pass, and expanding a row adds its children as rows,
		// so the loop keeps going until every level is open.
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		for (int i = 0; i < treeTable.getTree().getRowCount(); i++) {
			treeTable.getTree().expandRow(i);
		}
		graph.removeAllElements();
		CCMEditorGraphNode root = model.getCCMRoot();
		// The node to select is kept only when it is the root itself or passes isChildOf against
		// the root; otherwise, for example when it left the tree, nothing is selected.
		setSelectedNode((toSelect != null && root != null && (toSelect == root || toSelect.isChildOf(root))) ? toSelect : null);
	}

	/**
	 * Selects a node in all three views and fills the two tables with its elements and
	 * subscribers.
	 */
	private void setSelectedNode(CCMEditorGraphNode node) {
		// An invisible node, such as the dummy root, counts as no selection.
		if (node != null && !node.visible) {
			node = null;
		}
		selectedNode = node;
		if (!selecting) {
			// While the flag is set, the listeners fired by the calls below (SelectionAdapter and
			// handleGraphNodeSelected) return at once instead of calling back in here.
			selecting = true;
			if (graph.getLastSelectedNode() != node) {
				graph.setLastSelectedNode(node);
			}
			// A null path clears the selection of both trees.
			TreePath path = (node == null) ? null : model.getPathToRoot(node);
			tree.setSelectionPath(path);
			treeTable.getTree().setSelectionPath(path);
			selecting = false;
		}
		// The tables and the action states are updated on every call, including the nested calls
		// that the flag skips above.
		elementsModel.setNode(node);
		subscribersModel.setNode(node);
		for (int i = 0; i < nodeActions.size(); i++) {
			enable((Component) nodeActions.elementAt(i), node != null);
		}
		// Paste depends only on the clipboard; with nothing selected, handlePaste uses the shown
		// root as the target.
		for (int i = 0; i < pasteActions.size(); i++) {
			enable((Component) pasteActions.elementAt(i), copiedNode != null);
		}
		labelStatus.setText(node == null ? " " : label(node));
	}

	private void enable(Component component, boolean enabled) {
		Object role = ((JComponent) component).getClientProperty(ActionForRole.class);
		if (role != null && enabled) {
			// The policy is asked only when enabling, so turning an action off never needs a
			// right.
			enabled = ConfigurationManager.getSecurityPolicy().checkOperation((String) role);
		}
		component.setEnabled(enabled);
	}

	// ---------------------------------------------------------------- actions

	public void handleActionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		// Every handler runs inside this one try: any Throwable is traced and shown with the
		// generic 0140 text, and the graph is repainted either way.
		try {
			if (command.equals("Open")) {
				handleOpen();
			} else if (command.equals("Import")) {
				handleImport();
			} else if (command.equals("Export")) {
				handleExport();
			} else if (command.equals("Save")) {
				handleSave();
			} else if (command.equals("Restore")) {
				handleRestore();
			} else if (command.equals("Exit")) {
				handleExit();
			} else if (command.equals("Properties")) {
				handleProperties();
			} else if (command.equals("New reference model")) {
				handleNew(0);
			} else if (command.equals("New reference model from target")) {
				handleNew(1);
			} else if (command.equals("CutReferenceModel") || command.equals("CopyReferenceModel")) {
				handleCutCopy(command.equals("CutReferenceModel"));
			} else if (command.equals("PasteReferenceModel")) {
				// A null selection is passed on as is, and handlePaste then uses the root.
				handlePaste(selectedNode);
			} else if (command.equals("Delete reference model")) {
				handleDelete();
			} else if (command.equals("DeleteRootModel")) {
				handleDeleteRoot();
			} else if (command.equals("Search for reference model")) {
				handleSearch();
			} else if (command.equals("LockChildren") || command.equals("Unlock children")) {
				// Reached only through actions that are enabled while a model is selected.
				selectedNode.setMoveLock(command.equals("LockChildren"));
			} else if (command.equals("Hide children") || command.equals("Show children")) {
				// Show children passes true and Hide children passes false.
				selectedNode.setChildrenVisible(command.equals("Show children"));
			} else if (command.equals("Arrange children horizontal")) {
				// Children are arranged starting from the selected node's own position.
				model.arrangeGraphNodesHorizontally(selectedNode, selectedNode.getX(), selectedNode.getY());
			} else if (command.equals("Arrange children vertical")) {
				model.arrangeGraphNodesVertically(selectedNode, selectedNode.getX(), selectedNode.getY());
			} else if (command.equals("Change View")) {
				graphShown = !graphShown;
				viewLayout.show(viewPanel, graphShown ? "graph" : "table");
			} else if (command.equals("Preview actions")) {
				handlePreview();
			} else if (command.equals("Submit actions")) {
				handleSubmit();
			} else if (command.equals("Target")) {
				handleReportForTarget();
			} else if (command.equals("Ref. Model")) {
				handleReportForReferenceModel();
			} else if (command.equals("Trace")) {
				handleChangeTraceLevel();
			} else if (command.equals("About")) {
				new AboutDialog(this);
			} else if (command.endsWith("Element")) {
				handleElement(command);
			} else if (command.endsWith("Subscriber")) {
				handleSubscriber(command);
			}
		} catch (Throwable t) {
			trace.printStackTrace(2, "action " + command, t);
			Tool.showErrorDialog(this, Log.getMessage("0140", null, nlsResources) + "\n" + t);
		}
		// Actions change nodes without any graph event, so the graph is repainted after each one.
		graph.repaint();
	}

	/**
	 * Asks whether to save the changed tree: true goes on (after saving on Yes), false stops.
	 */
	private boolean confirmSave() {
		CCMEditorGraphNode root = model.getCCMRoot();
		// With no tree, or an unchanged one, there is nothing to ask about and the caller goes on.
		if (root == null || !root.isTreeChanged()) {
			return true;
		}
		int answer = Tool.showConfirmDialog(this, nls("SaveChanges"), JOptionPane.YES_NO_CANCEL_OPTION);
		// Yes goes on only when the save succeeds, and No goes on without saving; any other
		// answer, such as Cancel, stops the caller.
		if (answer == JOptionPane.YES_OPTION) {
			return handleSave();
		}
		return answer == JOptionPane.NO_OPTION;
	}

	/**
	 * Loads one root model, chosen among the stored roots, in place of the tree shown.
	 */
	private void handleOpen() throws Exception {
		if (!confirmSave()) {
			return;
		}
		ConfigurationManager cm = ConfigurationManager.instance();
		String key = chooseRoot(cm.getRoots(factory), confNls("MODEL_CHOOSER"));
		if (key == null) {
			return;
		}
		// The opened root loses its parent and is marked unmodified, so showRoot shows it as the
		// top node and confirmSave stays quiet until it is edited.
		CCMEditorGraphNode root = (CCMEditorGraphNode) cm.getRoot(factory, key);
		root.setParent(null);
		root.setUnmodified();
		showRoot(root);
	}

	/**
	 * A list of the roots (key: stored id); returns the key of the chosen one, null if none.
	 */
	private String chooseRoot(Hashtable roots, String title) {
		// keys and labels are filled in the same order, so a list index maps back to its key; the
		// order follows the Hashtable's enumeration, which is not sorted.
		Vector keys = new Vector();
		Vector labels = new Vector();
		for (Enumeration rootKeys = roots.keys(); rootKeys.hasMoreElements();) {
			Object key = rootKeys.nextElement();
			keys.add(key);
			labels.add(label((ReferenceModel) roots.get(key)));
		}
		JList list = new JList(labels);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel panel = new JPanel(new BorderLayout(0, 5));
		panel.add("North", new JLabel(confNls("RootModels")));
		JScrollPane scroll = new JScrollPane(list);
		scroll.setPreferredSize(new Dimension(250, 150));
		panel.add("Center", scroll);
		// OK with nothing selected shows a notice and asks again with the same panel; Cancel or
		// closing the dialog gives null.
		while (JOptionPane.showConfirmDialog(this, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			if (list.getSelectedIndex() >= 0) {
				return (String) keys.elementAt(list.getSelectedIndex());
			}
			Tool.showMessageDialog(this, confNls("NO_MODEL_SELECTED"));
		}
		return null;
	}

	private void handleImport() throws Exception {
		// The as-root box starts checked when no model is selected.
		JCheckBox asRoot = new JCheckBox(confNls("ImportAsRoot"), selectedNode == null);
		JTextField encoding = new JTextField(10);
		// The encoding text goes to the importer trimmed.
		JFileChooser chooser = fileChooser(confNls("ImportTitle"), new Component[] { asRoot, new JLabel(confNls("Encoding")), encoding });
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		if (file == null) {
			Tool.showMessageDialog(this, confNls("AnySelectedFile"));
			return;
		}
		if (!file.exists()) {
			Tool.showErrorDialog(this, confNls("FileNotFound") + file);
			return;
		}
		RefModelImporter importer = new RefModelImporter();
		CCMEditorGraphNode imported;
		try {
			// The stream is closed in finally, even when the import throws.
			FileInputStream in = new FileInputStream(file);
			try {
				imported = (CCMEditorGraphNode) importer.importXML(null, in, factory, encoding.getText().trim());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Read failures show message 0144, and any other import failure shows 0141; both end
			// the import.
			Tool.showErrorDialog(this, Log.getMessage("0144", new Object[] { e.getMessage() }, nlsResources));
			return;
		} catch (Exception e) {
			Tool.showErrorDialog(this, Log.getMessage("0141", new Object[] { e.getMessage() }, nlsResources));
			return;
		}
		// A null result ends the import without a message.
		if (imported == null) {
			return;
		}
		Hashtable unknown = importer.getUnknownComponents();
		// Unknown components are listed, as at start-up, and the import goes on.
		if (unknown != null && unknown.size() > 0) {
			showClasses(Log.getMessage("0137", null, nlsResources), new Vector(unknown.keySet()));
		}
		// dummyRoot may reload the whole tree, after the save prompt, when a single root is open;
		// it returns null when that prompt is cancelled.
		CCMEditorGraphNode parent = (asRoot.isSelected() || selectedNode == null) ? dummyRoot() : selectedNode;
		if (parent == null) {
			return;
		}
		// The name and version are checked against the whole shown tree, which may be the tree
		// just reloaded.
		ReferenceModel existing = model.getCCMRoot().contains(imported.getName(), imported.getVersion());
		if (existing != null) {
			// The stored model of that name gives way to the imported one.
			if (!Tool.showConfirmMessage(this, nls("SaveChangesAfterImport"))) {
				return;
			}
			existing.getParentNode().removeChild(existing);
		}
		// The import is placed 20 pixels right of its parent and 100 below it, and its children
		// are arranged down from there.
		imported.setX(parent.getX() + 20);
		imported.setY(parent.getY() + 100);
		parent.addChild(imported);
		model.arrangeGraphNodesVertically(imported, imported.getX(), imported.getY());
		refreshViews(imported);
	}

	private JFileChooser fileChooser(String title, Component[] options) {
		// The chooser starts in the working directory.
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setDialogTitle(title);
		chooser.setFileFilter(new XMLFilter());
		// One column, with one row per option.
		JPanel accessory = new JPanel(new GridLayout(0, 1));
		for (int i = 0; i < options.length; i++) {
			accessory.add(options[i]);
		}
		JPanel panel = new JPanel(new BorderLayout());
		panel.add("North", accessory);
		chooser.setAccessory(panel);
		return chooser;
	}

	private static class XMLFilter extends javax.swing.filechooser.FileFilter {
		public boolean accept(File file) {
			// Directories pass so that the user can browse into them, and lowercasing lets .XML
			// match as well.
			return file.isDirectory() || file.getName().toLowerCase().endsWith(".xml");
		}

		public String getDescription() {
			return confNls("FileXML");
		}
	}

	private void handleExport() throws IOException {
		JCheckBox inherited = new JCheckBox(confNls("IncludeInherited"));
		JCheckBox single = new JCheckBox(confNls("SingleNode"));
		JFileChooser chooser = fileChooser(confNls("ExportTitle"), new Component[] { inherited, single });
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		if (file == null) {
			Tool.showMessageDialog(this, confNls("AnySelectedFile"));
			return;
		}
		// An existing file is replaced only after the user confirms.
		if (file.exists() && !Tool.showConfirmMessage(this, confNls("Overwrite"))) {
			return;
		}
		RefModelSerializer serializer = new RefModelSerializer();
		// With Single node checked, only the selected model is written, without its children.
		serializer.setSerializeChilds(!single.isSelected());
		serializer.setIncludeInherited(inherited.isSelected());
		FileOutputStream out = new FileOutputStream(file);
		try {
			// A false result shows 0144 with the file's path; the stream is closed either way.
			if (!serializer.serialize(out, selectedNode)) {
				Tool.showErrorDialog(this, Log.getMessage("0144", new Object[] { file.getPath() }, nlsResources));
			}
		} finally {
			out.close();
		}
	}

	private boolean handleSave() {
		CCMEditorGraphNode root = model.getCCMRoot();
		// With no tree there is nothing to save, so callers go on.
		if (root == null) {
			return true;
		}
		try {
			root.save();
			root.setUnmodified();
			return true;
		} catch (CCMPersistenceException e) {
			Tool.showErrorDialog(this, e.getMessage());
			return false;
		}
	}

	/**
	 * Drops the changes and loads the stored tree again.
	 */
	private void handleRestore() {
		CCMEditorGraphNode root = model.getCCMRoot();
		if (root != null) {
			// Pending transactions are dropped before the reload; the reload always brings back
			// the whole tree, even when a single root was open.
			root.cleanPendingTransactions();
		}
		new CCMEditorInitThread(this).start();
	}

	private void handleExit() {
		if (!confirmSave()) {
			return;
		}
		setVisible(false);
		dispose();
		// Ends the JVM with status 0 once the save prompt has let it go on.
		System.exit(0);
	}

	private PropertiesDialog propertiesDialog(int mode) throws Exception {
		// Mode 0 and mode 1 come from handleNew, and mode 2 is for the properties of an existing
		// model.
		PropertiesDialog dialog = new PropertiesDialog(plugins);
		dialog.setCallingDialog(mode);
		dialog.setRootNode(model.getCCMRoot());
		dialog.setRoots(ConfigurationManager.instance().getRoots(factory));
		return dialog;
	}

	private void handleProperties() throws Exception {
		PropertiesDialog dialog = propertiesDialog(2);
		dialog.setData(selectedNode);
		dialog.show();
		// The views are refreshed only after a change, with the same model selected again.
		if (dialog.isChanged()) {
			refreshViews(selectedNode);
		}
	}

	/**
	 * A new model (mode 0) or one made from a target (mode 1): under the selected model, or a new
	 * root when the dialog says so or nothing is selected.
	 */
	private void handleNew(int mode) throws Exception {
		CCMEditorGraphNode parent = selectedNode;
		// A placeholder name and an empty version, set again on the node itself before the dialog
		// fills it.
		CCMEditorGraphNode node = (CCMEditorGraphNode) factory.makeReferenceModel(nls("Noname"), "");
		node.setName(nls("Noname"));
		node.setVersion("");
		PropertiesDialog dialog = propertiesDialog(mode);
		dialog.setData(node);
		dialog.show();
		// A dialog with no change leaves the new node out of the tree.
		if (!dialog.isChanged()) {
			return;
		}
		if (dialog.getIsNewRoot() || parent == null) {
			parent = dummyRoot();
		}
		// When dummyRoot's save prompt is cancelled, the new node is dropped.
		if (parent == null) {
			return;
		}
		// For example, under the dummy root with 3 roots the node goes to (320, 20), and under a
		// parent at (200, 140) it goes to (220, 240).
		node.setX(parent.compareDummyRoot() ? 20 + 100 * parent.getChildCount() : parent.getX() + 20);
		node.setY(parent.compareDummyRoot() ? 20 : parent.getY() + 100);
		// If addChild refuses the node, message 0165 is shown and the node is dropped.
		if (!parent.addChild(node)) {
			Tool.showMessageDialog(this, Log.getMessage("0165", null, nlsResources));
			return;
		}
		if (mode == 1) {
			// Only in mode 1, and only once the node is in the tree.
			loadFromTarget(node);
		}
		refreshViews(node);
	}

	/**
	 * Gives a model made from a target the elements found on that target (the dialog stores its
	 * name and type as attributes), read by the plug-ins with the settings of their from-target
	 * panels, which are the model's attributes too.
	 */
	private void loadFromTarget(CCMEditorGraphNode node) {
		// The target name is read from the IS_TEMPLATE attribute, and its type from the attribute
		// keyed by that name. For example, IS_TEMPLATE = h and h = t give a static subscriber
		// named h with target_resource_type t.
		String target = node.getAttribute(ReferenceModel.IS_TEMPLATE);
		AbstractSubscriber subscriber = (AbstractSubscriber) factory.makeReferenceModelComponent(target, "com.syrerio.ccm.data.StaticSubscriber");
		subscriber.setAttribute("target_resource_type", node.getAttribute(target));
		Vector targets = new Vector();
		targets.add(new TargetData(target, subscriber));
		// Each element found is added to the node, and then any error text the node holds is
		// shown.
		Vector elements = node.loadConfiguration(null, targets, true);
		for (int i = 0; i < elements.size(); i++) {
			node.addElement((IElement) elements.elementAt(i));
		}
		if (node.getErrorMessage() != null) {
			Tool.showScrollableErrorDialog(this, Log.getMessage("0173", null, nlsResources) + "\n" + node.getErrorMessage());
		}
	}

	/**
	 * The parent of the root models; when one root alone is shown, the whole tree is loaded
	 * again (after the save prompt) to reach it.
	 */
	private CCMEditorGraphNode dummyRoot() throws Exception {
		CCMEditorGraphNode root = model.getCCMRoot();
		if (root != null && root.compareDummyRoot()) {
			return root;
		}
		// Declining at the save prompt returns null, and every caller then stops.
		if (!confirmSave()) {
			return null;
		}
		// The whole stored tree replaces the single root shown; edits declined at the prompt are
		// lost.
		showRoot((CCMEditorGraphNode) ConfigurationManager.instance().getRoot(factory));
		return model.getCCMRoot();
	}

	private void handleCutCopy(boolean cut) {
		// Cut only marks the model and moves nothing yet; selecting the same node again enables
		// the paste actions.
		copiedNode = selectedNode;
		cutNode = cut;
		setSelectedNode(selectedNode);
	}

	/**
	 * A cut model moves under the target; a copied one is cloned ("Copy of ...") there.
	 */
	private void handlePaste(CCMEditorGraphNode target) {
		if (copiedNode == null) {
			return;
		}
		if (target == null) {
			target = model.getCCMRoot();
		}
		if (cutNode) {
			// A cut model is not moved onto itself, into its own subtree, or when it has no parent
			// (a root opened alone); in those cases it stays on the clipboard.
			if (target == copiedNode || target.isChildOf(copiedNode) || copiedNode.getParentNode() == null) {
				return;
			}
			copiedNode.changeParent(target);
			copiedNode.setX(target.getX() + 20);
			copiedNode.setY(target.getY() + 100);
			CCMEditorGraphNode moved = copiedNode;
			// The clipboard is cleared, so a cut model can be pasted only once.
			copiedNode = null;
			refreshViews(moved);
			return;
		}
		// A copy stays on the clipboard, so it can be pasted again; a second paste of the same
		// model makes the same "Copy Of" name, which the check below refuses with 0165.
		CCMEditorGraphNode copy = copiedNode.cloneEditorGraphNode(factory);
		// The clone keeps the original's name; names and versions are unique in the whole tree.
		copy.setName(nls("Copy Of") + " " + copiedNode.getName());
		if (model.getCCMRoot().contains(copy.getName(), copy.getVersion()) != null || !target.addChild(copy)) {
			Tool.showMessageDialog(this, Log.getMessage("0165", null, nlsResources));
			return;
		}
		// The copy is placed only after addChild has accepted it.
		copy.setX(target.getX() + 20);
		copy.setY(target.getY() + 100);
		refreshViews(copy);
	}

	private void handleDelete() throws Exception {
		CCMEditorGraphNode parent = (CCMEditorGraphNode) selectedNode.getParentNode();
		// A root model, whether under the dummy root or opened alone, cannot be removed here; that
		// needs Delete root.
		if (parent == null || parent.compareDummyRoot()) {
			Tool.showMessageDialog(this, Log.getMessage("0166", null, nlsResources));
			return;
		}
		// Option 0 is Yes, and No is the default; No, or closing the dialog, stops the delete.
		if (JOptionPane.showOptionDialog(this, nls("ConfirmOperation"), nls("Confirmation"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, new Object[] { nls("YesOption"), nls("NoOption") }, nls("NoOption")) != 0) {
			return;
		}
		CCMReportManager reports = ConfigurationManager.instance().getReportManager();
		// A model not stored yet has no reports.
		if (reports != null && !selectedNode.isNew()) {
			// When reports tie the model to targets, deleting it needs a second confirmation.
			Vector targets = reports.getTargetsFromModel(selectedNode.getName(), selectedNode.getVersion(), true);
			if (targets != null && targets.size() > 0 && !Tool.showConfirmMessage(this, nls("ModelInUse"))) {
				return;
			}
		}
		labelStatus.setText(nls("DeletingModel"));
		// The model leaves the tree, and its parent is selected.
		parent.removeChild(selectedNode);
		refreshViews(parent);
	}

	/**
	 * Removes a stored root model, with its tree, at once; the shown tree is loaded again.
	 */
	private void handleDeleteRoot() throws Exception {
		// Asked first because the shown tree is reloaded afterwards; a No here drops the unsaved
		// edits in that reload.
		if (!confirmSave()) {
			return;
		}
		ConfigurationManager cm = ConfigurationManager.instance();
		Hashtable roots = cm.getRoots(factory);
		String key = chooseRoot(roots, confNls("DELETE_MODEL"));
		if (key == null || !Tool.showConfirmMessage(this, confNls("ConfirmDelete"))) {
			return;
		}
		labelStatus.setText(nls("DeletingModel"));
		// The whole root, so that its elements, subscribers and children go with it.
		ReferenceModel.removeRoot(cm.getRoot(factory, key));
		handleRestore();
	}

	private void handleSearch() {
		SearchDialog dialog = new SearchDialog();
		// The dialog is given the graph and the tree table so that it can show what it finds.
		dialog.setRootNode(model.getCCMRoot());
		dialog.setGraph(graph);
		dialog.setTable(treeTable);
		dialog.show();
	}

	private void handlePreview() {
		PreviewActionDialog dialog = new PreviewActionDialog();
		dialog.setData(selectedNode);
		dialog.show();
	}

	/**
	 * The dialog only stores the plan settings; the sync protocol then builds and hands on the
	 * plan.
	 */
	private void handleSubmit() throws Exception {
		SubmitActionDialog dialog = new SubmitActionDialog();
		dialog.setData(selectedNode);
		dialog.show();
		// A cancelled dialog submits nothing.
		if (!dialog.isChanged()) {
			return;
		}
		try {
			// Any exception other than ActionException reaches the catch in handleActionPerformed.
			SyncPolicyResult result = ConfigurationManager.instance().getSyncProtocol().sync(selectedNode, null);
			if (result != null && result.getMessage() != null) {
				Tool.showScrollableInformationDialog(this, result.getMessage());
			}
		} catch (ActionException e) {
			Tool.showScrollableErrorDialog(this, Log.getMessage("0135", new Object[] { e.getMessage() }, nlsResources));
		}
	}

	private CCMReportManager reportManager() throws Exception {
		CCMReportManager reports = ConfigurationManager.instance().getReportManager();
		// With no report manager an error is shown and null is returned, and both report handlers
		// then stop.
		if (reports == null) {
			Tool.showErrorDialog(this, Log.getMessage("0139", null, nlsResources));
		}
		return reports;
	}

	private void handleReportForTarget() throws Exception {
		if (reportManager() == null) {
			return;
		}
		SelectTargetDialog dialog = new SelectTargetDialog();
		dialog.setRootNode(model.getCCMRoot());
		dialog.show();
		if (dialog.isChanged()) {
			new ReportDialog().showReportForTarget(dialog.getTargetName(), dialog.getSubscriberType());
		}
	}

	private void handleReportForReferenceModel() throws Exception {
		if (reportManager() == null) {
			return;
		}
		SelectReferenceModelDialog dialog = new SelectReferenceModelDialog();
		// A selected model fills in the name and version to start with.
		if (selectedNode != null) {
			dialog.setReferenceModelName(selectedNode.getName());
			dialog.setReferenceModelVersion(selectedNode.getVersion());
		}
		dialog.show();
		if (dialog.isChanged()) {
			new ReportDialog().showReportForReferenceModel(dialog.getReferenceModelName(), dialog.getReferenceModelVersion());
		}
	}

	private void handleChangeTraceLevel() {
		int level = 0;
		try {
			// Integer.parseInt also throws NumberFormatException for null, so a missing or
			// non-numeric level starts the box at 0.
			level = Integer.parseInt(ConfigurationManager.getTraceLevel());
		} catch (NumberFormatException e) {
		}
		UpdateTraceLevelBox dialog = new UpdateTraceLevelBox(this, level);
		dialog.show();
		if (dialog.isChanged()) {
			ConfigurationManager.setTraceLevel("" + dialog.getTraceLevel());
		}
	}

	// ---------------------------------------------------------------- elements and subscribers

	/**
	 * The description of the registered classes, one chosen by the user (the only one without
	 * asking).
	 */
	private ClassInfo chooseType(Vector types, String title) {
		// An empty list gives null, and a single type is returned without asking.
		if (types == null || types.size() == 0) {
			return null;
		}
		if (types.size() == 1) {
			return (ClassInfo) types.elementAt(0);
		}
		Vector labels = new Vector();
		for (int i = 0; i < types.size(); i++) {
			labels.add(((ClassInfo) types.elementAt(i)).getClassDescription());
		}
		JComboBox combo = new JComboBox(labels);
		if (JOptionPane.showConfirmDialog(this, combo, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return null;
		}
		// The combo's labels follow the order of types, so its index picks the matching ClassInfo.
		return (ClassInfo) types.elementAt(combo.getSelectedIndex());
	}

	private void handleElement(String command) throws Exception {
		CCMEditorGraphNode node = selectedNode;
		IElement element;
		if (command.startsWith("Add")) {
			ClassInfo type = chooseType(ConfigurationManager.instance().getElementTypes(), nls("Elements"));
			if (type == null) {
				return;
			}
			// A new element of the chosen class, with an empty name.
			element = (IElement) factory.makeReferenceModelComponent("", type.getClassName());
		} else {
			int row = elementsTable.getSelectedRow();
			if (row < 0) {
				return;
			}
			// The rows include inherited elements, so the selected element may belong to an
			// ancestor.
			element = (IElement) elementsModel.rows.elementAt(row);
			if (command.startsWith("Remove")) {
				// Only an element the node holds itself is removed; for an inherited row, the
				// table is just rebuilt.
				if (node.containsElement(element)) {
					node.removeElement(element);
				}
				elementsModel.setNode(node);
				return;
			}
			if (!node.containsElement(element)
					&& !Tool.showConfirmMessage(this, confNls("Modifying inherithed element"))) {
				return;
			}
		}
		if (elementDialog == null) {
			elementDialog = new ElementDialog();
		}
		elementDialog.setCurrentNode(node);
		elementDialog.setData(element);
		elementDialog.show();
		// An unchanged dialog adds nothing, but the table is still rebuilt.
		if (elementDialog.isChanged()) {
			if (command.startsWith("Add")) {
				node.addElement(element);
			} else {
				// An inherited element is changed in the model that holds it.
				ReferenceModel owner = node;
				// The walk goes up through the ancestors; if none holds the element, no update is
				// made.
				while (owner != null && !owner.containsElement(element)) {
					owner = owner.getParentNode();
				}
				if (owner != null) {
					owner.updateElement(element);
				}
			}
		}
		elementsModel.setNode(node);
	}

	private void handleSubscriber(String command) throws Exception {
		CCMEditorGraphNode node = selectedNode;
		// Stays null when adding, which the checks below use to tell an add from an edit.
		ISubscriber old = null;
		Vector subscribers = new Vector();
		if (command.startsWith("Add")) {
			ClassInfo type = chooseType(ConfigurationManager.instance().getSubscribertypes(), nls("Subscribers"));
			if (type == null) {
				return;
			}
			if (ConfigurationManager.isFilter(type.getClassName())) {
				// The panel of a filter subscriber edits the subscribers it holds: one of a type chosen in turn.
				ClassInfo held = chooseType(ConfigurationManager.instance().getConcreteSubscribertypes(), type.getClassDescription());
				if (held == null) {
					return;
				}
				subscribers.add(factory.makeFilterSubscriber(type.getClassName(), held.getClassName()));
			} else {
				subscribers.add(factory.makeReferenceModelComponent("", type.getClassName()));
			}
		} else {
			int row = subscribersTable.getSelectedRow();
			if (row < 0) {
				return;
			}
			// The row index equals the rows index, because the table has no sorter.
			old = (ISubscriber) subscribersModel.rows.elementAt(row);
			if (command.startsWith("Remove")) {
				node.removeSubscriber(old);
				subscribersModel.setNode(node);
				return;
			}
			subscribers.add(old);
		}
		if (subscriberDialog == null) {
			subscriberDialog = new SubscriberDialog();
		}
		// The dialog sets the type and exclusion on the old subscriber in place: a refused edit puts them back.
		Hashtable attributes = old == null ? null : (Hashtable) ((AbstractSubscriber) old).getAttributes().clone();
		boolean excluded = old != null && old.getExcluded();
		subscriberDialog.setData(subscribers);
		subscriberDialog.show();
		if (!subscriberDialog.isChanged()) {
			return;
		}
		// All subscribers of a model must target one resource type.
		Vector others = node.getSubscriberList();
		for (int i = 0; i < others.size(); i++) {
			AbstractSubscriber other = (AbstractSubscriber) others.elementAt(i);
			// The type comes from the first edited subscriber, and a null type skips the check.
			// For example, with others at A and the edit at B, the old subscriber gets its
			// attributes and exclusion back and 0145 is shown.
			String type = ((AbstractSubscriber) subscribers.elementAt(0)).getAttribute("target_resource_type");
			// The old subscriber itself is skipped, so its previous type does not count against
			// the edit.
			if (other != old && type != null && !type.equals(other.getAttribute("target_resource_type"))) {
				if (old != null) {
					((AbstractSubscriber) old).setAttributes(attributes);
					old.setExcluded(excluded);
				}
				// This message is read from the dialogs' bundle, not from the console's bundle.
				Tool.showMessageDialog(this, Log.getMessage("0145", null, confNlsResources));
				return;
			}
		}
		// A panel that edits the old subscriber in place gives back just that one; the others give back
		// new ones, which addSubscriber refuses as equal to the old one (same class and name) while it is
		// in the model: it leaves first.
		boolean kept = !subscribers.isEmpty() && subscribers.elementAt(0) == old;
		if (old != null && !kept) {
			node.removeSubscriber(old);
		}
		for (int i = 0; i < subscribers.size(); i++) {
			ISubscriber subscriber = (ISubscriber) subscribers.elementAt(i);
			if (subscriber == old) {
				// A subscriber edited in place is updated, and all others are added.
				node.updateSubscriber(subscriber);
			} else {
				node.addSubscriber(subscriber);
			}
		}
		subscribersModel.setNode(node);
	}

	/**
	 * The elements (own and inherited) or the subscribers of a model.
	 */
	class ComponentTableModel extends AbstractTableModel {
		private final boolean elements;
		/**
		 * Rebuilt on every setNode, so the handlers call setNode again after each change to keep
		 * row indexes in step.
		 */
		Vector rows = new Vector();
		private CCMEditorGraphNode node;

		ComponentTableModel(boolean elements) {
			this.elements = elements;
		}

		void setNode(CCMEditorGraphNode node) {
			this.node = node;
			rows = new Vector();
			if (node != null) {
				// the model's own elements and those it inherits from its ancestors
				if (elements) {
					rows.addAll(node.getInheritedElements());
				} else {
					rows.addAll(node.getSubscriberList());
				}
			}
			// Tells the table that all its rows changed after each rebuild.
			fireTableDataChanged();
		}

		public int getColumnCount() {
			// Icon, name, type, and then desired state or excluded.
			return 4;
		}

		public int getRowCount() {
			return rows.size();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 1:
				return nls("TableName");
			case 2:
				return nls("TableType");
			case 3:
				return nls(elements ? "TableDesiredState" : "TableEscluded");
			}
			// Column 0, the icon column, has an empty heading.
			return "";
		}

		public Class getColumnClass(int column) {
			// Column 0 reports Icon so that JTable draws its values as icons.
			return (column == 0) ? Icon.class : String.class;
		}

		public Object getValueAt(int row, int column) {
			Object component = rows.elementAt(row);
			try {
				if (elements) {
					IElement element = (IElement) component;
					switch (column) {
					case 0:
						// Own elements and inherited ones get different icons.
						return confResources.getObject(node.containsElement(element) ? "LocalDefinedIcon" : "InheritedIcon");
					case 1:
						return element.getName();
					case 2:
						ClassInfo info = ConfigurationManager.instance().getElement(element.getClass().getName());
						// Unregistered classes fall back to the default description.
						return (info == null) ? confNls("DefaultElementDescription") : info.getClassDescription();
					case 3:
						return element.getDesiredState();
					}
				} else {
					ISubscriber subscriber = (ISubscriber) component;
					switch (column) {
					case 0:
						return confResources.getObject(subscriber.getExcluded() ? "Exclude" : "Include");
					case 1:
						return subscriber.getName();
					case 2:
						ClassInfo info = ConfigurationManager.instance().getSubscriber(subscriber.getClass().getName());
						return (info == null) ? confNls("DefaultSubscriberDescription") : info.getClassDescription();
					case 3:
						return nls(subscriber.getExcluded() ? "YesOption" : "NoOption");
					}
				}
			} catch (Exception e) {
				// A failing cell is traced at level 3 and left empty.
				trace.trace(3, "table value: " + e);
			}
			return null;
		}
	}

	// ---------------------------------------------------------------- graph, tree and mouse

	public void handleGraphNodeSelected(GraphEvent event) {
		if (!selecting) {
			// Ignored while setSelectedNode is pushing its own selection into the graph.
			setSelectedNode((CCMEditorGraphNode) event.getNode());
		}
	}

	public void handleGraphPopupNeeded(GraphEvent event) {
		CCMEditorGraphNode node = (CCMEditorGraphNode) event.getNode();
		if (node != selectedNode) {
			graph.setLastSelectedNode(node);
		}
		showPopup((Component) event.getSource(), event.getX(), event.getY());
	}

	/**
	 * Dropping a model onto another makes it a child of that one, as cut and paste would.
	 */
	public void handleGraphNodeEndDragging(GraphEvent event) {
		CCMEditorGraphNode target = (CCMEditorGraphNode) event.getNode();
		CCMEditorGraphNode moved = selectedNode;
		// Nothing happens without a target or a selection, when dropping onto itself, or when
		// dropping onto its current parent.
		if (target == null || moved == null || target == moved || moved.getParentNode() == target) {
			return;
		}
		// A move needs both the rights that Cut and Paste need.
		if (!ConfigurationManager.getSecurityPolicy().checkOperation(REMOVE)
				|| !ConfigurationManager.getSecurityPolicy().checkOperation(ADD)) {
			return;
		}
		// Replaces whatever was on the clipboard; a move that handlePaste refuses leaves this
		// model there as a cut.
		copiedNode = moved;
		cutNode = true;
		handlePaste(target);
	}

	public void handleGraphNodeClicked(GraphEvent event) {
		if (event.getClickCount() == 2 && selectedNode != null
				&& ConfigurationManager.getSecurityPolicy().checkOperation(ActionForRole.PROPERTIES)) {
			handleActionPerformed(new ActionEvent(graph, ActionEvent.ACTION_PERFORMED, "Properties"));
		}
	}

	private void showPopup(Component source, int positionX, int positionY) {
		JPopupMenu popup = new JPopupMenu();
		// The popup is built anew each time, so its items follow the current selection and
		// clipboard.
		boolean node = selectedNode != null;
		addPopupItem(popup, "Properties", ActionForRole.PROPERTIES, node);
		addPopupItem(popup, "New reference model", NEW_REFERENCE_MODEL, true);
		addPopupItem(popup, "New reference model from target", NEW_REFERENCE_MODEL, true);
		popup.addSeparator();
		// Popup label keys differ from the menu's keys, so the command is set again to the key
		// that handleActionPerformed matches.
		addPopupItem(popup, "Cut reference model", REMOVE, node).setActionCommand("CutReferenceModel");
		addPopupItem(popup, "Copy reference model", ADD, node).setActionCommand("CopyReferenceModel");
		addPopupItem(popup, "Paste reference model", ADD, copiedNode != null).setActionCommand("PasteReferenceModel");
		addPopupItem(popup, "Delete reference model", DELETE_REFERENCE_MODEL, node);
		popup.addSeparator();
		addPopupItem(popup, "Preview actions", PREVIEW, node);
		addPopupItem(popup, "Submit actions", SUBMIT, node);
		popup.addSeparator();
		addPopupItem(popup, "LockChildren", LOCK_CHILDREN, node);
		addPopupItem(popup, "Unlock children", LOCK_CHILDREN, node);
		addPopupItem(popup, "Hide children", HIDE_CHILDREN, node);
		addPopupItem(popup, "Show children", HIDE_CHILDREN, node);
		addPopupItem(popup, "Arrange children horizontal", ARRANGE_CHILDREN_HOR, node);
		addPopupItem(popup, "Arrange children vertical", ARRANGE_CHILDREN_VER, node);
		popup.show(source, positionX, positionY);
	}

	private JMenuItem addPopupItem(JPopupMenu popup, String key, String role, boolean enabled) {
		// The label comes from the bundle under "PopupMenu " followed by the key.
		JMenuItem item = new WDMenuItem(nls("PopupMenu " + key), role);
		item.setActionCommand(key);
		item.addActionListener(actionAdapter);
		item.setEnabled(enabled);
		popup.add(item);
		return item;
	}

	public class GraphListenerAdapter extends GraphAdapter {
		public void graphNodeSelected(GraphEvent event) {
			handleGraphNodeSelected(event);
		}

		public void graphNodePopupNeeded(GraphEvent event) {
			handleGraphPopupNeeded(event);
		}

		public void graphNodeEndDragging(GraphEvent event) {
			handleGraphNodeEndDragging(event);
		}

		public void graphNodeClicked(GraphEvent event) {
			handleGraphNodeClicked(event);
		}
	}

	/**
	 * The left tree and the tree table's tree select the model in the other views.
	 */
	private class SelectionAdapter implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent event) {
			// Ignored while setSelectedNode is pushing its own selection into the trees.
			if (selecting) {
				return;
			}
			TreePath path = ((JTree) event.getSource()).getSelectionPath();
			// A cleared selection, which has a null path, does not change selectedNode.
			if (path != null) {
				setSelectedNode((CCMEditorGraphNode) path.getLastPathComponent());
			}
		}
	}

	/**
	 * A double click opens the properties of the model, or edits the element or subscriber of the
	 * row; the right button opens the popup over the trees.
	 */
	private class MouseAdaptor extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			// Only a double click with the left button, and only while a model is selected.
			if (event.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(event) || selectedNode == null) {
				return;
			}
			// A table row opens its element or subscriber for editing, and a tree opens the
			// model's properties; all three need the PROPERTIES right.
			String command = (event.getSource() == elementsTable) ? "EditElement"
					: (event.getSource() == subscribersTable) ? "EditSubscriber" : "Properties";
			if (ConfigurationManager.getSecurityPolicy().checkOperation(ActionForRole.PROPERTIES)) {
				handleActionPerformed(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, command));
			}
		}

		public void mouseReleased(MouseEvent event) {
			if (event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event)) {
				// Only the two trees get this popup; the graph raises its own through
				// handleGraphPopupNeeded.
				if (event.getSource() == tree || event.getSource() == treeTable) {
					showPopup((Component) event.getSource(), event.getX(), event.getY());
				}
			}
		}
	}

	/**
	 * The left tree: each model shown by its name and version.
	 */
	private static class ModelTree extends JTree {
		ModelTree(TreeModel model) {
			super(model);
		}

		public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			// Values that are not models show as empty text.
			return (value instanceof ReferenceModel) ? label((ReferenceModel) value) : "";
		}
	}

	public class ActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			handleActionPerformed(event);
		}
	}

	private class WindowAdaptor extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			handleExit();
		}
	}

	// ---------------------------------------------------------------- main

	public static void main(String[] args) {
		Thread.currentThread().setName("CCMEditor");
		// Runs before the window is built, so the help item and the help button get the loaded
		// help set's broker when there is one.
		loadHelpSet();
		CCMEditor editor = new CCMEditor();
		// Every dialog built without a parent is modal to this window.
		DialogBase.setFrameToBeModal(editor);
		// The navigators are loaded by name from the plug-ins' class path.
		NavigatorLoader navigatorLoader = NavigatorLoader.getInstance();
		// The navigators load their classes through the plug-in class loader.
		navigatorLoader.setClassLoader(CCMPluginClassLoader.getClassLoaderInstance());
		navigatorLoader.setHelpSet(getHelpSet());
		navigatorLoader.setHelpBroker(getHelpBroker());

		// The splash logs in and loads the plug-ins; closing it without a login ends the console.
		CCMEditorSplash splash = new CCMEditorSplash(editor);
		splash.show();
		// A splash closed without a change ends the JVM with status 0.
		if (!splash.isChanged()) {
			System.exit(0);
		}
		// Set before the window is built; every PropertiesDialog later receives it.
		editor.plugins = splash.getPluginInfo();
		try {
			// The trace settings are read only after the splash; if they fail, only a message is
			// shown and the console goes on.
			Trace.initialize(trace, "CCM_GUI", ConfigurationManager.getTraceWorkDir(), ConfigurationManager.getTraceLevel(),
					ConfigurationManager.getTraceSize());
		} catch (Exception e) {
			Tool.showMessageDialog(editor, Log.getMessage("9109", null, nlsResources));
		}
		try {
			// Waits until the window is built and shown; a failure here ends the JVM with status
			// 1.
			SwingUtilities.invokeAndWait(new Starter(editor));
		} catch (Exception e) {
			trace.printStackTrace(1, "building the window", e);
			System.exit(1);
		}
		// The tree loads only after the window is visible, off the event thread.
		new CCMEditorInitThread(editor).start();
	}

	/**
	 * Builds and shows the window on the event thread.
	 */
	private static class Starter implements Runnable {
		private final CCMEditor editor;

		Starter(CCMEditor editor) {
			this.editor = editor;
		}

		public void run() {
			// Builds the whole content before the size is set and the window is shown.
			editor.prepareWindow();
			editor.setSize(900, 650);
			Tool.centerOnTheScreen(editor);
			editor.setVisible(true);
			editor.toFront();
		}
	}
}
