package com.syrerio.ccm.configuration;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphModel;
import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.extension.JTreeTable;
import com.syrerio.ccm.util.gui.graph.Graph;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;

/**
 *  The <b>SearchDialog</b> class implements <b>DialogBase</b> and provides
 * a dialog box to let user select search attributes
 *
 */
public class SearchDialog extends DialogBase implements Constants {

    /**
     * Copyright property
     */
    public static final String bin_copyright =
    "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 "+
    "\n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Same static loading as in ReportDialog. If loading fails, the instance initializers below
     * throw NullPointerException.
     */
    private static  ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;


    private final String TITLE = nlsResources.getString("Search");
    private final String LABEL = nlsResources.getString("Search");
    private final String NAME = nlsResources.getString("Name");
    private final String VERSION = nlsResources.getString("Version");
    /**
     * The not-found text is resolved through Log with message id 0160 against the NLS bundle.
     */
    private final String REFMOD_NOT_FOUND = Log.getMessage("0160", null, nlsResources);


    private CCMEditorGraphNode root;
    private Graph graph;
    JTreeTable treeTable;

    private JTextField textNameToSearch;
    private JTextField textVersionToSearch;
    private JButton buttonSearch;

    final Trace trace = new Trace(this.getClass().getName());

    static {
        try {
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",
                                                                         Locale.getDefault());
            resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources",
                                                                      Locale.getDefault());
        } catch (Exception e) {
            System.out.println("SearchDialog: Resources could not be loaded." + e);
        }
    }

    /**
     * constructor of SearchDialog class
     */
    public SearchDialog() {
        super();
        setTitle( TITLE);
        setSize(320, 200);
        setResizable( true );
        preparePanelCenter();

        getCenterPanel().setLayout( new BorderLayout() );
        // This panel is the one shown. Building it reassigns textNameToSearch and
        // textVersionToSearch, so those fields refer to the text fields added here.
        getCenterPanel().add( "Center", preparePanelCenter() );
    }

    /**
     * setRootNode, setGraph and setTable must all be called before OK is pressed, because
     * guiToData dereferences root, graph and treeTable.
     */
    public void setRootNode( CCMEditorGraphNode root) {
     this.root = root;
    }
    public void setGraph( Graph graph) {
     this.graph = graph;
    }
    public void setTable( JTreeTable treeTable) {
     this.treeTable = treeTable;
    }

    /**
     * Returns <b>JPanel</b> panel which contains the proper elements of this search dialog.
     * <p>
     * @return <b>JPanel</b> panel containing a heading and text fields for name and version.
     */
    private JPanel preparePanelCenter() {
        JPanel jpCenter = new JPanel();
        jpCenter.setBorder(new EmptyBorder(4, 4, 0, 4));
        jpCenter.setLayout( new GridBagLayout() );

        WDHeading lab = new WDHeading( LABEL );
        Tool.addToGridBagLayout(jpCenter, lab, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 15, 5, 0, 5);

        Tool.addToGridBagLayout(jpCenter, new JLabel( NAME ), 0, 3, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 20, 0, 5);

        textNameToSearch = new JTextField( "", 25 );
        Tool.addToGridBagLayout (jpCenter, textNameToSearch, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5 );
        // Both fields get a listener so the OK state is rechecked after edits in either field,
        // though only the name decides it.
        textNameToSearch.getDocument().addDocumentListener(getDocumentAdapterForOkButton());

        Tool.addToGridBagLayout(jpCenter, new JLabel( VERSION ), 0, 5, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 20, 0, 5);

        textVersionToSearch = new JTextField( "", 25 );
        Tool.addToGridBagLayout (jpCenter, textVersionToSearch, 0, 6, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 2, 20, 10, 5 );
        textVersionToSearch.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
        return jpCenter;
    }

    /**
     * Decides the state of the Ok button from the components contained in <b>CenterPanel</b>.
     * <p>
     * @return boolean Indicating if button Ok must be ENABLED (true) or DISABLED (false) <br>
     */
    public boolean handleOkButtonState(){
        //Checks the name is not empty.
        return !textNameToSearch.getText().equals ("");
    }

    /**
     * Nothing to initialize from existing data.
     * @return <b>boolean</b> <i>false</i>.
     */
    protected boolean dataToGui ( Object o ) {
        return false;
    }

    /**
     * Searches the entered reference model from the root node and selects it.
     * @return <b>boolean</b> <i>true</i>  if the model was not found,
     *                        <i>false</i> if it was found and selected.
     */
    protected boolean guiToData(Object o) {
          // The version is passed exactly as typed, possibly empty.
          CCMEditorGraphNode res= (CCMEditorGraphNode) root.contains( textNameToSearch.getText(),textVersionToSearch.getText());
	      trace.trace(4,"looking for ReferenceModel "+textNameToSearch.getText()+"^"+textVersionToSearch.getText()+" from root");
              if ( res == null) {
                  trace.trace(4,"model not found");
                  Tool.showMessageDialog( this, REFMOD_NOT_FOUND);
                  // true means not found, as the method contract above states.
                  return true;
               }
             else {
                trace.trace(4,"model found: selecting it");
                // The node is selected in both the graph and the tree-table so the two views
                // agree. getPathToRoot supplies the path from the root down to the node.
                graph.setLastSelectedNode( res);
                JTree tree = treeTable.getTree();
                tree.setSelectionPath(((CCMEditorGraphModel)tree.getModel()).getPathToRoot(res));
                return false;
              }
    }
}
