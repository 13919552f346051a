package com.syrerio.apm.preparation;

import java.util.ListResourceBundle;

/**
 * Non-text resources of the preparation dialogs. The dialogs load it beside NLSResources; no
 * entry is read yet.
 */
public class Resources extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {};
}
