package com.syrerio.apm.preparation.editor;

import com.syrerio.apm.model.PlanManager;
import com.syrerio.apm.plugin.FileInfo;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.apm.plugin.PluginStatusInfo;
import com.syrerio.apm.util.DBInterface;
import com.syrerio.ccm.data.TmeUtils;
import com.syrerio.ccm.policy.TMESecurityPolicy;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDPasswordField;
import com.syrerio.ccm.util.gui.widget.WDTextField;
import com.syrerio.framework.TMF_Administrator.Configuration;
import com.syrerio.framework.TMF_Administrator.Configuration_GUIHelper;
import com.syrerio.framework.TMF_CORBA.PrincipalPackage.Capability;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.InetAddress;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Start dialog of the plan editor. It logs the user on to the framework server, finds the user's
 * role, loads the registered plug-ins and the help set, and hands them on to the editor.
 */
public class APMEditorSplash extends DialogBase {

	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;

	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.apm.preparation.editor.APMEditorNLSResources", Locale.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.apm.preparation.editor.APMEditorResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
	}

	/**
	 * Capability roles that allow editing plans, and those that allow viewing them only.
	 */
	private static final String[] EDIT_ROLES = { "APM_Admin", "APM_Edit" };
	private static final String[] VIEW_ROLES = { "APM_Manage", "APM_View" };

	private static final String HELP_SET = "com/syrerio/apm/preparation/editor/help/APMEditor.hs";

	private static Trace trace = new Trace(APMEditorSplash.class.getName());

	private JTextField hostNameTextField = new WDTextField();
	private JTextField userNameTextField = new WDTextField();
	private JPasswordField passwordTextField = new WDPasswordField();
	private JLabel statusBar = new JLabel(" ");

	/**
	 * The plug-in status list of the last plug-in load, for the operations of each plug-in.
	 */
	private static Vector pluginStatus = new Vector();

	private String mode;
	private boolean rolePreparation = false;
	private Object[] pluginInfo = null;

	public APMEditorSplash(Frame frame, String mode) {
		super(frame);
		this.mode = mode;
		setTitle(nlsResources.getString("PlanningConsole"));
		getCenterPanel().setLayout(new BorderLayout());
		getCenterPanel().add("North", new JLabel((ImageIcon) resources.getObject("TivoliSplashScreen")));
		getCenterPanel().add("South", prepareLoginPanel());
		setFocusedComponent(passwordTextField);
	}

	private JPanel prepareLoginPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		addRow(panel, 0, nlsResources.getString("HostMachine"), hostNameTextField);
		addRow(panel, 1, nlsResources.getString("LoginAs"), userNameTextField);
		addRow(panel, 2, nlsResources.getString("Password"), passwordTextField);
		Tool.addToGridBagLayout(panel, statusBar, 1, 3, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 1, 5, 0, 0, 5);
		return panel;
	}

	private void addRow(JPanel panel, int row, String label, JTextField field) {
		Tool.addToGridBagLayout(panel, new JLabel(label), 0, row, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 5, 20, 0, 5);
		Tool.addToGridBagLayout(panel, field, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1, 1, 5, 0, 0, 5);
		field.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
	}

	/**
	 * When the system properties give host, user and password, the log on runs at once; the
	 * dialog shows only if it fails.
	 */
	public void show() {
		dataToGui(data);
		if (handleOkButtonState() && !guiToData(data)) {
			changed = true;
			return;
		}
		super.show();
	}

	/**
	 * Host, user and password come from the system properties TMEHost, TMEUser and TMEPswd.
	 */
	protected boolean dataToGui(Object data) {
		hostNameTextField.setText(System.getProperty("TMEHost", ""));
		userNameTextField.setText(System.getProperty("TMEUser", ""));
		passwordTextField.setText(System.getProperty("TMEPswd", ""));
		return false;
	}

	public boolean handleOkButtonState() {
		return hostNameTextField.getText().length() > 0 && userNameTextField.getText().length() > 0
				&& passwordTextField.getPassword().length > 0;
	}

	/**
	 * Returns true (stay in the dialog) when the log on fails. With no plan editor role the
	 * program ends.
	 */
	protected boolean guiToData(Object data) {
		System.setProperty("TMEHost", hostNameTextField.getText());
		System.setProperty("TMEUser", userNameTextField.getText());
		System.setProperty("TMEPswd", new String(passwordTextField.getPassword()));
		System.setProperty("TMENoLoginDialog", "TRUE");
		try {
			if (System.getProperty("apm.hostname") == null) {
				System.setProperty("apm.hostname", InetAddress.getLocalHost().getHostName());
			}
			TmeUtils.orb = null;
			if (TmeUtils.safeGetOrb() == null) {
				return true;
			}
		} catch (Throwable t) {
			trace.trace(2, "Log on failed: " + t);
			Tool.showErrorDialog(this, nlsResources.getString("UnableConnectForInvalidPassword"));
			return true;
		}
		int role = getRole(userNameTextField.getText());
		if (role < 0) {
			Tool.showErrorDialog(this, nlsResources.getString("NoRole"));
			System.exit(0);
		}
		rolePreparation = (role == 1);
		if (!rolePreparation) {
			setTitle(nlsResources.getString("PlanningConsoleView"));
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		statusBar.setText(nlsResources.getString("ContactServer"));
		try {
			pluginInfo = loadPlugins();
		} catch (Throwable t) {
			trace.trace(2, "Unable to read the plug-in registry: " + t);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			statusBar.setText(" ");
			Tool.showErrorDialog(this, nlsResources.getString("UnableContactAPM"));
			return true;
		}
		loadHelpSet();
		return false;
	}

	/**
	 * 1 for a role that edits plans, 0 for one that views them only, -1 for none.
	 */
	private int getRole(String user) {
		int role = -1;
		try {
			Configuration admin = Configuration_GUIHelper.narrow(TMESecurityPolicy.getPrincipal(user));
			Capability[] cap = admin.get_capabilities();
			for (int i = 0; i < cap.length; i++) {
				for (int j = 0; j < cap[i].roles.length; j++) {
					for (int k = 0; k < EDIT_ROLES.length; k++) {
						if (cap[i].roles[j].equalsIgnoreCase(EDIT_ROLES[k])) {
							role = 1;
						}
						if (cap[i].roles[j].equalsIgnoreCase(VIEW_ROLES[k]) && role < 0) {
							role = 0;
						}
					}
				}
			}
		} catch (Throwable t) {
			trace.trace(2, "Unable to read the roles of " + user + ": " + t);
		}
		return role;
	}

	/**
	 * Loads the plug-ins of the registry the engine uses: { plug-in status list, plug-in objects,
	 * plug-in name to object }, the first two matched by index. A plug-in that does not load is
	 * reported and left out.
	 */
	private Object[] loadPlugins() throws Exception {
		Vector status = new Vector();
		Vector plugIns = new Vector();
		Hashtable pInfo = new Hashtable();
		CCMPluginClassLoader pcl = new CCMPluginClassLoader();
		Vector registered = (Vector) new PlanManager(new DBInterface()).loadPlugins2(true);
		for (int i = 0; i < registered.size(); i++) {
			PluginStatusInfo psi = (PluginStatusInfo) registered.elementAt(i);
			try {
				pcl.appendClasspath(psi.getClasspath());
				Enumeration files = psi.getFileInfoList().elements();
				while (files.hasMoreElements()) {
					pcl.appendClasspath(((FileInfo) files.nextElement()).getPathname());
				}
				ISchedulableApplication plugIn = (ISchedulableApplication) Class.forName(psi.getFullyQualifiedClassName(), true, pcl)
						.newInstance();
				status.addElement(psi);
				plugIns.addElement(plugIn);
				pInfo.put(psi.getPluginName(), plugIn);
			} catch (Throwable t) {
				trace.trace(2, "Unable to load plug-in " + psi.getPluginName() + ": " + t);
				Tool.showErrorDialog(this, MessageFormat.format(nlsResources.getString("ErrorLoadingPlugIn2"),
						new Object[] { psi.getPluginName() }));
			}
		}
		NavigatorLoader.getInstance().setClassLoader(pcl);
		pluginStatus = status;
		return new Object[] { status, plugIns, pInfo };
	}

	/**
	 * A missing help set is reported; the editor then runs without help.
	 */
	private void loadHelpSet() {
		try {
			ClassLoader classLoader = APMEditorSplash.class.getClassLoader();
			URL url = HelpSet.findHelpSet(classLoader, HELP_SET);
			HelpSet helpSet = new HelpSet(classLoader, url);
			HelpBroker helpBroker = helpSet.createHelpBroker();
			NavigatorLoader.getInstance().setHelpSet(helpSet);
			NavigatorLoader.getInstance().setHelpBroker(helpBroker);
			DialogBase.setHelpBroker(helpBroker);
		} catch (Throwable t) {
			trace.trace(2, "Help set not found: " + t);
			Tool.showErrorDialog(this, MessageFormat.format(nlsResources.getString("HelpSetNotFound"),
					new Object[] { HELP_SET, mode, t.toString() }));
		}
	}

	/**
	 * The operation IDs the registry lists for a plug-in; empty when the plug-in is not loaded.
	 */
	public static Vector getOperations(String pluginName) {
		for (int i = 0; i < pluginStatus.size(); i++) {
			PluginStatusInfo psi = (PluginStatusInfo) pluginStatus.elementAt(i);
			if (psi.getPluginName().equals(pluginName)) {
				return psi.getOperations();
			}
		}
		return new Vector();
	}

	public boolean getRolePreparation() {
		return rolePreparation;
	}

	public Object[] getPluginInfo() {
		return pluginInfo;
	}
}
