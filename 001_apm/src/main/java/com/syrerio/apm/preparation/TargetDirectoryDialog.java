package com.syrerio.apm.preparation;

import com.syrerio.ccm.data.CCMQueryDirectoryLibrary;

/**
 * A directory (LDAP) query of the framework's query directories; the specification is the query
 * name.
 */
public class TargetDirectoryDialog extends TargetLibraryDialog {

	public TargetDirectoryDialog(Boolean isEditor) {
		super("TargetDirectoryPanel", "TargetDirectoryLibrary");
	}

	String[] getQueries() throws Exception {
		return CCMQueryDirectoryLibrary.getQueryDirectoryList();
	}

	String[] resolve(String query) throws Exception {
		return CCMQueryDirectoryLibrary.resolveQueryOnLDAP(query);
	}
}
