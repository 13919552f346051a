package com.syrerio.ccm.plugin.inv.data;

import com.syrerio.ccm.data.AbstractElement;
import com.syrerio.ccm.data.CheckAction;
import com.syrerio.ccm.data.StatusFactory;
import com.syrerio.ccm.data.TargetData;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * An inventory data element: a condition that the inventory data of every target must meet.
 * The desired state is the condition, identifiers joined by AND, OR, NOT and parentheses; each
 * identifier is a column of the inventory view named by the attribute "View", and the attribute of
 * the same name holds its test, a sign and a value, for example OS_VERSION = ">= 5.1" or
 * OS_NAME = "= 'Linux'". Every target that does not meet the condition gets a failing CheckAction.
 */
public class INVElement extends AbstractElement {

	public static final String VIEW = "View";

	private static ResourceBundle nlsResources = null;

	static {
		try {
			nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.plugin.inv.data.InvPluginNLSResources", Locale.getDefault());
		} catch (Exception e) {
			System.out.println("INVElement: Resources could not be loaded. " + e);
		}
	}

	Trace trace = new Trace(this.getClass().getName());
	private final String SEPARATOR = nlsResources.getString("Separator");

	public INVElement() {
		super();
	}

	/**
	 * @param targets a List of TargetData
	 * @return the failing CheckActions, or null when every target meets the condition
	 */
	public List getActions(List targets) {
		trace.trace(4, "getActions() >>>>>>> ENTRY");
		if (targets == null) {
			return null;
		}
		List actions = new ArrayList();
		String postfix;
		try {
			INVElementConditionParser parser = new INVElementConditionParser(desiredState);
			parser.parse();
			postfix = parser.getPostfix();
		} catch (Exception e) {
			Object[] args = { desiredState };
			actions.add(new CheckAction(SEPARATOR + Log.getMessage(InvMessage.ErrorParsingCondition, args, nlsResources) + "\n" + e.getMessage(), false));
			return actions;
		}
		StatusFactory factory = getStatusFactory();
		if (factory == null) {
			factory = new DefaultInvDataStatusFactory();
		}
		Hashtable params = new Hashtable();
		if (getAttribute(VIEW) != null) {
			params.put(InventoryDataStatus.NAME, getAttribute(VIEW));
		}
		InventoryDataStatus status = (InventoryDataStatus) factory.makeStatusHandler(params);
		status.cacheElementInfo();
		for (ListIterator it = targets.listIterator(); it.hasNext();) {
			String target = ((TargetData) it.next()).getName();
			status.setTarget(target);
			boolean met;
			try {
				met = status.getCurrentStatus() != null && isMet(postfix, status);
			} catch (Exception e) {
				Object[] args = { desiredState };
				actions.add(new CheckAction(SEPARATOR + Log.getMessage(InvMessage.ErrorParsingCondition, args, nlsResources), false));
				return actions;
			}
			trace.trace(4, "target " + target + " meets " + desiredState + ": " + met);
			if (!met) {
				Object[] args = { name, target };
				actions.add(new CheckAction(SEPARATOR + Log.getMessage(InvMessage.InvElementTargetNotValid, args, nlsResources), false));
			}
		}
		trace.trace(4, "getActions() <<<<<<<< EXIT");
		return actions.isEmpty() ? null : actions;
	}

	/**
	 * Evaluates the postfix condition on the status handler's target. A binary operator is
	 * followed by the NOTs of its right operand ("A AND NOT B" parses to "A B AND NOT").
	 * Throws when an identifier has no test or the condition does not reduce to one value.
	 */
	private boolean isMet(String postfix, InventoryDataStatus status) throws Exception {
		Stack stack = new Stack();
		String binary = null;
		for (StringTokenizer st = new StringTokenizer(postfix); st.hasMoreTokens();) {
			String token = st.nextToken();
			if (token.equals("NOT")) {
				stack.push(Boolean.valueOf(!((Boolean) stack.pop()).booleanValue()));
				continue;
			}
			binary = apply(binary, stack);
			if (token.equals("AND") || token.equals("OR")) {
				binary = token;
			} else {
				stack.push(Boolean.valueOf(isTermMet(token, status)));
			}
		}
		apply(binary, stack);
		if (stack.size() != 1) {
			throw new CCMParserException(desiredState);
		}
		return ((Boolean) stack.pop()).booleanValue();
	}

	private static String apply(String binary, Stack stack) {
		if (binary != null) {
			boolean right = ((Boolean) stack.pop()).booleanValue();
			boolean left = ((Boolean) stack.pop()).booleanValue();
			stack.push(Boolean.valueOf(binary.equals("AND") ? left && right : left || right));
		}
		return null;
	}

	/**
	 * "=" compares the text (quotes around the value dropped); >=, <=, > and < compare as
	 * AbstractElement.evaluate does. A target without a value fails the test.
	 */
	private boolean isTermMet(String column, InventoryDataStatus status) throws Exception {
		String test = getAttribute(column);
		if (test == null) {
			throw new CCMParserException(column);
		}
		test = test.trim();
		int blank = test.indexOf(' ');
		String sign = blank < 0 ? test : test.substring(0, blank);
		String value = blank < 0 ? "" : test.substring(blank + 1).trim();
		String current = status.getValue(column);
		if (current == null) {
			return false;
		}
		if (sign.equals("=")) {
			if (value.startsWith("'") && value.endsWith("'") && value.length() > 1) {
				value = value.substring(1, value.length() - 1);
			}
			return current.equals(value);
		}
		if (!is_relational(sign)) {
			throw new CCMParserException(test);
		}
		return evaluate(sign, current, value);
	}

	public String getDescription() {
		try {
			return nlsResources.getString(this.getClass().getName());
		} catch (Exception ex) {
			return this.getClass().getName();
		}
	}
}
