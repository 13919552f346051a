/*
 * Edits the name, version and description of a reference-model node and, for template nodes, a
 * target name, its type (endpoint, device or user) and one extra panel per plugin. The constructor
 * builds the fixed fields, then the target panel and the plugin panels loaded by reflection.
 * Before the dialog is used, the caller sets the root node, the roots table and the calling mode.
 * dataToGui copies a node into the widgets and shows or hides the target and plugin panels by
 * mode. guiToData rejects a name and version already in use; otherwise it writes the widgets back
 * into the node and its plugin panels.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.apm.plugin.INavigator;
import com.syrerio.apm.plugin.NavigatorLoader;
import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.Plugin;
import com.syrerio.ccm.data.ReferenceModel;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDTextField;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class PropertiesDialog extends DialogBase implements Constants {
    public static final String bin_copyright = "\n\nLicensed Materials - Property of IBM \n"
            + "5724-C06 \n"
            + "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";
    private static ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;

    static {
        try {
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
                    "com.syrerio.ccm.configuration.NLSResources",
                    Locale.getDefault());
            resources = (ListResourceBundle) ResourceBundle.getBundle(
                    "com.syrerio.ccm.configuration.Resources",
                    Locale.getDefault());
        } catch (Exception e) {
            System.out.println("PropertiesDialog: Resources could not be loaded."
                    + e);
        }
    }

    /**
     * These labels are looked up once per dialog, when it is constructed, from the bundle loaded
     * by the static block.
     */
    private final String IDENTIFIER_TITLE = nlsResources
            .getString("PropertiesTitle");
    private final String IDENTIFIER_LABEL = nlsResources
            .getString("PropertiesLabel");
    private final String IDENTIFIER_NAME_LABEL = nlsResources
            .getString("PropertiesNameLabel");
    private final String IDENTIFIER_VERSION_LABEL = nlsResources
            .getString("PropertiesVersionLabel");
    private final String IDENTIFIER_DESCRIPTION_LABEL = nlsResources
            .getString("PropertiesDescriptionLabel");
    private final String REF_MODEL_DUPLICATED = Log.getMessage("0161", null,
            nlsResources);
    private final String TARGET_NAME = nlsResources.getString("Target name");
    private final String NEW_MODEL = nlsResources.getString("NewModel");
    private final String BROWSE = "...";
    /**
     * The static messages and labels from here on are read once, when the class is loaded.
     */
    private static final String TOO_MANY_CHARS = Log.getMessage("0162", null,
            nlsResources);
    private static final String ENDPOINT = nlsResources.getString("Endpoint");
    private static final String USER = nlsResources.getString("User");
    private static final String DEVICE = nlsResources.getString("Device");

    /**
     * These class names are stored as the value of the target-name attribute on a node, and
     * dataToGui compares against them to choose which radio button to select.
     */
    private static final String ENDPOINT_CLASS = nlsResources
            .getString("EndpointClass");
    private static final String DEVICE_CLASS = nlsResources
            .getString("DeviceClass");
    private static final String USER_CLASS = nlsResources.getString("UserClass");

    private JTextField textIdentifier, textVersion;
    private JTextArea textAreaDescription;
    /**
     * Built by preparePanelCenter; preparePluginsPanels then adds the target panel and the plugin
     * panels to it, so it must exist first.
     */
    private JPanel panel = null;
    private JCheckBox newModel;
    /**
     * Created at field initialization so that buttonPanel can group them and dataToGui and
     * guiToData can read and set them.
     */
    private JRadioButton endpoint = new JRadioButton(ENDPOINT);
    private JRadioButton device = new JRadioButton(DEVICE);
    private JRadioButton user = new JRadioButton(USER);
    private CCMEditorGraphNode root;
    /**
     * Its values are ReferenceModel roots, searched by name and version when the New model check
     * box is ticked.
     */
    private Hashtable rootsTable;
    /**
     * Holds the plugin panels in load order. Each one is cast to PanelBase when data moves in or
     * out, so a plugin panel class must extend PanelBase.
     */
    private Vector panelVector = new Vector();
    private String target = null;
    private Hashtable filters = null;
    private JButton buttonChooserProfile;
    private JTextField textTargetName;
    private JPanel paneltarget = new JPanel();
    /**
     * Created on the first browse click and reused for later clicks.
     */
    private INavigator navigatorSingleTargetChooser;
    // 0, 1 or 2: selects which parts of the dialog are shown and filled
    private int callingDialog = 0;

    final Trace trace = new Trace(this.getClass().getName());
    /**
     * Mirrors the New model check box as of the last guiToData call; getIsNewRoot reports it to
     * callers.
     */
    private boolean isNewRoot = false;

    final CCMPluginClassLoader cl = CCMPluginClassLoader
            .getClassLoaderInstance();

    boolean check = false;

    /**
     * Order matters: preparePanelCenter creates textIdentifier and panel, which
     * setFocusedComponent and preparePluginsPanels then use. actionAdapter and itemAdapter are
     * declared near the end of the class but are already set here, because instance field
     * initializers run before the constructor body.
     */
    public PropertiesDialog(Vector property_panels) {
        super();
        setTitle(IDENTIFIER_TITLE);
        setResizable(true);
        panel = preparePanelCenter();
        this.getCenterPanel().setLayout(new BorderLayout());
        this.getCenterPanel().add(BorderLayout.CENTER, panel);
        this.setFocusedComponent(textIdentifier);
        preparePluginsPanels(property_panels);
    }

    /**
     * Must be called before guiToData when the New model box is unticked, since root.contains
     * performs the duplicate check then.
     */
    public void setRootNode(CCMEditorGraphNode root) {
        this.root = root;
    }

    /**
     * Must be called before guiToData when the New model box is ticked, since only this table is
     * searched then.
     */
    public void setRoots(Hashtable roots) {
        this.rootsTable = roots;
    }

    /**
     * Creates the labels, text fields, the text area and the check box that
     * are shown in the center panel of the dialog. Adds listeners to the
     * different objects and returns a JPanel instance where the above objects
     * are added.
     */
    private JPanel preparePanelCenter() {
        JComponent scrollpane;

        JPanel panelcenter = new JPanel();
        panelcenter.setBorder(new EmptyBorder(0, 0, 0, 0));
        panelcenter.setLayout(new GridBagLayout());

        // The fixed widgets take increasing positions from 2 to 10: heading, name label and field,
        // version label and field, description label and area, check box. The target panel later
        // takes 11.
        Tool.addToGridBagLayout(panelcenter, new WDHeading(IDENTIFIER_LABEL),
                0, 2, 0, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 15, 5, 0, 5);
        Tool.addToGridBagLayout(panelcenter, new JLabel(IDENTIFIER_NAME_LABEL),
                0, 3, 0, 1, GridBagConstraints.NONE,
                GridBagConstraints.NORTHWEST, 0.0, 0.0, 5, 20, 0, 5);
        textIdentifier = new WDTextField("", 25);
        Tool.addToGridBagLayout(panelcenter, textIdentifier, 0, 4, 0, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                1.0, 0.0, 2, 20, 10, 5);
        ((WDTextField) textIdentifier).setMaxLen(64);
        // Typing in the name field can change whether OK is allowed (see handleOkButtonState), so
        // the base dialog's OK-button adapter is attached to its document.
        textIdentifier.getDocument()
                .addDocumentListener(getDocumentAdapterForOkButton());
        Tool.addToGridBagLayout(panelcenter,
                new JLabel(IDENTIFIER_VERSION_LABEL), 0, 5, 0, 1,
                GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0,
                0.0, 5, 20, 0, 5);
        // The version is capped at 16 characters, against 64 for the name.
        textVersion = new WDTextField("", 25);
        ((WDTextField) textVersion).setMaxLen(16);
        Tool.addToGridBagLayout(panelcenter, textVersion, 0, 6, 0, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST,
                1.0, 0.0, 2, 20, 10, 5);
        Tool.addToGridBagLayout(panelcenter,
                new JLabel(IDENTIFIER_DESCRIPTION_LABEL), 0, 8, 0, 1,
                GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0,
                0.0, 5, 20, 0, 5);
        textAreaDescription = new JTextArea("");
        scrollpane = new JScrollPane(textAreaDescription,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollpane.setPreferredSize(new Dimension(100, 100));
        // The description is limited to 255 characters through a listener, because JTextArea has
        // no setMaxLen as WDTextField does.
        Tool.addCheckMaxLenListener(textAreaDescription, 255);
        Tool.addToGridBagLayout(panelcenter, scrollpane, 0, 9, 0, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.0,
                1.0, 2, 20, 10, 5);
        textAreaDescription.getDocument()
                .addDocumentListener(getDocumentAdapterForOkButton());
        // When ticked, guiToData checks for duplicates in rootsTable instead of under the current
        // root. dataToGui always clears it and disables it in mode 2.
        newModel = new JCheckBox(NEW_MODEL);
        Tool.addToGridBagLayout(panelcenter, newModel, 0, 10, 0, 1,
                GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.0,
                1.0, 2, 20, 10, 5);
        return panelcenter;
    }

    /**
     * Returns true only when the name is non-empty and, if the target panel is visible, the target
     * name is non-empty too. For example, a name with an empty target passes in mode 0 but not in
     * mode 1.
     */
    public boolean handleOkButtonState() {
        String name = textIdentifier.getText();
        if (paneltarget.isVisible()) {
            if (name.equals("") || textTargetName.getText().equals(""))
                return false;
            else
                return true;
        } else {
            if (name.equals(""))
                return false;
            else
                return true;
        }
    }

    /**
     * Action adapter for button press
     */
    public class ActionAdapter implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            handleActionPerformed(e);
        }
    }

    /**
     * ItemAdapter: when a radio button gets selected, the target chooser
     * button is enabled for endpoint and user and disabled otherwise
     */
    public class ItemAdapter implements java.awt.event.ItemListener {
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            // Only the SELECTED event is handled. Switching buttons within the group also fires
            // DESELECTED for the old button, which would otherwise set the state a second time.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                ItemSelectable source = e.getItemSelectable();
                if ((source == endpoint) || (source == user))
                    buttonChooserProfile.setEnabled(true);
                else
                    buttonChooserProfile.setEnabled(false);
            }
        }
    }

    public void handleActionPerformed(java.awt.event.ActionEvent evt) {

        // Only the browse button is registered with actionAdapter in this class; other sources are
        // ignored.
        if (evt.getSource() == buttonChooserProfile) {
            if (navigatorSingleTargetChooser == null) {
                // The wait cursor covers only the first load of the chooser; later clicks reuse
                // the instance.
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                navigatorSingleTargetChooser = NavigatorLoader.getInstance()
                        .getNavigatorSingleTargetChooser(null);
                this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            // The target type is set from the selected radio button before each show. With device
            // selected no type is set, but ItemAdapter has disabled the browse button in that
            // case.
            if (this.endpoint.isSelected()) {
                navigatorSingleTargetChooser.setTargetType(8);
            } else if (this.user.isSelected()) {
                navigatorSingleTargetChooser.setTargetType(4096);
            }
            navigatorSingleTargetChooser.show();
            // When isChanged is false, the previous target name is kept.
            if (navigatorSingleTargetChooser.isChanged() == true) {
                String answer = navigatorSingleTargetChooser
                        .getSelectedElement();
                if (this.user.isSelected()) {
                    // drop the part starting at "(" from a user name
                    int pos = answer.indexOf("(");
                    if (pos >= 0)
                        answer = answer.substring(0, pos);
                }
                // Setting the text goes through the same document as typing, so the OK-button
                // adapter attached in preparePluginsPanels also sees this change.
                textTargetName.setText(answer);
            }
        }
    }

    /**
     * Prepares the target panel of the properties dialog and appends a panel
     * for each plugin
     */
    public void preparePluginsPanels(Vector vector) {
        // Plugin panels are placed at rowpanel + 1, so the first lands at 13, one past the target
        // panel's 11.
        int rowpanel = 12;
        Class initpanel = null;

        paneltarget.setBorder(new EmptyBorder(0, 0, 0, 0));
        paneltarget.setLayout(new GridBagLayout());
        WDHeading tBox = new WDHeading(TARGET_NAME);
        Tool.addToGridBagLayout(paneltarget, tBox, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST,
                1.0, 1.0, 10, 5, 0, 35);
        textTargetName = new JTextField("", 30);
        Tool.addToGridBagLayout(paneltarget, textTargetName, 0, 1, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST,
                1.0, 0, 10, 5, 0, 35);
        textTargetName.getDocument()
                .addDocumentListener(getDocumentAdapterForOkButton());
        buttonChooserProfile = new JButton(BROWSE);
        Tool.addToGridBagLayout(paneltarget, buttonChooserProfile, 1, 1, 0, 1,
                GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 0, 0, 10,
                5, 0, 0);
        buttonChooserProfile.addActionListener(actionAdapter);
        // buttonChooserProfile must already exist here, because buttonPanel selects endpoint,
        // which fires ItemAdapter and enables that button.
        JPanel p = buttonPanel();
        Tool.addToGridBagLayout(paneltarget, p, 0, 2, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST,
                1.0, 1.0, 10, 5, 0, 35);
        // Needs panel, so the constructor must call preparePanelCenter before this method.
        Tool.addToGridBagLayout(panel, paneltarget, 0, 11, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST,
                1.0, 1.0, 10, 5, 0, 35);

        // insert the plugin panels
        for (Enumeration e = vector.elements(); e.hasMoreElements();) {

            Plugin element = (Plugin) e.nextElement();
            System.out.println("Primo elemento : " + element.getName());

            String name = element.getPackage();
            try {
                // The class name is built from the plugin's package and name: package a.b with
                // name X loads a.b.gui.XFromTargetPanel through the plugin class loader and
                // initializes it. newInstance needs a public no-argument constructor.
                initpanel = Class.forName(
                        name + ".gui." + element.getName()
                                + "FromTargetPanel", true, cl);
                JPanel object = (JPanel) initpanel.newInstance();
                Tool.addToGridBagLayout(panel, object, 0, rowpanel + 1,
                        0, 1, GridBagConstraints.NONE,
                        GridBagConstraints.SOUTHWEST, 0, 0, 10, 5, 0, 0);
                panelVector.addElement(object);
            } catch (Exception ee) {
                System.out.println(ee.getMessage());
            }
            // The counter advances even after a failure, so a failed plugin leaves its position
            // empty.
            rowpanel++;
        }
    }

    /**
     * Fills the dialog from the given node and shows or hides the target panel
     * and the plugin panels depending on the calling dialog
     */
    protected boolean dataToGui(Object dataSource) {
        CCMEditorGraphNode node = (CCMEditorGraphNode) dataSource;
        // IS_TEMPLATE holds the target name, and that name is itself an attribute key whose value
        // is the target type, as written by guiToData: for example, IS_TEMPLATE = t1 and t1 =
        // ENDPOINT_CLASS. An empty name leaves targetType null.
        String target = node.getAttribute(ReferenceModel.IS_TEMPLATE);
        String targetType = null;
        if (target != null) {
            if (!target.equals("")) {
                targetType = node.getAttribute(target);
            }
        }

        // Mode 1 shows an empty target panel and mode 0 hides it. Mode 2 shows it, filled from the
        // node, only when the node has the template attribute, and hides it otherwise.
        if (callingDialog == 1) {

            textTargetName.setText("");
            paneltarget.setVisible(true);
        } else if (callingDialog == 0)
            paneltarget.setVisible(false);
        else if ((callingDialog == 2)
                && (target != null)) {
            textTargetName.setText(target);
            paneltarget.setVisible(true);
            endpoint.setSelected(false);
            device.setSelected(false);
            user.setSelected(false);
            // Any stored type other than the endpoint or device class selects user; with no stored
            // type, endpoint is selected.
            if (targetType != null) {

                if (targetType.equals(ENDPOINT_CLASS)) {
                    endpoint.setSelected(true);
                } else if (targetType.equals(DEVICE_CLASS)) {
                    device.setSelected(true);
                } else
                    user.setSelected(true);

            } else {
                endpoint.setSelected(true);
            }
        } else if ((callingDialog == 2)
                && (target == null))
            paneltarget.setVisible(false);
        // Name, version and description are copied in every mode.
        textIdentifier.setText(node.getName());
        textVersion.setText(node.getVersion());
        textAreaDescription.setText(node.getDescription());
        newModel.setSelected(false);
        if (callingDialog == 2)
            newModel.setEnabled(false);
        else
            newModel.setEnabled(true);

        // The plugin panels follow the same visibility rule as the target panel. In mode 1, and in
        // mode 2 with a target, each panel is also filled from the node.
        for (int i = 0; i < panelVector.size(); i++) {
            if (callingDialog == 1) {
                ((PanelBase) panelVector.elementAt(i)).setVisible(true);
                ((PanelBase) panelVector.elementAt(i)).dataToGui(node);
            } else if (callingDialog == 0)
                ((PanelBase) panelVector.elementAt(i)).setVisible(false);
            else if ((callingDialog == 2)
                    && (target != null)) {
                ((PanelBase) panelVector.elementAt(i)).dataToGui(node);
                ((PanelBase) panelVector.elementAt(i)).setVisible(true);
            } else if ((callingDialog == 2)
                    && (target == null))
                ((PanelBase) panelVector.elementAt(i)).setVisible(false);
        }
        // Always false here; guiToData is the override that can return true.
        return false;
    }

    /**
     * Compares the reference model with the already existing names and
     * versions, where equal names are not allowed. Adds data from the main
     * panel to the CCMEditorGraphNode object, that is name, version,
     * description and, where the target panel applies, the target and its type
     * - and returns true if the data was rejected.
     */
    protected boolean guiToData(Object dataSource) {
        CCMEditorGraphNode node = (CCMEditorGraphNode) dataSource;

        // isNewRoot is updated before the duplicate check, so it reflects this attempt even when
        // the data is rejected.
        if (newModel.isSelected() == true) {
            setIsNewRoot(true);
        } else {
            setIsNewRoot(false);
        }
        ReferenceModel node1 = null;
        trace.trace(4, "looking for ReferenceModel " + textIdentifier.getText()
                + "^" + textVersion.getText() + " from root");
        boolean foundModel = false;
        if (isNewRoot == false) {
            // An unchanged node finds itself here; the identity test excludes that match, so
            // keeping a node's own name and version is not a duplicate.
            node1 = root.contains(textIdentifier.getText(),
                    textVersion.getText());
            if (node1 != null) {
                if (node1 != node)
                    foundModel = true;
            }
        } else {
            ReferenceModel r;
            // With New model ticked, every root in rootsTable is compared by exact name and
            // version, and the first match stops the scan.
            for (Enumeration e = rootsTable.keys(); e.hasMoreElements();) {
                r = (ReferenceModel) (rootsTable.get(e.nextElement()));
                if ((r.getName().equals(textIdentifier.getText()))
                        && (r.getVersion().equals(textVersion.getText()))) {
                    foundModel = true;
                    break;
                }
            }
        }
        if (foundModel == true) {
            trace.trace(3,
                    "model found: duplicate name not allowed!!");
            Tool.showMessageDialog(getFrameToBeModal(), REF_MODEL_DUPLICATED);
            // Returns true after showing the message, and the node is left unchanged.
            return true;
        }

        trace.trace(4, "model not found: setting supplied properties");
        node.setName(textIdentifier.getText());
        node.setVersion(textVersion.getText());
        node.setDescription(textAreaDescription.getText());
        // Target and plugin data are written only in mode 1, or in mode 2 when the node already
        // has the template attribute, which matches when dataToGui showed the target panel.
        if (callingDialog == 1
                || (callingDialog == 2 && (node
                        .getAttribute(ReferenceModel.IS_TEMPLATE) != null))) {
            String targetType = null;
            // If no radio button is selected, the type falls through to USER_CLASS.
            if (endpoint.isSelected())
                targetType = ENDPOINT_CLASS;
            else if (device.isSelected())
                targetType = DEVICE_CLASS;
            else
                targetType = USER_CLASS;

            // the target name is stored as template attribute and maps to the
            // target type
            node.setAttribute(ReferenceModel.IS_TEMPLATE,
                    textTargetName.getText());
            node.setAttribute(textTargetName.getText(), targetType);
            // The plugin panels write into the node after its main attributes are set.
            for (int i = 0; i < panelVector.size(); i++)
                ((PanelBase) panelVector.elementAt(i)).guiToData(node);

            return false;
        }
        return false;
    }

    /**
     * dataToGui and guiToData both read this mode, so it should be set before dataToGui and stay
     * the same until guiToData.
     */
    public void setCallingDialog(int code) {
        this.callingDialog = code;
    }

    public boolean getIsNewRoot() {
        return isNewRoot;
    }

    public void setIsNewRoot(boolean flag) {
        isNewRoot = flag;
    }

    private final PropertiesDialog.ActionAdapter actionAdapter = new PropertiesDialog.ActionAdapter();
    private ItemAdapter itemAdapter = new ItemAdapter();

    /**
     * The three radio buttons share one ButtonGroup, so at most one is selected, and each reports
     * its changes to itemAdapter.
     */
    private JPanel buttonPanel() {
        JPanel buttonPanel = new JPanel(new BorderLayout());
        JPanel endpointPanel = new JPanel(new FlowLayout());
        JPanel middlePanel = new JPanel(new FlowLayout());

        ButtonGroup group = new ButtonGroup();
        group.add(endpoint);
        group.add(device);
        group.add(user);
        endpoint.addItemListener(itemAdapter);
        device.addItemListener(itemAdapter);
        user.addItemListener(itemAdapter);

        middlePanel.add(endpoint);
        middlePanel.add(device);
        middlePanel.add(user);
        buttonPanel.add(BorderLayout.WEST, middlePanel);

        // Selecting endpoint here fires ItemAdapter, which enables the browse button.
        endpoint.setSelected(true);

        return buttonPanel;
    }
}
