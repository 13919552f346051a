/*
 * A Swing panel of checkboxes in three levels, storing the user's choices as four attributes on a
 * CCMEditorGraphNode. A heading box gates memory, disk, processor and OS boxes, and the processor
 * and OS boxes each gate their own sub-boxes. Every box reports to one shared listener, which
 * routes events to handleActionPerformed; only the three parent boxes trigger enabling and
 * clearing of their children. dataToGui clears the whole panel and then rebuilds the check state
 * from the node's attributes. guiToData writes the state back as presence markers or numeric code
 * strings, and dataToGui decodes the same codes.
 */
package com.syrerio.ccm.plugin.inv.gui;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.PanelBase;
import com.syrerio.ccm.util.gui.widget.WDHeadingCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.border.EmptyBorder;

/**
 * Panel for configuring data from the target machine.
 * This panel allows you to specify the hardware settings.
 * 
 */

public class InventoryDataFromTargetPanel extends PanelBase implements  Constants {
	
	public static final String  bin_copyright =
	    "\n\nLicensed Materials - Property of Example Corp \n5724-C06 \n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
		
	/**
	 * Both bundles start null and are filled by the static block below, which runs before any
	 * instance exists.
	 */
	private static ResourceBundle nlsResources = null; //Resources for the GUI components.
	private static ResourceBundle resources = null; //Resources used by the code.


	/**
	 * These labels are read from nlsResources each time a panel is constructed, so construction
	 * depends on the static block having loaded that bundle.
	 */
	private final String HWARE             = nlsResources.getString("HWSettings");
	private final String MEMORY            = nlsResources.getString("MemorySettings");
	private final String H_DISK            = nlsResources.getString("HDiskSettings");
	private final String PROCESSOR         = nlsResources.getString("ProcessorSettings");
	private final String MODEL             = nlsResources.getString("Model");
	private final String SPEED             = nlsResources.getString("Speed");
	private final String OS                = nlsResources.getString("OSSettings");
	private final String NAME              = nlsResources.getString("Name");
	private final String VERSION           = nlsResources.getString("Vesrion");
	private final String SUB_VERSION       = nlsResources.getString("SubVersion");
	



	//Attributes to be set with the data coming from GUI.
		
	//Memory and disk attributes
	public static final String MEMORY_ATTR                        = "Memory";
	/**
	 * Each attribute name is the key that both dataToGui and guiToData pass to getAttribute,
	 * setAttribute and resetAttribute on the node.
	 */
	public static final String DISK_ATTR                          = "Disk";
	
	//Processor attributes
	public static final String PROCESSOR_ATTR                     = "Processor";
		
	//OS attributes
	public static final String OS_ATTR                            = "OS";
	
	/**
	 * One adapter instance is shared by all ten checkboxes, so the event source is the only way to
	 * tell which box fired.
	 */
	private final ActionAdapter actionAdapter = new ActionAdapter();
	
	private JCheckBox       hwSettings;
	private JCheckBox       memory;
	private JCheckBox       hDisk;
	private JCheckBox       processor;
	private JCheckBox       procModel;
	private JCheckBox       procSpeed;
	private JCheckBox       os;
	private JCheckBox       osName;
	private JCheckBox       osVersion;
	private JCheckBox       osSubVers;
	
	
	/**
	 * Used at level 4 to mark entry to and exit from dataToGui and guiToData.
	 */
	final Trace trace = new Trace(this.getClass().getName());	
	
	//Load the resources
	static
	{
		try
		{
		   // The casts throw ClassCastException if a bundle is not list-based; the catch below
		   // prints the error and leaves that field null.
		   nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",          Locale.getDefault());
			resources =    (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources",             Locale.getDefault());
				
		}
		catch (Exception e)
		{
			System.out.println("InvenoryElementPanel: Resources could not be loaded." + e);
		}
	}
			
	/**
	 * An inner, non-static class, so each adapter forwards to the handleActionPerformed of the
	 * panel that created it.
	 */
	public class ActionAdapter implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			handleActionPerformed(e);
		}
	}
		
	public InventoryDataFromTargetPanel()
	{
		// After construction only the heading box is enabled; every other box is disabled until a
		// parent selection enables it.
		this.setBorder(new EmptyBorder(0,0,0,0));
		
		this.setLayout(new GridBagLayout());
		
		//Hardware settings heading
		hwSettings = new WDHeadingCheckBox(HWARE);
		hwSettings.setEnabled(true);
		hwSettings.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, hwSettings, 0, 3, 1 ,1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0, 0, 10, 5, 0, 0);

		//Memory and disk
		memory = new JCheckBox(MEMORY);
		memory.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, memory, 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0, 5, 30, 0, 5);
		memory.setEnabled(false);
		
		hDisk = new JCheckBox(H_DISK);
		hDisk.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, hDisk, 1, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0, 5, 20, 0, 5);
		hDisk.setEnabled(false);


		//Processor
			
		processor = new JCheckBox(PROCESSOR);
		processor.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, processor, 0, 5, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 30, 0, 5);
		processor.setEnabled(false);
			
		procModel = new JCheckBox(MODEL);
		procModel.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, procModel, 0, 6, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 50, 0, 5);
		procModel.setEnabled(false);
		
		procSpeed = new JCheckBox(SPEED);
		procSpeed.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, procSpeed, 1, 6, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 20, 0, 5);
		procSpeed.setEnabled(false);
	
		
		//OS     
		os = new JCheckBox(OS);
		os.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, os,  0, 7, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 30, 0, 5);
		os.setEnabled(false);
			
			
		osName = new JCheckBox(NAME);
		osName.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, osName, 0, 8, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 50, 0, 5);
		osName.setEnabled(false);

		osVersion = new JCheckBox(VERSION);
		osVersion.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, osVersion, 1, 8, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 20, 0, 5);
		osVersion.setEnabled(false);
		
				
		osSubVers = new JCheckBox(SUB_VERSION);
		osSubVers.addActionListener(this.actionAdapter);
		Tool.addToGridBagLayout(this, osSubVers, 2, 8, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 5, 30, 0, 5);
		osSubVers.setEnabled(false);
	}
		
	/**
	 * The three source checks cannot match together, since each compares against a different box.
	 * Events from the other seven boxes fall through with no effect, because those boxes gate
	 * nothing.
	 */
	public void handleActionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == hwSettings)
		{
			handleHWSettings();
		}
		if (evt.getSource() == processor)
		{
			handleProcessorSelections();
		}
		if (evt.getSource() == os)
		{
			handleOSSelections();
		}
		
	} //EOM
		
		
	/**
	 * Reads no widget state and gives the same result whatever is checked.
	 */
	public boolean handleOkButtonState()
	{
		return false;
	}
	
	/**
	 * Unchecking the processor box also clears its sub-boxes. guiToData reads procModel and
	 * procSpeed directly, not the processor box, so a leftover tick would otherwise still write a
	 * processor code.
	 */
	private void handleProcessorSelections()
	{
		if (processor.isSelected())
		{
			procModel.setEnabled(true);
			procSpeed.setEnabled(true);
		} else
		{
			procModel.setEnabled(false);
			procSpeed.setEnabled(false);
			procModel.setSelected(false);
			procSpeed.setSelected(false);
		}
	}
		
	/**
	 * Works like the processor handler. Clearing the three OS sub-boxes on uncheck lets guiToData
	 * reset OS_ATTR, because it looks only at those sub-boxes.
	 */
	private void handleOSSelections()
	{
		if (os.isSelected())
		{
			osName.setEnabled(true);
			osVersion.setEnabled(true);
			osSubVers.setEnabled(true);
		} else
		{
			osName.setEnabled(false);
			osVersion.setEnabled(false);
			osSubVers.setEnabled(false);
			osName.setSelected(false);
			osVersion.setSelected(false);
			osSubVers.setSelected(false);
		}
	}
	
	/**
	 * Checking the heading enables only the four second-level boxes; model, speed and the OS
	 * sub-boxes stay disabled until their own parent is checked. Unchecking disables and clears
	 * all nine boxes, so a later guiToData resets all four attributes.
	 */
	private void handleHWSettings()
	{
		if (hwSettings.isSelected())
		{
			memory.setEnabled(true);
			hDisk.setEnabled(true);
			processor.setEnabled(true);
			os.setEnabled(true);
		} else
		{
			memory.setEnabled(false);
			hDisk.setEnabled(false);
			processor.setEnabled(false);
			procModel.setEnabled(false);
			procSpeed.setEnabled(false);
			os.setEnabled(false);
			osName.setEnabled(false);
			osVersion.setEnabled(false);
			osSubVers.setEnabled(false);
			
			memory.setSelected(false);
			hDisk.setSelected(false);
			processor.setSelected(false);
			procModel.setSelected(false);
			procSpeed.setSelected(false);
			os.setSelected(false);
			osName.setSelected(false);
			osVersion.setSelected(false);
			osSubVers.setSelected(false);
		}
	}
		
		
	/*
		* Tells the user interface to load itself with data from the supplied object.
		* @param Object node to load data from
		* @returns  always false.
	*/
		
	public boolean dataToGui(Object node )
	{
			// Throws ClassCastException if the node is not a CCMEditorGraphNode.
			CCMEditorGraphNode inventoryNode = (CCMEditorGraphNode)node;
			
			
			// Every box is disabled and cleared first, so no state from a previously loaded node
			// carries over.
			trace.trace(4,"entered in datatogui");
			
			System.out.println("Sono in dataToGui di InventoryDataFromTargetPanel");
			
			//The heading is enabled and unselected, the other components are disabled
			hwSettings.setEnabled(true);
			hwSettings.setSelected(false);

			memory.setEnabled(false);
			hDisk.setEnabled(false);
			processor.setEnabled(false);
			procModel.setEnabled(false);
			procSpeed.setEnabled(false);

			os.setEnabled(false);
			osName.setEnabled(false);
			osVersion.setEnabled(false);
			osSubVers.setEnabled(false);

			memory.setSelected(false);
			hDisk.setSelected(false);
			processor.setSelected(false);
			procModel.setSelected(false);
			procSpeed.setSelected(false);
		
			os.setSelected(false);
			osName.setSelected(false);
			osVersion.setSelected(false);
			osSubVers.setSelected(false);
			
			
			// Only presence is tested; the stored value is never read. Any non-null memory
			// attribute ticks the box and the heading.
			if (inventoryNode.getAttribute(MEMORY_ATTR) != null)
			{
				memory.setSelected(true);
				memory.setEnabled(true);
				hwSettings.setSelected(true);
			}
			else
			{
				// The box is enabled even when the attribute is absent; the final block disables
				// it again if the heading ends up unselected.
				memory.setEnabled(true);
			}	
			
			if (inventoryNode.getAttribute(DISK_ATTR) != null)
			{
				hDisk.setSelected(true);
				hwSettings.setSelected(true);
				hDisk.setEnabled(true);
			}
			else
			{
				hDisk.setEnabled(true);
			}
			
			//get the processor attributes from object and assign values 2-> "model & speed" , 0-> "model" , 1->"speed"
			if (inventoryNode.getAttribute(PROCESSOR_ATTR) != null)
			{	
					// The attribute is parsed again for each comparison and throws
					// NumberFormatException if it is not an integer. Example: "0" selects model
					// only, leaves speed unticked but enabled, and ticks the heading. A number
					// other than 0, 1 or 2 matches no branch, so all three processor boxes stay
					// disabled and unselected.
					if ( Integer.parseInt(inventoryNode.getAttribute(PROCESSOR_ATTR)) == 2)
					{
						processor.setSelected(true);
						procModel.setSelected(true);
						procSpeed.setSelected(true);
						processor.setEnabled(true);
						procModel.setEnabled(true);
						procSpeed.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(PROCESSOR_ATTR)) == 0)
					{
						procModel.setSelected(true);
						processor.setSelected(true);
						procSpeed.setSelected(false);
						procModel.setEnabled(true);
						processor.setEnabled(true);
						procSpeed.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(PROCESSOR_ATTR)) == 1)
					{
						procSpeed.setSelected(true);
						processor.setSelected(true);
						procModel.setSelected(false);
						procModel.setEnabled(true);
						processor.setEnabled(true);
						procSpeed.setEnabled(true);
						hwSettings.setSelected(true);
					}
			}else
			//Enable the processor box; its sub-boxes stay disabled until it is checked
			{
					// With no processor attribute, the parent box is enabled so the user can tick
					// it, and handleProcessorSelections then enables model and speed.
					procModel.setEnabled(false);
					processor.setEnabled(true);
					procSpeed.setEnabled(false);
			}	
			
			//get the os attributes and assign values.
			if (inventoryNode.getAttribute(OS_ATTR) != null)
			{
					// Codes match guiToData: 5 all three, 4 version and sub-version, 3 name and
					// version, 2 sub-version only, 1 version only, 0 name only, 6 name and
					// sub-version. In every matched case all four OS boxes are enabled.
					if ( Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 5)
					{
						os.setSelected(true);
						osName.setSelected(true);
						osVersion.setSelected(true);
						osSubVers.setSelected(true);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 4)
					{
						os.setSelected(true);
						osName.setSelected(false);
						osVersion.setSelected(true);
						osSubVers.setSelected(true);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 3)
					{
						os.setSelected(true);
						osName.setSelected(true);
						osVersion.setSelected(true);
						osSubVers.setSelected(false);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 2)
					{
						os.setSelected(true);
						osName.setSelected(false);
						osVersion.setSelected(false);
						osSubVers.setSelected(true);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 1)
					{
						os.setSelected(true);
						osName.setSelected(false);
						osVersion.setSelected(true);
						osSubVers.setSelected(false);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 0)
					{
						os.setSelected(true);
						osName.setSelected(true);
						osVersion.setSelected(false);
						osSubVers.setSelected(false);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					} else if (Integer.parseInt(inventoryNode.getAttribute(OS_ATTR)) == 6)
					{
						os.setSelected(true);
						osName.setSelected(true);
						osVersion.setSelected(false);
						osSubVers.setSelected(true);
						os.setEnabled(true);
						osName.setEnabled(true);
						osVersion.setEnabled(true);
						osSubVers.setEnabled(true);
						hwSettings.setSelected(true);
					}
			}else
			//Enable the os box; its sub-boxes stay disabled until it is checked
			{
					// As with the processor, an OS attribute whose number matches none of the
					// seven codes leaves all four OS boxes disabled, unlike this absent case.
					os.setEnabled(true);
					osName.setEnabled(false);
					osVersion.setEnabled(false);
					osSubVers.setEnabled(false);
			}	
			// The heading is ticked only when at least one attribute was recognised. Example: a
			// node with none of the four attributes reaches this point unticked, so the boxes
			// enabled above are disabled again and the panel matches its freshly built state.
			if (!hwSettings.isSelected())
			{
				memory.setEnabled(false);
				hDisk.setEnabled(false);
				processor.setEnabled(false);
				procModel.setEnabled(false);
				procSpeed.setEnabled(false);
	
				os.setEnabled(false);
				osName.setEnabled(false);
				osVersion.setEnabled(false);
				osSubVers.setEnabled(false);
	
				memory.setSelected(false);
				hDisk.setSelected(false);
				processor.setSelected(false);
				procModel.setSelected(false);
				procSpeed.setSelected(false);

				os.setSelected(false);
				osName.setSelected(false);
				osVersion.setSelected(false);
				osSubVers.setSelected(false);
			} 
		
		trace.trace(4,"exiting from datatogui");
		
		// The result is false on every path through this method.
		return false;
	} //EOM
		
	public boolean guiToData(Object node )
	{
		
		// Throws ClassCastException for a node of any other type, like dataToGui.
		CCMEditorGraphNode inventoryNode = (CCMEditorGraphNode)node;
		
		trace.trace(4,"entered in guitodata");
		System.out.println("Sono in guiToData di InventoryDataFromTargetPanel");
			
			//Set the selected values and reset the unselected ones.
			
			if (memory.isSelected())
			{
				// The stored text only marks presence, since dataToGui tests for non-null and
				// never reads the value.
				inventoryNode.setAttribute(MEMORY_ATTR, new String("memory"));
			}
			else
			{
				// Clearing an unticked choice removes any value a previous save left on the node.
				inventoryNode.resetAttribute(MEMORY_ATTR);
				
			}
			if (hDisk.isSelected())
			{
				inventoryNode.setAttribute(DISK_ATTR, new String("disk"));
			}
			else
			{
				inventoryNode.resetAttribute(DISK_ATTR);
				
			}
			//set the processor attribute and values 2-> "model & speed" , 0-> "model" , 1->"speed"
			if (procModel.isSelected() && procSpeed.isSelected())
			{
				inventoryNode.setAttribute(PROCESSOR_ATTR, new String("2"));
			}
			else if (procModel.isSelected())
			{
				inventoryNode.setAttribute(PROCESSOR_ATTR, new String("0"));	   		 
			} else if (procSpeed.isSelected())
			{
				inventoryNode.setAttribute(PROCESSOR_ATTR, new String("1"));
			} else
			{
				inventoryNode.resetAttribute(PROCESSOR_ATTR);
			}				
				
			//set the os attributes and values 5-> "name , version & subversion" , 3-> "name & version" , 4->"version & subversion" , 
			//0 - Only Name, 1- Only version, 2- Only sub version, 6- name & sub version
			if (osName.isSelected() && osVersion.isSelected() && osSubVers.isSelected())
			{
				inventoryNode.setAttribute(OS_ATTR, new String("5"));
			}
			else if (osName.isSelected() && osVersion.isSelected()) 
			{
				inventoryNode.setAttribute(OS_ATTR, new String("3"));	   		 
			} else if (osVersion.isSelected() && osSubVers.isSelected())
			{
				inventoryNode.setAttribute(OS_ATTR, new String("4"));
			} else if (osName.isSelected() && osSubVers.isSelected())
			{
				inventoryNode.setAttribute(OS_ATTR, new String("6"));
			} else if (osName.isSelected())
			{
				inventoryNode.setAttribute(OS_ATTR, new String("0"));
			} else if (osVersion.isSelected())
			{
				inventoryNode.setAttribute(OS_ATTR, new String("1"));
			} else if (osSubVers.isSelected())
			{
				inventoryNode.setAttribute(OS_ATTR, new String("2"));
			} else
			{
				// With no OS sub-box ticked the attribute is removed, so dataToGui later enables
				// only the OS parent box.
				inventoryNode.resetAttribute(OS_ATTR);
			}				
							
		
		trace.trace(4,"exiting from guitodata");
		
		// Always returns false, whatever was written to the node.
		return false;
	} //EOM

}//EOC
