package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One way of naming the targets of a plan or an activity. The spec string is what the user typed
 * (a list, a file, a query...); its type is the name the plug-ins give it in TargetInfo and the
 * plan XML in the type attribute of "targets".
 */
public abstract class SingleTargetsSpec {

	private static Trace trace = new Trace(SingleTargetsSpec.class.getName());

	private String spec;

	public SingleTargetsSpec(String spec) {
		this.spec = spec;
	}

	public String getSpecString() {
		return spec;
	}

	/**
	 * @return "list", "pristine", "file", "query", "query_library", "profile",
	 *         "enterprise_directory" or "variable"
	 */
	public abstract String getType();

	/**
	 * Resolves the spec to target names, with the plan's variables substituted.
	 */
	public abstract Vector getTargets(ActivityPlan plan) throws Exception;

	/**
	 * @return the spec of that type, or null for an unknown type
	 */
	public static SingleTargetsSpec create(String type, String spec) {
		if ("list".equals(type)) {
			return new SpecTargetName(spec);
		}
		if ("pristine".equals(type)) {
			return new SpecPristineTarget(spec);
		}
		if ("file".equals(type)) {
			return new SpecTargetByFile(spec);
		}
		if ("query".equals(type)) {
			return new SpecTargetByQuery(spec);
		}
		if ("query_library".equals(type)) {
			return new SpecTargetByQueryLibrary(spec);
		}
		if ("profile".equals(type)) {
			return new SpecTargetByProfileManager(spec);
		}
		if ("enterprise_directory".equals(type)) {
			return new SpecTargetByEnterpriseDirectory(spec);
		}
		if ("variable".equals(type)) {
			return new SpecVariable(spec);
		}
		return null;
	}

	/**
	 * Splits a target list on commas and blanks. Entries in brackets, "(label, id, manager)",
	 * stay whole.
	 */
	public static Vector split(String list) {
		trace.trace(Trace.TL4, ">>> split");
		Vector targets = new Vector();
		int i = 0;
		while (i < list.length()) {
			char current = list.charAt(i);
			if (current == '(') {
				int end = list.indexOf(')', i);
				end = end == -1 ? list.length() : end + 1;
				targets.addElement(list.substring(i, end));
				i = end;
			} else if (current == ',' || Character.isWhitespace(current)) {
				i++;
			} else {
				StringTokenizer st = new StringTokenizer(list.substring(i), ", \t\r\n");
				String name = st.nextToken();
				targets.addElement(name);
				i += name.length();
			}
		}
		trace.trace(Trace.TL4, "<<< split");
		return targets;
	}
}
