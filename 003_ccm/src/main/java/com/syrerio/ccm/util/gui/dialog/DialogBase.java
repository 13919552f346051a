package com.syrerio.ccm.util.gui.dialog;

import com.syrerio.apm.util.gui.widget.DefaultButton;
import com.syrerio.ccm.configuration.editor.CCMEditor;
import com.syrerio.ccm.util.Tool;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * This element provides a container object (based on Dialog Swing) which is able to manage most
 * generale and much known dialog actions.
 * This dialog contains three buttons (Ok, Cancel and Help) which permit to exit the dialog,
 * with possibility of confirmation of the entered informations, to exit the dialog without saving, or 
 * to have an online help.
 * This dialog permits to manage data editing by means of defining two methods to transfer data from
 * dialog to GUI and vice versa. This methods are 'dataToGui' and 'guiToData'.
 * 
 * When data are passed to the dialog, it represents them to the GUI, if the data passed are correct, otherwise
 * the method based transferring permits to interrupt the shows dialog, returning the error code.
 *
 * When a data are saved to the object, the dialog controls if the changes required are correct, this means
 * if the data passed to the dialog is compatible with the structure of the data the dialog is able to manage.
 * If the control is positive, then the dialog saves the new values, else it doesn't cause
 * any modification to the data. 
 *
 * In any case the dialog informs the user of every mismatch discovered during the
 * verification of operation requested.
 */
public abstract class DialogBase extends JDialog  {
    public final static String bin_copyright = "\n\nLicensed Materials - Property of Example Corp " + "\n5724-C06 " + 
                                               "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. " +
                                               "\nUS Government Users Restricted Rights - Use, duplication or " +
                                               "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp." +
                                               "\n\n";
    /**
     * Both bundles are loaded once for the class, in the static block below.
     */
    private static ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;

    private static final String OK_BUTTON_CAPTION;
    private static final String CANCEL_BUTTON_CAPTION;
    private static final String HELP_BUTTON_CAPTION;

    static {
      // Load failures are only printed. The captions below are read from nlsResources regardless,
      // so that bundle must load or class initialisation fails.
      try {
        nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
            "com.syrerio.ccm.util.gui.dialog.DialogBaseNLSResources",
             Locale.getDefault());
        resources = (ListResourceBundle) ResourceBundle.getBundle(
            "com.syrerio.ccm.util.gui.dialog.DialogBaseResources",
            Locale.getDefault());
      } 
      catch (Exception E) {
        System.out.println("DialogBase: " +
                           "Resources could not be loaded." + E);
      }


      // These keys must exist in DialogBaseNLSResources, or getString throws
      // MissingResourceException.
      OK_BUTTON_CAPTION = nlsResources.getString("OkButton");
      CANCEL_BUTTON_CAPTION = nlsResources.getString("CancelButton");
      HELP_BUTTON_CAPTION = nlsResources.getString("HelpButton");
    }


/**
 * This class permits to intercept the button pression.
 */
  private class ActionAdapter implements ActionListener {
 /**
 * When a button in the dialog is pushed, this method permits to dispatch the action in the base dialog,
 * by using simple method invocations.     
 * @param  ActionEvent
 */
      public void actionPerformed (ActionEvent e) {
        handleActionPerformed(e);
      }
  }

    private static class WindowAdaptor  extends WindowAdapter{
      private final DialogBase dialog;
    
    private WindowAdaptor(DialogBase dialog) {
        this.dialog = dialog;
    }

      public void windowOpened (WindowEvent e) {
        dialog.handleWindowOpened(e);
      }
    }
  
/**
 * Thsi class permits to listen at document mofification & takes information about FocusEvent for the
 * ok button.
 * This object listen at the changes are performed on list, text data and error messages, so that it's impossible
 * confirming the data with an erroneous dialog configuration.
 */
  private class ListDataAdapterForOKButton implements ListDataListener {
/**
 * Invoke ok button state control.
 * @param  ListDataEvent
 */
      public void contentsChanged(ListDataEvent arg0) {
        handleReactionForOkButton();
      }

/**
 * Invoke ok button state control.
 * @param  ListDataEvent
 */
      public void intervalAdded(ListDataEvent arg0) {
        handleReactionForOkButton();
      }

/**
 * Invoke ok button state control.
 * @param  ListDataEvent
 */
      public void intervalRemoved(ListDataEvent arg0) {
        handleReactionForOkButton();
      }
  };
  
/**
 * This class permits to manage key pression for the dialog.
 */
  public class KeyAdapter implements KeyListener { 
 /**
 * When a key is pressed and released by the user the action correspondent is executed.
 * @param  KeyEvent
 */
    public void keyReleased(KeyEvent e) {
      // The null event is accepted because cancel handling ignores its argument. These keys are
      // seen only where keyAdapter is added; the constructor adds it to the dialog itself.
      if(e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        handleActionPerformedCancel(null);
      }
      if(e.getKeyCode() == KeyEvent.VK_F1) {
        // doClick fires every listener on the help button, including the CSH display listener, so
        // F1 acts like a mouse click.
        helpButton.doClick();
      }
    }
    
    public void keyPressed(KeyEvent e) {
    }
    
    public void keyTyped(KeyEvent e) {
        
    }
    
  };
/**
  * Help display action bound to the application help broker.
*/
  public CSH.DisplayHelpFromSource displayHelp = 
                          new CSH.DisplayHelpFromSource(getHelpBroker());

  private class ChangeAdaptor implements ChangeListener {
    public void stateChanged (ChangeEvent e) {
      // Any ChangeEvent that is not a ChangeStateEvent throws ClassCastException here. PanelBase
      // only ever sends ChangeStateEvent.
      ChangeStateEvent cse = (ChangeStateEvent)e;
      int state = cse.getEventId();
      // Only id 1 enables the button; 0 or any other value disables it.
      boolean newState = (state == 1) ? true : false;
      // Kept so that later document, list or action events still honour the panel's last reported
      // state.
      lastExternalOkState = newState;
      boolean handled = handleOkButtonState();
      // Both the panel's state and this dialog's own handleOkButtonState must allow OK.
      okButton.setEnabled((newState && handled));
    }
  }

/**
 * 
 * This class receives all events relates to Document elements of dialog,
 * and permits to disable or enable ok button if data inserted are valid or not correct.
 * If the data inserted are wrong, then ok button isn't enabled, so that the user can only
 * Exit or get some help.
  */
  private class DocumentAdapterForOkButton implements DocumentListener {
 /**
 * Invoke ok button state control.
 * @param  DocumentEvent
 */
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
 *  This class permits to manage actions related to ok buttons.
 */
  private class ActionAdapterForOkButton implements ActionListener {
/**
 *  Invoke ok button state control.
 *  @param ActionEvent
 */
    public void actionPerformed(java.awt.event.ActionEvent e) {
      handleReactionForOkButton();
    } 
  };

  private ActionAdapterForOkButton actionAdapterForOkButton = new ActionAdapterForOkButton();

   private DocumentAdapterForOkButton documentAdapterForOkButton = new DocumentAdapterForOkButton();
   private ListDataAdapterForOKButton listDataAdapterForOkButton = new ListDataAdapterForOKButton();
   public  KeyAdapter                keyAdapter = new KeyAdapter();
   /**
    * When false, show() skips displaying the dialog and runs the OK handling directly.
    */
   private boolean                   showIt = true;
/**
 * The frame used as owner by dialogs created without an explicit parent.
 */
   private static Frame              frameToBeModal;
/**
 * The help broker set by a console other than the change manager's; while null, the change
 * manager console's broker is used.
 */
   private static HelpBroker         helpBroker;
/**
 * The real data represented by the dialog.
 */
  protected Object                  data;
/**
 * after '.show()' is invoked, then this boolean indicates the user operation
 * on the dialog interface. When this field is calculated, then ok button is pressed, 
 * else cancel button has been considered.
 */
  protected boolean                 changed;

  /**
   * Starts true, so OK stays enabled until a panel reports state 0.
   */
  private boolean                   lastExternalOkState = true;

/**
 * The main panel for the dialog.
 */
  private JPanel                    centerPanel = null;

/**
 * The three buttons (ok, cancel & help):
 * <ol>
 * <li> <bf>okButton</bf> : which permits to allow all modifications to the object manged by the dialog,
 * so if the data has been modified and confirmed by the dialog as correct and coherent with the
 * real data, then all modifications requested are performed. Otherwise no modification is executed.
 * 
 * <li> <bf>cancelButton</bf> : which permits to exit from the dialog without changing data as represented by the dialog
 *
 * <li> <bf>helpButton</bf> : this button permits to get online help, executing an override of the following method
 * invoked on these object actionPerformed(ActionEvent e);
 * </ol>
 */
  public DefaultButton               okButton;
  public JButton                     cancelButton;
  public JButton                     helpButton;

  private Component                 focusedComponent = null;
  /**
   * The kind of target the dialog works on, as the callers number it.
   */
  private int                       targetType;
  private ChangeAdaptor             changeAdaptor = new ChangeAdaptor();

/** 
 * Create the base dialog owned by the frame set with setFrameToBeModal.
 */
   public DialogBase() {
      // Uses whatever frameToBeModal holds at construction time; a later setFrameToBeModal does
      // not move dialogs that already exist.
      this(frameToBeModal);
   }

/** 
 * Create the dialog base.
 * @param   frame   A Frame
 */
   public DialogBase(java.awt.Frame frame) {
      // Modal: show() blocks until the dialog is hidden, so callers can read isChanged() right
      // after it returns.
      super(frame,true);

      // Exact match on the OS name; every other system skips the keyboard locale selection.
      if (System.getProperty("os.name").compareTo("Windows 2000") == 0) {
        java.util.Locale locale = Tool.getLocaleForKeyboard();
        java.awt.im.InputContext ic = getInputContext();
        // Skipped when either the input context or the locale is null.
        if (ic != null && locale != null)
           ic.selectInputMethod(locale);
      }
      // Closing from the title bar only hides the dialog. changed keeps the false value set at the
      // start of show(), so this counts as a cancel.
      setDefaultCloseOperation(HIDE_ON_CLOSE);
      JPanel centerObject =             prepareCenterPanel();
      JPanel confirmationObject =       prepareConfirmationPanel();

      // The scroll pane keeps the center panel reachable when the window is clamped to the screen
      // size on opening.
      JScrollPane scroller = new JScrollPane(centerObject, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scroller.setBorder(new EmptyBorder(0,0,0,0));
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add ("Center", scroller);
      getContentPane().add ("South", confirmationObject);

      // This listener packs and centres the dialog when it opens.
      this.addWindowListener(new WindowAdaptor(this));
      this.addKeyListener(keyAdapter);
      // Keep the opened dialog within the screen bounds.
      this.addWindowListener(new WindowAdapter() {
     // Margin kept free on each axis. On a 1024x768 screen the dialog is limited to 989x733.
     private final static int extraSpace = 35;
        // AWT calls window listeners in the order they were added, so this runs after
        // handleWindowOpened has packed and centred the dialog.
        public void windowOpened(WindowEvent e) {
          super.windowOpened(e);
          Dimension dimension = getSize();
          Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
          screenSize.width -= extraSpace;
          screenSize.height -= extraSpace;
          // Each axis is clamped on its own: a 1200x500 dialog on a 1024x768 screen becomes
          // 989x500.
          setSize((dimension.width<screenSize.width)?dimension.width:screenSize.width,
                  (dimension.height<screenSize.height)?dimension.height:screenSize.height);
          // Only the top edge is pulled back onto the screen; x is left as it is.
          if (getY() < 0) setLocation(getX() , 0);
        }
      });
   }

/**
 * This method permits preparing the central panel dialogObject. This means adding all
 * components to the new graphical instance, and interpret autolayot technique.
 * @return  JPanel
 */
   private JPanel prepareCenterPanel() {
     // Subclasses add their fields to this panel through getCenterPanel.
     centerPanel = new JPanel();
     centerPanel.setLayout(new GridBagLayout());
     return centerPanel;
   }

/**
 * This method permits to build the confirmationPanel object as extension of JPanel.
 * In this method the confirmation panel for dialog is built:
 * <ol>
 * <li>Set layout for button panel.
 * <li>Prepares the layout of the buttons into dialog frame.
 * <li>Adds name to button.
 * <li>Activates the class which permits to manage clicking events
 * <li>Assigns Actions to the this listener.
 * <li>Adds button to button panel.
 * </ol>
 * @return  JPanel
 */   
   private JPanel prepareConfirmationPanel() {
     JPanel confirmationPanel = new JPanel();
     confirmationPanel.setLayout (new FlowLayout (FlowLayout.RIGHT, 5, 5));

     // All three buttons share one adapter; handleActionPerformed tells them apart by the event
     // source.
     ActionAdapter adapter = new ActionAdapter();

     okButton = new DefaultButton(OK_BUTTON_CAPTION, true);
     okButton.addActionListener(adapter);
     confirmationPanel.add(okButton);
     // As the default button, OK is triggered by Enter anywhere in the root pane.
     getRootPane().setDefaultButton(okButton);
     okButton.setEnabled(true);

     cancelButton = new JButton(CANCEL_BUTTON_CAPTION);
     cancelButton.addActionListener(adapter);
     confirmationPanel.add(cancelButton);

     helpButton = new JButton(HELP_BUTTON_CAPTION);
     helpButton.addActionListener(adapter);
     confirmationPanel.add(helpButton);
	 
     // The help ID defaults to the concrete subclass's fully qualified class name; setHelpId
     // replaces it.
     CSH.setHelpIDString(helpButton, this.getClass().getName());
     // This listener shows the help. handleActionPerformed ignores the help button.
     helpButton.addActionListener(new CSH.DisplayHelpFromSource(getHelpBroker()));

     return confirmationPanel;
   }

/**
  * Gets the centerPanel.
  * @return JPanel
*/
   protected JPanel getCenterPanel() {
     return this.centerPanel;
   }

/**
  * Use this method to declare the component to be focused.
  * @param component
*/
   public void setFocusedComponent(Component component) {
     this.focusedComponent = component;
   }
   
/**
  * True if the changes are confirmed.
  * Gets the changeState.
  * @return Boolean
*/
   public boolean isChanged() {
     return changed;
   }

/**
 * This permits to get new data to be managed.
 * @param data
 */
   public void setData(Object data) {
     // show() passes this object to dataToGui, and OK passes the same reference to guiToData.
     this.data = data;
   }

/**
 * This gives real data represented by the dialog.
 * After a '.show()' has been generated, so that the user has decide to change the entered data, then this method gives the new data to be managed.
 * @return  Object
 */
   public Object getData() {
     return data;
   }

/**
 * This permits to fill data to GUI interface.
 * @param   data   the Object
 * @return  boolean
 */
   protected abstract boolean dataToGui(Object data);

/**
 * This permits to save data to object which is passed by reference.
 * @param   data   the Object
 * @return  boolean
 */
   protected abstract boolean guiToData(Object data);

/**
 * This permits to manage the action on dialog's buttons.
 * This permits to verify which is the pressed button by comparing the actionEvent source reference
 * with the objects ok, cancel and then help.
 * Warning: help button operation isn't performed, it's in charge to derived dialogs!
 * @param   e   the ActionEvent
 */
   private void handleActionPerformed(ActionEvent e) {
     Object ress = e.getSource();
     // Events from the help button match neither branch and are ignored here.
     if (ress == cancelButton) {
       handleActionPerformedCancel(e);
     } else if (ress == okButton) {
       handleActionPerformedOk(e);
     }
   }

/**
 * This method invoked when the dialog is opened, permits to set the focus to the first field
 * in the dialog
 * @param  WindowEvent
 */
   public void handleWindowOpened(WindowEvent e) {
     setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
     if (focusedComponent!=null) focusedComponent.requestFocus();
     // Packs again after opening, then re-centres the dialog.
     pack();
     Tool.centerOnTheScreen(this);
   }

/**
 * This method permits to manage the cancel button pressed inside the dialog action.
 * @param e ActionEvent
 */
   public void handleActionPerformedCancel(ActionEvent e) {
     // Cancel never calls guiToData, so data is not written by this dialog.
     changed = false;
     setVisible (false);
   }

/**
 * This method permits to manage the ok button pressed inside the dialog action.
 * @param  ActionEvent
 */
   public void handleActionPerformedOk(ActionEvent e) {
     setCursor(new Cursor(Cursor.WAIT_CURSOR));
     // A true result keeps the dialog open and leaves changed as it was. Only false accepts the
     // input.
     if (guiToData(data)) {
       setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
       return;
     }
     // Set before hiding, so changed is already true when the modal show() returns.
     changed = true;
     setVisible(false);
     setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

/**
 * This method permits to manage the help button pressed inside the dialog action.
 * The actions to be executed on clicking help button are totally to be defined, these depend on
 * all the environment on which the dialog is running. So if the help is, for example a browser, then the
 * current dialog number must be passed to getting it.
 * @param e ActionEvent
 */
   public ActionEvent handleActionPerformedHelp(ActionEvent e) {
      String helpid = CSH.getHelpIDString(helpButton);
      System.out.println("Help ID required:" + helpid);
      return e;
   }

/**
 * With this object fields can each change its value with consequences to the entire dialog
 * either as action as modification to submitted elements of the dialog with sequantial call to a method
 * which check the input state of almost critical elements.
 * In particular this document listener starts ok button action, permits or disables confirmation
 * key depending from if correct data are entered o no.
 * resource to be used to use this object's methods simply invoke the method which permits
 * to get this structure just passing a reference of their ok button object relative to this dialog.
 * 
 * @return  DocumentListener
 */
   public DocumentListener  getDocumentAdapterForOkButton() {
     return documentAdapterForOkButton;
   }

/**
 * With this object fields can each change its value with consequences to the entire dialog
 * either as action as modification to submitted elements of the dialog with sequantial call to a method
 * which check the input state of almost critical elements.
 * In particular this listener permits or disables confirmation
 * key depending from if correct data are entered o no.
 * 
 * @return  ChangeListener
 */
   public ChangeListener getChangeListenerForOkButton() {
      return changeAdaptor;
   }

/**
 * Gets the listDataAdapterForOkButton.
 * @return ListDataListener
 */
  public ListDataListener getListDataAdapterForOkButton() {
   return listDataAdapterForOkButton;
  }

/**
 * This method permits to effectively call the methods to verify the disabling or enabling of
 * ok button, which change the operational state of the button.
 * @see #handleOkButtonState
 */
   private void handleReactionForOkButton() {
      boolean state = handleOkButtonState();
      // OK is enabled only when this dialog's check and the panel's last reported state both allow
      // it.
      okButton.setEnabled((state && lastExternalOkState));
   }

/**
 * This method permits to manage the state forced (disabled or enabled only) for the ok button.
 * Gets the okButtonState.
 * @return Boolean
 */
   public boolean handleOkButtonState()  {
      // By default the dialog adds no condition of its own; overrides can veto OK.
      return true;
   }

/**
 * The show method has been hided; in this version this methos indicates whether or no
 * data changes to the relative object, and useful dialog operates with modal properties
 * from the last activator frame.
 *
 * This method permits in any case to show the dialog passed, then to detect the data
 * realted by the dialog, and show these with the current dialog in any case.
 *
 */
   @Override
   public void show() {
     // Reset so that an OK from a previous show() does not carry over to this one.
     changed = false;
     // A true result from dataToGui aborts: the dialog is not shown and changed stays false.
     if (dataToGui(data)) {
       return;
     }
     pack();
     Tool.centerOnTheScreen(this);
     // Only a veto is applied here; an OK button that a caller disabled before show stays so.
     if (!handleOkButtonState())
       okButton.setEnabled(false);
     if (showIt) {
       super.show();
     } else {
       // In this mode the dialog is never displayed. doClick runs the OK handling, and with it
       // guiToData, at once.
       okButton.doClick();
     }
   }

/**
 * Sets the frame to be modal.
 * @param frameToBeModal
 */
   public static void setFrameToBeModal(Frame frameToBeModal) {
      // Static, so it is shared by every dialog created afterwards with the no-argument
      // constructor.
      DialogBase.frameToBeModal = frameToBeModal;
   }

   public static Frame getFrameToBeModal() {
      return (frameToBeModal);
   }

/**
 * Sets the showIt.
 * @param showIt
 */
   protected  void setShowIt(boolean showIt) {
      this.showIt = showIt;
   }

/**
 * Sets helpId for openened dialog window
 * @param value
 */   
   public void setHelpId(String value) {
      // Replaces the class-name help ID set when the confirmation panel was built.
      CSH.setHelpIDString(helpButton, value);
   }

/**
 * The help broker of the console, shared by every dialog.
 * @return HelpBroker
 */
   public static HelpBroker getHelpBroker() {
      return (helpBroker != null) ? helpBroker : CCMEditor.getHelpBroker();
   }

   public static void setHelpBroker(HelpBroker helpBroker) {
      DialogBase.helpBroker = helpBroker;
   }

/**
 * Replaces the caption of the ok button.
 * @param caption
 */
   public void setOKButtonCaption(String caption) {
      okButton.setText(caption);
   }

   public void setTargetType(int targetType) {
      this.targetType = targetType;
   }

   public int getTargetType() {
      return targetType;
   }
}
