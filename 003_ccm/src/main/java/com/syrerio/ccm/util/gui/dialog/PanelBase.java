package com.syrerio.ccm.util.gui.dialog;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * This JPanel extension is a base panel which could be used to show, edit
 * and pass/send data to main dialog. The data is passed through dataToGui method.
 */
public class PanelBase extends JPanel {
   public final static String  bin_copyright = "\n\nLicensed Materials - Property of Example Corp "
      + "\n5724-C06 "
      + "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. "
      + "\nUS Government Users Restricted Rights - Use, duplication or "
      + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp."
      + "\n\n";
/**
 * Object containing the real data represented by the dialog.
 */
  private Object                    data;
/**
 * Object containing data to be passed to panel but not related to the base one.
 */
  private Object                    auxiliaryData;
/**
 * int indicating the type selected by user of the situation.
 */
   protected int                     typeselected = 0;
/**
 * Listener which is used to trace the state of the okButton associated with the main dialog.
 * The event sent is a ChangeStateEvent carrying the ok button state.
 */
  private ChangeListener           okChangeListeners;

/** 
 * Permits to adapt with the Action linked at some button.
 */
  private ActionAdapterForOkButton actionAdapterForOkButton = new ActionAdapterForOkButton();

/**
 * This field takes document change from main dialog and propagates these further.
 */   
  private DocumentAdapterForOkButton documentAdapterForOkButton = new DocumentAdapterForOkButton();
/**
 * This field takes information about changes to ListModels of JLists & the like.
 */
   private ListDataAdapterForOKButton listDataAdapterForOkButton = new ListDataAdapterForOKButton();
/**
 * This field permits to receive information and actions associated to components (visibility, etc...).
 */
   private ComponentAdapterForOkButton componentAdapterForOkButton = new ComponentAdapterForOkButton(this);

/**
 * This class reacts to document changes by updating the ok button state.
 */
  private class DocumentAdapterForOkButton implements DocumentListener {
     public void removeUpdate(DocumentEvent e) {
        handleReactionForOkButton();
     }

     public void insertUpdate(DocumentEvent e) {
        handleReactionForOkButton();
     }

     public void changedUpdate(DocumentEvent e) {
        handleReactionForOkButton();
     }
  };
  
  /**
  * This class reacts to button actions by updating the ok button state.
  */
  private class ActionAdapterForOkButton implements ActionListener {
     public  void actionPerformed(java.awt.event.ActionEvent e) {
        handleReactionForOkButton();
     }
  };
  
  /**
  * Permits to react at changes on JLists, Combos or any other 
  * list oriented objects by updating the ok button state.
  */

  private class ListDataAdapterForOKButton implements ListDataListener {
  /**
   * Invoke ok button state control.
   * @param ListDataEvent
   */
     public void contentsChanged(ListDataEvent arg0) {
        handleReactionForOkButton();
     }

  /**
   * Invoke ok button state control.
   * @param ListDataEvent
   */
     public void intervalAdded(ListDataEvent arg0) {
        handleReactionForOkButton();
     }

  /**
  * Invoke ok button state control.
  * @param ListDataEvent
  */
     public void intervalRemoved(ListDataEvent arg0) {
        handleReactionForOkButton();
     }
  };

  /**
   * When the panel is shown, this updates the ok button state of the dialog.
   */
   private static class ComponentAdapterForOkButton extends ComponentAdapter {
    private final PanelBase panel;
     
    private ComponentAdapterForOkButton(PanelBase panel) {
        this.panel = panel;
    }
   
     /**
      * Fires when the panel becomes visible, for example as the shown card of a CardLayout. The
      * dialog then picks up this panel's state.
      */
     public void componentShown(ComponentEvent e) {
         panel.handleReactionForOkButton();
     }
   }

/**
 * Create the object setting the layout to GridBagLayout
 * and registering the component adapter for the ok button state.
 */
   public PanelBase() {
      super();
      setLayout(new GridBagLayout());
      // Without this listener, a panel shown after its data was loaded would leave the ok button
      // in the previous panel's state.
      this.addComponentListener(componentAdapterForOkButton);
   }

/**
 * Assign to base class the type of object which is currently visualized and
 * selected by the user.
 */
  public void setTypeSelected(int typeselected) {
     this.typeselected = typeselected;
  }

  public void setAuxiliaryData(Object data) {
     this.auxiliaryData = data;
  }

/**
 * Gets the auxiliaryData.
 * @return Object
 */
  public Object getAuxiliaryData() {
     return this.auxiliaryData;
  }

/**
 * Method used to set a model to data passed.
 * @param  Object
 * @return true if successful
 */
  public boolean  dataToGui(Object ress) {
     // Does nothing and returns false; subclasses fill their components here.
     return false;
  }

/**
 * To be called after the data has been passed to the gui components; it restores
 * the current state of the confirmation button.
 */
  public final void  after_dataToGui() {
     // Call after filling the components, so the dialog's ok button reflects the newly loaded
     // data.
     handleReactionForOkButton();
  }

/**
 * Method used to set a model to data passed.
 * @param       ress      the Object
 * @return      boolean   true if successful
 */
  public boolean guiToData(Object ress) {
     // Does nothing and returns false; subclasses write their components back into the object
     // here.
     return false;
  }

/**
 * Tells whether the ok button may be enabled for this panel.
 * This method has to be overwritten in the final details object.
 * @return      boolean   the value of succeeding
 */
   public boolean handleOkButtonState() {
      // By default the panel always allows OK; subclasses veto it by returning false.
      return true;
   }

/**
 * Notifies the registered listener whether the ok button can be enabled.
 */
  private void  handleReactionForOkButton() {
     ChangeStateEvent newevent;
     boolean          behaviour = handleOkButtonState();
     // True is sent as id 1 and false as id 0; DialogBase enables OK only on 1.
     if( behaviour ) {
        newevent = new ChangeStateEvent(this,1);
     } else {
        newevent = new ChangeStateEvent(this,0);
     }
     fireChangeEvent(newevent);
  }

/**
 * Gets the documentAdapterForOkButton.
 * @return DocumentListener
 */
    public DocumentListener getDocumentAdapterForOkButton() {
        return documentAdapterForOkButton;
    }

/**
 * Gets the actionAdapterForOkButton.
 * @return ActionListener
 */
    public ActionListener getActionAdapterForOkButton() {
        return actionAdapterForOkButton;
    }

/**
 * Gets the listDataAdapterForOkButton.
 * @return ListDataListener
 */
    public ListDataListener getListDataAdapterForOkButton() {
        return listDataAdapterForOkButton;
    }

/**
 * Registers the listener notified of ok button state changes, replacing any previous one.
 * @param  l   the ChangeListener
 */
  public synchronized void addChangeListener(ChangeListener l) {
     // A second call replaces the first listener rather than adding to it.
     okChangeListeners = l;
  }

/**
 * Removes the registered listener.
 */
  public synchronized void removeChangeListener() {
     okChangeListeners = null;
  }

/**
 * This actually gives the signal to dialog .
 * @param ce ChangeStateEvent
 */
    protected void fireChangeEvent(ChangeStateEvent ce) {
       // With no listener registered the event is dropped. Showing the panel or calling
       // after_dataToGui sends the state again.
       if (okChangeListeners != null) {
          okChangeListeners.stateChanged(ce);
       }
    }
}
