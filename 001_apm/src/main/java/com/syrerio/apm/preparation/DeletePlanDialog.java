/*
 * Lists the repository's plans and deletes the selected one after a confirmation. isNewPlan
 * reports whether the plan open in the editor is stored in the repository; it is computed in
 * dataToGui and recomputed after a successful deletion.
 */
package com.syrerio.apm.preparation;

import com.syrerio.apm.data.ActivityData;
import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.apm.model.BasePlanInfo;
import com.syrerio.apm.model.PlanManager;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.gui.dialog.DialogBase;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.ResourceBundle;

/**
 * Deletes a stored plan from the repository, after confirmation.
 */
public class DeletePlanDialog extends DialogBase {

	private static ResourceBundle nlsResources = TargetSpecDialog.nlsResources;

	PlanListPanel planList = new PlanListPanel(nlsResources);

	private PlanManager planManager;

	private boolean newPlan = false;

	public DeletePlanDialog(Frame frame) {
		super(frame);
		setTitle(nlsResources.getString("DeletePlan"));
		setOKButtonCaption(nlsResources.getString("DeletePlan"));
		planList.setPreferredSize(new Dimension(420, 200));
		Tool.addToGridBagLayout(getCenterPanel(), planList, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1, 1, 10, 10,
				10, 10);
	}

	protected boolean dataToGui(Object data) {
		planManager = (PlanManager) data;
		// Computed before the list loads, so it is set even when the load fails.
		newPlan = !isPlanStored();
		try {
			planList.load(planManager);
		} catch (Exception e) {
			Tool.showErrorDialog(getOwner(), nlsResources.getString("UnableConnectDatabase"));
			return true;
		}
		return false;
	}

	protected boolean guiToData(Object data) {
		BasePlanInfo info = planList.getSelectedPlan();
		if (info == null) {
			Tool.showErrorDialog(this, nlsResources.getString("NoPlanSelected"));
			return true;
		}
		// Declining keeps the dialog open with nothing deleted.
		if (!Tool.showConfirmMessage(this, nlsResources.getString("ConfirmDelete"))) {
			return true;
		}
		try {
			// Deletion is by plan ID, taken from the selected row.
			planManager.deletePlan(info.getPlanID());
		} catch (Exception e) {
			Tool.showErrorDialog(this, nlsResources.getString("UnableConnectDatabase"));
			return true;
		}
		// Rechecked because the deleted plan may be the one open in the editor.
		newPlan = !isPlanStored();
		return false;
	}

	/**
	 * Whether the plan open in the editor is stored in the repository.
	 */
	private boolean isPlanStored() {
		ActivityPlanData open = ActivityData.getActivityPlanData();
		try {
			// The lookup matches the open plan by name; a lookup failure counts as not stored,
			// which makes isNewPlan true.
			return open != null && planManager.isPlanIntoRepository(open.getName()) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when the plan open in the editor is not (or no longer) stored in the repository.
	 */
	public boolean isNewPlan() {
		return newPlan;
	}
}
