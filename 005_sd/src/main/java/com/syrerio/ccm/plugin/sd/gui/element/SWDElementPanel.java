/*
 * Builds and drives a Swing editor panel for one software distribution element: its name, desired
 * state, an optional delta-install base package, two multicast flags and a table of its
 * dependencies. dataToGui copies an SWDElement into the widgets and keeps the element's dependency
 * vector in the dependencies field. Popup-menu actions then add, edit or remove entries in that
 * vector, and updateCurrentNode redraws the table from it after each change. guiToData writes the
 * widgets back, rebuilds the hidden base-package prerequisite dependency and replaces the
 * element's dependencies with the vector's contents. dataToGui must run before any popup action or
 * guiToData, and getAuxiliaryData must yield a CCMEditorGraphNode.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.configuration.editor.CCMEditorFactory;
import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.AbstractDependency;
import com.syrerio.ccm.data.AbstractPersistent;
import com.syrerio.ccm.data.CcmFactory;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.IDependency;
import com.syrerio.ccm.data.IElement;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.plugin.sd.data.SWDActionProperties;
import com.syrerio.ccm.plugin.sd.data.SWDElement;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Panel for SWD element dialog management.
 */
public class SWDElementPanel extends PanelBase implements Constants, SWDActionProperties {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Corp \n5724-C06 \n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * Both bundles are loaded in the static block below, which runs before any instance field
	 * initializer that reads nlsResources for its label text.
	 */
	private static ResourceBundle nlsResources = null, resources = null;
	
	private static String NONAME;
	
	private final String SWD_ELEMENT_LABEL = nlsResources.getString("SWD Elements");

	private final String SWD_ELEMENT_NAME_LABEL = nlsResources.getString("Name");

	private final String SWD_ELEMENT_DESIDEREDSTATE = nlsResources.getString("Desired state");
	
	private final String DEPENDENCIES_LABEL = nlsResources.getString("Dependencies");
	
	private final String LIST_LABEL = nlsResources.getString("List");
	
	private final String TABLE_CONF_ELEMENTS_LABEL = nlsResources.getString("Elements");
	
	private final String TABLE_CONF_ELEMENTS_FIELD1 = nlsResources.getString("Name");
	
	private final String TABLE_CONF_ELEMENTS_FIELD2 = nlsResources.getString("Type");
	
	private final String TABLE_CONF_ELEMENTS_FIELD3 = nlsResources.getString("Desired state");

	private String[] COLUMN_LABELS = { TABLE_CONF_ELEMENTS_FIELD1, TABLE_CONF_ELEMENTS_FIELD2, TABLE_CONF_ELEMENTS_FIELD3 };
	
	private String POPUP_PROPERTIES = nlsResources.getString("Properties");
	
	private String POPUP_REMOVE = nlsResources.getString("Remove");
	
	private String POPUP_ADD = nlsResources.getString("Add");
	
	/**
	 * Shown when a name entered here or in the dependencies dialog is already used by another
	 * element or dependency.
	 */
	private String MSG_ELEMENT_ALREADY_IN_THE_LIST = Log.getMessage("0164", null, nlsResources);
	
	/**
	 * Assigned once in the static block from the element bundle; DELTA_INSTALL is also the label
	 * of the checkDelta field created per instance.
	 */
	private static final String DELTA_INSTALL, BASE_PACK, BYTE_LEVEL_DIFFER, MULTICAST_MANAGEMENT, ENABLE_MULTICAST, RETRY_UNICAST;
	
	private static final String TOO_MANY_CHARS, INVALID_BASE_PACK;
	
	/**
	 * Class name handed to the factory in guiToData to build the prerequisite dependency that
	 * records the chosen base package.
	 */
	private static final String BASEPACK_PRE_REQ = "com.syrerio.ccm.plugin.sd.data.SWDBasePackPreReq";
	
	/**
	 * One dialog instance is reused for viewing an existing dependency and for filling in a new
	 * one.
	 */
	private final SWDDependenciesDialog dependenciesDialog = new SWDDependenciesDialog();

	/**
	 * Single package chooser shared by the name "..." button and the base package "..." button;
	 * handleActionPerformed tells the two apart by the event source.
	 */
	private INavigator spNavigatorChooser = NavigatorLoader.getInstance().getNavigatorSingleSWPackageChooser(null);
	
	/**
	 * Maximum length of the element name; longer text is cut back to this many characters by
	 * handleChangedTextDocument.
	 */
	private static final int DB_TEXT_LIMIT = 255;
		
	private JTextField swd_textName; // SWD Element name

	private JComboBox swd_comboBoxDesiredState; // SWD Element Desired State

	private JButton swd_choose_button; // SWD Element Choose Button

	/**
	 * Base package name for delta installation; it is only editable while checkDelta is selected,
	 * and an empty value means no base package in guiToData.
	 */
	private JTextField textBasePackage = new JTextField("", 10);
	private JCheckBox checkDelta = new JCheckBox(DELTA_INSTALL);
	private JButton buttonChooser = new JButton("...");
	private JTable table = null;
	private DefaultTableModel tableModel = null;
	private JScrollPane tableScrollPane = null;
	private JPanel tablePanel = null;
	
	/**
	 * Reassigned each time getElementsPopupMenu builds a menu, so the identity checks in
	 * handleActionPerformed match the items of the menu shown last.
	 */
	private JMenuItem popupMenuItemProperties;
	private JMenuItem popupMenuItemRemove;
	
	/**
	 * Retry unicast is enabled and selected whenever enable multicast changes, through the item
	 * listener added in prepareMulticastPanel.
	 */
	public JCheckBox checkEnableMulticast;
	public JCheckBox checkRetryUnicast;

	private final ActionAdapter actionAdapter = new ActionAdapter();
	
	private DocumentAdapter documentAdapter = new DocumentAdapter();

	private final MenuItemActionAdapter menuItmeActionAdapter = new MenuItemActionAdapter();
	
	private final MouseAdaptor mouseAdapter = new MouseAdaptor(this);

	private CcmFactory factory = new CCMEditorFactory();

	private ConfigurationManager configurationManager = null;

	/**
	 * Graph node taken from the auxiliary data in dataToGui; passed to the dependencies dialog and
	 * used to select which desired states are offered.
	 */
	private CCMEditorGraphNode currentNode = null;
	
	/**
	 * Dependency list being edited; filled in dataToGui from the element and copied back into the
	 * element only by guiToData.
	 */
	private Vector dependencies;

	final Trace trace = new Trace(this.getClass().getName());
	
	static {
		// String NLS constants
		try {
			// Element-specific strings; the second bundle supplies only the shared
			// too-many-characters message.
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.plugin.sd.gui.element.SWDElementNLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
		} catch (Exception e) {
			// A failure is only printed; the lookups that follow still read nlsResources.
			System.out.println("SWDElementPanel: Resources could not be loaded." + e);
		}
		
		NONAME = nlsResources.getString("Noname");
		
		DELTA_INSTALL = nlsResources.getString("DeltaInstall");
		
		BASE_PACK = nlsResources.getString("BasePackage");
		
		BYTE_LEVEL_DIFFER = nlsResources.getString("ByteLevelDiffer");
		
		MULTICAST_MANAGEMENT = nlsResources.getString("MulticastManagement");
		
		ENABLE_MULTICAST = nlsResources.getString("EnabledMulticast");
		
		RETRY_UNICAST = nlsResources.getString("RetryUnicast");
		
		TOO_MANY_CHARS = Log.getMessage("0162", null, resources);
		
		INVALID_BASE_PACK = Log.getMessage("0170", null, nlsResources);
	}

	/**
	 * Constructor method.
	 * Prepare the panel.
	 */
	public SWDElementPanel() {
		// Get configuration manager instance
		try {
			// A failure to get the manager is printed and construction goes on; the dependence
			// type lookups used by the popup menu and the renderer go through this field.
			configurationManager = ConfigurationManager.instance();
		} catch (Throwable e) {
			System.out.println("Exception in SWDElementPanel() " + e);
		}

		// Center Panel
		Container c = this;
		c.setLayout(new GridBagLayout());
		// The whole form sits in one grid cell that fills both directions, so the dependency table
		// can absorb extra height.
		Tool.addToGridBagLayout(c, prepareCenterPanel(), 0, 2, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 5, 0);

		// Main Panel Size		
		this.setPreferredSize(new Dimension(450, 450));

	} // public SWDElementPanel()

	/**
	 * Prepare center panel.
	 * Create and arrange SWD element components.
	 * @return Swd element panel
	 */
	private JPanel prepareCenterPanel() {
		// SWD Element Panel
		JPanel panel = new JPanel();
		Container c = null;
		panel.setLayout(new GridBagLayout());

		Tool.addToGridBagLayout(panel, new WDHeading(SWD_ELEMENT_LABEL), 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 15, 5, 0, 5);

		// SWD Element Name Panel
		Tool.addToGridBagLayout(panel, new JLabel(SWD_ELEMENT_NAME_LABEL), 0, 3, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);

		// SWD Element Name Field
		swd_textName = new JTextField("", 25);
		Tool.addToGridBagLayout(panel, swd_textName, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5);
		// Two listeners see each name edit: the one from the base class updates the OK button, the
		// local one enforces the length limit.
		swd_textName.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		swd_textName.getDocument().addDocumentListener(documentAdapter);		

		// SWD Element Choose Button Panel
		swd_choose_button = new JButton("...");
		swd_choose_button.setMinimumSize(new Dimension(50, 20));
		Tool.addToGridBagLayout(panel, swd_choose_button, 1, 4, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 2, 5, 10, 5);
		swd_choose_button.addActionListener(actionAdapter);

		// SWD Element Desired State Panel
		Tool.addToGridBagLayout(panel, new JLabel(SWD_ELEMENT_DESIDEREDSTATE), 0, 5, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);

		// SWD Element Desired State Combo Box
		swd_comboBoxDesiredState = new JComboBox(SWDElement.getDesiredStates(null));

		Tool.addToGridBagLayout(panel, swd_comboBoxDesiredState, 0, 6, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 5, 5);
		// The same adapter both toggles the delta-install controls and, via the second listener,
		// refreshes the OK button state on each selection.
		swd_comboBoxDesiredState.addActionListener(actionAdapter);
		swd_comboBoxDesiredState.addActionListener(getActionAdapterForOkButton());
		
		Tool.addToGridBagLayout(panel, prepareByteLevelDifferPanel(), 0, 7, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);
		
		Tool.addToGridBagLayout(panel, prepareMulticastPanel(), 0, 8, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 5, 0, 5);

		// Dependencies Panel
		WDHeading wdHeading = new WDHeading(DEPENDENCIES_LABEL);
		Tool.addToGridBagLayout(panel, wdHeading, 0, 9, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);

		// "List:" Panel
		Tool.addToGridBagLayout(panel, new JLabel(LIST_LABEL), 0, 10, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0, 5);

		// Table panel
		prepareTablePanel();

		Tool.addToGridBagLayout(panel, tablePanel, 0, 11, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 2, 20, 0, 5);
		
		return panel;
	}

	/**
	 * Prepare "Byte level differencing" panel.
	 * Create and arrange "Byte level differencing" components.
	 * @return "Byte level differencing" panel
	 */
	private JPanel prepareByteLevelDifferPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(4,4,4,4));
		
		//Title
		Tool.addToGridBagLayout(panel, new WDHeading(BYTE_LEVEL_DIFFER), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 0, 35);	
		
		//CheckBox
		checkDelta.setEnabled(false);
		checkDelta.setSelected(false);
		checkDelta.addActionListener(actionAdapter);
		Tool.addToGridBagLayout(panel, checkDelta, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 2, 20, 0, 35);
				
		//Base Package
		Tool.addToGridBagLayout(panel, new JLabel(BASE_PACK), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 2, 20, 0, 35);
		
		//Select Base Package box
		textBasePackage.setEnabled(false);
		Tool.addToGridBagLayout(panel, textBasePackage, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 2, 20, 0, 10);		
		
		//Choose Button
		buttonChooser.setEnabled(false);
		buttonChooser.setMinimumSize(new Dimension(50, 20));
		Tool.addToGridBagLayout(panel, buttonChooser, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 1.0, 2, 0, 0, 35);		
		buttonChooser.addActionListener(actionAdapter);
		
		return panel;
	}
	
	/**
	 * Prepare "Multicast" panel.
	 * Create and arrange "Multicast" components.
	 * @return "Multicast" panel
	 */	
	private JPanel prepareMulticastPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new EmptyBorder(4, 4, 4, 4));
		Tool.addToGridBagLayout(panel, new WDHeading(MULTICAST_MANAGEMENT), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
				1.0, 0.0, 2, 20, 0, 35);

		checkEnableMulticast = new JCheckBox(ENABLE_MULTICAST);
		// Whatever enable multicast becomes, retry unicast takes the same enabled and selected
		// state; with multicast on, retry starts checked and may then be cleared by the user.
		checkEnableMulticast.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				boolean sel = e.getStateChange() == ItemEvent.SELECTED;
				checkRetryUnicast.setEnabled(sel);
				checkRetryUnicast.setSelected(sel);
			}
		});

		Tool.addToGridBagLayout(panel, checkEnableMulticast, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 20, 0,
				0);
		// checkRetryUnicast is still null here, but the listener above only reads it when an item
		// event fires, which cannot happen before it is created below.
		checkEnableMulticast.setEnabled(true);
		checkEnableMulticast.addActionListener(actionAdapter);

		checkRetryUnicast = new JCheckBox(RETRY_UNICAST);

		Tool.addToGridBagLayout(panel, checkRetryUnicast, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 0.0, 5, 5, 0,
				0);
		// Retry unicast starts disabled and becomes usable only after enable multicast is
		// selected.
		checkRetryUnicast.setEnabled(false);

		return panel;
	}

	/**
	 * Set current graph node.
	 * 
	 * @param graphNode
	 */
	public void setCurrentNode(CCMEditorGraphNode graphNode) {
		currentNode = graphNode;
		
	} // public void setCurrentNode(CCMEditorGraphNode graphNode)

	/**
	 * Get class description from element class name.
	 * 
	 * @param className
	 * @return ClassDescription if is ok, null otherwise.
	 */
	String getClassDescriptionFromElementClassName(String className) {
		Enumeration e = configurationManager.getDependenceTypes("com.syrerio.ccm.plugin.sd.data.SWDElement").elements();
		ClassInfo ci;
		while (e.hasMoreElements()) {
			ci = (ClassInfo) e.nextElement();
			if (ci.getClassName().equals(className)) {
				return ci.getClassDescription();
			}
		}
		return null;
	} // String getClassDescriptionFromElementClassName(String className)

	/**
	 * Prepare table panel.
	 * 
	 * @return Table panel
	 */
	private JPanel prepareTablePanel() {
		// table panel
		JPanel panel = new JPanel();
		Container c = null;
		panel.setBorder(new EmptyBorder(4, 4, 0, 4));
		panel.setLayout(new GridBagLayout());

		// Three columns: name, the dependency object itself (shown by the renderer as its type
		// description) and desired state; column 1 is also where handleActionPerformed reads the
		// selected dependency from.
		tableModel = new DefaultTableModel(COLUMN_LABELS, 0);

		// Cells are read-only; changes to a dependency go through the dependencies dialog instead.
		table = new JTable(tableModel) {
				public boolean isCellEditable(int rowIndex, int mColIndex) {
					return false;
				}
			};

		table.setDefaultRenderer(Object.class, new SWDElementTableCellRenderer(this));
		table.setAutoCreateColumnsFromModel(true);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		table.getTableHeader().setReorderingAllowed(false);
		tableScrollPane = new JScrollPane(table);

		table.setRowHeight(20);

		// A column usually has no header renderer of its own, so the header's shared default
		// renderer is used instead and given the same 20-pixel height as the rows.
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) table.getColumn(table.getColumnName(0)).getHeaderRenderer();
		if (renderer == null) {
			renderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
		}
		renderer.setPreferredSize(new Dimension(renderer.getPreferredSize().width, 20));

		table.addMouseListener(mouseAdapter);
		// Listening on the scroll pane too lets a right click on the empty area below the rows
		// open the menu, where with no row selected only Add is offered.
		tableScrollPane.addMouseListener(mouseAdapter);

		tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(tableScrollPane);
		tablePanel.setOpaque(true);
		tablePanel.setBackground(Color.white);

		table.sizeColumnsToFit(0);

		// Registration makes the table ask its renderers for tooltips.
		ToolTipManager.sharedInstance().registerComponent(table);

		return panel;
	} // private JPanel prepareTablePanel()

	/**
	 * Set while a truncation is queued, so the document events produced by that truncation and by
	 * further typing do not queue another.
	 */
	boolean check = false;

	/*
	 * (non-Javadoc)
	 * @see com.syrerio.ccm.util.gui.dialog.PanelBase#handleChangedTextDocument(javax.swing.event.DocumentEvent)
	 */
	public synchronized void handleChangedTextDocument(DocumentEvent evt) {
		if (check) {
			return;
		}
		
		String str = swd_textName.getText();
		int l = str.length(); 
		if (l > DB_TEXT_LIMIT) {
			check = true;
			
			// Cut the name and show a dialog box to allert the user
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					String text = swd_textName.getText();
					if (text.length() > DB_TEXT_LIMIT) {
						swd_textName.setText(text.substring(0, DB_TEXT_LIMIT));
					}
					// The flag is cleared before the modal dialog opens, so edits made later are
					// checked again.
					check = false;
					swd_textName.requestFocus();
					Tool.showMessageDialog(DialogBase.getFrameToBeModal(), TOO_MANY_CHARS);
				}
			});
		}		
	}
	
	/**
	 * Manage SWD Element Choose Button event.
	 * 
	 * @param evt
	 *            Action event
	 */
	public void handleActionPerformed(java.awt.event.ActionEvent evt) {
		// Dispatches every action routed through ActionAdapter by comparing the event source
		// against each known component; sources not listed are ignored.
		if (evt.getSource() == swd_choose_button) {

			spNavigatorChooser.show();
			// The name is replaced only if the user actually picked something in the chooser.
			if (spNavigatorChooser.isChanged()) {
				swd_textName.setText(spNavigatorChooser.getSelectedElement());
			}
			return;

		} else if (evt.getSource() == buttonChooser) {
			spNavigatorChooser.show();
			if (spNavigatorChooser.isChanged())  {
				String selectedElement = spNavigatorChooser.getSelectedElement();
				
				if (swd_textName!=null) {
					// The base package may not be the element's own package; in that case the
					// warning is shown and the field keeps its old value.
					if (swd_textName.getText().equals(selectedElement)) {
						Tool.showMessageDialog(this, INVALID_BASE_PACK); 
						return;
					}
				}

				textBasePackage.setText(selectedElement);
			}
			return;
		} else if (evt.getSource() == checkDelta) {
			handlePerformedCheckDelta();
		} else if (evt.getSource() == swd_comboBoxDesiredState) {
			String desiredState = (String) swd_comboBoxDesiredState.getSelectedItem();
			// The selected item can be null while the combo is being cleared or refilled in
			// dataToGui, hence the check. Only states beginning with "I" allow delta installation;
			// for those the checkbox's current selection also decides whether the base package
			// controls are enabled.
			if  (desiredState != null && desiredState.startsWith("I")) {
				checkDelta.setEnabled(true);
				handlePerformedCheckDelta();
			} else {
				checkDelta.setEnabled(false);
			}
		} else if (evt.getSource() == popupMenuItemProperties || evt.getSource() == table) { 
		int row;
			if ((row = table.getSelectedRow()) >= 0) {
				// Column 1 holds the dependency object itself, so the dialog edits it in place;
				// the table is redrawn afterwards to show any new name or state.
				AbstractDependency selectedDependency = (AbstractDependency) tableModel.getValueAt(row, 1);
				dependenciesDialog.setData(selectedDependency);
				dependenciesDialog.show();
				updateCurrentNode();
			} 
		} else if (evt.getSource() == popupMenuItemRemove) {
			// Rows are removed from the highest selected index down. Each removal redraws the
			// table, and because a removed row only shifts rows below it, the lower indices
			// captured in removeRows still point at the intended entries. For selected rows 1 and
			// 3, row 3 goes first and row 1 is then still valid.
			int removeRows[] = table.getSelectedRows();
			for( int i=table.getSelectedRowCount(); i>0; i-- ) {
				AbstractDependency selectedDependency =  (AbstractDependency)tableModel.getValueAt(removeRows[i-1], 1);
				dependencies.removeElement(selectedDependency);
				updateCurrentNode();
			}
		}

	} // public void handleActionPerformed(java.awt.event.ActionEvent evt)

	/**
	 * Handle menu item event.
	 * 
	 * @param evt
	 */
	public void handleMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
		Enumeration e = configurationManager.getDependenceTypes("com.syrerio.ccm.plugin.sd.data.SWDElement").elements();
		while (e.hasMoreElements()) {
			ClassInfo ci = (ClassInfo) e.nextElement();
			if (ci.getClassDescription() == evt.getActionCommand()) {
				// The new dependency starts with the placeholder name; the user sets the real one
				// in the dialog.
				AbstractDependency dependency = (AbstractDependency) factory.makeReferenceModelComponent(NONAME, ci.getClassName());
				dependenciesDialog.setData(dependency);
				dependenciesDialog.setCurrentNode(currentNode);
				dependenciesDialog.show();
				// Nothing is added if the dialog reports no change.
				if (dependenciesDialog.isChanged()) {
					// The first check looks through the graph node's saved elements and their
					// dependencies; the loop below also catches names added in this panel but not
					// yet written back by guiToData.
					if (searchDependencyByName(dependency.getName()) != null) {
						Tool.showMessageDialog(this, MSG_ELEMENT_ALREADY_IN_THE_LIST);
						return;
					}

					for (int i = 0; i < dependencies.size(); i++) {
						if (((IDependency) dependencies.elementAt(i)).getName().equals(dependency.getName())) {
							Tool.showMessageDialog(this, MSG_ELEMENT_ALREADY_IN_THE_LIST);
							return;
						}
					}
					
					dependencies.addElement(dependency);
					updateCurrentNode();
				}
			}
		}
	} // public void handleMenuItemActionPerformed(java.awt.event.ActionEvent evt)
	
	/**
	 * Handle check box that activates or deactivates fields.
	 *
	 */
	public void handlePerformedCheckDelta() {
		// Selecting the box enables the base package field and chooser; clearing it disables them
		// and empties the field, and guiToData reads an empty field as no base package.
		if (checkDelta.isSelected()) {
        	textBasePackage.setEnabled(true);
    		buttonChooser.setEnabled(true);        		
        } else {
        	textBasePackage.setEnabled(false);
        	textBasePackage.setText("");
        	buttonChooser.setEnabled(false);        		        	
        }				
	}

	/**
	 * Handle table mouse click action.
	 * 
	 * @param mouseEvent
	 *            Mouse click event
	 */
	public void handleTableMouseClicked(MouseEvent mouseEvent) {
		// Only the right button opens the menu, placed at the click position within the table or
		// scroll pane that was clicked.
		if (SwingUtilities.isRightMouseButton(mouseEvent)) {
			getElementsPopupMenu().show((Component) mouseEvent.getSource(), mouseEvent.getX(), mouseEvent.getY());
		}
	} // public void handleTableMouseClicked(MouseEvent mouseEvent)

	/**
	 * Get elements pop up menu.
	 * 
	 * @return Elements pop up menu
	 */
	public JPopupMenu getElementsPopupMenu() {
		// A new menu is built on each right click. Properties and Remove appear only when a row is
		// selected; the Add submenu always lists every dependence type registered for SWDElement.
		JPopupMenu popupmenu = new JPopupMenu();
		if (table.getSelectedRow() >= 0) {
			popupMenuItemProperties = popupmenu.add(new JMenuItem(POPUP_PROPERTIES));
			popupMenuItemRemove = popupmenu.add(new JMenuItem(POPUP_REMOVE));
			popupMenuItemProperties.addActionListener(actionAdapter);
			popupMenuItemRemove.addActionListener(actionAdapter);
			popupmenu.add(new JSeparator());
		}

		JMenu menuAdd = new JMenu(POPUP_ADD);
		popupmenu.add(menuAdd);

		Enumeration e = configurationManager.getDependenceTypes("com.syrerio.ccm.plugin.sd.data.SWDElement").elements();
		while (e.hasMoreElements()) {
			ClassInfo ci = (ClassInfo) e.nextElement();
			JMenuItem miAdd = menuAdd.add(new JMenuItem(ci.getClassDescription()));
			miAdd.addActionListener(menuItmeActionAdapter);
		}

		return popupmenu;
	} // public JPopupMenu getElementsPopupMenu()

	/**
	 * Return element searched by name.
	 * Dependencies included; starting from top elements.
	 * 
	 * @param name
	 * @return IElement
	 */
	public IElement searchElementByName(String name) {
		CCMEditorGraphNode node = (CCMEditorGraphNode) getAuxiliaryData();

		List vec = node.elements(false);
		IElement element;
		Enumeration e = node.getSubNodes();
		while (e.hasMoreElements()) {
			vec.addAll(((ReferenceModel) e.nextElement()).elements(false));
		}

		for (ListIterator li = vec.listIterator(); li.hasNext();) {
			element = (IElement) li.next();
			if (element.getName().equals(name))
				return element;
			for (ListIterator li2 = element.dependencies().listIterator(); li2.hasNext();) {
				IDependency dependency = (IDependency) li2.next();
				if (dependency.getName().equals(name))
					return element;
			}
		}
		return null;
	} // public IElement searchElementByName(String name)

	/**
	 * Return element searched by name.
	 * Dependencies included; does not start from top elements.
	 * @param name Name
	 * @return Element
	 */
	public IElement searchDependencyByName(String name) {
		CCMEditorGraphNode node = (CCMEditorGraphNode) getAuxiliaryData();
		List vec = node.elements(true);
		IElement element;
		Enumeration e = node.getSubNodes();
		while (e.hasMoreElements()) {
			vec.addAll(((ReferenceModel) e.nextElement()).elements(false));
		}

		for (ListIterator li = vec.listIterator(); li.hasNext();) {
			element = (IElement) li.next();
			if (element.getName().equals(name))
				return element;
			for (ListIterator li2 = element.dependencies().listIterator(); li2.hasNext();) {
				IDependency dependency = (IDependency) li2.next();
				if (dependency.getName().equals(name))
					return element;
			}
		}

		return null;
	} // public IElement searchDependencyByName(String name)

	/**
	 * Update current node.
	 */
	private void updateCurrentNode() {
		tableModel.setNumRows(0);
		for (Enumeration e = dependencies.elements(); e.hasMoreElements();) {
			AbstractDependency dependency = (AbstractDependency)e.nextElement();
			String basePackage = (String)dependency.getAttributes().get("BasePackage");
			if (basePackage != null) {
				continue; //the dependency graph sd package -> base package does not have to be shown.
			}
			Vector v = new Vector();
			v.addElement(dependency.getName());
			v.addElement(dependency);
			v.addElement(dependency.getDesiredState());
			tableModel.addRow(v);
		}
	}//private void updateCurrentNode()

	/*
	 * (non-Javadoc)
	 * @see com.syrerio.ccm.util.gui.dialog.PanelBase#handleOkButtonState()
	 */
	public boolean handleOkButtonState() {
		String name = swd_textName.getText();
		String desiredState = (String) swd_comboBoxDesiredState.getSelectedItem();
		// The OK button is allowed only when the name is non-empty and a non-empty desired state
		// is selected.
		return ((!name.equals("")) && (desiredState!=null) && (!desiredState.equals("")));
	}
	
	/**
	 * Data to Panel.
	 * 
	 * @param Data
	 *            Data
	 */
	public boolean dataToGui(Object data) {
		SWDElement element = (SWDElement) data;		
		
		swd_comboBoxDesiredState.removeAllItems();
		currentNode = (CCMEditorGraphNode) getAuxiliaryData();
		Vector desiredStates = SWDElement.getDesiredStates(currentNode);
		
		for (int l=0; l<desiredStates.size(); l++) {
			swd_comboBoxDesiredState.addItem(desiredStates.elementAt(l));
		}	
		
		// The panel keeps the element's own dependency vector; popup edits change it until
		// guiToData copies it back.
		dependencies = element.getDependencies();
		swd_textName.setText(element.getName());
		swd_comboBoxDesiredState.setSelectedItem(element.getDesiredState());
		
		// A stored base package turns delta installation on and shows the package name; otherwise
		// the box is cleared along with the field.
		String basePackage = (String) element.getAttributes().get("BasePackage");
		if (basePackage != null) {
			checkDelta.setEnabled(true);
			checkDelta.setSelected(true);
			textBasePackage.setText(basePackage);		
		} else {
			checkDelta.setSelected(false);
			textBasePackage.setText("");	
		}
		
		String enableMulticast = ((AbstractPersistent) element).getAttribute(SWDActionProperties.ENABLE_MULTICAST);
		// Only the value "T" counts as on, so a missing or any other value leaves the box cleared.
		if ((enableMulticast != null) && (enableMulticast.equals("T"))) {
			// Multicast is set before retry unicast because its item listener overwrites the retry
			// box; setting retry afterwards keeps the stored value.
			checkEnableMulticast.setSelected(true);
		} else {
			checkEnableMulticast.setSelected(false);
		}
		
		String retryUnicast = ((AbstractPersistent) element).getAttribute(SWDActionProperties.RETRY_UNICAST);
		if ((retryUnicast != null) && (retryUnicast.equals("T"))) {
			checkRetryUnicast.setSelected(true);
		} else {
			checkRetryUnicast.setSelected(false);
		}
		
		updateCurrentNode();
		
		return false;
	} // public boolean dataToGui(Object data)

	/**
	 * Panel to Data.
	 * 
	 * @param Data
	 *            Data
	 */	
	public boolean guiToData(Object data) {
		trace.trace(4, "guiToData >>>>> ENTRY");
		SWDElement element = (SWDElement) data;
		IElement matchElement = searchElementByName(swd_textName.getText());
		// Finding the element itself is allowed, so an element keeps its own name when saved
		// again.
		if ((matchElement != null) && (matchElement != element)) {
			Tool.showMessageDialog(this, MSG_ELEMENT_ALREADY_IN_THE_LIST);
			return true;
		}

		element.setName(swd_textName.getText());
		element.setDesiredState((String) swd_comboBoxDesiredState.getSelectedItem());
		String basePack = textBasePackage.getText();

		if (!textBasePackage.getText().equals("")) {
			basePack = textBasePackage.getText();			
			element.setAttribute("BasePackage", basePack);
			//inserisco delle dipendenze prerequisite
			for (int i = dependencies.size() - 1; i >= 0; i--) {
				if (((AbstractDependency) dependencies.elementAt(i)).getAttributes().get("BasePackage") != null) {
					dependencies.removeElementAt(i);
				}
			}
			trace.trace(4, "building pre-requisite dependency for base package " + basePack);
			AbstractDependency basePackageDependency = (AbstractDependency)factory.makeReferenceModelComponent(basePack, BASEPACK_PRE_REQ);
			basePackageDependency.setDesiredState("I***-");
			// The marker attribute hides this dependency from the table and lets the next save
			// find and replace it.
			basePackageDependency.setAttribute("BasePackage", "BasePackage");
    		dependencies.addElement(basePackageDependency);
    		trace.trace(4, "...now dependencies size is " + dependencies.size());
		} else {
			// With an empty field, the previously stored base package name is read before the
			// attribute is reset, so the dependency with that name can still be found and removed.
			basePack = (String)element.getAttributes().get("BasePackage");
			element.resetAttribute("BasePackage");
			if (basePack != null && !basePack.equals("") ) {
				ListIterator it = element.dependencies().listIterator();
				trace.trace(4, "going to reset pre-requisite dependency for base package " + basePack);				
				while (it.hasNext()) {
					AbstractDependency dep = (AbstractDependency)it.next();
					if (dep.getName().equals(basePack)) {
						dependencies.removeElement(dep);
					}
				}
				
			}
		}
		
		// Both multicast flags are always written, as "T" or "F", matching what dataToGui reads
		// back.
		if (checkEnableMulticast.isSelected()) {
			element.setAttribute(SWDActionProperties.ENABLE_MULTICAST, "T");
		} else {
			element.setAttribute(SWDActionProperties.ENABLE_MULTICAST, "F");
		}
		
		if (checkRetryUnicast.isSelected()) {
			element.setAttribute(SWDActionProperties.RETRY_UNICAST, "T");
		} else {
			element.setAttribute(SWDActionProperties.RETRY_UNICAST, "F");
		}
		
		// The element's dependencies are replaced wholesale by the vector's contents, including
		// any base-package prerequisite added above.
		element.clearDependencies();
		trace.trace(4, "adding " + dependencies.size() + " dependencies to the current element");		
    	for (Enumeration e = dependencies.elements(); e.hasMoreElements();) {
    		element.addDependency((IDependency)e.nextElement());
		}
    	trace.trace(4, "guiToData <<<<<< EXIT");
    	return false;
	} // public boolean guiToData(Object data)

	/**
	 * SWD Element table cell renderer.
	 */
	static class SWDElementTableCellRenderer extends DefaultTableCellRenderer {
		private final SWDElementPanel panel;

		/**
		 * Constructor SWD Element Table Cell Renderer.
		 * 
		 * @param panel
		 */
		SWDElementTableCellRenderer(SWDElementPanel panel) {
			this.panel = panel;
		} // SWDElementTableCellRenderer(SWDElementPanel panel)

		/*
		 * (non-Javadoc)
		 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// The icon is cleared on each call because the same label is reused for every cell.
			c.setIcon(null);

			if (column == 1) {
				// Column 1 holds a dependency object, so its runtime class name is looked up among
				// the dependence types; with no match the cell text is null.
				c.setText(panel.getClassDescriptionFromElementClassName(value.getClass().getName()));
			}
			return c;
			
		} // public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)

	} // static class SWDElementTableCellRenderer extends DefaultTableCellRenderer

	/**
	 * Menu item action adapter.
	 */
	public class MenuItemActionAdapter implements ActionListener {

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(final java.awt.event.ActionEvent event) {
			handleMenuItemActionPerformed(event);
		} // public void actionPerformed(final java.awt.event.ActionEvent event)

	} // public class MenuItemActionAdapter implements ActionListener

	/**
	 * Action adapter.
	 */
	public class ActionAdapter implements ActionListener {

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(final java.awt.event.ActionEvent event) {
			handleActionPerformed(event);
		} // public void actionPerformed(final java.awt.event.ActionEvent event)

	} // public class ActionAdapter implements ActionListener

	/**
	 * Mouse adaptor.
	 */
	private static class MouseAdaptor extends MouseAdapter {
		private final SWDElementPanel panel;

		/**
		 * Constructor Mouse Adaptor.
		 * 
		 * @param panel
		 */
		private MouseAdaptor(SWDElementPanel panel) {
			this.panel = panel;
		} // private MouseAdaptor(SWDElementPanel panel)

		/**
		 * Invoked when a mouse button is pressed on a component and then
		 * released on the same component.
		 * 
		 * @param evt
		 *            Mouse event
		 */
		public void mouseClicked(MouseEvent evt) {
			panel.handleTableMouseClicked(evt);
		} // public void mouseClicked(MouseEvent evt)

	} // private static class MouseAdaptor extends MouseAdapter
	
	/**
	 * Custom DocumentListener.
	 */
	private class DocumentAdapter implements DocumentListener {

		DocumentAdapter() {
		}

		public void removeUpdate(DocumentEvent evt) {
			handleChangedTextDocument(evt);
		}

		public void insertUpdate(DocumentEvent evt) {
			handleChangedTextDocument(evt);
		}

		public void changedUpdate(DocumentEvent evt) {
			handleChangedTextDocument(evt);
		}
	}
	

} // public class SWDElementPanel extends PanelBase implements Constants, SWDActionProperties
