/*
 * Shows a login dialog that asks for host, user and password, prefilled from system properties or
 * from a small XML settings file in the working directory. Pressing OK runs guiToData, which
 * copies the fields into system properties, obtains the ORB and the configuration manager, and
 * checks the 'load' operation. A failure there returns true, and handleActionPerformedOk counts it
 * in the static loginAttempts. On success the host and user are written back to the settings file,
 * the controls are disabled, and a worker thread running run() loads the plugins that
 * getPluginInfo returns, then hides the dialog. The third failed attempt, a configuration error or
 * a missing 'load' permission ends the process through System.exit.
 */
package com.syrerio.ccm.configuration.editor;

import com.syrerio.ccm.data.CCMGUIPluginManager;
import com.syrerio.ccm.data.CCMPersistenceException;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.TmeUtils;
import com.syrerio.ccm.policy.ActionForRole;
import com.syrerio.ccm.policy.CCMSecurityPolicyException;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDPasswordField;
import com.syrerio.ccm.util.gui.widget.WDTextField;
import com.syrerio.framework.runtime.ExNoPermission;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implement the splash dialog
 * Verifies the user via the security policy
 * If 3 login attempts fail the program exits
 * If the user has no 'load' role - the program exits
 * <P> CCMEditorSplash has the following known relationships:
 * <LI> inherits com.syrerio.ccm.util.gui.dialog.DialogBase
 * <LI> inherits com.syrerio.ccm.util.Constants
 * <LI> inherits com.syrerio.ccm.policy.ActionForRole
 * <LI> inherits Runnable
 */
public class CCMEditorSplash extends DialogBase implements Constants, ActionForRole, Runnable
{

  /**
   * Define COPYRIGHT static variable
   */
  static final public String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
  /**
   * The static initializer fills both bundles once; they supply the label texts, the messages and
   * the splash image.
   */
  private static ResourceBundle nlsResources = null;
  private static ResourceBundle resources = null;
  private static final ImageIcon TIVOLI_SPLASH;
  /**
   * A relative name, so the file is read and written in the process's working directory; it holds
   * only host and user, never the password.
   */
  private static final String SETTINGS_FILE_NAME = "settings.xml";
  /**
   * Element names shared by the reader in dataToGui and the writer in handleActionPerformedOk: a
   * data root holding one host and one user element. Changing one side alone stops saved settings
   * from loading.
   */
  private static final String DATA = "data";
  private static final String HOST_NAME = "host";
  private static final String USER_NAME = "user";
  private static final String HOST_MACHINE;
  private static final String LOGIN_AS;
  private static final String PASSWORD;
  private static final String INVALID_LOGIN;
  private static final String NO_MORE_ATTEMPTS;

  /**
   * Once the dialog opens, moves focus to the password field when a host is already filled in,
   * then raises the dialog above other windows.
   */
  private static class WindowAdaptor extends WindowAdapter{

    private final CCMEditorSplash splash;

    private WindowAdaptor(CCMEditorSplash splash)
    {
      this.splash = splash;
    }

    public void windowOpened(WindowEvent we)
    {
      // The trim means a host of only spaces counts as empty, and focus stays where it was.
      if(splash.hostNameTextField.getText().trim().length() > 0)
        splash.passwordTextField.requestFocus();
      splash.toFront();
    }

  }

  private JLabel hostNameLabel      = new JLabel(HOST_MACHINE), userNameLabel = new JLabel(LOGIN_AS), passwordLabel  = new JLabel(PASSWORD);
  private JTextField hostNameTextField  = new WDTextField();
  private JTextField userNameTextField  = new WDTextField();
  private JPasswordField passwordTextField;
  /**
   * Shown when a persistence error carries no message of its own.
   */
  private final String GENERIC_ERROR_MSG = Log.getMessage("0140", null, nlsResources);
  /**
   * Shown just before exit when the security policy denies the 'load' operation.
   */
  private final String YOU_HAVE_NOT_THE_RULES = Log.getMessage("0136", null, nlsResources);
  /**
   * Holds the last error text from a persistence exception or from the configuration manager; a
   * non-null manager error after login ends the process.
   */
  private String ex_msg = null;

  /**
   * Static, so the manager obtained by the last successful login is kept for the life of the
   * class.
   */
  private static ConfigurationManager configurationManager = null;
  /**
   * Replaced by the plugin manager's result in run(); it stays the empty vector until loading
   * finishes, or if loading throws.
   */
  private Vector plugins = new Vector();
  /**
   * Static, so failed attempts add up across every instance of this dialog in the same JVM, not
   * per dialog.
   */
  private static int loginAttempts = 0;
  /**
   * Set by guiToData from the policy's answer for 'load'; a false value leads straight to exit.
   */
  private boolean rolesEnabled = false;
  private JLabel statusBar = new JLabel();

  /**
   * Runs once when the class loads: it loads both bundles for the default locale, then resolves
   * the static final labels, messages and splash icon. The label fields built at declaration read
   * these constants, and the language guarantees this block finishes before any instance exists.
   */
  static
  {
    try
    {
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorNLSResources", Locale.getDefault());
      resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.editor.CCMEditorResources", Locale.getDefault());
    }
    catch (Exception ex)
    {
      System.out.println("Error loading resources ...");
      System.out.println(ex);
    }
    TIVOLI_SPLASH  = (ImageIcon)resources.getObject("TivoliSplashScreen");
    HOST_MACHINE = nlsResources.getString("Host Machine");
    LOGIN_AS = nlsResources.getString("Login as");
    PASSWORD = nlsResources.getString("Password");
    INVALID_LOGIN = Log.getMessage("0168", null, nlsResources);
    NO_MORE_ATTEMPTS = Log.getMessage("0169", null, nlsResources);
  }

  /**
   * Requires a frame in order to show as a dialog
   * Adds entry fields for the User name, Host name and password
   */
  public CCMEditorSplash(Frame frame)
  {
    super(frame);
    passwordTextField = new WDPasswordField();
    setTitle(" ");
    setSize(250,200);
    // The splash image goes at the top of the base dialog's center panel, with the login panel
    // below it.
    getCenterPanel().setLayout(new BorderLayout());
    getCenterPanel().add("North", new JLabel(TIVOLI_SPLASH));
    getCenterPanel().add("South", prepareTMELoginPanel());
    addWindowListener(new WindowAdaptor(this));
  }

   /**
    * Add the hostname, login and password fields
    */
  private JPanel prepareTMELoginPanel()
  {
    // Labels use no fill and an east anchor, so they keep their natural size beside fields that
    // stretch horizontally with a west anchor.
    JPanel panel = new JPanel(new GridBagLayout());

    Tool.addToGridBagLayout(panel, hostNameLabel, 0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.EAST,0,0,5,20,0,5);
    Tool.addToGridBagLayout(panel, hostNameTextField, 1,0,0,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,1,5,0,0,5);
    hostNameTextField.getDocument().addDocumentListener(getDocumentAdapterForOkButton());

    Tool.addToGridBagLayout(panel, userNameLabel, 0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.EAST,0,0,5,20,0,5);
    Tool.addToGridBagLayout(panel, userNameTextField, 1,1,0,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,1,5,0,0,5);
    userNameTextField.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
    
    Tool.addToGridBagLayout(panel, passwordLabel,0,2,1,1,GridBagConstraints.NONE,GridBagConstraints.EAST,0,0,5,20,0,5);
    Tool.addToGridBagLayout(panel, passwordTextField,1,2,0,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,1,5,0,0,5);
    passwordTextField.getDocument().addDocumentListener(getDocumentAdapterForOkButton());

    Tool.addToGridBagLayout(panel, statusBar,1,3,0,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1,1,5,0,0,5);
    // A single space rather than empty text keeps the status label's row height while there is no
    // status.
    statusBar.setText(" ");

    return panel;
  }

  /**
   * Transfers data from the system properties and the settings file to the gui
   * Called from DialogBase
   * param o - the user object
   * retuns false
   */
  public boolean dataToGui(Object o)
  {
    // These are the same TMEHost, TMEUser and TMEPswd keys that guiToData writes.
    Properties props = System.getProperties();
    hostNameTextField.setText((String)props.get("TMEHost"));
    userNameTextField.setText((String)props.get("TMEUser"));
    passwordTextField.setText((String)props.get("TMEPswd"));
    // With all three values non-blank the dialog logs in by itself. The inputs are greyed out, it
    // waits three seconds and then clicks OK, which goes through handleActionPerformedOk like a
    // user click.
    if ((hostNameTextField.getText().trim().length() > 0) &&
        (userNameTextField.getText().trim().length() > 0) &&
        (passwordTextField.getText().trim().length() > 0))
    {
      hostNameLabel.setEnabled(false);
      userNameLabel.setEnabled(false);
      passwordLabel.setEnabled(false);
      hostNameTextField.setEnabled(false);
      userNameTextField.setEnabled(false);
      passwordTextField.setEnabled(false);
      try {Thread.sleep(3000);} catch (InterruptedException ex) {}
      okButton.doClick();
    }
    else
    {
      try
      {
        // Otherwise host and user come from the settings file; the password is never stored there,
        // so it must be typed.
        FileInputStream settingsStream = new FileInputStream(SETTINGS_FILE_NAME);
        InputSource inputSource = new InputSource(settingsStream);
        DOMParser parser = new DOMParser();
        try
        {
          parser.parse(inputSource);
        }
        finally
        {
          settingsStream.close();
        }
        Document doc = parser.getDocument();
        Element root = doc.getDocumentElement();
        String hostName = null;
        String userName = null;
        NodeList names = null;
        Node val = null;

        // Only the first host and the first user element are read. If either is missing or has no
        // text child, a NullPointerException is thrown before either field is set, and the catch
        // below only prints it. A missing file is handled the same way, leaving the fields as set
        // from the system properties.
        names = root.getElementsByTagName(HOST_NAME);
        val = names.item(0);
        hostName = val.getFirstChild().getNodeValue();

        names = root.getElementsByTagName(USER_NAME);
        val = names.item(0);
        userName = val.getFirstChild().getNodeValue();

        hostNameTextField.setText(hostName);
        userNameTextField.setText(userName);
      }
      catch(Exception e)
      {
        System.out.println(e);
      }
    }
    // Returns false on every path.
    return false;
  }

  /**
   * Transfers gui data to the system properties
   * Verifies user identity, etc.
   * Called from DialogBase ok event
   * param o - the user object
   * retuns boolean which is true when verification fails
   */
  public boolean guiToData(Object o)
  {
    // The fields are copied into system properties before the login calls, under the same keys
    // dataToGui reads for a later dialog; TMENoLoginDialog is set to TRUE on every attempt.
    Properties props = System.getProperties();
    props.put("TMEHost",hostNameTextField.getText());
    props.put("TMEUser",userNameTextField.getText());
    props.put("TMEPswd",passwordTextField.getText());
    props.put("TMENoLoginDialog","TRUE");
    // Starts true and is cleared only when both calls below complete, so every exception type
    // counts as a failed attempt. That includes CCMPersistenceException, which also shows its own
    // message or the generic one.
    boolean loginError = true;
    try
    {
      TmeUtils.safeGetOrb();
      configurationManager = ConfigurationManager.instance();
      loginError = false;
    }
    catch (ExNoPermission enp)
    {
      System.out.println("got ExNoPermission");
      loginError = true;
    }
    catch (CCMSecurityPolicyException e)
    {
      System.out.println("got CCMSecurityPolicyException");
      loginError = true;
    }
    catch (CCMPersistenceException e)
    {
      System.out.println("got CCMPersistenceException");
      ex_msg = e.getMessage();
      if (ex_msg != null)
        Tool.showMessageDialog(this, ex_msg);
      else
        Tool.showMessageDialog(this, GENERIC_ERROR_MSG);
    }
    catch (Throwable e)
    {
      System.out.println("ThrowableEx "+e);
      loginError = true;
    }
    if (loginError)
      return true;
    // Reached only after a successful login, so configurationManager is set here.
    rolesEnabled = ConfigurationManager.getSecurityPolicy().checkOperation("load");
    ex_msg = configurationManager.getErrorMessage();
    // This branch and the role check below both end the process with status 0 instead of
    // returning, so handleActionPerformedOk never sees these cases.
    if (ex_msg != null)
    {
      Tool.showMessageDialog(this, ex_msg);
      System.exit(0);
    }   
    if (!rolesEnabled)
    {
      Tool.showMessageDialog(this, YOU_HAVE_NOT_THE_RULES);
      System.exit(0);
    }
    return false;
  }

  /**
   * Enable the ok button based on whether host machine, login name, password are present
   * Called from DialogBase
   * retuns boolean which is true when fields have data
   */
  public boolean handleOkButtonState()
  {
    // Only an exactly empty field keeps OK disabled. Unlike dataToGui, this does not trim, so a
    // host of " " still counts as filled.
    String host = hostNameTextField.getText();
    String login = userNameTextField.getText();
    String passwd = passwordTextField.getText();
    if (host.equals("") || login.equals("") || passwd.equals(""))
      return false;
    return true;
  }

  /**
   * Called by DialogBase when the ok button is clicked
   * Calls guiToData to verify the user
   * If verification passes write the host and user name to disk and start loading the plugins
   */
  public void handleActionPerformedOk(ActionEvent actionevent)
  {
    // The wait cursor is reset on the retry path below, and at the end of run() on the success
    // path.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // Each failure adds one. The first two failures show INVALID_LOGIN; the third failure brings
    // loginAttempts to 3 and reaches the exit below.
    if (guiToData(data)) {
      if (++loginAttempts < 3) {
        Tool.showMessageDialog(this, INVALID_LOGIN);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }
    }

    // Reached on success or on the third failure. A success after earlier failures leaves
    // loginAttempts at 2 or less, so it continues to the save.
    if (loginAttempts >= 3)
    {
      Tool.showMessageDialog(this, NO_MORE_ATTEMPTS);
      System.exit(0);
    }
    try
    {
      // Saves host and user as a data root with one host and one user element, overwriting the
      // file. Any I/O or serializer error is only printed, and login continues.
      Document doc = new DocumentImpl();
      Element root = doc.createElement(DATA);
      doc.appendChild(root);

      Element hostNode = doc.createElement(HOST_NAME);
      hostNode.appendChild(doc.createTextNode(hostNameTextField.getText()));
      root.appendChild(hostNode);

      Element userNode = doc.createElement(USER_NAME);
      userNode.appendChild(doc.createTextNode(userNameTextField.getText()));
      root.appendChild(userNode);

      FileWriter writer = new FileWriter(SETTINGS_FILE_NAME);
      try
      {
        OutputFormat forms = new OutputFormat( doc);
        XMLSerializer serializer = new XMLSerializer(writer, forms);
        DOMSerializer domSerializer = serializer.asDOMSerializer();
        domSerializer.serialize(doc.getDocumentElement());
      }
      finally
      {
        writer.close();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
        // The inputs and all three buttons are disabled so no second submit starts while plugins
        // load; run() re-enables only the three text fields if loading throws.
        changed = true;
        statusBar.requestFocus();
        hostNameTextField.setEnabled(false);
        userNameTextField.setEnabled(false);
        passwordTextField.setEnabled(false);
        okButton.setEnabled(false);
        cancelButton.setEnabled(false);
        helpButton.setEnabled(false);
        // run() executes on this new thread rather than the caller's, and hides the dialog when
        // done.
        Thread auto = new Thread(this);
        auto.start();
}

  /**
   * Returns the vector that run() stored; before run() finishes, it is the empty vector created
   * with the dialog.
   */
  public Vector getPluginInfo(){
    return plugins;
  }

  /**
   * Loads plugins through CCMGUIPluginManager, which is given the status bar for progress text and
   * this dialog; its result replaces plugins.
   */
  public void run(){
    try{
            statusBar.setText("Starting loading plugins....");
            HelpSet hs = CCMEditor.getHelpSet();
            CCMGUIPluginManager cm = new CCMGUIPluginManager("CCM", statusBar, this);
            plugins = cm.managePlugins(null, hs);
        }catch(Exception eex){
            // On failure the error is shown and the text fields are re-enabled, but the dialog is
            // still hidden below.
            Tool.showErrorDialog(this,eex.toString());
            hostNameTextField.setEnabled(true);
            userNameTextField.setEnabled(true);
            passwordTextField.setEnabled(true);
        }
        // The cursor reset and hiding run on both the success and failure paths.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setVisible(false);
  }
}
