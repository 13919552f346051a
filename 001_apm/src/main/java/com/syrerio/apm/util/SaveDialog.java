package com.syrerio.apm.util;

import com.syrerio.apm.data.ActivityPlanData;
import com.syrerio.ccm.util.Trace;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Asks whether a changed plan is saved before it is left, and how: as template, as draft or to
 * an XML file.
 */
public class SaveDialog {

	private static ResourceBundle nlsResources = APMAbout.nlsResources;

	/**
	 * The answers, in the order of the buttons.
	 */
	private static final String[] RESULTS = { "template", "draft", "toFile", "no", "cancel" };

	private Frame frame;

	private ActivityPlanData plan;

	private String resultSave = "cancel";

	private Trace trace = new Trace(getClass().getName());

	public SaveDialog(Frame frame, ActivityPlanData plan) {
		this.frame = frame;
		this.plan = plan;
	}

	/**
	 * Closing the prompt without a choice counts as cancel.
	 */
	public void show() {
		trace.trace(4, ">>> show");
		Object[] options = { nlsResources.getString("SaveTemplate"), nlsResources.getString("SaveDraft"),
				nlsResources.getString("SaveToFile"), nlsResources.getString("SaveNo"), nlsResources.getString("SaveCancel") };
		String question = MessageFormat.format(nlsResources.getString("SaveQuestion"), new Object[] { plan.getName() });
		int choice = JOptionPane.showOptionDialog(frame, question, nlsResources.getString("SaveTitle"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		resultSave = (choice < 0) ? "cancel" : RESULTS[choice];
		trace.trace(4, "<<< show");
	}

	public String getResultSave() {
		return resultSave;
	}
}
