// Stand-in for the outside management framework: an object with subscribers (the entry's <subscriber type= label=> children).
package com.syrerio.framework.TMF_CCMS;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;

import java.util.List;

import org.w3c.dom.Element;

public class Subscribee extends PolicyDrivenBase {

	Subscribee(Instance from) {
		super(from);
	}

	/**
	 * The subscribers; each one's presentation object is labelled with its class (Endpoint,
	 * ProfileManager, ManagedNode...).
	 */
	public ssubscriber[] subscribers() {
		List<Element> list = children("subscriber");
		ssubscriber[] out = new ssubscriber[list.size()];
		for (int i = 0; i < out.length; i++) {
			String kind = list.get(i).getAttribute("type");
			String label = list.get(i).getAttribute("label");
			out[i] = new ssubscriber(kind.equals("Endpoint"),
				new ObjectLabel(Instance.find(kind, label), label), new Instance("Presentation", kind, null));
		}
		return out;
	}
}
