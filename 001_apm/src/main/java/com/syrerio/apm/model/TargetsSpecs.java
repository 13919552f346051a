package com.syrerio.apm.model;

import java.util.Vector;

/**
 * The targets of a plan or of an activity: the specs that include targets, those that exclude
 * them, and the resource type of the targets: 1 endpoint, 2 managed node, 3 device, 4 device
 * named with its data, 5 user, 6 user named with its data, -1 unknown.
 */
public class TargetsSpecs {

	private static final String[] RESOURCE_TYPES = { "endpoint", "managednode", "device", "xdevice", "user", "xuser" };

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
		Vector targets = new Vector();
		for (int i = 0; inclTargetsSpecs != null && i < inclTargetsSpecs.size(); i++) {
			Vector v = ((SingleTargetsSpec) inclTargetsSpecs.elementAt(i)).getTargets(plan);
			for (int j = 0; j < v.size(); j++)
				if (!targets.contains(v.elementAt(j)))
					targets.addElement(v.elementAt(j));
		}
		for (int i = 0; exclTargetsSpecs != null && i < exclTargetsSpecs.size(); i++)
			targets.removeAll(((SingleTargetsSpec) exclTargetsSpecs.elementAt(i)).getTargets(plan));
		return targets;
	}

	/**
	 * Splits a target named with its data, "(label, resource id, manager oid)".
	 * 
	 * @return label, resource id, manager oid and a free fourth slot
	 */
	public static String[] extractTargetInfo(String target) {
		String[] info = new String[4];
		String s = target.trim();
		if (s.startsWith("("))
			s = s.substring(1);
		if (s.endsWith(")"))
			s = s.substring(0, s.length() - 1);
		String[] parts = s.split(",", 3);
		for (int i = 0; i < parts.length; i++)
			info[i] = parts[i].trim();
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
		for (int i = 0; i < RESOURCE_TYPES.length; i++)
			if (RESOURCE_TYPES[i].equalsIgnoreCase(name.trim()))
				return i + 1;
		return -1;
	}
}
