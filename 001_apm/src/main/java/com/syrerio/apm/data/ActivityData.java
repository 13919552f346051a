package com.syrerio.apm.data;

import com.syrerio.apm.model.Activity;
import com.syrerio.apm.plugin.ISchedulableApplication;
import com.syrerio.apm.preparation.editor.APMPlugInInterface;
import com.syrerio.ccm.util.gui.graph.Graph;
import com.syrerio.ccm.util.gui.graph.GraphNodeInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * An activity of the plan editor: the model activity drawn as a node of the plan graph.
 */
public class ActivityData extends Activity implements GraphNodeInterface {

	private static final Color NODE_SELECTED_COLOR = new Color(250, 220, 100);

	private static APMPlugInInterface plugInInterface = null;

	private static Graph graph = null;

	private static ActivityPlanData activityPlanData = null;

	private int x;

	private int y;

	private boolean lastActivity = false;

	/**
	 * Drawn under the name of the final activity of the plan.
	 */
	private String lastActivityLabel = "";

	public ActivityData() {
		super();
	}

	public ActivityData(int x, int y, String name) {
		super();
		this.x = x;
		this.y = y;
		setName(name);
	}

	public static void setPlugIngInterface(APMPlugInInterface editorInterface) {
		plugInInterface = editorInterface;
	}

	public static void setGraph(Graph planGraph) {
		graph = planGraph;
	}

	public static Graph getGraph() {
		return graph;
	}

	public static void setActivityPlanData(ActivityPlanData plan) {
		activityPlanData = plan;
	}

	/**
	 * The plan open in the editor.
	 */
	public static ActivityPlanData getActivityPlanData() {
		return activityPlanData;
	}

	/**
	 * A copy under a new activity ID, at the same place and with the same name; the caller renames
	 * and moves it.
	 */
	public Object duplicate() {
		ActivityData copy = new ActivityData(x, y, getName());
		copy.setDescription(getDescription());
		copy.setApplicationID(getApplicationID());
		copy.setOperationID(getOperationID());
		copy.setCondition(getCondition());
		copy.setPlanID(getPlanID());
		copy.setTargetsSpecs(getTargetsSpecs());
		copy.setTargetsComputation(getTargetsComputation());
		copy.setTimeConstraints(getTimeConstraints());
		if (getParameters() != null) {
			copy.setParameters((Hashtable) getParameters().clone());
		}
		return copy;
	}

	/**
	 * Marks this activity as the final one of the plan, or unmarks it. There is one final activity
	 * a plan, so marking one unmarks the others.
	 */
	public void setLastActivity(boolean last, String label) {
		if (last && activityPlanData != null) {
			Enumeration activities = activityPlanData.getActivities();
			while (activities.hasMoreElements()) {
				Object other = activities.nextElement();
				if (other != this && other instanceof ActivityData) {
					((ActivityData) other).lastActivity = false;
					((ActivityData) other).lastActivityLabel = "";
				}
			}
			activityPlanData.setTerminationActivity(getActivityID());
		} else if (!last && lastActivity && activityPlanData != null
				&& activityPlanData.getTerminationActivity() == getActivityID()) {
			activityPlanData.setTerminationActivity(-1);
		}
		lastActivity = last;
		lastActivityLabel = (label == null) ? "" : label;
	}

	public boolean isLastActivity() {
		return lastActivity;
	}

	/**
	 * Position of this activity's plug-in in the editor's plug-in list, looked up by the
	 * application ID (the plug-in name).
	 */
	public int getPlugInId() {
		return ((Integer) plugInInterface.getCardinalPlugInHashtable().get(getApplicationID())).intValue();
	}

	/**
	 * In the editor the plug-in is the one the editor loaded for this application ID.
	 */
	public ISchedulableApplication getPlugIn() {
		if (plugInInterface == null) {
			return super.getPlugIn();
		}
		return (ISchedulableApplication) plugInInterface.getPlugInVector().elementAt(getPlugInId());
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getX() {
		return x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getY() {
		return y;
	}

	public boolean isMoveLock() {
		return false;
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isNodeMoving(Component component, int x, int y, int horizontalSize, int verticalSize) {
		return x >= this.x && x <= this.x + horizontalSize && y >= this.y && y <= this.y + verticalSize;
	}

	/**
	 * A box with the plug-in's icon, the activity name under it and, for the final activity, its
	 * label under the name.
	 */
	public void paintNode(Component component, Graphics graphics, boolean isSelected, boolean isPicked, int horizontalSize, int verticalSize) {
		graphics.setColor((isSelected || isPicked) ? NODE_SELECTED_COLOR : Color.white);
		graphics.fillRect(x, y, horizontalSize - 1, verticalSize - 1);
		graphics.setColor(isSelected ? Color.black : Color.gray);
		graphics.drawRect(x, y, horizontalSize - 1, verticalSize - 1);
		try {
			ImageIcon icon = getPlugIn().getDescription();
			if (icon != null && icon.getImage() != null) {
				graphics.drawImage(icon.getImage(), x + (horizontalSize - icon.getIconWidth()) / 2, y + (verticalSize - icon.getIconHeight()) / 2, component);
			}
		} catch (Throwable t) {
			// a node whose plug-in is not loaded is drawn without icon
		}
		graphics.setColor(Color.black);
		FontMetrics fm = graphics.getFontMetrics();
		String name = getName() == null ? "" : getName();
		graphics.drawString(name, x + (horizontalSize - fm.stringWidth(name)) / 2, y + verticalSize + fm.getHeight());
		if (lastActivity) {
			graphics.setColor(Color.red);
			graphics.drawString(lastActivityLabel, x + (horizontalSize - fm.stringWidth(lastActivityLabel)) / 2, y + verticalSize + 2 * fm.getHeight());
		}
	}
}
