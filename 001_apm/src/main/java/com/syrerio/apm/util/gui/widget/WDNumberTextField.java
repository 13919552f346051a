package com.syrerio.apm.util.gui.widget;

import com.syrerio.ccm.util.gui.widget.WDTextField;

/**
 * Text field that takes digits only.
 */
public class WDNumberTextField extends WDTextField {

	public WDNumberTextField(boolean flag) {
		super(WDTextField.NUMERIC, flag);
	}
}
