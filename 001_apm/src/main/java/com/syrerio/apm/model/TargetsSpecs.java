package com.syrerio.apm.model;

import com.syrerio.ccm.util.Trace;

import java.util.Vector;

/**
 * The targets of a plan or of an activity: the specs that include targets, those that exclude
 * them, and the resource type of the targets: 1 endpoint, 2 managed node, 3 device, 4 device
 * named with its data, 5 user, 6 user named with its data, -1 unknown.
 */
public class TargetsSpecs {

	private static final String[] RESOURCE_TYPES = { "endpoint", "managednode", "device", "xdevice", "user", "xuser" };

	private static Trace trace = new Trace(TargetsSpecs.class.getName());

	private Vector inclTargetsSpecs;

	private Vector exclTargetsSpecs;

	private int targetResourceType = -1;

	public TargetsSpecs(Vector inclTargetsSpecs, Vector exclTargetsSpecs) {
		this.inclTargetsSpecs = inclTargetsSpecs;
		this.exclTargetsSpecs = exclTargetsSpecs;
	}

	public Vector getInclTargetsSpecs() {
		return inclTargetsSpecs;
	}

	/**
	 * @return the excluding specs; may be null
	 */
	public Vector getExclTargetsSpecs() {
		return exclTargetsSpecs;
	}

	public int getTargetResourceType() {
		return targetResourceType;
	}

	public void setTargetResourceType(int targetResourceType) {
		this.targetResourceType = targetResourceType;
	}

	/**
	 * @return the number of including and excluding specs
	 */
	public int getSpecsNum() {
		return (inclTargetsSpecs == null ? 0 : inclTargetsSpecs.size()) + (exclTargetsSpecs == null ? 0 : exclTargetsSpecs.size());
	}

	/**
	 * @return the targets of the including specs less those of the excluding ones, each once
	 */
	public Vector getTargets(ActivityPlan plan) throws Exception {
		trace.trace(Trace.TL4, ">>> getTargets");
		Vector targets = new Vector();
		for (int i = 0; inclTargetsSpecs != null && i < inclTargetsSpecs.size(); i++) {
			Vector specTargets = ((SingleTargetsSpec) inclTargetsSpecs.elementAt(i)).getTargets(plan);
			for (int j = 0; j < specTargets.size(); j++) {
				if (!targets.contains(specTargets.elementAt(j))) {
					targets.addElement(specTargets.elementAt(j));
				}
			}
		}
		for (int i = 0; exclTargetsSpecs != null && i < exclTargetsSpecs.size(); i++) {
			targets.removeAll(((SingleTargetsSpec) exclTargetsSpecs.elementAt(i)).getTargets(plan));
		}
		trace.trace(Trace.TL4, "<<< getTargets");
		return targets;
	}

	/**
	 * Splits a target named with its data, "(label, resource id, manager oid)".
	 * 
	 * @return label, resource id, manager oid and a free fourth slot
	 */
	public static String[] extractTargetInfo(String target) {
		trace.trace(Trace.TL4, ">>> extractTargetInfo");
		String[] info = new String[4];
		String fields = target.trim();
		if (fields.startsWith("(")) {
			fields = fields.substring(1);
		}
		if (fields.endsWith(")")) {
			fields = fields.substring(0, fields.length() - 1);
		}
		String[] parts = fields.split(",", 3);
		for (int i = 0; i < parts.length; i++) {
			info[i] = parts[i].trim();
		}
		trace.trace(Trace.TL4, "<<< extractTargetInfo");
		return info;
	}

	/**
	 * @return the name of a resource type as the plan XML writes it ("endpoint", "xuser"...)
	 */
	public static String getResourceTypeName(int type) {
		return type >= 1 && type <= RESOURCE_TYPES.length ? RESOURCE_TYPES[type - 1] : "unknown";
	}

	/**
	 * @return the resource type of that name, -1 if unknown
	 */
	public static int getResourceType(String name) {
		trace.trace(Trace.TL4, ">>> getResourceType");
		for (int i = 0; i < RESOURCE_TYPES.length; i++) {
			if (RESOURCE_TYPES[i].equalsIgnoreCase(name.trim())) {
				trace.trace(Trace.TL4, "<<< getResourceType");
				return i + 1;
			}
		}
		trace.trace(Trace.TL4, "<<< getResourceType");
		return -1;
	}
}
