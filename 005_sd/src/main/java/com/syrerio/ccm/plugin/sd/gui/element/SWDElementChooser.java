/*
 * A dialog for choosing a software package by name, built around an SWDElementFromTME panel. The
 * constructor embeds the panel and ties its change events to the OK button state. guiToData makes
 * the panel commit its input, then copies the panel's package name into packageName, which callers
 * read through getPackageName. The title comes from nlsResources, so the static bundle load has to
 * succeed before construction.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * <p>The dialog where a software package is chosen.</p>
 */
public class SWDElementChooser extends DialogBase implements Constants {

	
	public static final String bin_copyright = "\n"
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
	 * This field is created before the constructor body runs, so the constructor can lay it out
	 * and attach listeners to it.
	 */
	private final SWDElementFromTME elementFromTME = new SWDElementFromTME();

	/**
	 * This key contains spaces and is looked up in the element bundle. A failed static load leaves
	 * nlsResources null, which throws here.
	 */
	private final String SOFTWARE_PACKAGE_LIST = nlsResources
			.getString("Software Package List");

	/**
	 * The value stays null until guiToData has run.
	 */
	private String packageName;

	final Trace trace = new Trace(this.getClass().getName());

	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.plugin.sd.gui.element.SWDElementNLSResources", Locale
							.getDefault());
			resources = (ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.plugin.sd.gui.element.SWDElementResources", Locale
							.getDefault());

		} catch (Exception e) {
			System.out.println("SWDElementChooser: Resources could not be loaded."
					+ e);
		}
	}

	/**
	 * <p>
	 * Returns the package attribute.
	 * <p>
	 * 
	 * @return String.
	 */
	public final String getPackageName() {
		return packageName;
	}

	public SWDElementChooser() {
		// The no-argument form uses the frame returned by DialogBase.getFrameToBeModal as the
		// owner.
		this(getFrameToBeModal());
	}

	public SWDElementChooser(java.awt.Frame frame) {
		super(frame);
		this.setTitle(SOFTWARE_PACKAGE_LIST);
		this.setSize(400, 500);
		this.setResizable(true);

		JPanel centerPanel = this.getCenterPanel();
		centerPanel.setLayout(new GridBagLayout());
		centerPanel.setBorder(new EmptyBorder(4, 4, 0, 4));

		Tool.addToGridBagLayout(centerPanel, this.elementFromTME, 0, 1, 0, 1, 1,
				GridBagConstraints.NORTHWEST, 1, 1, 5, 5, 10, 5);
		// OK enablement follows the embedded panel's change events, not anything held by this
		// dialog.
		this.elementFromTME.addChangeListener(this.getChangeListenerForOkButton());
	}

	/**
	 * @param data:
	 *            Object. Unused.
	 * @return boolean. Always returns false.
	 */
	public boolean dataToGui(Object data) {
		return false;
	}

	/**
	 * @param data:
	 *            Object. Unused.
	 * @return boolean. Always returns false.
	 */
	public boolean guiToData(Object data) {
		// The panel is called with null because it works from its own fields. The name is read
		// right after that call.
		this.elementFromTME.guiToData(null);

		this.packageName = this.elementFromTME.getPackageName();

		return false;
	}

}
