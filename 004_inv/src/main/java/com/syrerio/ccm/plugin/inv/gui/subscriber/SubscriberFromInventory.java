/*
 * Swing panel for defining a subscriber through an inventory query. It stacks a heading, a
 * WhereClausePanel for choosing a view and typing a condition, a button row, and a list of
 * results. The button runs InventoryQuery.resolveQuery with the chosen view and condition and
 * fills the list with the returned labels. A document listener keeps the condition text within
 * DB_TEXT_LIMIT characters. dataToGui loads the view and clause from the first INVSubscriber in
 * the data Vector, and guiToData writes the panel's query back into that subscriber's name.
 */
package com.syrerio.ccm.plugin.inv.gui.subscriber;

import com.syrerio.ccm.plugin.inv.data.INVSubscriber;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDList;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SubscriberFromInventory
	extends PanelBase
	implements Constants {

	public static final String bin_copyright =
		"\n\n" + "Licensed Materials - Property of Examplesoft \n"
			+ "5724-C06 \n"
			+ "(C)Copyright Examplesoft 2000, 2002 All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft.\n\n";

	private static ResourceBundle nlsResources = null;
	private static ResourceBundle nlsRes = null;
	private static ResourceBundle resources = null;

	static {
		// Static initializers run in textual order, so these bundles are loaded before the
		// constants below read from them. A load failure is only printed.
		try {
			nlsResources =
				(ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.navigator.gui.subscriber.SubscriberNLSResources",
					Locale.getDefault());
			resources =
				(ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.navigator.gui.subscriber.SubscriberResources",
					Locale.getDefault());
			nlsRes =
				(ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.configuration.NLSResources",
					Locale.getDefault());
		} catch (Exception ex) {
			System.out.println(
				"SubscriberFromInventory: Resources could not be loaded."
					+ ex);
		}
	}

	private static final ImageIcon ENDPOINT_ICON =
		(ImageIcon) resources.getObject("Endpoint");
	private static final String TARGET_SQL =
		nlsResources.getString("TargetSQL");
	private static final String GET_RESULT =
		nlsResources.getString("Get result");
	private static final String NO_RESULT =
		nlsResources.getString("There is no result from query!");
	private static final String TOO_MANY_CHARS =
		Log.getMessage("0162", null, nlsRes);
	/**
	 * The maximum length of the condition text; longer input is cut back to this many characters.
	 */
	public static final int DB_TEXT_LIMIT = 255;

	private WDList subscriberList = null;
	private String[] subscriber;
	private WhereClausePanel whereClausePanel = null;

	final Trace trace = new Trace(this.getClass().getName());

	public SubscriberFromInventory() {
		super();
		setLayout(new GridBagLayout());
		whereClausePanel = new WhereClausePanel(typeselected);
		Tool.addToGridBagLayout(
			this,
			new WDHeading(TARGET_SQL),
			0,
			0,
			0,
			1,
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST,
			0.0,
			0.0,
				10,
				5,
				0,
				0);
		Tool.addToGridBagLayout(
			this,
			whereClausePanel,
			0,
			1,
			1,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0,
				5,
				5,
				5,
				5);
		Tool.addToGridBagLayout(
			this,
			submitPanel(),
			0,
			2,
			1,
			1,
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST,
			1.0,
			0.0,
				5,
				5,
				5,
				5);
		Tool.addToGridBagLayout(
			this,
			preparePanel(),
			0,
			3,
			1,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0,
				5,
				5,
				5,
				5);
		// Picking a view and editing the condition both notify the adapters returned by
		// getActionAdapterForOkButton and getDocumentAdapterForOkButton.
		whereClausePanel.getListView().addActionListener(
			getActionAdapterForOkButton());
		whereClausePanel
			.getConditionComponent()
			.getDocument()
			.addDocumentListener(
			getDocumentAdapterForOkButton());
		// This second listener enforces the length limit. documentAdapter is declared further
		// down, but field initializers run before the constructor body, so it is already set here.
		whereClausePanel.getConditionComponent().getDocument().addDocumentListener(documentAdapter);
	}

	private JPanel preparePanel() {

		subscriberList = new WDList(subscriber, ENDPOINT_ICON);
		subscriberList.setPreferredSize(100, 100);

		JPanel buttonPanel = new JPanel(new BorderLayout(5, 5));;

		JScrollPane sp = new JScrollPane();
		sp.getViewport().add(subscriberList.getPanel());
		buttonPanel.add(BorderLayout.CENTER, sp);

		return buttonPanel;
	}

	private class DocumentAdapter implements DocumentListener {

		DocumentAdapter() {
			super();
		}

		public void removeUpdate(DocumentEvent e) {
			handleChangedTextDocument(e);
		}
		public void insertUpdate(DocumentEvent e) {
			handleChangedTextDocument(e);
		}
		public void changedUpdate(DocumentEvent e) {
			handleChangedTextDocument(e);
		}
	}

	private DocumentAdapter documentAdapter = new DocumentAdapter();
	/**
	 * Set only while this panel rewrites the text itself, so the document events caused by setText
	 * are ignored and do not schedule another trim.
	 */
	boolean check = false;

	public synchronized void handleChangedTextDocument(DocumentEvent e) {

		if (check)
			return;
		String text = whereClausePanel.getConditionComponent().getText();
		int lng = text.length();
		// For example, pasting text that makes the condition 300 characters long schedules one
		// deferred trim to the first 255 characters, followed by the message dialog.
		if (lng > DB_TEXT_LIMIT) {
			// Deferred so the text is trimmed and the dialog opens after the current document
			// event has been handled. Cuts the text back to the limit.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					String current = whereClausePanel.getConditionComponent().getText();
					// Several edits can queue several runnables. The first one trims the text, and
					// later ones find it already within the limit and return without a second
					// dialog.
					if (current.length() <= DB_TEXT_LIMIT)
						return;
					check = true;
					whereClausePanel.getConditionComponent().setText(
						current.substring(0, DB_TEXT_LIMIT));
					check = false;
					Tool.showMessageDialog(
						DialogBase.getFrameToBeModal(),
						TOO_MANY_CHARS);
				}
			});
		}
	}

    class MyActionListener implements ActionListener {
	    public void actionPerformed(ActionEvent ev) {
	        
	    }
	}

	private JPanel submitPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JButton button = new JButton(GET_RESULT);
		button.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				InventoryQuery sql = new InventoryQuery();
				String[] results = null;
				String whereClause = "";
				String columnUse = "";
				// type 1 selects endpoints, everything else TME objects
				if (whereClausePanel.getTypeSelected() == 1) {
					columnUse = "LABEL";
				} else {
					columnUse = "TME_OBJECT_LABEL";
				}
			
				// The selected view is used as the table to query. An empty condition returns
				// every row of that view.
				results =
					sql.resolveQuery(
						whereClausePanel.getSelectedView(),
						whereClausePanel.getWhereText(),
						columnUse);
				// An empty array also results when the query failed, because InventoryQuery traces
				// its errors and returns what it has.
				if (results.length == 0) {
					Tool.showInformationDialog(getParent(), NO_RESULT);
					subscriberList.removeAllElements();
				} else {
					subscriberList.setListData(results);
				}
			}
		});
		panel.add(BorderLayout.EAST, button);
		return panel;
	}

	public boolean handleOkButtonState() {
		// Returns true only when a view is selected and its name is not the empty string.
		if (whereClausePanel.getListView().getSelectedItem() == null)
			return false;
		return !((String) whereClausePanel.getListView().getSelectedItem())
			.equals("");
	}

	public boolean dataToGui(Object data) {
		subscriberList.removeAllElements();
		// Expects a Vector whose first element is an INVSubscriber. View and clause are only
		// loaded when the clause is non-null, and the result list is always cleared.
		INVSubscriber s = (INVSubscriber) ((Vector) data).elementAt(0);
		String tmpSql = s.getWhereClause();
		if (tmpSql != null) {
			whereClausePanel.setQuery(s.getView(), tmpSql);
		}
		return false;
	}

	public boolean guiToData(Object data) {
		// The whole query text from the panel is stored as the subscriber's name.
		String working = whereClausePanel.getQuery();
		((INVSubscriber) ((Vector) data).elementAt(0)).setName(working);
		return false;
	}

	/* (non-Javadoc)
	 * @see com.syrerio.ccm.util.gui.dialog.PanelBase#setTypeSelected(int)
	 */
	public void setTypeSelected(int type) {
		super.setTypeSelected(type);
		whereClausePanel.setTypeSelected(type);
		// Changing the type clears both the view and the condition, so a query built for one type
		// is not carried over to another.
		whereClausePanel.setQuery("", "");
	}

}
