/*
 * Presents the editor's plan as a graph model whose nodes are the plan's activities in their
 * order, with arrows derived from each activity's condition through ActivityPlanChecker. Adding
 * and removing activities notify the registered listeners. getArrows caches its result under a key
 * built from every node's identity, name and condition, and rebuilds only when that key changes.
 * getNodeToList and getNodeFromList scan those arrows. Listener changes and arrow building
 * synchronize on this object.
 */
package com.syrerio.apm.data;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanChecker;
import com.syrerio.apm.model.PlanLayout;
import com.syrerio.ccm.util.gui.graph.GraphArrow;
import com.syrerio.ccm.util.gui.graph.GraphModelEvent;
import com.syrerio.ccm.util.gui.graph.GraphModelInterface;
import com.syrerio.ccm.util.gui.graph.GraphModelListener;
import com.syrerio.ccm.util.gui.graph.GraphNodeInterface;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A plan of the editor: the model plan as the graph model of the plan graph. Its nodes are the
 * activities; there is an arrow from A to B for each activity A that B's condition names.
 */
public class ActivityPlanData extends ActivityPlan implements GraphModelInterface {

	private Vector listenerList = new Vector();

	private PlanLayout planLayout = null;

	/**
	 * Arrows are rebuilt only when a name or a condition changed, so the graph keeps the same
	 * arrow objects between repaints.
	 */
	private Vector arrows = new Vector();

	private String arrowsKey = null;

	public ActivityPlanData() {
		super();
	}

	public void addActivity(Activity activity) {
		super.addActivity(activity);
		// The cast requires the activity to be a GraphNodeInterface, such as ActivityData; flag 1
		// makes listeners get graphNodesInserted.
		fireGraphModelEvent(new GraphModelEvent(this, (GraphNodeInterface) activity), 1);
	}

	public void removeActivity(String name) {
		super.removeActivity(name);
		// Fires a structure change with no node attached, even when no activity had that name.
		fireGraphModelEvent(new GraphModelEvent(this), 6);
	}

	public boolean containsActivity(String name) {
		Enumeration activities = getActivities();
		while (activities.hasMoreElements()) {
			// Exact, case-sensitive match; an activity with a null name throws here.
			if (((Activity) activities.nextElement()).getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Cleared when the final activity is removed: the plan then has no final activity.
	 */
	public void setLastActivityFlag(boolean flag) {
		// True leaves the plan unchanged; only false clears the termination activity.
		if (!flag) {
			setTerminationActivity(-1);
		}
	}

	public void setPlanLayout(PlanLayout planLayout) {
		this.planLayout = planLayout;
	}

	public Vector getNodes() {
		Vector nodes = new Vector();
		Enumeration activities = getActivities();
		while (activities.hasMoreElements()) {
			nodes.addElement(activities.nextElement());
		}
		return nodes;
	}

	public synchronized Vector getArrows() {
		Vector nodes = getNodes();
		StringBuffer key = new StringBuffer();
		for (int i = 0; i < nodes.size(); i++) {
			Activity activity = (Activity) nodes.elementAt(i);
			// The identity hash makes swapping in another object with the same name and condition
			// change the key. For example, node A with no condition appends its hash, "A\nnull\n".
			key.append(System.identityHashCode(activity)).append(activity.getName()).append('\n').append(activity.getCondition()).append('\n');
		}
		if (!key.toString().equals(arrowsKey)) {
			arrowsKey = key.toString();
			arrows = new Vector();
			for (int i = 0; i < nodes.size(); i++) {
				Activity to = (Activity) nodes.elementAt(i);
				Vector names = ActivityPlanChecker.getReferencedActivities(to.getCondition());
				for (int j = 0; j < nodes.size(); j++) {
					Activity from = (Activity) nodes.elementAt(j);
					// Self-references are skipped, and each ordered pair gives at most one arrow.
					// For example, B with condition "SA(A) AND FT(C)" yields A→B and C→B when both
					// exist.
					if (from != to && names.contains(from.getName())) {
						arrows.addElement(new GraphArrow((GraphNodeInterface) from, (GraphNodeInterface) to));
					}
				}
			}
		}
		// Callers get a copy, so they cannot alter the cached arrows.
		return (Vector) arrows.clone();
	}

	public synchronized void addGraphModelListener(GraphModelListener listener) {
		listenerList.addElement(listener);
	}

	public synchronized void removeGraphModelListener(GraphModelListener listener) {
		listenerList.removeElement(listener);
	}

	public void removeAllElements() {
		Vector nodes = getNodes();
		for (int i = 0; i < nodes.size(); i++) {
			// Calling super skips the per-node event; a single structure-change event follows the
			// loop.
			super.removeActivity(((Activity) nodes.elementAt(i)).getName());
		}
		fireGraphModelEvent(new GraphModelEvent(this), 6);
	}

	public Vector getNodeToList(GraphNodeInterface node) {
		Vector fromNodes = new Vector();
		Enumeration allArrows = getArrows().elements();
		while (allArrows.hasMoreElements()) {
			GraphArrow arrow = (GraphArrow) allArrows.nextElement();
			// Collects the activities that node's condition names.
			if (arrow.getTo() == node) {
				fromNodes.addElement(arrow.getFrom());
			}
		}
		return fromNodes;
	}

	public Vector getNodeFromList(GraphNodeInterface node) {
		Vector toNodes = new Vector();
		Enumeration allArrows = getArrows().elements();
		while (allArrows.hasMoreElements()) {
			GraphArrow arrow = (GraphArrow) allArrows.nextElement();
			// Collects the activities whose conditions name node.
			if (arrow.getFrom() == node) {
				toNodes.addElement(arrow.getTo());
			}
		}
		return toNodes;
	}

	/**
	 * eventFlag follows DefaultGraphModel: 1 nodes inserted, 6 structure changed.
	 */
	private void fireGraphModelEvent(GraphModelEvent event, int eventFlag) {
		Vector targets;
		synchronized (this) {
			// Listeners are called outside the lock on a copy, so one may add or remove listeners
			// without affecting this pass.
			targets = (Vector) listenerList.clone();
		}
		for (int i = 0; i < targets.size(); i++) {
			GraphModelListener listener = (GraphModelListener) targets.elementAt(i);
			// Every flag other than 1 is treated as a structure change.
			if (eventFlag == 1) {
				listener.graphNodesInserted(event);
			} else {
				listener.graphStructureChanged(event);
			}
		}
	}
}
