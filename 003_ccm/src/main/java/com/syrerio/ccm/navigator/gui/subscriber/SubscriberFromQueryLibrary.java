package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.data.CCMQueryLibrary;
import com.syrerio.ccm.data.QueryLibrarySubscriber;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeading;
import com.syrerio.ccm.util.gui.widget.WDList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel for choosing a query from the query library, showing its details and resolving it into a
 * result list. The chosen query is kept as the subscriber name.
 */
public class SubscriberFromQueryLibrary extends PanelBase implements Constants
{
	public static final String bin_copyright  = "\n\n"
		+ "Licensed Materials - Property of Example Corp "
		+ "\n5724-C06 "
		+ "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. "
		+ "\nUS Government Users Restricted Rights - Use, duplication or "
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";


	private static ResourceBundle nlsResources = null;
	private static ResourceBundle resources = null;
	private static Log CCMlog = null;
	private WDList subscriberList = null;
	private String[] subscriber;
	private JComboBox queryLibraryComboBox;
	private JTextArea textArea = null;
	//
	// Static Strings
	//
	private static final String QUERY_LIBRARY;
	private static final String NO_RESULT;
    private static final String GET_RESULT;
	private static final String NO_QUERY_LIBRARY ;
	//
	// Icons
	//
	private static final ImageIcon ENDPOINT;     

	final Trace trace = new Trace(getClass().getName());

	//
	// static block
	//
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
			System.out.println("SubscriberFromQueryLibrary: Resources could not be loaded." + e);
		}

		// These finals are assigned outside the try so each is definitely assigned exactly once,
		// as the compiler requires for static finals.
		QUERY_LIBRARY = nlsResources.getString("Query Library");
		NO_RESULT = nlsResources.getString("There is no result from query!");
        GET_RESULT = nlsResources.getString("Get result"); 
		NO_QUERY_LIBRARY = Log.getMessage("0142",null,nlsResources);

		ENDPOINT = (ImageIcon) resources.getObject("Endpoint");   
	}

	/**
	 * Creates the panel contents.
	 * Sets layout etc.
	 */
	public SubscriberFromQueryLibrary()
	{
		try
		{ // Search for Query Library
			String[] queries =  CCMQueryLibrary.getQueryList();

			// An empty query list still gets an empty model, so the combo box exists and reports
			// no selection.
			if (queries.length != 0)
			{
				DefaultComboBoxModel queryKeys = new DefaultComboBoxModel(queries);
				queryLibraryComboBox = new JComboBox(queryKeys);
			}
			else
			{
				Tool.showMessageDialog(getParent(), NO_QUERY_LIBRARY);
				DefaultComboBoxModel queryKeys = new DefaultComboBoxModel();
				queryLibraryComboBox = new JComboBox(queryKeys);
			}
		}
		catch (Exception e)
		{
			Tool.showInformationDialog(getParent(), NO_RESULT);
			queryLibraryComboBox = new JComboBox(new DefaultComboBoxModel());
		}
		subscriberList = new WDList(subscriber, ENDPOINT);

		setLayout(new GridBagLayout());

		//
		// Queries
		//
		 
		Tool.addToGridBagLayout(
			this,
			new WDHeading(QUERY_LIBRARY),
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
		Tool.addToGridBagLayout(this, prepareQueryPanel(), 0, 1, 1, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 5);
		Tool.addToGridBagLayout(
			this,
			submitPanel(),
			0,
			3,
			1,
			1,
			GridBagConstraints.NONE,
			GridBagConstraints.NORTHEAST,
			0.0,
			0.0,
			5,
			5,
			5,
			5);
		Tool.addToGridBagLayout(this, prepareListPanel(), 0, 4, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 5, 5, 5);
		
	}

	/**
	 * This method builds the list panel
	 *
	 * @return The Panel with the WDList
	 */
	private JPanel prepareListPanel()
	{
		JPanel listPanel = new JPanel(new GridBagLayout());
		listPanel.setPreferredSize(new Dimension(100, 100));
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(subscriberList.getPanel());
		scrollPane.setPreferredSize(new Dimension(100, 100));
		Tool.addToGridBagLayout(
			listPanel,
			scrollPane,
			0,
			0,
			0,
			0,
			GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0,
			10,
			5,
			0,
			0);
		return listPanel;
	}

	/**
	 * This methods builds the queryPanel
	 *
	 * @return the Panel with the query combo box and the query details
	 */
	private JPanel prepareQueryPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());

		//
		// ComboBox
		//

		queryLibraryComboBox.addItemListener(new ItemListener()
		{
			// JComboBox reports both the deselected and the newly selected item, so this runs
			// twice per change. The later call, for the new item, sets the text shown.
			public void itemStateChanged(ItemEvent e)
			{
				setQueryText((String) e.getItem());
			}
		});

		Tool.addToGridBagLayout(
			panel,
			queryLibraryComboBox,
			0,
			0,
			1,
			1,
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST,
			1.0,
			0.0,
			10,
			5,
			0,
			0);

		Tool.addToGridBagLayout(panel, prepareQueryTextPanel(), 0, 1, 1, 0, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 10, 5, 0, 0);

		return panel;
	}

	/** This methods builds the TextPanel with TextArea
	 *
	 * @return the Panel with the text
	 */
	private JPanel prepareQueryTextPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());

		textArea = new JTextArea();
		textArea.getCaret().setVisible(false);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setPreferredSize(new Dimension(350, 200));
		scrollPane.getViewport().add(textArea);
		Tool.addToGridBagLayout(
			panel,
			scrollPane,
			0,
			0,
			1,
			1,
			GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST,
			1.0,
			1.0,
			10,
			0,
			0,
			0);

		return panel;
	}

	/**
	 * Builds the panel with the button that resolves the selected query.
	 */
	private JPanel submitPanel()
		{
			JPanel panel = new JPanel(new BorderLayout());
			// A new button is made on each call; the constructor calls this once.
			JButton submitButton = new JButton(GET_RESULT);
			submitButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
				try
				{ // Search for Requests 

					String[] result =  CCMQueryLibrary.resolveQuery((String) queryLibraryComboBox.getSelectedItem());
					// An empty result shows a notice and keeps the current list. An exception
					// leaves the list unchanged without a message.
					if (result.length == 0)
					{
						Tool.showInformationDialog(getParent(), NO_RESULT);
					}
					else
					{
						subscriberList.setListData(result);
					}
				}
				catch (Exception e)
				{}
				}
			});
			
			panel.add("East",submitButton);
			return panel;
		}

	/**
	* This methods sets the text in the JtextArea
	*
	* @param key The name of the selected query
	*/
	private void setQueryText(String key)
	{
		String text = "";
		// A failed lookup, or a null key, clears the text area. An empty key leaves the text area
		// as it was.
		try
		{
			if (!key.equals(""))
			{
				text = CCMQueryLibrary.getQueryDetails(key);
				textArea.setText(text);
			}
             
		}
		catch (Exception e)
		{
			textArea.setText("");
		}
	}
    

	/**
	  * Selects the query named by the first subscriber in the given vector.
	  */
	public boolean dataToGui(Object dataObject)
	{
		// Results from an earlier query are dropped before the subscriber is shown.
		subscriberList.removeAllElements();
		Vector subscribers = (Vector) dataObject;

		// Only the first element is used; the vector must hold at least one element or elementAt
		// throws.
		QueryLibrarySubscriber server = (QueryLibrarySubscriber) subscribers.elementAt(0);
  
		int inx = ((DefaultComboBoxModel) queryLibraryComboBox.getModel()).getIndexOf(server.getName());
		// An empty name is accepted without a message; only a non-empty name missing from the list
		// is reported.
		if (!server.getName().equals("") && inx == -1)
		{   
				Object[] param = new Object[1];
				param[0] = server.getName();

				Tool.showMessageDialog(getParent(), Log.getMessage("0143",param,nlsResources));
		}
			// Runs even for an unknown or empty name. A non-editable JComboBox ignores an item
			// that is not in its model, so the current selection then stays. A real change of
			// selection fires the item listener, which loads the details text. The query already
			// selected fires no event, so its details are loaded here directly.
			if (server.getName().equals(queryLibraryComboBox.getSelectedItem()))
			{
				setQueryText(server.getName());
			}
			else
			{
				queryLibraryComboBox.setSelectedItem(server.getName());
			}
             
		return false;
	}

	/**
	  * Writes the selected query as name into the first subscriber
	  * in the given vector.
	  */ 
	public boolean guiToData(Object dataObject)
	{
		Vector servers = (Vector) dataObject;
		QueryLibrarySubscriber server = (QueryLibrarySubscriber) servers.elementAt(0);
       
            // The selection is passed as is; with an empty query list it is null.
            server.setName((String) queryLibraryComboBox.getSelectedItem()); 
		return false;
	}
	
    public boolean handleOkButtonState() {
		// False when nothing is selected or the selection is an empty string, which is always the
		// case with an empty query list.
		if(queryLibraryComboBox.getSelectedItem() == null || queryLibraryComboBox.getSelectedItem().equals(""))
		{
			return  false;
		}
		return  true;
	}

}
