package com.syrerio.ccm.configuration;

import com.syrerio.ccm.data.CCMPersistenceException;
import com.syrerio.ccm.data.CCMReportManager;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.ReportInfo;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The <b>ReportDialog</b> class provides
 * dialog box to show all targets, where a specific reference model is deployed
 * or all reference models, which are deployed/undeployed to a specific target.
 * <p>
 */

public class ReportDialog extends DialogBase implements Constants {

  /**
  * Copyright property
  */
 public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "+
 "\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

  /**
   * Both bundles are loaded once in the static block below. If loading fails they stay null, and
   * the instance field initializers that call nlsResources.getString then throw
   * NullPointerException on every construction.
   */
  private static  ResourceBundle nlsResources = null;
  private static ResourceBundle resources = null;

  private final String TITLE_REPORT_FOR_TARGETS = nlsResources.getString("Report for targets");
  private final String TITLE_REPORT_FOR_REF_MODEL = nlsResources.getString("Report for reference model");
  private final String TARGET_FILTER = nlsResources.getString("TargetFilter");

  private final String TABLE_CONF_ELEMENTS_LABEL = nlsResources.getString("Report for targets");
  private final String TABLE_CONF_ELEMENTS_FIELD1 = nlsResources.getString("Target");
  private final String TABLE_CONF_ELEMENTS_FIELD2 = nlsResources.getString("Type");
  private final String TABLE_CONF_ELEMENTS_FIELD3 = nlsResources.getString("Reference model");

  private final String TABLE_CONF_ELEMENTS_FIELD4 = nlsResources.getString("Plan id");
  private final String TABLE_CONF_ELEMENTS_FIELD5 = nlsResources.getString("Status");
  private final String TABLE_CONF_ELEMENTS_FIELD6 = nlsResources.getString("Submitted date");
  private final String TABLE_CONF_ELEMENTS_FIELD7 = nlsResources.getString("Received date");

  /**
   * Instance initializers run in textual order, so this array must follow the FIELD constants or
   * it would hold nulls. Column order must match the order in which addElementsInTable adds the
   * cells of each row.
   */
  private String[] COLUMN_LABELS = new  String[] {TABLE_CONF_ELEMENTS_FIELD1,
                                                  TABLE_CONF_ELEMENTS_FIELD2,
                                                  TABLE_CONF_ELEMENTS_FIELD3,
                                                  TABLE_CONF_ELEMENTS_FIELD4,
                                                  TABLE_CONF_ELEMENTS_FIELD5,
                                                  TABLE_CONF_ELEMENTS_FIELD6,
                                                  TABLE_CONF_ELEMENTS_FIELD7
                                                  };

  /**
   * currentReportType is -1 until a showReport method sets one of these; with -1,
   * updateCurrentNode fetches nothing.
   */
  private final int REPORT_DIALOG_TYPE_FOR_TARGETS = 0;
  private final int REPORT_DIALOG_TYPE_FOR_REF_MODEL = 1;

  private JLabel tableHeader = null;
  private JTable table = null;
  private DefaultTableModel tableModel = null;
  private JScrollPane tableScrollPane = null;
  private JPanel tablePanel = null;
  private JButton filterButton = null;

  int currentReportType = -1;
  String targetName;
  String targetType;
  String referenceModelName;
  String referenceModelVersion;

  private ConfigurationManager configurationManager = null;
  private CCMReportManager reportManager = null;

  /**
   * Static, so a row limit chosen in one dialog applies to every ReportDialog afterwards. -1 means
   * no limit.
   */
  private static int maximumTgtNumber = -1;

  /**
   * Holds the last successful query result; the filter button redisplays it without querying
   * again.
   */
  private Vector reportElements = null;

  final Trace trace = new Trace(this.getClass().getName());

  static {
    // A failure is only printed; construction fails later when the null bundle is used.
    try {
      nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",
                                                                   Locale.getDefault());
      resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources",
                                                                Locale.getDefault());
    } catch (Exception e) {
      System.out.println("ReportDialog: Resources could not be loaded." + e);
    }
  }

  /**
   * constructor
   * <p>
 */
  public ReportDialog() {
    super();
    // If this throws, both managers stay null; updateCurrentNode then skips the query and the
    // table stays empty.
    try {
      configurationManager = ConfigurationManager.instance();
      reportManager = configurationManager.getReportManager();
    } catch (Throwable e) {
      Tool.showMessageDialog(this, e.toString());
    }
    // Must exist before prepareCenterPanel, which attaches its listener and adds it to the layout.
    filterButton = new JButton(TARGET_FILTER);

    JPanel panelCenter = getCenterPanel();
    panelCenter.setLayout( new GridBagLayout() );
    panelCenter.setBorder(new EmptyBorder(5, 5, 0, 5));
    // prepareCenterPanel also creates tableHeader and the table model, which the showReport
    // methods and updateCurrentNode rely on.
    Tool.addToGridBagLayout(panelCenter, prepareCenterPanel(), 0, 2, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 0, 5, 0);

  }

    /**
   * Returns the panel which contains the main elements to pick up.
   * <p>
   * <b>Details</b>
   * <p>
   * The returned panel contains the filter button, a label and a table with information.
   * <p>
   *
   * @return <b>JPanel</b> A panel with elements.
   */
  private JPanel prepareCenterPanel() {
    JPanel  jpCenter = new JPanel();
    jpCenter.setBorder(new EmptyBorder(4, 4, 0, 4));
    jpCenter.setLayout( new GridBagLayout() );

    filterButton.addActionListener(new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
          // After the filter dialog returns, the new limit is read back and the cached rows are
          // redrawn; the report manager is not queried again.
          TargetFilterPanel tfp = new TargetFilterPanel(getFrameToBeModal(), maximumTgtNumber);
          tfp.show();
          maximumTgtNumber = tfp.getMaximumTgtNumber();
          addElementsInTable();
       }
     });

    Tool.addToGridBagLayout(jpCenter, filterButton, 0, 5, 1, 1, GridBagConstraints.VERTICAL, GridBagConstraints.NORTHEAST, 1.0, 1.0, 5, 0, 5, 0);

    // Table configuration elements label.
    tableHeader = new WDHeading(TABLE_CONF_ELEMENTS_LABEL);
    Tool.addToGridBagLayout(jpCenter, tableHeader, 0, 7, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 0, 5, 5);

    // Table with configuration elements (built into tablePanel).
    prepareTablePanel();
    // prepareTablePanel's return value is ignored; the table lives in tablePanel.
    Tool.addToGridBagLayout(jpCenter, tablePanel, 0, 9, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 2, 0, 0, 0);

   return jpCenter;
  }

    /**
   * Builds the table and places it in <b>tablePanel</b>.
   * <p>
   * @return <b>JPanel</b> an empty panel; the table itself is held by <b>tablePanel</b>.
 */
  private JPanel prepareTablePanel() {
    JPanel  jpTable = new JPanel();
    jpTable.setBorder(new EmptyBorder(4, 4, 0, 4));
    jpTable.setLayout( new GridBagLayout() );

    tableModel = new DefaultTableModel(COLUMN_LABELS, 0);

    table = new JTable( tableModel )
    {

    // Every cell is read-only.
    public boolean isCellEditable(int row, int column) {
        return false;
      }
    };

    // Plain default renderer for all cells
    table.setDefaultRenderer( Object.class, new DefaultTableCellRenderer() );
    table.setAutoCreateColumnsFromModel( true );
    table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
    table.getTableHeader().setReorderingAllowed( false );
    tableScrollPane = new JScrollPane(table);

    //Set row height (it is a fixed value)
    table.setRowHeight( 20 );

    //Header height matches the fixed row height
    DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)table.getColumn(table.getColumnName(0)).getHeaderRenderer();
    // With no per-column header renderer, the shared header default is used, so the 20-pixel
    // height applies to all headers. The cast throws ClassCastException if that renderer is not a
    // DefaultTableCellRenderer.
    if (renderer == null) {
      renderer = (DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer();
    }
    // Keeps the current preferred width and forces only the height, to match the 20-pixel rows.
    renderer.setPreferredSize(new Dimension( renderer.getPreferredSize().width, 20));

    tablePanel = new JPanel(new BorderLayout());
    tablePanel.add(tableScrollPane);
    tablePanel.setOpaque( true );
    tablePanel.setBackground( Color.white );

    table.sizeColumnsToFit( 0 );
    // Enables tooltips over components
    ToolTipManager.sharedInstance().registerComponent( table );
    return jpTable;
  }

  /**
   *  Receives classname found in data model for the subscriber
   *   and returns the name of its icon description
   *
   *  @param   subscriberClassName - the class name of this Subscriber type
   *
   *  @return  an icon description found in this ConfigurationManager's list of subscriber types.
 */
  public String getIconFromSubscriberClassName(String subscriberClassName) {

    // Linear scan; the first class-name match wins. With no match, null is returned and the Type
    // cell is empty.
    Enumeration enumSubsT = configurationManager.getSubscribertypes().elements();
    while (enumSubsT.hasMoreElements() ) {
      ClassInfo aSubsT=(ClassInfo)enumSubsT.nextElement();
      if (aSubsT.getClassName().equals(subscriberClassName)) {
        return aSubsT.getClassDescription();
      }
    }
    return null;
  }

  /**
   * Reads data from the report manager and refills the table.
   * <p>
   */
  private void updateCurrentNode() {
    // Rows are cleared first, so a persistence error leaves an empty table after the message.
    tableModel.setNumRows( 0 );
    if(reportManager!=null) {
      try
      {
       // If currentReportType matches neither constant, reportElements keeps its previous value.
       if (currentReportType == REPORT_DIALOG_TYPE_FOR_TARGETS)
       {
        reportElements = reportManager.getModelsFromTarget(targetName, targetType);
       }

       if (currentReportType == REPORT_DIALOG_TYPE_FOR_REF_MODEL)
       {
         reportElements = reportManager.getTargetsFromModel(referenceModelName, referenceModelVersion, true);
       }
      }
      catch(CCMPersistenceException e) {
        Tool.showMessageDialog(this, e.getMessage());
        return;
      }
      catch(Exception e) {
        Tool.showMessageDialog(this, e.toString());
        return;
      }
      addElementsInTable();
    }
  }

  private void addElementsInTable()
  {
      ReportInfo currentReportInfo;
      int counter=0;
      // Cleared again because the filter button calls this directly, not through
      // updateCurrentNode.
      tableModel.setNumRows( 0 );
      if(reportElements==null || reportElements.size()==0) return ;
      // -1 shows every row. A limit of 0 or any other negative value shows none, because counter <
      // limit is false at once.
      if (maximumTgtNumber == -1)
      {
        Enumeration enumReports = reportElements.elements();
        while (enumReports.hasMoreElements()) {
          currentReportInfo = (ReportInfo) enumReports.nextElement();
          Vector currentRow= new Vector();

          // Cell order: target, type description, model, plan id, status, submitted, received,
          // matching COLUMN_LABELS.
          currentRow.addElement( currentReportInfo.getSubscriberName() );
          currentRow.addElement( getIconFromSubscriberClassName( currentReportInfo.getSubscriberType() ) );
          currentRow.addElement( currentReportInfo.getModel() );
          currentRow.addElement( currentReportInfo.getPlanID() );
          currentRow.addElement( currentReportInfo.getStatus() );
          currentRow.addElement( currentReportInfo.getSubmitted() );
          currentRow.addElement( currentReportInfo.getReceived() );
          tableModel.addRow( currentRow );
        }
        return ;
      }
      // Only the first maximumTgtNumber entries are shown
      Enumeration enumReports = reportElements.elements();
      // Example: with 25 elements and a limit of 10, only the first 10 rows are added.
      while ( enumReports.hasMoreElements() &&
              counter<maximumTgtNumber) {
        currentReportInfo = (ReportInfo) enumReports.nextElement();
        Vector currentRow= new Vector();

        currentRow.addElement( currentReportInfo.getSubscriberName() );
        currentRow.addElement( getIconFromSubscriberClassName( currentReportInfo.getSubscriberType() ) );
        currentRow.addElement( currentReportInfo.getModel() );
        currentRow.addElement( currentReportInfo.getPlanID() );
        currentRow.addElement( currentReportInfo.getStatus() );
        currentRow.addElement( currentReportInfo.getSubmitted() );
        currentRow.addElement( currentReportInfo.getReceived() );
        tableModel.addRow( currentRow );
        counter++;
      }

      return ;
  }

  /**
   * This method must be called to show a Report for target.
   * @param targetName  Name of target.
   * @param targetType  Type of target.
 */
  public void showReportForTarget(String targetName, String targetType) {
    // The fields must be set before show(), because the table is filled from them when the dialog
    // is shown.
    currentReportType = REPORT_DIALOG_TYPE_FOR_TARGETS;
    this.targetName = targetName;
    this.targetType = targetType;
    setTitle( TITLE_REPORT_FOR_TARGETS + ' ' +
                   '['+targetName+']' );
    tableHeader.setText(TITLE_REPORT_FOR_TARGETS);
    // The button is hidden here, but a limit set earlier through a reference-model report still
    // truncates this report.
    filterButton.setVisible(false);
    show();
  }

  /**
   * This method must be called to show a Report for Reference model.
   * @param referenceModelName  Name of template.
   * @param referenceModelVersion  Version of template.
 */
  public void showReportForReferenceModel(String referenceModelName, String referenceModelVersion) {
    currentReportType = REPORT_DIALOG_TYPE_FOR_REF_MODEL;
    this.referenceModelName = referenceModelName;
    this.referenceModelVersion = referenceModelVersion;
    setTitle( TITLE_REPORT_FOR_REF_MODEL + ' ' +
                   '['+referenceModelName+' '+referenceModelVersion+']' );
    tableHeader.setText(TITLE_REPORT_FOR_REF_MODEL);
    filterButton.setVisible(true);
    show();
  }

  /**
   * Called to fill the table when the dialog box is shown.
   * <p>
   * @return  false.
   *
   */
  public boolean dataToGui( Object o )
  {
    // Queries again on every display; stale rows are never kept.
    updateCurrentNode();
    return false;
  }

  /**
   * Never called as the panel is not editable.
   * <p>
   * @return  false.
   *
   */
  public boolean guiToData( Object o ) {
    return false;
  }

}
