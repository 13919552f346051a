/*
 * Builds a panel where the user picks a profile manager in a tree, sees its software packages in a
 * read-only two-column table, and double-clicks a row to copy the package name into a text field.
 * The tree listener calls handleTreeSelection, which asks SPOElement for the manager's entries and
 * splits each into a table row. dataToGui and guiToData move the package name between the caller's
 * data, the text field and packageName. The constructor must create treeSelectionAdapter and
 * preparePanel must fill columnVector before the tree and table are built, since both are used
 * during that build.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.navigator.ProfileManagerSubscriber;
import com.syrerio.ccm.navigator.SPOElement;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDList;
import com.syrerio.ccm.util.gui.widget.WDTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Panel for choosing a software package from the packages of a
 * selected profile manager.
 */
public class SWDElementFromTME extends PanelBase implements Constants {

  public static final String bin_copyright = "\n\n" +
  "Licensed Materials - Property of IBM \n" +
  "5724-C06 \n" +
  "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or \n" +
  "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

  /**
   * These instance fields read nlsResources, which the static block sets during class
   * initialization, before any instance exists.
   */
  private final String SWD_LIST = nlsResources.getString("Software Package List");
  private final String PROFILE_MANAGER = nlsResources.getString("Profile Manager");
  private final String ADD = nlsResources.getString("Add");
  private final String REMOVE = nlsResources.getString("Remove");
  private final String SW_PACKAGE_NAME = nlsResources.getString("Software Package Name");
  private final String BUILT = nlsResources.getString("Built");

  private static ResourceBundle nlsResources = null;
  private static ResourceBundle resources = null;

  static {
    try {
      // If either lookup throws, the error is printed and any bundle not yet assigned stays null.
      nlsResources  = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.plugin.sd.gui.element.SWDElementNLSResources", Locale.getDefault());
      resources  = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.plugin.sd.gui.element.SWDElementResources", Locale.getDefault());
    }
    catch(Exception e) {
      System.out.println("SWDElementFromTME: Resources could not be loaded." + e);
    }
  }

  /**
   * Static initializers run in source order, so the block above has already tried to set resources
   * when these icons are read.
   */
  private static final ImageIcon SWD_ICON = (ImageIcon)resources.getObject("SWDIcon");
  private static final ImageIcon PROFILE_MANAGER_ICON = (ImageIcon)resources.getObject("ProfileManagerIcon");

  final Trace trace    = new Trace(getClass().getName());

  /**
   * Forwards table clicks to handleTableMouseClicked; the nested class holds the panel explicitly
   * because it is static.
   */
  private final MouseAdaptor mouseAdapter = new MouseAdaptor(this);

  /**
   * subscriberList supplies the tree of profile managers, and spo supplies the package entries for
   * a chosen manager's name.
   */
  private final ProfileManagerSubscriber subscriberList = new ProfileManagerSubscriber();
  private final SPOElement spo = new SPOElement();

  /**
   * Each panel keeps its own table, model and tree listener.
   */
  private TreeSelectionAdapter treeSelectionAdapter;
  private DefaultTableModel tableModel;
  private JTable table;
  /**
   * Holds the string form of the last node in the most recently selected tree path.
   */
  private String selectedProfileManager;
  private JTextField softwarePackageTextField =  new JTextField(30);

  /**
   * Filled in preparePanel and passed again to setDataVector on every tree selection, so the
   * headers survive each reload.
   */
  private Vector columnVector = new Vector(); // Headers for the grid

  /**
   * Set by dataToGui and guiToData and read back through getPackageName.
   */
  private String packageName;

  /**
   * The list is static, so every panel shares its contents.
   */
  private final static WDList spoList = new WDList(null, SWD_ICON);

  public SWDElementFromTME() {
    setLayout(new BorderLayout());
    treeSelectionAdapter = new TreeSelectionAdapter();
    preparePanel();
  }

  /**
   * Initialize the main panel.
   */
  private void preparePanel() {

    // These headers must be in place before prepareProfileManager, below, builds the table model
    // from columnVector.
    columnVector.addElement(SW_PACKAGE_NAME);
    columnVector.addElement(BUILT);
    setLayout(new GridBagLayout());
    setBorder(new EmptyBorder(5,5,10,5));
    Tool.addToGridBagLayout(this,new WDHeading(SWD_LIST),0,0,0,1,2,GridBagConstraints.WEST,0,0,10,5,0,0);

    // Every edit of the name field notifies the OK-button document adapter, which is how typing or
    // a double-click can change the OK state.
    softwarePackageTextField.getDocument().addDocumentListener(getDocumentAdapterForOkButton());

    Tool.addToGridBagLayout(this,prepareProfileManager(),0,1,0,1,1,GridBagConstraints.WEST,1,1,10,5,0,0);

    Tool.addToGridBagLayout(this,new JLabel(SW_PACKAGE_NAME),0,2,1,1,0,GridBagConstraints.WEST,0,0,10,5,0,0);
    Tool.addToGridBagLayout(this,softwarePackageTextField,1,2,0,1,2,GridBagConstraints.WEST,1,0,10,5,0,0);
  }

  /**
   * Initialize the left tabbed panel.
   */
  private JTabbedPane prepareLeftTabbed() {

    final JTabbedPane leftTabbed = new JTabbedPane();
    leftTabbed.add(PROFILE_MANAGER,prepareProfileManager());

    return leftTabbed;
  }

  /**
   * Initialize Profile Manager Panel.
   */
  private JPanel prepareProfileManager() {

    // Each selection in this tree reaches handleTreeSelection through treeSelectionAdapter.
    final WDTree profileManagerTree = new WDTree(subscriberList.getProfileManagersTree(),PROFILE_MANAGER_ICON);
    profileManagerTree.addTreeListener(treeSelectionAdapter);
    final JPanel profileManagerPanel = profileManagerTree.getPanel();

    // The tree is on the left and the package table on the right, separated by a 3-pixel divider.
    JSplitPane jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,profileManagerPanel,prepareSWDPanel());
    jSplitPane.setDividerSize(3);

    JPanel jPanel = new JPanel(new BorderLayout());
    jPanel.add("Center",jSplitPane);

    return jPanel;
  }

  /**
   * Initialize Endpoint panel.
   */
  private JPanel prepareEndpointPanel() {

    JPanel jPanel = new JPanel(new GridBagLayout()); 
    AbstractButton addButton = new JButton(ADD);
    AbstractButton removeButton = new JButton(REMOVE);

    Tool.addToGridBagLayout(jPanel,addButton,0,0,1,1,1,GridBagConstraints.NORTHWEST,1,0,15,5,0,5);
    Tool.addToGridBagLayout(jPanel,removeButton,1,0,1,1,1,GridBagConstraints.NORTHWEST,1,0,15,5,0,5);

    JPanel endpointPanel = new JPanel(new BorderLayout());
    spoList.setPreferredSize(250,450);
    endpointPanel.add("North",jPanel);
    endpointPanel.add("Center",spoList.getPanel());

    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        int rowSelected[] = table.getSelectedRows();

        String temp[] = spoList.getListData();
        String val;
        int dup;
        for(int i = 0; i < rowSelected.length; i++) {
        val = (String)table.getModel().getValueAt(rowSelected[i],0);
          dup = 0;

          for (int j = 0; j < temp.length; j++)
            if (temp[j].equals(val))
              dup = 1;
            if ( dup == 0) 
              spoList.addElement(val);
          }
      }
    });

  removeButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      int temp[] = spoList.getSelectedIndices();
      for(int i = 0;  i <  temp.length; i++)
        spoList.removeRange(temp[i],temp[i]);
      }
    });

    return endpointPanel;
  }

  /**
   * Initialize the software package table panel.
   */
  private JPanel prepareSWDPanel( ) {
    final Vector nullVector = new Vector(); // No data to initialize the grid

    // The model starts with zero rows; rows only arrive when a profile manager is selected.
    tableModel = new DefaultTableModel(nullVector,columnVector);
    table = new JTable(tableModel) {
      // Because no cell is editable, a double-click never starts an editor and is left to the
      // mouse listener, which copies the name.
      public boolean isCellEditable(int rowIndex, int modelColumnIndex)
      { 
        return false;
      }
    };
    table.setSelectionBackground(Color.blue.darker());
    table.setSelectionForeground(Color.white);
    table.sizeColumnsToFit(true);
    table.setRowHeight(20);
    // When the first column has no renderer of its own, the header's default renderer is adjusted
    // instead, and the other header cells share it; either way the header gets the same 20-pixel
    // height as the rows.
    DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) table.
    getColumn(table.getColumnName(0)).getHeaderRenderer();
    if (dtcr == null)
      dtcr = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
    dtcr.setPreferredSize(new Dimension(dtcr.getPreferredSize().width, 20));
    table.addMouseListener(mouseAdapter);
    // Prepare  and fill the middle panel
    JPanel middlePanel = new JPanel(new BorderLayout());
    // The preferred size is fixed at 200 by 200 whatever the table holds, and the left alignment
    // of 0 keeps it flush left.
    JScrollPane jscrollPane = new JScrollPane() {
      public Dimension getPreferredSize() {
          return new Dimension(200,200);
      }
      public float getAlignmentX() {
        return 0f;
      }
    };

    // Placing the table in the viewport lets JTable install its header as the scroll pane's column
    // header.
    jscrollPane.getViewport().add(table);
    jscrollPane.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 0 , 0),new LineBorder(Color.black)));
    middlePanel.add("Center",jscrollPane);
    return middlePanel;
  }

  /**
   * Tells whether the OK button may be enabled.
   * @return true when a software package name has been entered
   */
  public boolean handleOkButtonState() {
    // Only a completely empty field disables OK; a lone space, for example, still returns true.
    return (!softwarePackageTextField.getText().equals(""));
  }

  private void handleTreeSelection(TreeSelectionEvent evt) {

    // Populate the table with the packages of the Profile Manager selected in the tree.
    selectedProfileManager = evt.getPath().getLastPathComponent().toString();
    try {

      // This local array hides the static spoList field for the rest of the method.
      String spoList[] = spo.getSpoList(selectedProfileManager);
      Vector dataVector = new Vector();

      for (int i = 0; i < spoList.length; i++) {
        Vector tempVector = new Vector();
        // Each entry is split at its first comma. For example, "A,B,C" becomes name "A" and second
        // column "B,C". An entry without a comma gives -1 here, so substring throws and the catch
        // below empties the table.
        int sep = spoList[i].indexOf(",");

        tempVector.addElement(spoList[i].substring(0, sep));
        tempVector.addElement(spoList[i].substring(sep+1));
        dataVector.addElement(tempVector);
      }
      // This replaces all rows while reusing columnVector for the headers, and the columns are
      // refitted to the new contents.
      tableModel.setDataVector(dataVector, columnVector);
      table.sizeColumnsToFit(true);
    }
    catch ( Exception ex) {
      // Clearing the rows keeps the previous manager's packages from being shown for the one that
      // failed.
      tableModel.setRowCount(0);
      System.out.println("ex: " + ex.getMessage());
    }
    return;
  }

  final String getPackageName() {
    return packageName;
  }

  /**
   * Mouse adaptor with custom implementation
   */
  private static class MouseAdaptor extends MouseAdapter {

    private final SWDElementFromTME owner;

    private MouseAdaptor(SWDElementFromTME owner) {
      this.owner = owner;
    }

    /**
     * Every click is passed on; handleTableMouseClicked decides which clicks count.
     */
    public void mouseClicked(MouseEvent e) {
      owner.handleTableMouseClicked(e);
    }
  }

  public void handleTableMouseClicked(MouseEvent mouseEvent) {

    // Only a left-button double-click acts. The first click of the pair has already selected the
    // row under the pointer, so getSelectedRow returns that row, and its column 0 holds the
    // package name.
    if (SwingUtilities.isLeftMouseButton(mouseEvent) && mouseEvent.getClickCount() == 2) {
      final int rowSelected = table.getSelectedRow();
      softwarePackageTextField.setText((String)table.getModel().getValueAt(rowSelected,0));
    }
    System.gc();
  }

  /**
   * Adaptor with custom implementation
   */
  private class TreeSelectionAdapter implements TreeSelectionListener {
    /**
     * This is an inner class, so the call reaches the enclosing panel's handleTreeSelection
     * directly.
     */
    public void valueChanged(TreeSelectionEvent e) {handleTreeSelection(e);}
  }

  /**
   * The data is cast to String, so any other type throws ClassCastException. The method always
   * returns false.
   */
  public boolean dataToGui(Object data) {
    this.packageName = (String)data;
    softwarePackageTextField.setText(packageName);
    return false;
  }

  /**
   * The argument is ignored; the field's current text is kept in packageName. The method always
   * returns false.
   */
  public boolean guiToData(Object data) {
    this.packageName = softwarePackageTextField.getText();
    return false;
  }

}
