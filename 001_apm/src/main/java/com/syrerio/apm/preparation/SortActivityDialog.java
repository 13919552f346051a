/*
 * Lets the user reorder a plan's activities. dataToGui copies the plan's activity list into order.
 * Up and Down move the selected entry by one place, and Insert Sort hands order to
 * ActivityPlanChecker. guiToData writes a copy of order back to the plan. After each change,
 * showOrder rebuilds the list of names from order, which keeps the two aligned by index.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.Activity;
import com.syrerio.apm.model.ActivityPlan;
import com.syrerio.apm.model.ActivityPlanChecker;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Changes the order of a plan's activities: by hand with Up and Down, or with Insert Sort, which
 * puts every activity after the activities its condition names.
 */
public class SortActivityDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	DefaultListModel listModel = new DefaultListModel();

	JList list = new JList(listModel);

	JButton upButton = new JButton(nlsResources.getString("SortUp"));

	JButton downButton = new JButton(nlsResources.getString("SortDown"));

	JButton insertButton = new JButton(nlsResources.getString("SortInsert"));

	/**
	 * The activities in the order shown, index-aligned with the names of the list.
	 */
	private Vector order = new Vector();

	public SortActivityDialog(Frame frame) {
		super(frame);
		setTitle(nlsResources.getString("SortTitle"));
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroller = new JScrollPane(list);
		scroller.setPreferredSize(new Dimension(250, 200));
		Tool.addToGridBagLayout(getCenterPanel(), new WDHeading(nlsResources.getString("SortName")), 0, 0, 0, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0, 10, 10, 0, 10);
		Tool.addToGridBagLayout(getCenterPanel(), scroller, 0, 1, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 5, 10,
				10, 5);
		Tool.addToGridBagLayout(getCenterPanel(), upButton, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0, 0,
				5, 5, 5, 10);
		Tool.addToGridBagLayout(getCenterPanel(), downButton, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0,
				0, 5, 5, 5, 10);
		Tool.addToGridBagLayout(getCenterPanel(), insertButton, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 0,
				0, 5, 5, 5, 10);
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == insertButton) {
					insertSort();
				} else {
					move(event.getSource() == upButton ? -1 : 1);
				}
			}
		};
		upButton.addActionListener(listener);
		downButton.addActionListener(listener);
		insertButton.addActionListener(listener);
	}

	private void move(int step) {
		int index = list.getSelectedIndex();
		// No selection, or a move past either end, does nothing. For example, with three
		// activities, Down on the last one gives index 3, which is not below size 3.
		if (index < 0 || index + step < 0 || index + step >= order.size()) {
			return;
		}
		Object activity = order.elementAt(index);
		order.removeElementAt(index);
		order.insertElementAt(activity, index + step);
		showOrder();
		// showOrder clears the list and its selection with it, so the moved entry is selected
		// again and repeated clicks keep moving it.
		list.setSelectedIndex(index + step);
	}

	/**
	 * Orders the shown activities as the template check does; activities in a loop of conditions
	 * keep their order at the end.
	 */
	void insertSort() {
		// A fresh ActivityPlan carries only this list, so the checker orders just the shown
		// activities. order is then read back from the plan, so it holds whatever list the checker
		// left there.
		ActivityPlan plan = new ActivityPlan();
		plan.setActivityList(order);
		new ActivityPlanChecker(plan, null, null).orderActivities();
		order = plan.getActivityList();
		showOrder();
	}

	private void showOrder() {
		listModel.clear();
		for (int i = 0; i < order.size(); i++) {
			listModel.addElement(((Activity) order.elementAt(i)).getName());
		}
	}

	protected boolean dataToGui(Object data) {
		// A copy, so Up, Down and Insert Sort leave the plan's own list untouched until OK.
		order = new Vector(((ActivityPlanData) data).getActivityList());
		showOrder();
		return false;
	}

	/**
	 * Stores a copy, so the plan's list and the dialog's order stay separate vectors.
	 */
	protected boolean guiToData(Object data) {
		((ActivityPlanData) data).setActivityList(new Vector(order));
		return false;
	}
}
