/*
 * Static Swing helpers for the application's dialogs and layouts. A static initializer reads
 * localized dialog titles and the OK label once. The message, confirm and scrollable dialogs then
 * use these as titles and button text. Component placement goes through the full-argument
 * addToGridBagLayout, which the shorter overloads and both scrollable dialogs call. Other helpers
 * center windows, map a system property to a keyboard locale, build a Metal theme whose fonts
 * shrink on narrow screens, load classpath icons, cap typed text length, build menu items and
 * enable or disable whole component trees.
 */
package com.syrerio.ccm.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalTheme;
import javax.swing.text.JTextComponent;

/**
 * Every field and method is static, so callers use the helpers without creating an instance.
 */
public class Tool implements Constants {

    public final static String bin_copyright = "\n\nLicensed Materials - Property of IBM \n5724-C06 \n(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n\n";

    /**
     * Source of the localized titles and button label read in the static block below.
     */
    private static ResourceBundle nlsResources = null;
    private static ResourceBundle resources = null;
    private static final String ERROR;
    private static final String INFORMATION;
    private static final String WARNING;
    private static final String CONFIRM;
    private static final String MESSAGE;
    private static final String OK_BUTTON;
    /**
     * Base point size for the Metal theme fonts; getDefaultMetalTheme lowers it to 11 on HP-UX,
     * and the theme's getters read it on every call.
     */
    static int size = 12;
    

    static {
	try {
	    // The casts require each bundle to be a ListResourceBundle class; a bundle of another kind
	    // throws ClassCastException, which the catch below reports.
	    nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
		"com.syrerio.ccm.util.gui.dialog.DialogBaseNLSResources", Locale.getDefault());

	    resources = (ListResourceBundle) ResourceBundle.getBundle(
		"com.syrerio.ccm.util.gui.dialog.DialogBaseResources", Locale.getDefault());
	} catch (Exception were) {
	    System.out
		    .println("Tool: Resources could not be loaded." + were);
	}

	// Titles are read once, at class initialization, so a later change of the default locale does
	// not change dialog titles.
	ERROR = nlsResources.getString("Error");
	INFORMATION = nlsResources.getString("Information");
	WARNING = nlsResources.getString("Warning");
	CONFIRM = nlsResources.getString("Confirm");
	MESSAGE = nlsResources.getString("Message");
	OK_BUTTON = nlsResources.getString("OkButton");
    }
    
    
    
    /**
     * Uses the component's current size, so call it after pack or setSize; e.g. a 400x300 dialog
     * on a 1280x1024 screen is placed at (440, 362), and one larger than the screen gets negative
     * coordinates.
     */
    public static void centerOnTheScreen(Component component) {
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension sz = component.getSize();
	component.setLocation((dim.width - sz.width) / 2,
			      (dim.height - sz.height) / 2);
    }

    /**
     * Builds a fresh GridBagConstraints on each call; the container's layout must already be a
     * GridBagLayout, as the scrollable dialogs set before calling.
     */
    public static void addToGridBagLayout(Container container,
                                          Component component, int gridx,
                                          int gridy, int gridwidth,
                                          int gridheight, int fill,
                                          int anchor, double weightx,
                                          double weighty, int top, int left,
                                          int bottom, int right)
    {
        if (container.getLayout() instanceof GridBagLayout)
        {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = gridx;
            gbc.gridy = gridy;

            gbc.gridwidth = gridwidth;
            gbc.gridheight = gridheight;

            gbc.fill = fill;
            gbc.anchor = anchor;

            gbc.weightx = weightx;
            gbc.weighty = weighty;

            // Insets are set only when the four margins sum above zero; e.g. (5, -5, 0, 0) sums to
            // 0, so the default zero insets remain.
            if ((top + bottom + left + right) > 0)
            {
                gbc.insets = new Insets(top, left, bottom, right);
            }

            ((GridBagLayout) container.getLayout()).setConstraints(component,
                                                                   gbc);
            // add() passes no constraints, so GridBagLayout keeps the ones just registered with
            // setConstraints.
            container.add(component);
        }
        else
        {
            throw new RuntimeException(
                "Container does not use a GridBagLayout");
        }
    }

    /**
   * Add component without fill or weight, anchored at
   * GridBagConstraints.CENTER.
   */
    public static void addToGridBagLayout(Container container,
                                          Component component, int gridx,
                                          int gridy, int gridwidth,
                                          int gridheight, int top, int left,
                                          int bottom, int right)
    {
        addToGridBagLayout(container, component, gridx, gridy, gridwidth,
                           gridheight, GridBagConstraints.NONE,
                           GridBagConstraints.CENTER, 0.0d, 0.0d, top, left,
                           bottom, right);
    }

    /**
     * No fill and zero weights, so extra space in the container never goes to this component; only
     * its anchor within the cell can be chosen.
     */
    public static void addToGridBagLayout(Container container,
                                          Component component, int gridx,
                                          int gridy, int gridwidth,
                                          int gridheight, int anchor, int top,
                                          int left, int bottom, int right)
    {
        addToGridBagLayout(container, component, gridx, gridy, gridwidth,
                           gridheight, GridBagConstraints.NONE, anchor, 0.0d,
                           0.0d, top, left, bottom, right);
    }

    public static Locale getLocaleForKeyboard()
    {
        // An unset or blank property yields null, so callers must handle having no keyboard
        // locale.
        String localeName = System.getProperty("TMEKeyboardLocale");

        if (localeName == null)
            return null;
        else if (localeName.trim().equals(""))
            return null;

        Locale locale = null;
        // Matching ignores case but the value is not trimmed, so "uk" gives Locale.UK while " uk"
        // falls through to the default locale.
        String country = localeName.toUpperCase();

        if (country.equals("UK"))
        {
            locale = Locale.UK;
        }
        else if (country.equals("TAIWAN"))
        {
            locale = Locale.TAIWAN;
        }
        else if (country.equals("PRC"))
        {
            locale = Locale.PRC;
        }
        else if (country.equals("KOREA"))
        {
            locale = Locale.KOREA;
        }
        else if (country.equals("JAPAN"))
        {
            locale = Locale.JAPAN;
        }
        else if (country.equals("ITALY"))
        {
            locale = Locale.ITALY;
        }
        else if (country.equals("GERMANY"))
        {
            locale = Locale.GERMANY;
        }
        else if (country.equals("FRANCE"))
        {
            locale = Locale.FRANCE;
        }
        else if (country.equals("CHINA"))
        {
            locale = Locale.CHINA;
        }
        else if (country.equals("CANADA"))
        {
            locale = Locale.CANADA;
        }
        else
        {
            // Any name outside the ten listed falls back to the JVM default locale rather than
            // null.
            locale = Locale.getDefault();
        }

        return locale;
    }
    
    
    public static MetalTheme getDefaultMetalTheme(){
    	
    
    // This assignment changes the shared static size, so every theme built afterwards, and the
    // font getters of earlier themes, use 11 as the base.
    if(System.getProperty("os.name").equals("HP-UX"))
    	size =11;
    // Each call returns a new anonymous theme; its font getters decide the size at call time, not
    // when the theme is built.
    return new DefaultMetalTheme()
		{
		    public String getName()
		    {
			return "MetalTheme";
		    }
	
		    public FontUIResource getMenuTextFont()
		    {
		    	// Screens wider than 1000 pixels get size, others size-1; e.g. 1024 wide gives 12
		    	// pt and 800 wide gives 11 pt (10 on HP-UX). The five getters below repeat this
		    	// same test.
		    	if(Toolkit.getDefaultToolkit().getScreenSize().width >1000)
					return new FontUIResource("Dialog", Font.PLAIN, size );
				else
					return new FontUIResource("Dialog", Font.PLAIN, size-1 );
		    }
	
		    public FontUIResource getControlTextFont()
		    {
		    	if(Toolkit.getDefaultToolkit().getScreenSize().width >1000)
					return new FontUIResource("Dialog", Font.PLAIN, size );
				else
					return new FontUIResource("Dialog", Font.PLAIN,size-1 );
		    }
	
		    public FontUIResource getWindowTitleFont()
		    {
		    	if(Toolkit.getDefaultToolkit().getScreenSize().width >1000)
					return new FontUIResource("Dialog", Font.PLAIN, size );
				else
					return new FontUIResource("Dialog", Font.PLAIN,size-1 );
		    }
	
		    public FontUIResource getUserTextFont()
		    {
		    	if(Toolkit.getDefaultToolkit().getScreenSize().width >1000)
					return new FontUIResource("Dialog", Font.PLAIN, size );
				else
					return new FontUIResource("Dialog", Font.PLAIN,size-1 );
		    }
	
		    public FontUIResource getSystemTextFont()
		    {
		    	if(Toolkit.getDefaultToolkit().getScreenSize().width >1000)
					return new FontUIResource("Dialog", Font.PLAIN, size );
				else
					return new FontUIResource("Dialog", Font.PLAIN,size-1 );
		    }
	
		    public FontUIResource getSubTextFont()
		    {
		    	if(Toolkit.getDefaultToolkit().getScreenSize().width >1000)
					return new FontUIResource("Dialog", Font.PLAIN, size );
				else
					return new FontUIResource("Dialog", Font.PLAIN,size-1 );
		    }
	
		};
        
    }
    
    
    
    
    private static CCMPluginClassLoader classLoader
	= CCMPluginClassLoader.getClassLoaderInstance();    
    /**
     * Lazily caches Tool.class for resource lookups in loadImageIcon.
     */
    static Class stringClass;
    
    public static ImageIcon loadImageIcon(String filename)
    {
		// The name is resolved against Tool's own class, so it needs a leading '/'.
		// Without it, the path resolves under com/syrerio/ccm/util.
		URL url = (stringClass == null ? (stringClass = Tool.class) : stringClass)
			.getResource(filename);
		// getResource returns null for a file not on the classpath, and that null reaches the
		// ImageIcon constructor here.
		ImageIcon imageIcon = new ImageIcon(url);
		return imageIcon;
    }

    /**
     * Only keyTyped events are checked, so text inserted other ways, such as setText, is not
     * limited by this listener.
     */
    public static void addCheckMaxLenListener( JTextComponent textComp, final int len ) {
	textComp.addKeyListener( new java.awt.event.KeyAdapter() {

		public void keyTyped( java.awt.event.KeyEvent event ) { 
		    setLenText( event, len ); 
		}

	    } );
    }

    /**
     * Drops a typed key only when the text is at or over len, the key is not backspace and nothing
     * is selected; e.g. len 5 with "abcde" rejects 'f', but typing over a selected "e" is allowed
     * because it replaces text.
     */
    static void setLenText( java.awt.event.KeyEvent event, int len ) {
	// An event already consumed by another listener is left alone.
	if ( event.isConsumed() )
	    return;
	char ch = event.getKeyChar();
	// we only do JTextComponents
	if ( event.getSource() instanceof JTextComponent ) {
	    JTextComponent comp = (JTextComponent)event.getSource();
	    if ( (comp.getText().length() >= len )
		 && event.getKeyChar() != '\b' 
		 && (comp.getSelectionStart() == comp.getSelectionEnd()) ) {
		// text is at the limit and the key is no backspace: beep and drop it
		comp.getToolkit().beep();
		// Consuming the keyTyped event keeps the text component from inserting the character.
		event.consume();
	    }
	}
    }
    
    public static void showErrorDialog(Component requestor, String message) {
		javax.swing.JOptionPane.showMessageDialog(requestor, message, ERROR,
			javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Uses the warning icon under the MESSAGE title; showInformationDialog uses the same title
     * with the information icon.
     */
    public static void showMessageDialog(Component requestor, String message) {

		javax.swing.JOptionPane.showMessageDialog(requestor, message, MESSAGE,
			javax.swing.JOptionPane.WARNING_MESSAGE);

    }

	public static boolean showConfirmMessage(Component requestor, Object message) {

		int res = javax.swing.JOptionPane.showConfirmDialog(requestor, message,
			CONFIRM, javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);
		// Only YES gives true; NO and closing the window give false.
		return (res == javax.swing.JOptionPane.YES_OPTION) ? true : false;
	}

	public static int showConfirmDialog(Component component, String message) {
		// Returns the raw JOptionPane result: YES_OPTION, NO_OPTION, or CLOSED_OPTION when the
		// window is closed.
		return javax.swing.JOptionPane.showConfirmDialog(component, message,
			CONFIRM, javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE);

	}

	public static int showConfirmDialog(Component parentComponent, String message,
		int type) {
		// type is passed straight through as the option type, e.g. YES_NO_CANCEL_OPTION to add a
		// cancel button.
		return javax.swing.JOptionPane.showConfirmDialog(parentComponent, message,
			CONFIRM, type, javax.swing.JOptionPane.QUESTION_MESSAGE);
	}

	
	
    public static void showInformationDialog(Component requestor, String message) {
	javax.swing.JOptionPane.showMessageDialog(requestor, message, MESSAGE, javax.swing.JOptionPane.INFORMATION_MESSAGE);

    }
 
    /**
   * Pop up a dialog, return the index of the option chosen, -1 if dialog canceled.
   * Without options, return the selected Integer value, or -1.
   */
    public static int showConfirmOptionDialog(Component parentComponent, String userMessage,
					      final Object[] options, final int initValue) {
	// initValue must be a valid index into options; that entry becomes the pane's initially
	// selected value.
	final JOptionPane pane = new JOptionPane(userMessage,
						 JOptionPane.QUESTION_MESSAGE,
						 JOptionPane.DEFAULT_OPTION, null, options,
						 options[initValue]);
	JDialog dialog = pane.createDialog(parentComponent, CONFIRM);
	dialog.addWindowListener(new WindowAdapter() {
		public void windowOpened(WindowEvent evt) {
		    super.windowOpened(evt);
		    // set the focus for initially selected option
		    ((JComponent)pane.getComponent(1)).getComponent(initValue).requestFocus();
		}
	    });
	// The dialog is modal, so show() blocks until it closes; only then is the chosen value read.
	dialog.show();
	Object selectedValue = pane.getValue();
	dialog.dispose();

	// The pane's value is null when the dialog is closed without choosing a button.
	if(selectedValue == null) {
	    return -1;
	}
	if (options == null) {
	    if (selectedValue instanceof Integer) {
		return ((Integer)selectedValue).intValue();
	    }
	    return -1;
	} else {
	    int count = options.length;
	    for(int i=0 ; i < count ; i++) {
		// Matching uses equals, so with duplicates the first equal entry wins; e.g. choosing the
		// third of {"Yes","No","Yes"} returns 0.
		if(options[i].equals(selectedValue)) { return i; }
	    }
	    return -1;
	}
    }

    // Shows an error message in a scrollable modal dialog.
    public static void showScrollableErrorDialog(Frame parent, String message) {
	// The leading '/' makes the path absolute on the classpath, as loadImageIcon requires.
	ImageIcon errorIcon = loadImageIcon("/com/syrerio/ccm/util/gui/widget/images/error.gif");
	JTextArea textarea = new JTextArea(message);
	textarea.setEditable(false);
	final JScrollPane scrollpane = new JScrollPane(textarea,
						       ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	// Fixes the text area's viewport at 400x200; longer or wider messages scroll instead of
	// growing the dialog.
	scrollpane.setPreferredSize(new Dimension(400, 200));
	final JDialog directoryDialog = new JDialog(parent, true);
	JPanel panel = (JPanel)directoryDialog.getContentPane();
	panel.setLayout(new GridBagLayout());

	JButton ok = new JButton(OK_BUTTON);
	// OK only hides the dialog; hiding ends the modal setVisible call below, after which dispose
	// runs.
	ok.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    directoryDialog.setVisible(false);
		}
	    });

	// Icon sits at column 0 of row 0, the scroll pane fills the rest of that row with fill BOTH
	// and the larger weights, and OK spans row 1 centred.
	addToGridBagLayout(panel, new JLabel(errorIcon), 0, 0, 1, 1,
			   GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0d,
			   1.0d, 5, 5, 10, 5);
	addToGridBagLayout(panel, scrollpane, 1, 0, GridBagConstraints.REMAINDER,
			   1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0d,
			   10.0d, 5, 5, 10, 5);

	addToGridBagLayout(panel, ok, 0, 1, GridBagConstraints.REMAINDER, 1,
			   GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0d, 0.0d, 5, 5, 10, 5);
	// pack must come before centering so centerOnTheScreen sees the final size.
	directoryDialog.pack();
	directoryDialog.setTitle(ERROR);
	centerOnTheScreen(directoryDialog);
	// Blocks until OK is pressed or the window is closed, since the dialog is modal.
	directoryDialog.setVisible(true);
	directoryDialog.dispose();
    }

    // Shows an information message in a scrollable modal dialog.
    public static void showScrollableInformationDialog(Frame parent,
						       String message) {
	// Same construction and layout as the scrollable error dialog, differing only in the icon and
	// the title.
	ImageIcon informationIcon = loadImageIcon("/com/syrerio/ccm/util/gui/widget/images/info.gif");
	JTextArea textarea = new JTextArea(message);
	textarea.setEditable(false);
	final JScrollPane scrollpane = new JScrollPane(textarea,
						       ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
						       ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	scrollpane.setPreferredSize(new Dimension(400, 200));
	final JDialog directoryDialog = new JDialog(parent, true);
	JPanel panel = (JPanel)directoryDialog.getContentPane();
	panel.setLayout(new GridBagLayout());

	JButton ok = new JButton(OK_BUTTON);
	ok.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    directoryDialog.setVisible(false);
		}
	    });

	addToGridBagLayout(panel, new JLabel(informationIcon), 0, 0, 1, 1,
			   GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0d,
			   1.0d, 5, 5, 10, 5);
	addToGridBagLayout(panel, scrollpane, 1, 0, GridBagConstraints.REMAINDER,
			   1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10.0d,
			   10.0d, 5, 5, 10, 5);

	addToGridBagLayout(panel, ok, 0, 1, GridBagConstraints.REMAINDER, 1,
			   GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0d, 0.0d, 5, 5, 10, 5);
	directoryDialog.pack();
	directoryDialog.setTitle(INFORMATION);
	centerOnTheScreen(directoryDialog);
	directoryDialog.setVisible(true);
	directoryDialog.dispose();
    }

    static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException x) {
	    // Turns the checked exception into an Error so callers need no catch; only the message of
	    // the original exception is kept.
	    throw new NoClassDefFoundError(x.getMessage());
	}
    }

    /**
     * Adds an item with the given label, mnemonic and listener to the menu.
     */
    public static JMenuItem addMenuItem(JMenu menu, String label, int mnemonic,
					ActionListener listener) {
	JMenuItem item = menu.add(new JMenuItem(label));
	// mnemonic is a key code such as KeyEvent.VK_F, shown underlined in the label.
	item.setMnemonic(mnemonic);
	item.addActionListener(listener);
	return item;
    }

    /**
     * Enables or disables the container and every component inside it, at any depth.
     */
    public static void setEnabledForContainer(Container container, boolean enabled) {
	// The container is switched before its children, and every Swing component is a Container, so
	// the else branch is reached only for plain AWT components that are not containers.
	container.setEnabled(enabled);
	Component[] components = container.getComponents();
	for (int i = 0; i < components.length; i++) {
	    if (components[i] instanceof Container)
		setEnabledForContainer((Container) components[i], enabled);
	    else
		components[i].setEnabled(enabled);
	}
    }

}
