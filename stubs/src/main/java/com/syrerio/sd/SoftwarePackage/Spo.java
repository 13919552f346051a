// Stand-in for the outside management framework: a software package (entry: built, organizer, check_rc, <target> children).
package com.syrerio.sd.SoftwarePackage;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.TMF_CCMS.ProfileBase;
import com.syrerio.sd.SPTypes.SPOCheckInfo;
import com.syrerio.sd.SPTypes.SPOCheckInfoListHolder;

import org.w3c.dom.Element;

public class Spo extends ProfileBase {

	Spo(Instance from) {
		super(from);
	}

	public boolean built() {
		return attr("built").equals("true");
	}

	/**
	 * Checks the operation on the targets: each target's result is its &lt;target label=
	 * versioning_rc= dependency_rc= msg=&gt; child; a target without one is not scanned (11).
	 * Returns the package's check_rc (0 when absent).
	 */
	public int CheckSPO(int operation, int options, int serviceMode, String[] targets, int checkType, SPOCheckInfoListHolder info) {
		info.value = new SPOCheckInfo[targets.length];
		for (int i = 0; i < targets.length; i++) {
			info.value[i] = new SPOCheckInfo(targets[i], 11, 11, null);
			for (Element t : children("target"))
				if (t.getAttribute("label").equals(targets[i]))
					info.value[i] = new SPOCheckInfo(targets[i], Integer.parseInt(t.getAttribute("versioning_rc")),
						Integer.parseInt(t.getAttribute("dependency_rc")), t.hasAttribute("msg") ? t.getAttribute("msg") : null);
		}
		return attr("check_rc").length() > 0 ? Integer.parseInt(attr("check_rc")) : 0;
	}
}
