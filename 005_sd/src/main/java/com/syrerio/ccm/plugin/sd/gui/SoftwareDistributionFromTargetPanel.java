/*
 * A one-checkbox panel that maps a graph node's SOFTWARE_SETTINGS attribute to a selected state
 * and back. dataToGui selects the box when the attribute is present and clears it when it is
 * absent. guiToData stores the string "swd" when the box is selected and resets the attribute when
 * it is not. The static block has to load the bundles before any instance is built, because the
 * SWARE label is read from nlsResources during construction. Both transfer methods cast their
 * argument to CCMEditorGraphNode, so any other object raises ClassCastException.
 */
package com.syrerio.ccm.plugin.sd.gui;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.AbstractPersistent;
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

public class SoftwareDistributionFromTargetPanel extends PanelBase implements Constants
{

	  public static final String bin_copyright ="\n" +
	  "\n"+
	  "Licensed Materials - Property of Example Vendor \n"+
	  "5724-C06 \n"+
	  "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"+
	  "US Government Users Restricted Rights - Use, duplication or \n"+
	  "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
	  "\n";

      private static ResourceBundle nlsResources = null;
      private static ResourceBundle resources = null;
    
      /**
       * This is an instance field, so it is read after the static block has run. If the bundle
       * load failed, nlsResources is still null and the constructor throws NullPointerException.
       */
      private final String SWARE = nlsResources.getString("SWSettings");
      
      /**
       * This is the attribute key shared by dataToGui and guiToData. When reading, only whether
       * the attribute is present matters, not its value.
       */
      public static final String SOFTWARE_SETTINGS  = "SoftwareSettings";
      
      private final ActionAdapter actionAdapter = new ActionAdapter();
      private JCheckBox swSettings;
      final Trace trace = new Trace(this.getClass().getName());

  static 
  {
    try 
    {
      nlsResources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources", Locale.getDefault());
      resources = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources", Locale.getDefault());
        
    }
    catch (Exception e) 
    {
      System.out.println("SoftwareDistributionFromTargetPanel: Resources could not be loaded." + 
    		  e);
    }
  }
    public SoftwareDistributionFromTargetPanel()	
	{
		super();
		this.setBorder(new EmptyBorder(0, 0, 0, 0));
		this.setLayout(new GridBagLayout());
        swSettings = new WDHeadingCheckBox(this.SWARE);
		swSettings.setEnabled(true);
		// The box starts out selected, and dataToGui overwrites that state from the node.
		swSettings.setSelected(true);
		swSettings.addActionListener(actionAdapter);
        
        
        Tool.addToGridBagLayout(this,this.swSettings,0,2,1,1,GridBagConstraints.NONE,
                    GridBagConstraints.NORTHWEST,0,0,10,5,0,0);
		
	}
    
    public class ActionAdapter implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      handleActionPerformed(e);
    }
  }

  /**
   * Clicks on the box arrive here through ActionAdapter. The selection itself is only read later,
   * by guiToData.
   */
  public void handleActionPerformed(ActionEvent e)
  {
  }
  
  public boolean handleOkButtonState()
  {
    return false;
  }

  public boolean dataToGui(Object data)
  {
	  AbstractPersistent myNode = (CCMEditorGraphNode)data;
      
      trace.trace(4, "entered in datatogui");
      System.out.println("Sono in dataToGui di SoftwareDistributionFromTargetPanel");
      
      // This is a presence test only: any non-null value selects the box, not just "swd".
      if (myNode.getAttribute(SOFTWARE_SETTINGS)!=null)
      {
    	  swSettings.setSelected(true);
      }
      else
      {
    	  swSettings.setSelected(false);
      }
      
     trace.trace(4, "exiting from datatogui");
    return false;
  }


  public boolean guiToData(Object data)
  { 
      AbstractPersistent myNode = (CCMEditorGraphNode)data;
     trace.trace(4, "entered in guitodata");
     System.out.println("Sono in guiToData di SoftwareDistributionFromTargetPanel");
      if (swSettings.isSelected()) 
      {
    	  // The stored value is a constant, because dataToGui only checks that the attribute is
    	  // non-null.
    	  myNode.setAttribute(SOFTWARE_SETTINGS,new String("swd"));
	  }
	  else 
	  {
		  // Resetting, rather than storing an empty value, keeps the attribute absent, so the next
		  // dataToGui clears the box.
		  myNode.resetAttribute(SOFTWARE_SETTINGS);   	
	  }

     trace.trace(4, "exiting from guitodata");
    return false;
  }
	
}
