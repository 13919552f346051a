package com.syrerio.apm.util.gui.widget;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Button that can make itself the default button of the root pane it is shown in.
 */
public class DefaultButton extends JButton {

	private boolean def = false;

	public DefaultButton(String text) {
		this(text, false);
	}

	public DefaultButton(String text, boolean def) {
		super(text);
		this.def = def;
	}

	/**
	 * Makes this button the default button of its root pane, or drops it from that role. Before
	 * the button is added to a window the choice is kept and applied in addNotify.
	 */
	public void setDef(boolean def) {
		this.def = def;
		JRootPane root = SwingUtilities.getRootPane(this);
		if (root == null) {
			return;
		}
		if (def) {
			root.setDefaultButton(this);
		} else if (root.getDefaultButton() == this) {
			root.setDefaultButton(null);
		}
	}

	public void addNotify() {
		super.addNotify();
		if (def) {
			setDef(true);
		}
	}
}
