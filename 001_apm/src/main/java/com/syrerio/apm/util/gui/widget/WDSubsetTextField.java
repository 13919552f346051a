package com.syrerio.apm.util.gui.widget;

import com.syrerio.ccm.util.gui.widget.WDTextField;

/**
 * Text field for a recursion value: it takes only the characters of its kind, days of the week
 * ("1,3,5-7"), days of the month ("1,15-31"), a date ("yy/mm/dd") or a time ("hh:mm").
 */
public class WDSubsetTextField extends WDTextField {

	public WDSubsetTextField(int kind, boolean flag) {
		super(subsetOf(kind), flag);
	}

	private static char[] subsetOf(int kind) {
		if (kind == WDTextField.WEEK) {
			return "1234567,-".toCharArray();
		}
		if (kind == WDTextField.MONTH) {
			return "0123456789,-".toCharArray();
		}
		if (kind == WDTextField.DATE) {
			return "0123456789/".toCharArray();
		}
		return "0123456789:".toCharArray();
	}
}
