/*
 * Shows a modal information box with the about text from WidgetNLSResources and a single close
 * button. When mode is "editor", the editor line is put in front of that text.
 */
package com.syrerio.apm.util;

import com.syrerio.ccm.util.Trace;

import java.awt.Frame;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * About box of the activity planner's consoles; mode "editor" names the plan editor.
 */
public class APMAbout {

	/**
	 * The strings of the editor's small dialogs (WidgetNLSResources), shared with SaveDialog and
	 * ConfigurationDialog.
	 */
	public static ResourceBundle nlsResources = null;

	static {
		// A failed load is only printed, and nlsResources then stays null for every class that
		// reads this shared field.
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.apm.util.gui.widget.WidgetNLSResources",
					Locale.getDefault());
		} catch (Exception e) {
			System.out.println("Error loading resources ...");
			System.out.println(e);
		}
	}

	private Frame frame;

	private String mode;

	private Trace trace = new Trace(getClass().getName());

	public APMAbout(Frame frame, String mode) {
		this.frame = frame;
		this.mode = mode;
	}

	public void show() {
		trace.trace(4, ">>> show");
		String text = nlsResources.getString("AboutText");
		// Calling equals on the literal keeps a null mode from throwing; any mode other than
		// "editor" shows the plain text.
		if ("editor".equals(mode)) {
			text = nlsResources.getString("AboutEditor") + "\n" + text;
		}
		// The one option is also passed as the initial value, so the box has a single button, and
		// the index it returns is not used.
		Object[] options = { nlsResources.getString("AboutClose") };
		JOptionPane.showOptionDialog(frame, text, nlsResources.getString("AboutTitle"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		trace.trace(4, "<<< show");
	}
}
