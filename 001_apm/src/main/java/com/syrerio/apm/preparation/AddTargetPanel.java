/*
 * Builds a Swing panel where the user picks a target resource type and keeps two tables of target
 * specifications, one for inclusions and one for exclusions, plus a computation check box.
 * dataToGui fills the type combo and both tables from an ActivityData or a TargetsSpecs. The
 * insert and modify buttons load a dialog class by reflection from a spec-type label, show it, and
 * write its result string into a table row. guiToData turns every row back into a
 * SingleTargetsSpec. Each row holds a localized label in column 0 and a spec string in column 1,
 * so those labels act as keys; static tables and currentTable let the static getTargets preview
 * the selected row.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.SingleTargetsSpec;
import com.syrerio.apm.model.SpecPristineTarget;
import com.syrerio.apm.model.SpecTargetByEnterpriseDirectory;
import com.syrerio.apm.model.SpecTargetByFile;
import com.syrerio.apm.model.SpecTargetByProfileManager;
import com.syrerio.apm.model.SpecTargetByQuery;
import com.syrerio.apm.model.SpecTargetByQueryLibrary;
import com.syrerio.apm.model.SpecTargetName;
import com.syrerio.apm.model.SpecVariable;
import com.syrerio.apm.model.TargetsSpecs;
import com.syrerio.apm.plugin.ControlCapabilitiesEx;
import com.syrerio.apm.plugin.ISchedulableApplicationEx;
import com.syrerio.apm.plugin.ISchedulableApplicationEx2;
import com.syrerio.apm.plugin.TargetInfo;
import com.syrerio.apm.preparation.editor.APMEditor;
import com.syrerio.apm.util.APMStreamTokenizer;
import com.syrerio.ccm.util.Constants;
import com.syrerio.apm.util.TMFUtils;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.plugin.inv.gui.subscriber.InventoryQuery;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.lang.reflect.Constructor;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
*
*         container screen is a panel composed of :
*             combo box of the target resource types
*             table of inclusion targets, combo box of their spec type
*             and insert, modify and remove buttons
*             table of exclusion targets, combo box of their spec type
*             and insert, modify and remove buttons
*             check box for the target computation
*/

public class AddTargetPanel extends JPanel implements Constants {

    public static final String bin_copyright = "\n\nLicensed Materials - Property of Northwind Labs \n5698-SWD \n(C)Copyright Northwind Labs 2000, 2004 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Northwind Labs.\n\n";

    /**
     * Localized label bundle that every label constant below reads during class initialization. A
     * failed load only prints a message, so this stays null and the first getString call below
     * then fails.
     */
    private static ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;
 
  // Load the appropriate list of labels for the current locale
    static {
        // Both bundles are resolved for the default locale when the class loads. The cast to
        // ListResourceBundle means a bundle of another kind throws here as well, and the catch
        // swallows that too.
        try {
	    nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
                    "com.syrerio.apm.preparation.NLSResources",
                    Locale.getDefault());
	    resources = (ListResourceBundle) ResourceBundle.getBundle(
                    "com.syrerio.apm.preparation.Resources",
                    Locale.getDefault());
        }  
	catch (Exception exc) {
            System.out.println("Resources could not be loaded."+exc);
	}
    };
    /**
     * Every label gets a leading space. Table column 0 and both combos store these exact strings,
     * and every lookup compares them with equals, so any new label must be built the same way.
     */
    private static final String TARGET_TITLE = " " + nlsResources.getString("TargetTitle");
    private static final String TARGET_HEADING = " " + nlsResources.getString("TargetHeading");
    private static final String TARGET_INCLUDED = " " + nlsResources.getString("TargetIncluded");
    private static final String TARGET_EXCLUDED = " " + nlsResources.getString("TargetExcluded");
    private static final String TARGET_LABEL = " " + nlsResources.getString("TargetLabel");
    private static final String TARGET_LIST = " " + nlsResources.getString("TargetList");
    private static final String TARGET_PRISTINE = " " + nlsResources.getString("TargetPristine");
    private static final String TARGET_FILE = " " + nlsResources.getString("TargetFile");
    private static final String TARGET_SQL = " " + nlsResources.getString("TargetInventory");
    private static final String TARGET_SQL_LIBRARY = " " + nlsResources.getString("TargetQueryLibrary");
    private static final String TARGET_DIR_LIBRARY = " " + nlsResources.getString("TargetDirectoryLibrary");
    private static final String TARGET_VARIABLES = " " + nlsResources.getString("TargetVariables");
    private static final String TARGET_PROFILE = " " + nlsResources.getString("TargetProfile");
    private static final String TARGET_COMPUTATION = " " + nlsResources.getString("TargetComputation");
    private static final String HEADER_TYPE = " " + nlsResources.getString("HeaderType");
    private static final String HEADER_TARGETS = " " + nlsResources.getString("HeaderTargets");
    private static final String TARGET_TYPES = " " + nlsResources.getString("TargetTypes");
    private static final String ENDPOINT_TARGET = " " + nlsResources.getString("Endpoint");
    private static final String DEVICE_TARGET = " " + nlsResources.getString("Device");
    private static final String USER_TARGET = " " + nlsResources.getString("User");
    private static final String MANAGEDNODE_TARGET = " " + nlsResources.getString("ManagedNode");
    private static final String UNKNOWN_TARGET = " " + nlsResources.getString("Unknown");
    private static final String TARGET_INSERT = " " + nlsResources.getString("InsertButton");
    private static final String TARGET_MODIFY = " " + nlsResources.getString("ModifyButton");
    private static final String TARGET_REMOVE = " " + nlsResources.getString("RemoveButton");
    private static final String NO_PREVIEW = " " + nlsResources.getString("NoPreview");
    private static final String FILE_NOT_EXISTS = " " + nlsResources.getString("FileNotExists");

    /**
     * The seven spec-type choices shared by endpoint, managed node and unknown resource types in
     * handleTargetTypes. They are also the starting contents of both spec combos.
     */
    static final String[] TYPE = {
      TARGET_LIST,
      TARGET_FILE,
      TARGET_SQL,
      TARGET_SQL_LIBRARY,
      TARGET_PROFILE,
      TARGET_DIR_LIBRARY,
      TARGET_PRISTINE };

    /**
     * Narrower spec-type set for devices: no query library and no pristine choice.
     */
    static final String[] TYPE_DEVICE = {
      TARGET_LIST,
      TARGET_FILE,
      TARGET_SQL,
      TARGET_PROFILE,
      TARGET_DIR_LIBRARY };

    /**
     * User targets get only the list, file, profile and directory choices.
     */
    static final String[] TYPE_USER = {
      TARGET_LIST,
      TARGET_FILE,
      TARGET_PROFILE,
      TARGET_DIR_LIBRARY };

     /**
      * Resource-type labels. When the combo holds all of them, index 0 is endpoint, which is where
      * the selection listener and the remove handlers reset the choice.
      */
     static final String[] TYPES = {
      ENDPOINT_TARGET,
      DEVICE_TARGET,
      USER_TARGET,
      MANAGEDNODE_TARGET,
      UNKNOWN_TARGET};

    /**
     * Header labels for both tables. HEADER_TYPE also serves as the column identifier that
     * getColumn uses when the header is resized.
     */
    final String[] COLUMN_LABELS = { HEADER_TYPE, HEADER_TARGETS };

    /**
     * Routes every button click to handleActionPerformed, which dispatches by event source. One
     * shared instance serves all six buttons.
     */
    public class ActionAdapter implements ActionListener {
    
      public void actionPerformed(ActionEvent ae) {
	handleActionPerformed(ae);
      }
    }

    public class TargetTypesSelectionAdapter implements ItemListener {
      public void itemStateChanged (ItemEvent ae) {
          // Only SELECTED events are handled, so the DESELECTED event for the previous item does
          // nothing.
          if (ae.getStateChange() == ItemEvent.SELECTED) {
              // Choosing the unknown type beeps and jumps back to index 0. When index 0 holds
              // another item, that change fires a nested SELECTED event which refills the spec
              // combos before this outer call goes on and refills them again.
              if (((String) targetTypes.getSelectedItem()).compareTo(UNKNOWN_TARGET) == 0) {
      	         Toolkit.getDefaultToolkit().beep();
      	         targetTypes.setSelectedIndex(0);
              }
              // Plug-ins that implement ISchedulableApplicationEx but not
              // ISchedulableApplicationEx2 supply their own spec types. Every other case,
              // including a panel with no ActivityData, uses the fixed arrays.
              if (activityData != null &&
                  activityData.getPlugIn() instanceof ISchedulableApplicationEx &&
                  !(activityData.getPlugIn() instanceof ISchedulableApplicationEx2)) {
                handlePluginSpecificTargetTypes();
              } else
              handleTargetTypes();
           }
        }
      }
    private ActionAdapter actionAdapter = new ActionAdapter();
    /**
     * Records in the static currentTable which table was last pressed. The press can land on the
     * table itself, or on the cell editor, whose parent is the table while a cell is being edited.
     * getTargets and editingTableStopped read this label to pick a table.
     */
    public static class MouseAdaptor extends MouseAdapter {
        private final AddTargetPanel owner;

        public MouseAdaptor(AddTargetPanel owner) {
           super();
           this.owner = owner;
        }

        /**
         * All four checks run. A press on a component that matches none of them leaves the
         * previous value in place.
         */
        public void mousePressed(MouseEvent me) {
             if (me.getSource() == inclTable)
                currentTable = TARGET_INCLUDED;
	     if (me.getSource() == exclTable)
                currentTable = TARGET_EXCLUDED;
	     if (me.getComponent().getParent() == inclTable)
                currentTable = TARGET_INCLUDED;
	     if (me.getComponent().getParent() == exclTable)
                currentTable = TARGET_EXCLUDED;
        }
      };

    /**
     * This one instance is added to both tables and to each cell-editor field.
     */
    private MouseAdapter mouseAdapter = new MouseAdaptor(this);
    private TargetTypesSelectionAdapter targetTypesSelectionAdaptor = new TargetTypesSelectionAdapter();

    /**
     * Static so the static preview helpers can parent their dialogs; each new panel overwrites it.
     */
    public static Frame frame;

    /**
     * Static so getTargets can reach the tables; the panel built most recently replaces both
     * references.
     */
    public static JTable inclTable;
    public static JTable exclTable;

    private DefaultTableModel inclTableModel;
    private DefaultTableModel exclTableModel;
    /**
     * When false, the panel is read-only and handleTable leaves the button states untouched.
     */
    boolean enableContainer;

    private JComboBox inclComboType;
    private JComboBox exclComboType;
    private JComboBox targetTypes;
    private JButton inclButtonInsert;
    private JButton inclButtonModify;
    private JButton inclButtonRemove;
    private JButton exclButtonInsert;
    private JButton exclButtonModify;
    private JButton exclButtonRemove;
    private JCheckBox checkComputation;
    /**
     * Holds the editor field of whichever table called setComboBoxValue last.
     */
    private TargetTextField listTarget;
    /**
     * Numeric resource type taken from the type combo on insert, or from loaded specs in
     * dataToGui. Modify reuses it without reading it again, and guiToData stores it in the new
     * TargetsSpecs.
     */
    private int currentSelTarget;
    /**
     * Holds TARGET_INCLUDED or TARGET_EXCLUDED after a mouse press, and stays empty until the
     * first one.
     */
    private static String currentTable = "";


    /**
     * Set by dataToGui only when it receives an ActivityData. Null when the panel was filled from
     * a bare TargetsSpecs, which sends the selection listener to the fixed arrays.
     */
    private ActivityData activityData = null;

    /**
     * Result built by guiToData and returned by getTargetsSpecs. dataToGui fills a local variable
     * of the same name, not this field.
     */
    private TargetsSpecs targetsSpecs;
       
    /**
     * Wrapped as a Boolean and passed to the constructor of every target dialog.
     */
    private boolean isEditor=false;
  /** Creates the targets panel
  */

    public AddTargetPanel (Frame frame, boolean enableContainer, boolean isEditor) {
    
    /* Initiates private variables */
    
 	this.frame = frame;
        // Read by handleTable: with false, the buttons keep the state that setEnabledForContainer
        // gave them.
        this.enableContainer = enableContainer;
	this.isEditor=isEditor;
    /* Prepares the panel content and add elements to it */ 
        
        JPanel panelNord = this.preparePanelNorth();
      
    /* Sets the panel properties */
 	
        this.setLayout(new BorderLayout());

    /* Put the panel into container and set up the container */

	this.add ("Center", panelNord);

        // Enables or disables every widget inside the built panel in one call.
        Tool.setEnabledForContainer(panelNord, enableContainer);

        // The tables were just created and are empty, so getSelectedRow is -1 and remove and
        // modify start disabled.
        if (enableContainer) {
	 
            this.inclButtonRemove.setEnabled(inclTable.getSelectedRow() != -1);
            this.inclButtonModify.setEnabled(inclTable.getSelectedRow() != -1);
            this.exclButtonRemove.setEnabled(exclTable.getSelectedRow() != -1);
            this.exclButtonModify.setEnabled(exclTable.getSelectedRow() != -1);
  
        }

     // Only prints when the panel is shown; the other three callbacks do nothing.
     this.addComponentListener (new ComponentListener () {
         public void componentShown(ComponentEvent e) {
	     System.out.println("componentShown");
         }
         public void componentResized(ComponentEvent e) {}
         public void componentMoved(ComponentEvent e) {}
         public void componentHidden(ComponentEvent e) {}
     });

   }

    /**
     * Lays out a GridBagLayout from row 0 to row 10. It places a heading and the type combo first.
     * Then, for inclusions and then exclusions, it adds a heading, a scrolled table and a row
     * holding a spec combo and three buttons. A separator heading and the computation check box
     * come last. It creates every widget field, so the constructor must call it before touching
     * any button or table.
     */
    private JPanel preparePanelNorth() {

    /* Creates main panel and add this to the main container */
   
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder (5, 5, 10, 5));

    /* Prepares the panel content and add elements to it */ 
    
        panel.setLayout (new GridBagLayout());
        
    /* Add target type block to the Container */

        Tool.addToGridBagLayout (panel, new WDHeading(TARGET_HEADING), 0, 0, 0,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 1.0, 0.0, 10, 5, 0, 5);

        Tool.addToGridBagLayout (panel, new JLabel(TARGET_TYPES), 0, 1, 1,
                                 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
                                 0., 0., 10, 35, 0, 0);

        // Starts with all five resource types; dataToGui later rebuilds this list, possibly from
        // plug-in capabilities.
        targetTypes = new JComboBox(TYPES);
        targetTypes.setEditable(false);
        // The listener is added after the combo is filled, so its initial selection does not
        // trigger a refill.
        targetTypes.addItemListener(targetTypesSelectionAdaptor);
    	
        Tool.addToGridBagLayout (panel, targetTypes, 1, 1, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0., 0., 10, 0, 0, 35);

    /* Add include target block to the Container */

        Tool.addToGridBagLayout (panel, new WDHeading(TARGET_INCLUDED), 0, 2, 0,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
                                 0.0, 0.0, 15, 20, 0, 20);

        // Zero rows and two columns: the spec-type label, then the spec string.
        inclTableModel=new DefaultTableModel(COLUMN_LABELS, 0);
	// Anonymous subclass so that Tab moves focus out of the table instead of moving between cells.
	inclTable = new JTable(inclTableModel) {

		protected void processKeyEvent (KeyEvent e) {

			ifTabPressedTransferToNextComponent(e);
                        super.processKeyEvent (e);
		}
	};
 
        inclTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
       	inclTable.addMouseListener(mouseAdapter);
        // The model, selection, key and column-selection listeners all call handleTable, so remove
        // and modify follow the current row.
        inclTable.getModel().addTableModelListener(new TableModelListener () {
        
            public void tableChanged(TableModelEvent e) {
                handleTable(inclTable, inclButtonRemove, inclButtonModify);          
            }
        });
	inclTable.getSelectionModel().addListSelectionListener(new ListSelectionListener () {
	
	    public void valueChanged(ListSelectionEvent e) {
		handleTable(inclTable, inclButtonRemove, inclButtonModify);
	    }
        });
        // Enter while not editing re-syncs the buttons and opens the targets cell (column 1) of
        // the selected row for text editing. With no selection the row is -1 and editCellAt does
        // nothing.
        inclTable.addKeyListener (new KeyListener () {

 	    public void keyReleased(KeyEvent e) {

            	int currentRow = inclTable.getSelectedRow();

		if ((e.getKeyChar() == '\n') && !inclTable.isEditing()) {

		    handleTable(inclTable, inclButtonRemove, inclButtonModify);
                    inclTable.editCellAt(currentRow, 1);
                    inclTable.requestFocus();
		}
	    }
            public void keyPressed(KeyEvent e) {}
            public void keyTyped(KeyEvent e) {}
        });
	inclTable.getColumnModel().addColumnModelListener(new TableColumnModelListener () {
        
            public void columnAdded(TableColumnModelEvent e) {}
            public void columnMarginChanged(ChangeEvent e) {}
            public void columnMoved(TableColumnModelEvent e) {}
            public void columnRemoved(TableColumnModelEvent e) {}
            public void columnSelectionChanged(ListSelectionEvent e) {
                handleTable(inclTable, inclButtonRemove, inclButtonModify);
            }
        });
        
        // Rows and the header renderer below are both set to 25 pixels high.
        inclTable.setRowHeight(25);
 	// The type column usually has no header renderer of its own. In that case the table header's
 	// default renderer is resized instead, which changes the header height for both columns.
 	DefaultTableCellRenderer inclRenderer=(DefaultTableCellRenderer)(inclTable.getColumn(HEADER_TYPE)).getHeaderRenderer();
        if(inclRenderer == null) {
            inclRenderer= (DefaultTableCellRenderer)(inclTable.getTableHeader().getDefaultRenderer());
        }
        inclRenderer.setPreferredSize(new Dimension(inclRenderer.getPreferredSize().width, 25));
        // Doubles column 0's preferred width, then sets column 1 to twice that new width. With the
        // default 75, the widths become 150 and 300.
        inclTable.getColumnModel().getColumn(0).setPreferredWidth(inclTable.getColumnModel().getColumn(0).getPreferredWidth()*2);
        inclTable.getColumnModel().getColumn(1).setPreferredWidth(inclTable.getColumnModel().getColumn(0).getPreferredWidth()*2);
        
        JPanel panelIncl = new JPanel(new BorderLayout());
        JComponent inclScrollPane = new JScrollPane(inclTable,20,30);
        inclScrollPane.setPreferredSize (new Dimension(600, 150));
        panelIncl.add(inclScrollPane);
        panelIncl.setOpaque(true);
	panelIncl.setBackground(Color.white);      

        Tool.addToGridBagLayout (panel, panelIncl, 0, 3, 0,
                                 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
                                 1.0, 0.0, 10, 35, 0 , 35);

        // Installs the double-click text editor on the targets column; the table must already
        // exist.
        this.setComboBoxValue(inclTable);  

        Tool.addToGridBagLayout (panel, new JLabel(TARGET_LABEL), 0, 4, 1,
                                 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
                                 0., 0., 10, 35, 0, 0);
                                 
        // The spec combo starts with the full TYPE list until a resource type selection refills
        // it.
        inclComboType = new JComboBox(TYPE);
        inclComboType.setEditable(false);
                                 
        Tool.addToGridBagLayout (panel, inclComboType, 1, 4, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 1.0, 0., 10, 5, 0, 0);

        inclButtonInsert = new JButton(TARGET_INSERT);
        Tool.addToGridBagLayout (panel, inclButtonInsert, 2, 4, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0.0, 0.0, 10, 5, 0, 20);
        inclButtonInsert.addActionListener (actionAdapter);
                                 
        inclButtonModify = new JButton(TARGET_MODIFY);
        Tool.addToGridBagLayout (panel, inclButtonModify, 3, 4, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0.0, 0.0, 10, 5, 0, 0);
        inclButtonModify.addActionListener (actionAdapter);
                                 
        inclButtonRemove = new JButton(TARGET_REMOVE);
        Tool.addToGridBagLayout (panel, inclButtonRemove, 4, 4, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0., 0., 10, 5, 0, 35);
        inclButtonRemove.addActionListener (actionAdapter);
                                 

    /* Add exclude target block to the Container */

        Tool.addToGridBagLayout (panel, new WDHeading(TARGET_EXCLUDED), 0, 5, 0,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,
                                 0., 0., 15, 20, 0, 20);

        exclTableModel=new DefaultTableModel(COLUMN_LABELS, 0);
    	exclTable = new JTable(exclTableModel) {

		protected void processKeyEvent (KeyEvent e) {

			ifTabPressedTransferToNextComponent(e);
			super.processKeyEvent (e);
		}
	};

	exclTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    	exclTable.addMouseListener(mouseAdapter);
        exclTable.getModel().addTableModelListener(new TableModelListener () {
        
            public void tableChanged(TableModelEvent e) {
                handleTable(exclTable, exclButtonRemove, exclButtonModify);
        }
        });
	exclTable.getSelectionModel().addListSelectionListener(new ListSelectionListener () {
	
	    public void valueChanged(ListSelectionEvent e) {
		handleTable(exclTable, exclButtonRemove, exclButtonModify);
	    }
        });
        exclTable.addKeyListener (new KeyListener () {

      		public void keyReleased(KeyEvent e) {
            		int currentRow = exclTable.getSelectedRow();
          		if ((e.getKeyChar() == '\n') && !exclTable.isEditing()) {
			    handleTable(exclTable, exclButtonRemove, exclButtonModify);
               	    	    exclTable.editCellAt(currentRow, 1);
                    	    exclTable.requestFocus();
			}
	    	}
            	public void keyPressed(KeyEvent e) {}
            	public void keyTyped(KeyEvent e) {}
        });
	exclTable.getColumnModel().addColumnModelListener(new TableColumnModelListener () {
        
            public void columnAdded(TableColumnModelEvent e) {}
            public void columnMarginChanged(ChangeEvent e) {}
            public void columnMoved(TableColumnModelEvent e) {}
            public void columnRemoved(TableColumnModelEvent e) {}
            public void columnSelectionChanged(ListSelectionEvent e) {
                handleTable(exclTable, exclButtonRemove, exclButtonModify);
            }
        });
	
	exclTable.setRowHeight(25);
        
        DefaultTableCellRenderer exclRenderer=(DefaultTableCellRenderer)(exclTable.getColumn(HEADER_TYPE)).getHeaderRenderer();
        if(exclRenderer == null) {
            exclRenderer= (DefaultTableCellRenderer)(exclTable.getTableHeader().getDefaultRenderer());
            System.out.println("renderer: "+ exclRenderer);
        }
        exclRenderer.setPreferredSize(new Dimension(exclRenderer.getPreferredSize().width, 25));
        exclTable.getColumnModel().getColumn(0).setPreferredWidth(exclTable.getColumnModel().getColumn(0).getPreferredWidth()*2);
        exclTable.getColumnModel().getColumn(1).setPreferredWidth(exclTable.getColumnModel().getColumn(0).getPreferredWidth()*2);
	
	JPanel panelExcl = new JPanel(new BorderLayout());
        JComponent exclScrollPane = new JScrollPane(exclTable,20,30);
        exclScrollPane.setPreferredSize (new Dimension(600, 150));
        panelExcl.add(exclScrollPane);
        panelExcl.setOpaque(true);
	panelExcl.setBackground(Color.white);	

        Tool.addToGridBagLayout (panel, panelExcl, 0, 6, 0,
                                 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
                                 1.0, 0., 10, 35, 0, 35);

	this.setComboBoxValue(exclTable);  

        Tool.addToGridBagLayout (panel, new JLabel(TARGET_LABEL), 0, 7, 1,
                                 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
                                 0., 0., 10, 35, 0, 0);
                                 
        exclComboType = new JComboBox(TYPE);
        exclComboType.setEditable(false);
        
	Tool.addToGridBagLayout (panel, exclComboType, 1, 7, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 1.0, 0., 10, 5, 0, 0);

	exclButtonInsert = new JButton(TARGET_INSERT);
        Tool.addToGridBagLayout (panel, exclButtonInsert, 2, 7, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0., 0., 10, 5, 0, 20);
        exclButtonInsert.addActionListener (actionAdapter);
 
                               
        exclButtonModify = new JButton(TARGET_MODIFY);
        Tool.addToGridBagLayout (panel, exclButtonModify, 3, 7, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0., 0., 10, 5, 0, 0);
        exclButtonModify.addActionListener (actionAdapter);
                                 
        exclButtonRemove = new JButton(TARGET_REMOVE);
        Tool.addToGridBagLayout (panel, exclButtonRemove, 4, 7, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0., 0., 10, 5, 0, 35);
        exclButtonRemove.addActionListener (actionAdapter);
                               
    /* Add target computation block to the Container */

    	Tool.addToGridBagLayout (panel, new WDHeading(" "), 0, 9, 0,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 1.0, 0.0, 10, 5, 0, 5);

	// Its state maps to the one-letter computation code through getTargetsComp and setTargetsComp.
	this.checkComputation = new JCheckBox (TARGET_COMPUTATION);
    		
        Tool.addToGridBagLayout (panel, checkComputation, 0, 10, 1,
                                 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                                 0., 0., 10, 5, 0, 35);
    	return panel;
    }


  /**
   * Fills the target types combo box:
   * - with all the types if all is true
   * - otherwise with the types supported by the plug-in of the ActivityData.
   *
   * @param all true to insert all the target types.
   */

    private void buildTargetTypesComboBox (boolean all) {

    // Clears current list of types.

      targetTypes.removeAllItems();
      
      // With all set, every label is added in TYPES order. Adding the first item to the emptied
      // combo selects it, which fires the selection listener and refills the spec combos.
      if (all){

      // Inserts all possible types. 

        for (int i = 0; i <= TYPES.length - 1; i++) {

          targetTypes.addItem(TYPES[i]);
        }

        return;
      }	

    // Inserts only the supported types. 
    int[] supportedTargetTypes = 
                       activityData.getPlugIn().getControlCapabilities().getSupportedTargetTypes(activityData.getOperationID());
    // Maps the plug-in's numeric codes to labels in the plug-in's order: 1 is endpoint, 2 managed
    // node, 3 device, 5 user and -1 unknown, and any other code adds nothing. For codes {3, 1} the
    // combo lists device, then endpoint, so index 0 is device.
    for (int i = 0; i < supportedTargetTypes.length; i++){
        int currentTargetType = supportedTargetTypes[i]; 
        if (currentTargetType == 1)
           targetTypes.addItem(ENDPOINT_TARGET);
        else if (currentTargetType == 3)
           targetTypes.addItem(DEVICE_TARGET);
        else if (currentTargetType == 5)
           targetTypes.addItem(USER_TARGET);
        else if (currentTargetType == 2)
           targetTypes.addItem(MANAGEDNODE_TARGET);
        else if (currentTargetType == -1) 
           targetTypes.addItem(UNKNOWN_TARGET);
    }
    
    
    }
    
  /**
   * Consumes Tab and moves focus to the next component. Both tables call this before
   * super.processKeyEvent, which then receives an already consumed event.
   */
  final void ifTabPressedTransferToNextComponent(KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_TAB) {

			e.consume();
			JComponent c = (JComponent) e.getSource();
			c.transferFocus();                        
		}
	}
  
// Installs a text field editor on the targets column of the table

    private void setComboBoxValue(JTable table) {

	// Each table gets its own TargetTextField; the field keeps only the most recent one.
	this.listTarget = new TargetTextField();
        listTarget.setEditable(true);
        // Presses inside the editor reach MouseAdaptor, whose parent check maps them to the table
        // that owns the editor.
        listTarget.addMouseListener(mouseAdapter);
        
        DefaultCellEditor tableCellEditor = new DefaultCellEditor(listTarget);
        // Editing starts on a double click, so a single click only selects the row.
        tableCellEditor.setClickCountToStart(2);
        table.getColumnModel().getColumn(1).setCellEditor(tableCellEditor);

        return;
    }
    

  /**
   * Handles actions performed inside the panel
   *
   * @param action event object containing the occurred action
   */

    public void handleActionPerformed (ActionEvent ae) {
        
        // The source is compared with each of the six buttons; each handler assumes its own button
        // fired.
        Object object = ae.getSource();
        
        if (object == inclButtonInsert) {

            handleInclButtonInsert();
        }

        if (object == exclButtonInsert) {

            handleExclButtonInsert();
        }
	
        if (object == inclButtonModify) {

            handleInclButtonModify();
        }

        if (object == exclButtonModify) {

            handleExclButtonModify();
        }
	       
	if (object == inclButtonRemove) {

            handleInclButtonRemove();
	}
	
	if (object == exclButtonRemove) {

            handleExclButtonRemove();
        }   
    }

    /**
     * Refills both spec combos from the plug-in's TargetInfo entries whose targetType equals the
     * selected resource type. Spec names are matched as exact lowercase strings, unknown names are
     * skipped, and items are added in the plug-in's order. This is the only path that can offer
     * the variables choice.
     */
    private void handlePluginSpecificTargetTypes() {
              
       inclComboType.removeAllItems();
       exclComboType.removeAllItems();

       // Assumes these plug-ins return a ControlCapabilitiesEx; another type throws a
       // ClassCastException out of the item listener.
       ControlCapabilitiesEx controlCapabilities = (ControlCapabilitiesEx)(activityData.getPlugIn().getControlCapabilities());
       int[] supportedTargetTypes = controlCapabilities.getSupportedTargetTypes(activityData.getOperationID());
       TargetInfo[] supportedTargetInfo = controlCapabilities.getSupportedTargetInfo(supportedTargetTypes, activityData.getOperationID());       
       // An unmatched label yields -1, so only entries declared with type -1 would match it.
       int selectedTargetType = getTargetTypeByComboBox(targetTypes);
       
       for (int i = 0; i < supportedTargetInfo.length; i++){
          if (supportedTargetInfo[i].targetType == selectedTargetType){

             String[] supportedTargetSpecs = supportedTargetInfo[i].supportedTargetSpecs;

             for (int j = 0; j < supportedTargetSpecs.length; j++){
                           
                if ("pristine".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_PRISTINE);
                   exclComboType.addItem(TARGET_PRISTINE);    
	         }
                else if ("file".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_FILE);
                   exclComboType.addItem(TARGET_FILE);    
	         }
                else if ("query_library".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_SQL_LIBRARY);
                   exclComboType.addItem(TARGET_SQL_LIBRARY);    
	         }
                else if ("enterprise_directory".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_DIR_LIBRARY);
                   exclComboType.addItem(TARGET_DIR_LIBRARY);    
	         }
                else if ("profile".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_PROFILE);
                   exclComboType.addItem(TARGET_PROFILE);    
	         }
                else if ("query".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_SQL);
                   exclComboType.addItem(TARGET_SQL);    
	         }
                else if ("list".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_LIST);
                   exclComboType.addItem(TARGET_LIST);    
	         }
                else if ("variable".equals(supportedTargetSpecs[j])) { 
                   inclComboType.addItem(TARGET_VARIABLES);
                   exclComboType.addItem(TARGET_VARIABLES);    
	         }
             }
          }
       }

    }
    /**
    *   Refills the included and excluded spec type combos for the selected target type
    */

    private void handleTargetTypes() {

	// Only device and user have narrowed lists, and the other three labels share TYPE. A label
	// outside these five leaves both combos as they were, and any exception is printed.
	try {
	    // Fill the included types with the device types
	    if (((String)targetTypes.getSelectedItem()).equals(DEVICE_TARGET)) {
			
	      inclComboType.removeAllItems();
              exclComboType.removeAllItems();
		
	      for (int i = 0; i <= TYPE_DEVICE.length - 1; i++) {

                inclComboType.addItem(TYPE_DEVICE[i]);
                exclComboType.addItem(TYPE_DEVICE[i]);
	      }

	    }
	    // Fill the included types with the user types
	    else if (((String)targetTypes.getSelectedItem()).equals(USER_TARGET)) {

	      inclComboType.removeAllItems();
              exclComboType.removeAllItems();

	      for (int i = 0; i <= TYPE_USER.length - 1; i++) {

                inclComboType.addItem(TYPE_USER[i]);
                exclComboType.addItem(TYPE_USER[i]);
	      }
	    }
	    // Fill the included types with the other types
	    else if (((String)targetTypes.getSelectedItem()).equals(ENDPOINT_TARGET) || ((String)targetTypes.getSelectedItem()).equals(MANAGEDNODE_TARGET) || ((String)targetTypes.getSelectedItem()).equals(UNKNOWN_TARGET)) {

	      inclComboType.removeAllItems();
	      exclComboType.removeAllItems();
		
	      for (int i = 0; i <= TYPE.length - 1; i++) {

                inclComboType.addItem(TYPE[i]);
                exclComboType.addItem(TYPE[i]);
	      }
	    }
	}
	catch (Exception exc) {

        	exc.printStackTrace();
	}

        return;
    }

    /**
    *   Handle the insert button of the included table
    */

    private void handleInclButtonInsert() {
		
   	// Resolves the dialog class from the spec label and builds it through its Boolean constructor.
   	// It then hands the dialog the ActivityData, empty data and the resource type, and shows it.
   	// addRow reads the dialog's result as soon as show returns.
   	try {		

          // An unmatched label yields an empty class name, and Class.forName throws; the catch
          // prints the error and no row is added.
          Class class_ = Class.forName(getTargetClassByComboBox(inclComboType));
          // Every dialog class needs a public constructor taking java.lang.Boolean; getConstructor
          // does not match a primitive boolean parameter.
          Constructor constructor = class_.getConstructor(Class.forName("java.lang.Boolean"));
          Boolean iseditor=new Boolean(isEditor);
            
          System.out.println("ctor : "+constructor);
            
          // Create the target for included targets
          TargetInterface target = (TargetInterface)constructor.newInstance(iseditor);
  
          System.out.println("target : "+target);

          // Set the data for the specific target
       	  if (target instanceof TargetInterfaceEx)

		// The ActivityData is provided to all TargetInterfaceEx
	      	((TargetInterfaceEx)target).setActivityData(activityData);

          // Empty data starts a new target rather than editing an existing string.
          target.setData("");																			    

          // Set the target type
          currentSelTarget = getTargetTypeByComboBox(targetTypes);

          // Insert refreshes currentSelTarget from the type combo; modify later reuses that value
          // without reading the combo again.
          target.setTargetType(currentSelTarget);

          // Shows the target
          target.show();

          // Add a row to the table
          addRow(target, target.getType_2(), inclTableModel);
	}
	catch (Exception exc) {

     	    exc.printStackTrace();
	}
        catch (Throwable e) {
            e.printStackTrace();
            System.out.println("--> error:"+e);
        }

        return;	
    }
    
    /**
    *   Handle the insert button of the excluded table
    */

    private void handleExclButtonInsert() {
		
   	// Follows the same steps as the inclusion insert, except that setData runs before
   	// setActivityData.
   	try {		

          Class class_ = Class.forName(getTargetClassByComboBox(exclComboType));
          Constructor constructor = class_.getConstructor(Class.forName("java.lang.Boolean"));
          Boolean iseditor=new Boolean(isEditor);
          TargetInterface target = (TargetInterface)constructor.newInstance(iseditor);
  
          System.out.println("target : "+target);
                                                                       
          target.setData("");

          // Set the data for the specific target
	  if (target instanceof TargetInterfaceEx) {

		// The ActivityData is provided to all TargetInterfaceEx
	      	((TargetInterfaceEx)target).setActivityData(activityData);
	        System.out.println("Setto ActivityData : "+activityData);
	  }	


          // Set the target type
          currentSelTarget = getTargetTypeByComboBox(targetTypes);

          target.setTargetType(currentSelTarget);

          // Shows the target
          target.show();

          // Add a row to the table
          addRow(target, target.getType_2(), exclTableModel);
	}
	catch (Exception exc) {

     	    exc.printStackTrace();
	}
        catch (Throwable e) {
            e.printStackTrace();
            System.out.println("--> error:"+e);
        }

        return;	
    }

    /**
    *   Handle the modify button in included table
    */

    private void handleInclButtonModify() {

        // Commits any open cell edit first, so the string read from column 1 includes typed
        // changes.
        editingTableStopped();
			
   	try {
            
          // Picks the dialog from the selected row's column-0 label. With no selection the row is
          // -1, getValueAt throws, and the catch below prints the error.
          Class class_ = Class.forName(getTargetClassByString((String)inclTableModel.getValueAt(inclTable.getSelectedRow(), 0)));
          Constructor constructor = class_.getConstructor(Class.forName("java.lang.Boolean"));
          Boolean iseditor=new Boolean(isEditor);
          TargetInterface target = (TargetInterface)constructor.newInstance(iseditor);
  
          System.out.println("target : "+target);

          // Set the data for the specific target
   
	  target.setData((String)inclTableModel.getValueAt(inclTable.getSelectedRow(), 1));

	  if (target instanceof TargetInterfaceEx) {

		// The ActivityData is provided to all TargetInterfaceEx
	      	((TargetInterfaceEx)target).setActivityData(activityData);
	        System.out.println("Setto ActivityData : "+activityData);
	  }	

          // Set the target type
          target.setTargetType(currentSelTarget);

          // Shows the target
          target.show();

          // Modify a row in the table
          modifyRow(target, inclTable.getSelectedRow(), inclTableModel);

	}
	catch (Exception exc) {

     	    exc.printStackTrace();
	}

        return;	
    }
    
    /**
    *   Handle the modify button in excluded table
    */

    private void handleExclButtonModify() {
		
        // Commits any open cell edit before reading the row.
        editingTableStopped();

   	try {		

          // Same reflective construction as the inclusion modify, keyed by the exclusion table's
          // selected row.
          Class class_ = Class.forName(getTargetClassByString((String)exclTableModel.getValueAt(exclTable.getSelectedRow(), 0)));
          Constructor constructor = class_.getConstructor(Class.forName("java.lang.Boolean"));
          Boolean iseditor=new Boolean(isEditor);
          TargetInterface target = (TargetInterface)constructor.newInstance(iseditor);
  
          System.out.println("target : "+target);

          // Set the data for the specific target
   
	  target.setData((String)exclTableModel.getValueAt(exclTable.getSelectedRow(), 1));

	  if (target instanceof TargetInterfaceEx) {

		// The ActivityData is provided to all TargetInterfaceEx
	      	((TargetInterfaceEx)target).setActivityData(activityData);
	        System.out.println("Setto ActivityData : "+activityData);
	  }	

          // Set the target type
          target.setTargetType(currentSelTarget);

          // Shows the target
          target.show();

          // Modify a row in the table
          modifyRow(target, exclTable.getSelectedRow(), exclTableModel);
	}
	catch (Exception exc) {

     	    exc.printStackTrace();
	}

        return;	
    }
    
    /**
    * Removes the selected rows and re-enables the type choice when both tables are empty
    */

    private void handleInclButtonRemove() {
        
	// Rows are captured before clearSelection. They are then removed from the highest index down,
	// so earlier removals do not shift the indexes still waiting. For selected rows {1, 3}, row 3
	// goes first and row 1 second.
	int[] selectedRows = inclTable.getSelectedRows();
 	inclTable.clearSelection();
 		
 	for (int i = (selectedRows.length - 1); i >= 0; i--)
			
            this.inclTableModel.removeRow(selectedRows[i]);
	        // Runs once after the loop; the loop body is only the removeRow line.
	        handleTable(inclTable, inclButtonRemove, inclButtonModify);
						
	// Once both tables are empty the resource type can be changed again. setSelectedIndex(0) may
	// fire the selection listener, which refills the spec combos.
	if (inclTable.getRowCount() == 0 && exclTable.getRowCount() == 0) {
 			
            targetTypes.setSelectedIndex(0);
            targetTypes.setEnabled(true);
 		}
    }
    
    /**
    * Removes the selected rows and re-enables the type choice when both tables are empty
    */

    private void handleExclButtonRemove() {
		
        
	// Same reverse-order removal as the inclusion handler, so remaining indexes stay valid.
	int[] selectedRows = exclTable.getSelectedRows();
 	exclTable.clearSelection();
 		
 	for (int i = (selectedRows.length - 1); i >= 0; i--) {
			
            this.exclTableModel.removeRow(selectedRows[i]);
        }
	handleTable(exclTable, exclButtonRemove, exclButtonModify);

	if (exclTable.getRowCount() == 0 && inclTable.getRowCount() == 0) {
 			
            targetTypes.setSelectedIndex(0);
	    targetTypes.setEnabled(true);
	}
    }

  /**
   * Enables the remove and modify buttons according to the table selection
   *
   * @param table the table whose selection is checked
   * @param button1 the remove button
   * @param button2 the modify button, disabled for variable rows
   */

    public void handleTable(JTable table, JButton button1, JButton button2) {

	 // Buttons change only in an editable panel.
	 if (enableContainer) {

	         button1.setEnabled (table.getSelectedRow() != -1);

	         // Short-circuit evaluation keeps getValueAt from being called with row -1. The model
	         // is indexed by the view row, so rows must not be sorted or filtered.
	         button2.setEnabled (table.getSelectedRow() != -1
	                             && !(table.getModel().getValueAt(table.getSelectedRow(), 0)).equals (TARGET_VARIABLES));

 	}


	return;
    }
    
    

  /**
   * Adds a row with the type and the target string to the table.
   *
   * @param target the target holding the string to be added.
   * @param type the type of the element to be added.
   * @param tableModel the table model to which the element is to be added.
   */

   private void addRow(TargetInterface target, String type, DefaultTableModel tableModel) {

 	// No row is added when the dialog reports no change or returns a null target string.
 	if (! target.isChanged()) return;
        Vector v = new Vector();
	v.addElement(type);
        if (target.getTargetString()==null) return;
            v.addElement (target.getTargetString());
        tableModel.addRow(v);
       
	// A count of 1 just after the add means this table was empty before, so the resource type is
	// locked from now on.
	if (tableModel.getRowCount() == 1) {

            targetTypes.setEnabled(false);
	}

    }
    
  /**
   * Replaces the target string of a row in the table.
   *
   * @param target the target holding the new string.
   * @param selectedRow the row that has to be modified.
   * @param tableModel the table model containing the row.
   */

   private void modifyRow(TargetInterface target, int selectedRow, DefaultTableModel tableModel) {

 	// Only column 1 is rewritten; the column-0 label stays, so a row never changes its spec type.
 	if (! target.isChanged()) return;
	      
 	if (target.getTargetString()==null) return; 

        tableModel.setValueAt(target.getTargetString(), selectedRow, 1);

     }

  /**
   * Gets the type of the target 
   *
   * @param combo Combo box containing the type
   * @return targetType type of the target 
   */

    private int getTargetTypeByComboBox(JComboBox combo) {
    
        String comboString=(String)combo.getSelectedItem();
	// Codes are 1 for endpoint, 2 managed node, 3 device, 5 user and -1 unknown, matching
	// buildTargetTypesComboBox. An unmatched label also gives -1, and a null selection throws at
	// equals.
	int targetType = -1;

        System.out.println("target type = "+comboString);
	
	if (comboString.equals(ENDPOINT_TARGET))
	    
            targetType = 1;		
	else if (comboString.equals(MANAGEDNODE_TARGET))
	    
            targetType = 2;
	else if (comboString.equals(DEVICE_TARGET))
	    
            targetType = 3;
	else if (comboString.equals(USER_TARGET))
	    
            targetType = 5;
	else if (comboString.equals(UNKNOWN_TARGET))
	    
            targetType = -1;

        return targetType;
    }    
    
  /**
   * Gets the class of the target 
   *
   * @param combo Combo box containing the type
   * @return targetClass class of the target 
   */
    
    private String getTargetClassByComboBox(JComboBox combo) {
    
        // Returns "" for an unmatched label. Variables is offered only by plug-ins that declare it.
        String targetClass = "";
	
	// Each label maps to one dialog class in this package, loaded later by Class.forName. This
	// mapping must match getTargetClassByString.
	if (combo.getSelectedItem().equals(TARGET_LIST))
            targetClass = "com.syrerio.apm.preparation.TargetListDialog";
	else if (combo.getSelectedItem().equals(TARGET_FILE))
            targetClass = "com.syrerio.apm.preparation.TargetFileDialog";
	else if (combo.getSelectedItem().equals(TARGET_SQL))
            targetClass = "com.syrerio.apm.preparation.TargetSqlDialog";
	else if (combo.getSelectedItem().equals(TARGET_SQL_LIBRARY))
            targetClass = "com.syrerio.apm.preparation.TargetLibraryDialog";
	else if (combo.getSelectedItem().equals(TARGET_VARIABLES))
            targetClass = "com.syrerio.apm.preparation.TargetVariablesDialog";
	else if (combo.getSelectedItem().equals(TARGET_PROFILE))
            targetClass = "com.syrerio.apm.preparation.TargetProfileDialog";
	else if (combo.getSelectedItem().equals(TARGET_DIR_LIBRARY))
            targetClass = "com.syrerio.apm.preparation.TargetDirectoryDialog";
	else if (combo.getSelectedItem().equals(TARGET_PRISTINE))
            targetClass = "com.syrerio.apm.preparation.TargetPristineDialog";

        return targetClass;
    }

  /**
   * Gets the class of the target 
   *
   * @param comboString label of the target type
   * @return targetClass class of the target 
   */
    
    private String getTargetClassByString(String comboString) {
    
        String targetClass = "";
	
	// Same label-to-class mapping, keyed by a table cell's label instead of a combo selection; an
	// unmatched label returns "".
	if (comboString.equals(TARGET_LIST))
            targetClass = "com.syrerio.apm.preparation.TargetListDialog";
	else if (comboString.equals(TARGET_FILE))
            targetClass = "com.syrerio.apm.preparation.TargetFileDialog";
	else if (comboString.equals(TARGET_SQL))
            targetClass = "com.syrerio.apm.preparation.TargetSqlDialog";
	else if (comboString.equals(TARGET_SQL_LIBRARY))
            targetClass = "com.syrerio.apm.preparation.TargetLibraryDialog";
	else if (comboString.equals(TARGET_VARIABLES))
            targetClass = "com.syrerio.apm.preparation.TargetVariablesDialog";
	else if (comboString.equals(TARGET_PROFILE))
            targetClass = "com.syrerio.apm.preparation.TargetProfileDialog";
	else if (comboString.equals(TARGET_DIR_LIBRARY))
            targetClass = "com.syrerio.apm.preparation.TargetDirectoryDialog";
	else if (comboString.equals(TARGET_PRISTINE))
            targetClass = "com.syrerio.apm.preparation.TargetPristineDialog";

        return targetClass;
    }

    
  /**
   * Utility method to return a vector containing all the targets.
   * 
   * @param t Represents the string to be parsed
   * @return v Vector containing targets extracted from the string
   */

public static Vector getTargets (String t) {

      // Resolves the table from currentTable. If no table has been pressed yet, it returns an
      // empty Vector without showing any dialog.
      JTable tabTarget = new JTable();
      Vector v = new Vector ();

      if (currentTable.equals (TARGET_INCLUDED))
          tabTarget = inclTable;
      else if (currentTable.equals (TARGET_EXCLUDED))
          tabTarget = exclTable;
      else
          return v;

      // Each block compares the selected row's label. List, pristine and profile split the string
      // on commas. Query, query-library and directory labels run an inventory lookup, and file
      // reads a remote file. An empty result shows the no-preview message, except in the file
      // branch, which reports its own messages.
      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_LIST)) {

        v = getVectorFromList (t);
        if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);
      }

      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_PRISTINE)) {

        v = getVectorFromList (t);
        if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);
      }


      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_FILE)){
        v = getVectorFromFile (t, tabTarget);
      
    }

      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_SQL)) {
        v = getVectorFromQuery (t);
        if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);
      }

      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_SQL_LIBRARY)) {

        v = getVectorFromQuery (t);
        if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);
      }

      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_DIR_LIBRARY)) {

        v = getVectorFromQuery (t);
        if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);
      }


      // Variable strings are split on commas, trimmed and de-duplicated without substitution; "a,
      // b,a" gives [a, b].
      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_VARIABLES)) {
        StringTokenizer st = new StringTokenizer (t, ",");

        while (st.hasMoreTokens()) {

          String stringa = (st.nextToken()).trim();
          if (!v.contains (stringa))
            v.addElement (stringa);
        	if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);

        }
      }

      if ( (tabTarget.getModel().getValueAt (tabTarget.getSelectedRow(), 0)).equals (TARGET_PROFILE)) {

        v = getVectorFromList (t);
        if (v.isEmpty ())
          Tool.showMessageDialog (frame, NO_PREVIEW);
      }


      return v;
    }

  /**
   * Splits on commas. A token containing both "$(" and ")" is substituted against
   * APMEditor.hashVariables and the result is split again, so one variable can expand to several
   * targets. Results are trimmed and de-duplicated in first-seen order, and a failed substitution
   * silently drops that token. For example, "a, b,a" yields [a, b].
   */
  private static Vector getVectorFromList (String t) {

    Vector v = new Vector ();
    StringTokenizer st = new StringTokenizer (t, ",");
    String stringa = "";
    String str = "";

    while (st.hasMoreTokens()) {

      stringa = st.nextToken();
      if (stringa.indexOf ("$(")!=-1 && stringa.indexOf(")")!=-1) {

	try {
          ActivityPlan a = new ActivityPlan();
          str = a.substituteVariables (stringa, 0, APMEditor.hashVariables);

    	  StringTokenizer st1 = new StringTokenizer (str, ",");
          while (st1.hasMoreTokens()) {

            String stringa1 = (st1.nextToken()).trim();

            if (!v.contains (stringa1)) {

              v.addElement (stringa1);
            }
          }  
  
        }catch (Exception e) {}
      }
      else {

        stringa = stringa.trim();
        if (!v.contains (stringa))
          v.addElement (stringa);
      }
    }

    return v;
   }

  private static Vector getVectorFromFile (String t, JTable tt) {
        ActivityPlanData plan = new ActivityPlanData ();
        String stringa = t;
        String endpoint = "";
        String path = "";
        String str = "";
        Vector v = new Vector ();
        // The endpoint is the text between the first "@" and the first ":", and the path is
        // everything after that ":". For "x@host:/tmp/list" that gives host and /tmp/list. Without
        // "@", indexOf returns -1, so the endpoint starts at index 0.
        endpoint = stringa.substring (stringa.indexOf("@")+1, stringa.indexOf(":"));

        // Endpoint and path are substituted separately. If substitution fails, the raw text is
        // kept, markers included.
        if (endpoint.indexOf ("$(")!=-1 && endpoint.indexOf(")")!=-1) {

          try {

            str = plan.substituteVariables (endpoint, 0, APMEditor.hashVariables);           
            endpoint = str;
          }catch (Exception e) {}
        }

        path = stringa.substring (stringa.indexOf(":")+1);
        if (path.indexOf ("$(")!=-1 && path.indexOf (")")!=-1) {
          try {

            str=plan.substituteVariables (path, 0, APMEditor.hashVariables);
            path=str;
             }catch (Exception e) {}
          }
        
        // For example, "@:" gives two empty parts, so there is nothing to preview.
        if (endpoint.equals("") && path.equals("")) {
          Tool.showMessageDialog (frame, NO_PREVIEW);
          v.removeAllElements ();
          return v;
        }

	// TMFUtils.file_exists checks the path on the named endpoint before anything is copied.
	if (! TMFUtils.file_exists (endpoint, path)) {
 
         // Unresolved variables give no preview instead of a missing file error
	   if ((endpoint.indexOf ("$(")!=-1 && endpoint.indexOf(")")!=-1) || (path.indexOf ("$(")!=-1 && path.indexOf(")")!=-1)) {
      	       Tool.showMessageDialog (frame, NO_PREVIEW);
         } else {
              Tool.showErrorDialog (frame, FILE_NOT_EXISTS);
         }
          v.removeAllElements ();
          return v;
        }

        // The remote file is copied to a temp file in the user.dir directory. Its name is "apm",
        // then the millisecond clock without its first five digits, then ".tmp"; a clock of
        // 1234567890123 gives apm67890123.tmp.
        String user_home= System.getProperty("user.dir");
        String separator = File.separator;
        String base_dir=user_home.concat(separator);
        Long now=new Long(System.currentTimeMillis());
        String tmp = "apm";
        String tmp_file_name=now.toString();
        tmp_file_name=tmp_file_name.substring (5);
        tmp=tmp.concat(tmp_file_name);
        tmp=tmp.concat(".tmp");
        File tmp_file=new File(base_dir.concat(tmp));
        TMFUtils.read_file(endpoint,path,tmp_file.getPath());
        
    
        InputStreamReader ir= null;
        try{        
          APMStreamTokenizer st= null;

          ir= new FileReader(tmp_file);

	  // Commas are skipped. Each word token is trimmed, stripped of a leading "@" and added unless
	  // already present. Any token that is not a word raises the format error, which empties the
	  // result and shows the no-preview message.
	  st = new APMStreamTokenizer (ir);
	  // Adds a small character range to the word characters, so those characters stay inside
	  // target names.
	  st.wordChars (38, 40);
          while ((st.nextToken ()) != StreamTokenizer.TT_EOF ) {
            while (st.ttype == ',') {
                st.nextToken ();	
  	    }
	    if (st.ttype == StreamTokenizer.TT_WORD ) {
              
              if (st.sval != null)
                 if (((st.sval).trim()).startsWith("@")){
                    if (! v.contains ((st.sval).trim().substring(1))) {

                       v.addElement ((st.sval.trim()).substring(1));
	            }
                } else {
                    if (! v.contains ((st.sval).trim())) {

                       v.addElement ((st.sval.trim()));
	            }
                }
            } else throw new Exception ("Invalid file format");
          }
          if (ir != null)
            ir.close();
         }catch (Exception e) {
            Tool.showMessageDialog (frame, NO_PREVIEW);
            v.removeAllElements ();
        } finally {try { if (ir != null) ir.close(); } catch (Exception ce) {}
                   if (tmp_file != null)
   	              tmp_file.delete();
          	       }
        
        return v;
   }

  /**
   * Substitutes variables when markers are present, and resolves only strings containing "select
   * TME_OBJECT_LABEL from". The table is the text from five characters after "from" up to the
   * character before "where", and the restriction is the text six characters after "where". For
   * "select TME_OBJECT_LABEL from T where a=1" the table is T and the restriction is a=1.
   */
  private static Vector getVectorFromQuery (String t) {
 
      ActivityPlan plan = new ActivityPlanData ();
      String table="";
      String restrict="";
      Vector v = new Vector ();
      String query="";

      if (t.indexOf ("$(")!= -1 && t.indexOf(")")!= -1) {
        try {  
          query=plan.substituteVariables (t, 0, APMEditor.hashVariables);
          t=query;
        }catch (Exception e) {}
      }      


      if (t.indexOf ("select TME_OBJECT_LABEL from")!= -1) {
        if (t.indexOf("where")!=-1) {
          table = t.substring(t.indexOf("from")+5, t.indexOf("where")-1);  
          restrict = t.substring(t.indexOf("where")+6);
        }
        else {
          table = t.substring(t.indexOf("from")+5);
          restrict = "";
        }
      }
      else return v;


      try {
        // InventoryQuery turns the table and restriction into labels. On failure the message is
        // shown in an error dialog and the Vector comes back empty, because resolveQuery throws
        // before any element is added.
        String[] results = new InventoryQuery().resolveQuery(table, restrict);
        for (int i=0; i<results.length; i++)
          v.addElement(results[i]);
       } catch (Exception e) {Tool.showErrorDialog(null, e.getMessage());e.printStackTrace();}
      return v;
 

 }

  /**
   * When a table cell is in "edit" mode and the setup window is activated
   * that cell will stay open.
   * This utility close the "edit" mode of the cell.
   */

    private void editingTableStopped () {

	  // With no pressed table, the throwaway table is never editing, so nothing happens. Only the
	  // table named by currentTable is stopped; an open edit in the other table stays open.
	  JTable tmp = new JTable ();

	  if (currentTable.equals (TARGET_INCLUDED))
              tmp = inclTable;
	  else if (currentTable.equals (TARGET_EXCLUDED))
              tmp = exclTable;

	  // If the table is in 'edit' mode.
	  if (tmp.isEditing ())
	      tmp.editingStopped (new ChangeEvent (tmp));

 	  return;
    }   

    public TargetsSpecs getTargetsSpecs () { 

        // Null until guiToData has built specs, because dataToGui never assigns this field.
        return targetsSpecs;
    }
    
    public String getTargetsComp () { 

	String comp = null;

        // Checked gives "a", unchecked gives "p".
        if (checkComputation.isSelected())
            comp = "a";
        else
            comp = "p";

        return comp;
    }
    public void setTargetsComp (String comp) { 

        // Any value other than exactly "a" clears the box, and a null value throws a
        // NullPointerException.
        if (comp.compareTo ("a") == 0)

            checkComputation.setSelected(true);

        else
            checkComputation.setSelected(false);
        
    }

/**
*  Fills the panel from an ActivityData or a TargetsSpecs object
*/

    protected boolean dataToGui (Object data) {
    
        // Rows are appended to whatever the tables already hold; nothing is cleared first.
        SingleTargetsSpec singleTargetsSpec; 
        Vector vi = null, ve = null;
  	TargetsSpecs targetsSpecs = null;
    
	if (data instanceof ActivityData) {

                  
              activityData = (ActivityData) data;
              targetsSpecs = activityData.getTargetsSpecs();
              // activityData must be assigned before this call, because rebuilding the combo fires
              // the selection listener as the first item is added, and the listener reads
              // activityData to choose the plug-in or fixed spec types.
              this.buildTargetTypesComboBox(false);
        }
	else {
                  
              targetsSpecs = (TargetsSpecs) data;
              // Every type is listed in this case; activityData keeps any value from an earlier
              // call.
              this.buildTargetTypesComboBox(true);
        } 
        // A null spec set leaves the tables unchanged and the combo just as it was rebuilt.
        if (targetsSpecs == null) return false;
        
    // Loads the inclusion specs table

        vi = targetsSpecs.getInclTargetsSpecs();

        singleTargetsSpec = null;

        // The inclusion vector is used without a null check, while the exclusion vector below is
        // checked.
        for (int i = 0; i < vi.size(); i++) {

      	     singleTargetsSpec = (SingleTargetsSpec)vi.elementAt(i);

      	     this.addSingleSpec(singleTargetsSpec, 'i');
  	}

    // Loads the exclusion specs table

        ve = targetsSpecs.getExclTargetsSpecs();

        if (ve != null) {
      	    for (int i = 0; i < ve.size(); i++) {

                singleTargetsSpec = (SingleTargetsSpec)ve.elementAt(i);
                this.addSingleSpec(singleTargetsSpec, 'e');
          }
        }
        // Maps the stored code to a label. 3 and 4 both show device, 5 and 6 both show user, 1 is
        // endpoint, 2 managed node and -1 unknown; any other code leaves the selection alone.
        // currentSelTarget keeps the raw code, so a stored 4 stays 4 until an insert reads the
        // combo.
        this.currentSelTarget = targetsSpecs.getTargetResourceType();
	if (this.currentSelTarget == 1) {

	    this.targetTypes.setSelectedItem(ENDPOINT_TARGET);
	}    
	else if (this.currentSelTarget == 3 || this.currentSelTarget == 4) {

	    this.targetTypes.setSelectedItem(DEVICE_TARGET);
	}
	else if (this.currentSelTarget == 5 || this.currentSelTarget == 6) {

	    this.targetTypes.setSelectedItem(USER_TARGET);
	}
	else if (this.currentSelTarget == 2) {

	    this.targetTypes.setSelectedItem(MANAGEDNODE_TARGET);
    }
	else if (this.currentSelTarget == -1) {
	        // The listener is detached only here, so selecting unknown skips the beep-and-reset
	        // path; the other selections refill the spec combos through the listener.
	        this.targetTypes.removeItemListener(this.targetTypesSelectionAdaptor);
	    this.targetTypes.setSelectedItem(UNKNOWN_TARGET);
	        this.targetTypes.addItemListener(this.targetTypesSelectionAdaptor);
	}
        // A row in either table locks the resource type. With both tables empty, the combo keeps
        // its current enabled state.
        if (vi.size() > 0) {

             if (ve != null) {

                 if (ve.size() > 0) {
  
                     targetTypes.setEnabled(false);
                 }
                 else {

                     targetTypes.setEnabled(false);
                 }
             }
             else {

                targetTypes.setEnabled(false);
             }
       }
       else if(ve != null){

           if (ve.size() > 0)
                   targetTypes.setEnabled(false);
       }

       // Returns false on both exit paths.
       return false;      
    };

  /**
   * Add a single spec to the table.
   *
   * @param singleTargetsSpec: single target object to be added to the table
   * @param specString: place to which the target is to be added, 'i' is the includes table, 'e' the excludes table.
   */

    private void addSingleSpec (SingleTargetsSpec singleTargetsSpec, char specString) {

          DefaultTableModel tableModel = null;

          // Any character other than 'i' selects the exclusion table.
          if (specString == 'i') {

              tableModel = inclTableModel;
          }
          else {

              tableModel = exclTableModel;
          }

          // Each instanceof block adds a row with its spec-type label and the spec's own string. A
          // spec class not listed adds nothing, and an exception from getSpecString silently skips
          // the row. These labels must equal the ones buildSingleTargetsSpec tests, so that
          // loading and saving keep each spec's type.
          if (singleTargetsSpec instanceof SpecTargetName) {

      	      SpecTargetName list = null;
      	      list = (SpecTargetName)singleTargetsSpec;

      	      Vector v = new Vector ();
      	      v.addElement(TARGET_LIST);

      	      try{
		  v.addElement(list.getSpecString());
            	  tableModel.addRow(v);
              } catch(Exception e) {}
          }

          if (singleTargetsSpec instanceof SpecPristineTarget) {

              SpecPristineTarget pristine = null;
              pristine = (SpecPristineTarget)singleTargetsSpec;

              Vector v = new Vector ();
              v.addElement(TARGET_PRISTINE);

              try{
                  v.addElement(pristine.getSpecString());
                  tableModel.addRow(v);
              } catch(Exception e) {}
          }

  	  if (singleTargetsSpec instanceof SpecTargetByFile) {

  	      SpecTargetByFile specFile = null;
  	      specFile = (SpecTargetByFile)singleTargetsSpec;

              Vector v = new Vector ();
              v.addElement(TARGET_FILE);

              try{
              v.addElement(specFile.getSpecString());
              tableModel.addRow(v);
          } catch(Exception e) {}
      	  }

      	  if (singleTargetsSpec instanceof SpecTargetByQuery) {

      	      SpecTargetByQuery specQuery = null;
      	      specQuery = (SpecTargetByQuery)singleTargetsSpec;
        
      	      Vector v = new Vector ();
              v.addElement(TARGET_SQL);

              try{
                  v.addElement(specQuery.getSpecString());
                  tableModel.addRow(v);
              } catch(Exception e) {}
          }

        
      	  if (singleTargetsSpec instanceof SpecTargetByQueryLibrary) {

	      SpecTargetByQueryLibrary specLibrary = null;
	      specLibrary = (SpecTargetByQueryLibrary)singleTargetsSpec;

	      Vector v = new Vector ();
              v.addElement(TARGET_SQL_LIBRARY);
              try{
                  v.addElement(specLibrary.getSpecString());
                  tableModel.addRow(v);
              } catch(Exception e) {}
          }

      	if (singleTargetsSpec instanceof SpecTargetByEnterpriseDirectory) {

      	      SpecTargetByEnterpriseDirectory specDir = null;
      	      specDir = (SpecTargetByEnterpriseDirectory)singleTargetsSpec;

      	      Vector v = new Vector ();
              v.addElement(TARGET_DIR_LIBRARY);

              try{
                  v.addElement(specDir.getSpecString());
                  tableModel.addRow(v);
              } catch(Exception e) {}
          }	

          
      	if (singleTargetsSpec instanceof SpecVariable) {

      	      SpecVariable specVar = null;
              specVar = (SpecVariable)singleTargetsSpec;

              Vector v = new Vector ();
              v.addElement(TARGET_VARIABLES);

              try{
                  v.addElement(specVar.getSpecString());
                  tableModel.addRow(v);
              } catch(Exception e) {}
          }

      	if (singleTargetsSpec instanceof SpecTargetByProfileManager) {

      	      SpecTargetByProfileManager specProf = null;
              specProf = (SpecTargetByProfileManager)singleTargetsSpec;
        
              Vector v = new Vector ();
              v.addElement(TARGET_PROFILE);

              try{
                  v.addElement(specProf.getSpecString());
                  tableModel.addRow(v);
              } catch(Exception e) {}
          }
    }

/**
*  Builds the targets specs from the contents of the tables
*/

    protected boolean guiToData (Object data) {

        // Commits open edits in both tables, so typed text reaches the models before they are
        // read.
        if (inclTable.isEditing()) 
                inclTable.editingStopped (new ChangeEvent(inclTable));

        if (exclTable.isEditing())
                exclTable.editingStopped (new ChangeEvent(exclTable));
        
        // The passed object is kept only until the new TargetsSpecs below replaces it. When both
        // tables are empty, the early return leaves it as the stored result.
        this.targetsSpecs = (TargetsSpecs)data;

        // Sets up the inclusion specs
        
        Vector inclSpecs = new Vector(this.inclTableModel.getRowCount());
        Vector exclSpecs = new Vector(this.exclTableModel.getRowCount());

        // With no rows in either table, it returns without building specs or setting the resource
        // type.
        if ((inclTableModel.getRowCount() == 0) && (exclTableModel.getRowCount() == 0)) 

                return false;

	for (int i = 0; i < inclTableModel.getRowCount(); i++) {

              String s1 = (String) inclTableModel.getValueAt(i, 0);

	      String s2 = (String) inclTableModel.getValueAt(i, 1);
	
              // Row order becomes spec order, and a label that buildSingleTargetsSpec does not
              // know produces a null element.
              SingleTargetsSpec spec = this.buildSingleTargetsSpec(s1, s2);

	      inclSpecs.insertElementAt(spec, i);
          }   

        // Sets up the exclusion specs
            
        for (int i = 0; i < this.exclTableModel.getRowCount(); i++) {

                String s1 = (String) this.exclTableModel.getValueAt(i, 0);
	        String s2 = (String) this.exclTableModel.getValueAt(i, 1);

                SingleTargetsSpec spec = this.buildSingleTargetsSpec(s1, s2);

	        exclSpecs.insertElementAt(spec, i);
        }

        this.targetsSpecs = new  TargetsSpecs(inclSpecs, exclSpecs);
        // Stores the type last taken by an insert or by dataToGui, not by reading the combo now.
        // Once rows exist the combo is locked, so the two normally agree.
        this.targetsSpecs.setTargetResourceType(currentSelTarget);
	  
        return false;

    }

  /**
   * Builds a SingleTargetsSpec object from the type and the value.
   *
   * @param s1: Type of the single spec target object to be built.
   * @param s2: Value of the single spec taret object.
   * @return SingleTargetsSpec containing all object's data.
   */

    private SingleTargetsSpec buildSingleTargetsSpec(String s1, String s2) {

	    // Returns null for an unknown label. The value string goes unparsed into the chosen spec's
	    // constructor.
	    SingleTargetsSpec spec = null;

				if (s1.equals(TARGET_LIST))
				    spec = new SpecTargetName(s2);
				
				if (s1.equals(TARGET_PRISTINE))
				    spec = new SpecPristineTarget(s2);
				
				if (s1.equals(TARGET_FILE))
				    spec = new SpecTargetByFile(s2);
				
				if (s1.equals(TARGET_SQL))
				    spec = new SpecTargetByQuery(s2);
				
				if (s1.equals(TARGET_SQL_LIBRARY))
			            spec = new SpecTargetByQueryLibrary(s2);
				
				if (s1.equals(TARGET_PROFILE))
				    spec = new SpecTargetByProfileManager(s2);

				if (s1.equals(TARGET_DIR_LIBRARY))
				    spec = new SpecTargetByEnterpriseDirectory(s2);	

                                if (s1.equals(TARGET_VARIABLES))
 				    spec = new SpecVariable(s2);

				

            return spec;

    }
}
