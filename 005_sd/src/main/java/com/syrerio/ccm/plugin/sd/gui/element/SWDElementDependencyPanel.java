/*
 * An editor for one software-package dependency: a name field, a "..." button that opens a
 * single-package navigator, and a desired-state combo box. dataToGui refills the combo with the
 * states that SWDElement.getDesiredStates returns for the node held as auxiliary data. It also
 * copies the enclosing dialog's title into the heading and loads the dependency's name and desired
 * state. guiToData writes the name and state back. handleOkButtonState enables OK only when both
 * values are non-empty. Typed names longer than 255 characters are cut back through a deferred
 * update queued by the document listener.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.IDependency;
import com.syrerio.ccm.plugin.sd.data.SWDElement;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SWDElementDependencyPanel extends PanelBase implements Constants

{
public static final String
  bin_copyright =
    "\n"
      + "\n"
      + "Licensed Materials - Property of Example Vendor \n"
      + "5724-C06 \n"
      + "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or \n"
      + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"
      + "\n";
	
	private static ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;

	/**
	 * The heading starts out empty because dataToGui replaces it with the enclosing dialog's
	 * title.
	 */
	private final String DEPENDENCY_LABEL =
		"";
	
	private final String DEPENDENCY_ELEMENT_LABEL =
		nlsResources.getString("Name");

	private final String DEPENDENCY_DESIREDSTATE =
		nlsResources.getString("Desired state");
	/**
	 * This is assigned at the end of the static block even if the bundle load failed. In that case
	 * Log.getMessage receives a null resources bundle.
	 */
	private static final String TOO_MANY_CHARS;
	private static final int DB_TEXT_LIMIT = 255;

	/**
	 * The navigator is obtained once per panel, when the panel is built, and is reused on every
	 * click of the "..." button.
	 */
	private INavigator spNavigatorChooser =
	    NavigatorLoader.getInstance().getNavigatorSingleSWPackageChooser(null);

	private JLabel labelDependencyHeading;

	private JTextField textName;
	private JComboBox comboBoxDesiredState;

	private JButton buttonChooseSPName;
    
    /**
     * dataToGui does not read this field; it takes the node from getAuxiliaryData, which the
     * hosting dialog sets.
     */
    private CCMEditorGraphNode currentNode = null;

	final Trace trace = new Trace(this.getClass().getName());
	static {
	    try {
	        nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.plugin.sd.gui.element.SWDElementNLSResources", Locale.getDefault());
	        resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
	        
	    }
	    catch (Exception e) {
	        System.out.println("SWDElementDependencyPanel: Resources could not be loaded." + e);
	    }
	    TOO_MANY_CHARS = Log.getMessage("0162", null, resources);
	}	
	
	private final ActionAdapter actionAdapter = new ActionAdapter();

	/**
	 * All three document events go to the same length check, so typing, deleting and attribute
	 * changes are all examined.
	 */
	private class DocumentAdapter implements DocumentListener {
		public void removeUpdate(DocumentEvent e) {
			handleChangedTextDocument(e);
		}

		public void insertUpdate(DocumentEvent e) {
			handleChangedTextDocument(e);
		}

		public void changedUpdate(DocumentEvent e) {
			handleChangedTextDocument(e);
		}
	}

	private DocumentAdapter documentAdapter = new DocumentAdapter();

	public class ActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			handleActionPerformed(e);
		}
	}
	//costruttore del dependency panel
	public SWDElementDependencyPanel() {
		Container containerPanel = this;
		containerPanel.setLayout(new GridBagLayout());

		Tool.addToGridBagLayout(containerPanel, this.prepareCenterPanel(), 0, 2, 0,
				0, 1, GridBagConstraints.NORTHWEST, 1, 1, 0, 0, 0, 0);
		
	}

	/**
	 * <p>
	 * Creates the Center Panel with the main fields.
	 * <p>
	 * 
	 * @return JPanel: The Center Panel.
	 */
	private JPanel prepareCenterPanel() {
		JPanel containerPanel = new JPanel();

		JLabel labelHeading = null;

		containerPanel.setLayout(new GridBagLayout());

		// --------------------------------------------
		// The Heading
		// --------------------------------------------
		this.labelDependencyHeading = new WDHeading(DEPENDENCY_LABEL);
		Tool.addToGridBagLayout(containerPanel, this.labelDependencyHeading, 0, 2, 0,
				1, 2, GridBagConstraints.NORTHWEST, 1, 0, 15, 5, 0, 5);

		Tool.addToGridBagLayout(containerPanel, new JLabel(DEPENDENCY_ELEMENT_LABEL), 0,
				3, 0, 1, 0, GridBagConstraints.NORTHWEST, 1, 0, 5, 20, 0, 5);
		this.textName = new JTextField("", 25);
		Tool.addToGridBagLayout(containerPanel, this.textName, 0, 4, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 0, 2, 20,
				10, 5);
		// Two listeners watch the same document: the one from PanelBase updates the OK state, and
		// documentAdapter enforces the length limit.
		this.textName.getDocument().addDocumentListener(
				this.getDocumentAdapterForOkButton());
		
		//			registro per l'inserimento manuale da parte dell'utente
		this.textName.getDocument().addDocumentListener(this.documentAdapter);
		
		this.buttonChooseSPName = new JButton("...");
		Tool.addToGridBagLayout(containerPanel, this.buttonChooseSPName, 1, 4, 0, 1, 0,
				GridBagConstraints.NORTHWEST, 0, 0, 2, 5, 10, 5);
		//	registro per la scelta da parte del navigator di tipo singleChooser
		this.buttonChooseSPName.addActionListener(this.actionAdapter);

		
		
		Tool.addToGridBagLayout(containerPanel, new JLabel(DEPENDENCY_DESIREDSTATE),
				0, 5, 0, 1, 0, GridBagConstraints.NORTHWEST, 1, 0, 2, 20, 0, 5);
		// The initial list is built with a null node. dataToGui replaces it with the states for
		// the node being edited.
		this.comboBoxDesiredState = new JComboBox(SWDElement.getDesiredStates(null));
		Tool.addToGridBagLayout(containerPanel, this.comboBoxDesiredState, 0, 6, 0, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1, 0, 2, 20, 5,
				5);

//		Inserisco anche il LISTENER per abilitare disabilitare il BOTTONE OK
		this.comboBoxDesiredState.addActionListener(this
				.getActionAdapterForOkButton());
		return containerPanel;

	}


	/**
	 * This is a re-entry guard: while it is set, handleChangedTextDocument returns at once.
	 */
	boolean check = false;
	/*DocumentEvent e serve per gestire la modifica manuale del nome del package*/
		public synchronized void handleChangedTextDocument(DocumentEvent event) {
		    
			if (check) {
				return;
			}
			// For example, pasting 300 characters gives a length of 300, which is over 255, so
			// substring(0, 255) keeps the first 255 and a setText is queued. That setText fires
			// this listener again with a length of 255, which is not over the limit, so no further
			// trim happens.
			String name = this.textName.getText();
			final int length = name.length();
			// Trims the name to 255 characters.
			if (length > DB_TEXT_LIMIT) {
				final String trimmed = name.substring(0, DB_TEXT_LIMIT);
				check = true;
				// The trim and the message are deferred with invokeLater, so they run after this
				// listener returns; check has already been cleared by then.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						textName.setText(trimmed);
						textName.requestFocus();
						Tool.showMessageDialog(DialogBase.getFrameToBeModal(), TOO_MANY_CHARS);
					}
				});
				
				check = false;
			}
		}

	public void handleActionPerformed(ActionEvent e) {
		if (e.getSource() == this.buttonChooseSPName) {
			// The name is replaced only when the navigator reports a change after show. The
			// resulting setText fires both document listeners, which run the length check and
			// update the OK state.
			this.spNavigatorChooser.show();
			if (this.spNavigatorChooser.isChanged()) {
				String selectedElement = this.spNavigatorChooser
						.getSelectedElement();
				
				this.textName.setText(selectedElement);
			}
		}
	}
	/*metodo per disabilitare e abilitare il bottone OK a seconda se i parametri siano stati immessi*/
	public boolean handleOkButtonState() {
		String name = this.textName.getText();
		
		String desiredState = (String)this.comboBoxDesiredState.getSelectedItem();
		
		// For example, an empty name gives false, and a combo with no selection returns null,
		// which also gives false.
		return !name.equals("") 
										 && desiredState != null 
										 && (!desiredState.equals(""));
	}


	public boolean dataToGui(Object data) {
		IDependency dependence = (IDependency)data;
				
				// The list is cleared before the refill so that states from an earlier node do not
				// linger. In a non-editable JComboBox, addItem on an empty model selects the first
				// item, and setSelectedItem with a value that is not in the list leaves that
				// selection unchanged.
				this.comboBoxDesiredState.removeAllItems();
				Vector desiredStates = SWDElement.getDesiredStates((CCMEditorGraphNode)this.getAuxiliaryData());
				for (int i=0; i<desiredStates.size(); i++) 
					this.comboBoxDesiredState.addItem(desiredStates.elementAt(i));
				
		
		//HEADING
		JDialog currentDialog = ((JDialog) SwingUtilities.getRoot(this.getParent()));
		// The root has to be a JDialog, otherwise the cast throws. SWDDependenciesDialog sets its
		// title before it calls this method, so the heading shows the registered description.
		String title = currentDialog.getTitle();
        this.labelDependencyHeading.setText(title);
        
		//SELEZIONO IL PACKAGE
				this.textName.setText(dependence.getName());
				// An empty name here also leaves OK disabled through the document listener.
				this.comboBoxDesiredState.setSelectedItem(dependence.getDesiredState());
		
		return false;

	}

	public boolean guiToData(Object data) {
				
		IDependency dependence = (IDependency)data;
		// The name is stored as typed, after the length limit has been applied by the document
		// listener.
		dependence.setName(this.textName.getText());
		dependence.setDesiredState((String)this.comboBoxDesiredState.getSelectedItem());
		

		return false;
	}

	/**
	 * <p>
	 * Sets the node being edited.
	 * </p>
	 * 
	 * @param currentNode:
	 *            CCMEditorGraphNode. The node being edited.
	 */
	public void setCurrentNode(CCMEditorGraphNode currentNode)
	{
		this.currentNode = currentNode;
    }

}
