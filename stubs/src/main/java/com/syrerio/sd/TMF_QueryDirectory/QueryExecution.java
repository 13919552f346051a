// Stand-in for the outside management framework: a directory query that can run (its result: the entry's <entry> children).
package com.syrerio.sd.TMF_QueryDirectory;

import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.runtime.AnyImpl;

import java.util.List;

import org.w3c.dom.Element;

public class QueryExecution extends PolicyDrivenBase {

	QueryExecution(Instance from) {
		super(from);
	}

	/** The directory's answer: one row per &lt;entry&gt;, one attribute per &lt;attribute key= values=&gt;. */
	public org.omg.CORBA.Any execute_query() {
		List<Element> entries = children("entry");
		directory_attribute[][] out = new directory_attribute[entries.size()][];
		for (int i = 0; i < out.length; i++) {
			List<Element> attrs = new Instance("entry", "", entries.get(i)).children("attribute");
			out[i] = new directory_attribute[attrs.size()];
			for (int j = 0; j < attrs.size(); j++)
				out[i][j] = new directory_attribute(attrs.get(j).getAttribute("key"), list(attrs.get(j).getAttribute("values")));
		}
		AnyImpl any = new AnyImpl();
		any.insert_Value(out);
		return any;
	}
}
