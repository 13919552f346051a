package com.syrerio.ccm.navigator.gui.subscriber;

import com.syrerio.ccm.data.CCMQueryDirectoryLibrary;
import com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber;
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
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Panel for choosing a query from the query directory library and, optionally, one of its
 * attributes. The choice is kept in the subscriber name as "query" or "query:attribute", and can
 * be resolved on LDAP into a result list.
 */
public class SubscriberFromQueryDirectoryLibrary extends PanelBase implements Constants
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
	private JComboBox queryDirLibraryComboBox;
	private JTextArea textArea = null;
	/**
	 * The static block has run before any instance field is initialised, so GET_RESULT is already
	 * set here.
	 */
	private JButton submitButton = new JButton(GET_RESULT);
    private JList attributesList = null;
	//
	// Static Strings
	//
	private static final String QUERY_DIR_LIBRARY;
	private static final String NO_RESULT;
    private static final String GET_RESULT;
	private static final String NO_QUERY_DIR_LIBRARY ;
    private static final String QUERY_DIR_NOT_INSTALLED;
	private static final String ATTRIBUTES ;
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
		QUERY_DIR_LIBRARY = nlsResources.getString("QueryDirLibrary");
		NO_RESULT = nlsResources.getString("There is no result from query!");
        GET_RESULT = nlsResources.getString("Get result"); 
		NO_QUERY_DIR_LIBRARY = Log.getMessage("0148",null,nlsResources);
		QUERY_DIR_NOT_INSTALLED = Log.getMessage("0150",null,nlsResources);
		ATTRIBUTES = nlsResources.getString("Attributes");

		ENDPOINT = (ImageIcon) resources.getObject("Endpoint");   
	}

	/**
	 * Creates the panel contents.
	 * Sets layout etc.
	 */
	public SubscriberFromQueryDirectoryLibrary()
	{
		try
		{ // Search for QueryDir Library
			String[] queryDirs =  CCMQueryDirectoryLibrary.getQueryDirectoryList();

			// An empty directory list still gets an empty model, so the combo box exists and
			// reports no selection.
			if (queryDirs.length != 0)
			{
				DefaultComboBoxModel queryDirKeys = new DefaultComboBoxModel(queryDirs);
				queryDirLibraryComboBox = new JComboBox(queryDirKeys);
			}
			else
			{
				Tool.showMessageDialog(getParent(), NO_QUERY_DIR_LIBRARY);
				DefaultComboBoxModel queryDirKeys = new DefaultComboBoxModel();
				queryDirLibraryComboBox = new JComboBox(queryDirKeys);
			}
            
		}
		catch(NoClassDefFoundError e){
			Tool.showMessageDialog(getParent(),QUERY_DIR_NOT_INSTALLED);			
		}
		catch (Exception e)
		{
			Tool.showInformationDialog(getParent(), NO_RESULT);
		}
		if (queryDirLibraryComboBox == null)
		{
			queryDirLibraryComboBox = new JComboBox(new DefaultComboBoxModel());
		}
		subscriberList = new WDList(subscriber, ENDPOINT);
        // Must exist before prepareQueryPanel runs, since prepareQueryTextPanel puts this list in
        // a scroll pane and setQueryAttributes fills it.
        attributesList = new JList();
        attributesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION );

		setLayout(new GridBagLayout());

		//
		// Queries (Description, Subscribers tree)
		//
		 
		Tool.addToGridBagLayout(
			this,
			new WDHeading(QUERY_DIR_LIBRARY),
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

		queryDirLibraryComboBox.addItemListener(new ItemListener()
		{
			// JComboBox reports both the deselected and the newly selected item, so this runs
			// twice per change. The later call, for the new item, decides the text and attributes
			// shown. Earlier results are cleared because they belong to the old query.
			public void itemStateChanged(ItemEvent e)
			{
				setQueryText((String) e.getItem());
				subscriberList.setListData(new Vector());
			}
		});

		Tool.addToGridBagLayout(
			panel,
			queryDirLibraryComboBox,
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
        
        JScrollPane attributesPane = new JScrollPane();
        attributesPane.setPreferredSize(new Dimension(350, 150));
        attributesPane.getViewport().add(attributesList);
		Tool.addToGridBagLayout(
			panel,
            new JLabel(ATTRIBUTES),
			0,
			1,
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
		Tool.addToGridBagLayout(
			panel,
            attributesPane,
			0,
			2,
			3,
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
			submitButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
				try
				{ // Search for Requests 

                    String query = "";
                    // Query mit attributList zusammensetzen
					if(attributesList.getModel().getSize() > 0 && attributesList.getSelectedValue() != null){
                    // Builds the same "query:attribute" form that guiToData stores and dataToGui
                    // splits, e.g. "Q1" and "cn" give "Q1:cn". setQueryAttributes selects the
                    // first attribute whenever it fills the list, so a selection is normally
                    // present here.
                    query =  (String) queryDirLibraryComboBox.getSelectedItem() + ":" + (String) attributesList.getSelectedValue();
                    }
                    else{
                        query =  (String) queryDirLibraryComboBox.getSelectedItem();
                    }
                    String[] result =  CCMQueryDirectoryLibrary.resolveQueryOnLDAP(query);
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

	/*
	* This method sets the text in the JtextArea
	*
	* @param key The name of the selected query
     * 
	*/
	private void setQueryText(String key)
	{
		String text = "";
		// A failed lookup, or a null key, clears the text area. An empty key leaves the text area
		// as it was but still reaches setQueryAttributes.
		try
		{
			if (!key.equals(""))
			{
				attributesList.setListData(new String[0]);
				text = CCMQueryDirectoryLibrary.getQueryDirectoryDetails(key);
				textArea.setText(text);
			}
            // Runs after the details lookup. The list was cleared above, so if either lookup
            // throws, no entries of the previous query remain.
            setQueryAttributes(key);
		}
		catch (Exception e)
		{
			textArea.setText("");
		}
	}
    
    	/*
	* This method sets the Attributes in the JList
    * Get the Attributes and add it to JList
	*
	* @param key The name of the selected query
     * 
	*/
	private void setQueryAttributes(String key)
	{
        String[] attributeList = new String[0];
		try{
			if (!key.equals(""))
			{
				attributeList = CCMQueryDirectoryLibrary.getQueryDirectoryAttributes(key);
                // The list is replaced only for a non-empty key; an empty key keeps the old
                // entries.
                attributesList.setListData(attributeList);

                if(attributeList.length > 0)
                {
                    // Preselecting the first attribute gives the submit button and guiToData an
                    // attribute to append.
                    attributesList.setSelectedIndex(0);   
                }
			}
		}
		catch (Exception e)
		{}
	}

	/**
	  * Fills the GUI from the first subscriber in the given vector.
	  * A name of the form "query:attribute" selects both the query
	  * and the attribute.
	  */
	public boolean dataToGui(Object dataObject)
	{
		subscriberList.removeAllElements();
		Vector subscribers = (Vector) dataObject;

		// Only the first element is used; the vector must hold at least one element or elementAt
		// throws.
		QueryDirectoryLibrarySubscriber server = (QueryDirectoryLibrarySubscriber) subscribers.elementAt(0);
  
        String queryName = server.getName();

		if (!queryName.equals(""))
		{
            // The split uses the last colon, so the query part may contain colons but the
            // attribute may not. For example "a:b:cn" gives query "a:b" and attribute "cn". A name
            // without a colon is taken whole as the query.
            int index = queryName.lastIndexOf(':');
            String attributeName = "";
            String subscriberName = queryName;

            if(index != -1){
                attributeName = queryName.substring(index + 1);
                subscriberName = queryName.substring(0,index);
            }
    
			DefaultComboBoxModel model = (DefaultComboBoxModel) queryDirLibraryComboBox.getModel();
			int inx = model.getIndexOf(subscriberName);
			if (inx == -1)
			{
				Object[] param = new Object[1];
				// The message shows the full stored name, attribute included.
				param[0] = server.getName();

				Tool.showMessageDialog(getParent(), Log.getMessage("0149",param,nlsResources));
				return false;
			}
			else
			{
				// Selecting the query fires the combo box item listener synchronously, and that
				// reloads the attribute list through setQueryText. The attribute is therefore
				// selected afterwards, against the new list. If the query is already selected, no
				// event fires, so the details and attributes are loaded here directly.
				if (subscriberName.equals(queryDirLibraryComboBox.getSelectedItem()))
				{
					setQueryText(subscriberName);
				}
				else
				{
					queryDirLibraryComboBox.setSelectedItem(subscriberName);
				}
                if(!attributeName.trim().equals("") )
                {
                    if(attributesList.getModel().getSize() > 0){
					    attributesList.setSelectedValue(attributeName,true);
                    }
				}
			}

		}
		else
		{
			// With an empty name no selection event fires, so the details for the current
			// selection are loaded here directly.
			setQueryText((String) queryDirLibraryComboBox.getSelectedItem());
		}
		return false;
	}

	/**
	  * Writes the selected query, and the selected attribute if there is one,
	  * as name into the first subscriber in the given vector.
	  */
	public boolean guiToData(Object dataObject)
	{
		Vector servers = (Vector) dataObject;
		QueryDirectoryLibrarySubscriber server = (QueryDirectoryLibrarySubscriber) servers.elementAt(0);
       
        // With no attributes, or with attributes but none selected, the query name is stored
        // alone.
        if(attributesList.getModel().getSize() > 0)
        {
            String attr = (String) attributesList.getSelectedValue();
            if(attr != null){
                server.setName((String) queryDirLibraryComboBox.getSelectedItem() + ":" + attr);
            }
            else{
                server.setName((String) queryDirLibraryComboBox.getSelectedItem());
            }
        }
        else{
            server.setName((String) queryDirLibraryComboBox.getSelectedItem()); 
		}
		return false;
	}

}
