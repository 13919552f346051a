// Stand-in for the outside management framework: a query of the query library, run on a RIM database.
package com.syrerio.framework.TMF_Query;

import com.syrerio.framework.RIM.ExRIMError;
import com.syrerio.framework.RIM.RDBMS_InterfaceHelper;
import com.syrerio.framework.RIM.val_row;
import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.SysAdmin.PolicyDrivenBase;
import com.syrerio.framework.SysAdminException.ExException;
import com.syrerio.framework.SysAdminTypes.ObjectLabel;
import com.syrerio.framework.TMF_TNR.ResourcePackage.ExAmbiguousReference;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.framework.tas.Dir;
import com.syrerio.rim.RIM_Session;

import java.util.List;

import org.w3c.dom.Element;

/**
 * The entry gives rim (the RIM object's label), table, fields, where, description and
 * &lt;clause logical= property= op= value=&gt; children (value is an SQL literal).
 */
public class Query extends PolicyDrivenBase {

	Query(Instance from) {
		super(from);
	}

	public String[] fields() {
		return list(attr("fields"));
	}

	public String description() {
		return attr("description");
	}

	public String table_name() {
		return attr("table");
	}

	public String where_clause() {
		return attr("where");
	}

	public sql_clause[] structured_where_clause() {
		List<Element> list = children("clause");
		sql_clause[] out = new sql_clause[list.size()];
		for (int i = 0; i < out.length; i++) {
			Element c = list.get(i);
			out[i] = new sql_clause(c.getAttribute("logical"), c.getAttribute("property"), c.getAttribute("op"), c.getAttribute("value"));
		}
		return out;
	}

	/**
	 * Runs the query; the result is the ObjectLabel list of the distinct values of its
	 * TME_OBJECT_LABEL field (else of its first field), each with the object of that label.
	 */
	public org.omg.CORBA.Any execute_query() throws ExException, ExAmbiguousReference, ExRIMError {
		StringBuffer where = new StringBuffer();
		sql_clause[] clauses = structured_where_clause();
		for (int i = 0; i < clauses.length; i++)
			where.append(i > 0 ? " " + sql_clause.LOGICAL[clauses[i].logical_op.value()] + " " : "").append("(")
				.append(clauses[i].property).append(" ").append(sql_clause.OPS[clauses[i].op.value()]).append(" ")
				.append(clauses[i].value).append(")");
		if (where_clause().length() > 0)
			where.append(where.length() > 0 ? " AND (" + where_clause() + ")" : where_clause());
		String[] fields = fields();
		int column = java.util.Arrays.asList(fields).indexOf("TME_OBJECT_LABEL");
		val_row template = RIM_Session.create_row(table_name(), fields.length);
		for (int i = 0; i < fields.length; i++)
			RIM_Session.add_field(template, fields[i], "");
		RIM_Session session = new RIM_Session(RDBMS_InterfaceHelper.narrow(Dir.getDir().lookupInstance("RIM", attr("rim"))));
		session.connect();
		val_row[] rows;
		try {
			rows = session.retrieve_rows(template, 0, where.toString(), true);
		} finally {
			session.release();
		}
		ObjectLabel[] out = new ObjectLabel[rows.length];
		for (int i = 0; i < rows.length; i++) {
			String label = rows[i].fields[Math.max(column, 0)].data.sdata();
			out[i] = new ObjectLabel(find(null, label), label);
		}
		AnyImpl any = new AnyImpl();
		any.insert_Value(out);
		return any;
	}
}
