package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.data.CSVSubscriber;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDList;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for choosing the CSV file of a CSVSubscriber and showing the targets it lists. The file
 * path is kept as the subscriber name.
 */
public class SubscriberFromCSV extends PanelBase implements Constants
{

	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;

	static
	{
		try
		{
			nlsResources =
				(ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.navigator.gui.subscriber.SubscriberNLSResources",
					Locale.getDefault());
			resources =
				(ListResourceBundle) ResourceBundle.getBundle(
					"com.syrerio.ccm.navigator.gui.subscriber.SubscriberResources",
					Locale.getDefault());
		}
		catch (Exception e)
		{
			System.out.println("SubscriberFromCSV: Resources could not be loaded." + e);
		}
	}

	private static final String CSV_LIST = nlsResources.getString("CSV subscriber list");
	private static final String SELECTED_FILE = nlsResources.getString("Selected file");
	private static final String SELECT_FILE = nlsResources.getString("SelectFile");
	private static final String REFRESH = nlsResources.getString("Refresh");
	private static final String CLEAR = nlsResources.getString("Clear");
	private static final ImageIcon ENDPOINT = (ImageIcon) resources.getObject("Endpoint");

	private WDList subscriberList = new WDList(null, ENDPOINT);
	private JTextField textFile = new JTextField();
	private JButton buttonSelectFile = new JButton(SELECT_FILE);
	private JButton buttonRefresh = new JButton(REFRESH);
	private JButton buttonClear = new JButton(CLEAR);

	final Trace trace = new Trace(getClass().getName());

	/**
	 * Lays out the heading, the target list, the file row and the Refresh and Clear buttons.
	 */
	public SubscriberFromCSV()
	{
		Tool.addToGridBagLayout(this, new WDHeading(CSV_LIST), 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 0.0, 0.0, 10, 5, 0, 5);
		Tool.addToGridBagLayout(this, subscriberList.getPanel(), 0, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 20, 0, 5);
		Tool.addToGridBagLayout(this, new JLabel(SELECTED_FILE), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 20, 0, 0);
		Tool.addToGridBagLayout(this, textFile, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 5, 0, 0);
		Tool.addToGridBagLayout(this, buttonSelectFile, 2, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 10, 5, 0, 5);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(buttonRefresh);
		buttons.add(buttonClear);
		Tool.addToGridBagLayout(this, buttons, 0, 3, 0, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 5, 5, 5, 0);

		textFile.getDocument().addDocumentListener(getDocumentAdapterForOkButton());
		ActionListener actionAdapter = new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				handleActionPerformed(event);
			}
		};
		buttonSelectFile.addActionListener(actionAdapter);
		buttonRefresh.addActionListener(actionAdapter);
		buttonClear.addActionListener(actionAdapter);
	}

	/**
	 * SelectFile sets the chosen file and shows its targets, Refresh reads the named file again
	 * and Clear empties the file name and the list.
	 */
	public void handleActionPerformed(ActionEvent event)
	{
		if (event.getSource() == buttonSelectFile)
		{
			JFileChooser chooser = new JFileChooser(new File(textFile.getText()).getAbsoluteFile().getParentFile());
			if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			{
				return;
			}
			textFile.setText(chooser.getSelectedFile().getPath());
		}
		if (event.getSource() == buttonClear)
		{
			textFile.setText("");
		}
		// A missing or malformed file gives an empty list, as it does for the subscriber.
		subscriberList.setListData(CSVSubscriber.readTokens(new File(textFile.getText())).toArray());
	}

	/**
	  * Shows the file named by the first subscriber in the given vector and the targets it lists.
	  */
	public boolean dataToGui(Object dataObject)
	{
		CSVSubscriber subscriber = (CSVSubscriber) ((Vector) dataObject).elementAt(0);
		textFile.setText(subscriber.getName());
		subscriberList.setListData(CSVSubscriber.readTokens(new File(subscriber.getName())).toArray());
		return false;
	}

	/**
	  * Writes the file name as name into the first subscriber in the given vector.
	  */
	public boolean guiToData(Object dataObject)
	{
		((CSVSubscriber) ((Vector) dataObject).elementAt(0)).setName(textFile.getText());
		return false;
	}

	public boolean handleOkButtonState()
	{
		return !textFile.getText().equals("");
	}
}
