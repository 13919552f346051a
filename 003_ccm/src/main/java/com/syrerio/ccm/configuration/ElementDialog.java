/*
 * Edits table elements in one dialog that switches between panels, one per element class.
 * dataToGui takes the object's class name and looks it up in the configuration manager's element
 * types to get a title and a panel class. On first use it creates that panel through the plugin
 * class loader and caches it as a card under the class name, then delegates the filling to it.
 * guiToData later sends the edited object to the same cached panel, so it must follow a dataToGui
 * call for an object of the same class. setCurrentNode should come first, since dataToGui passes
 * the node to the panel.
 */
package com.syrerio.ccm.configuration;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.InternalCardLayout;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/** class represents the dialog that edits a table element, showing one panel per element type*/

public class ElementDialog extends DialogBase implements Constants
{

   /**
    * Loader that getPanelClass uses to load and initialize the panel classes named by the element
    * types.
    */
   private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();

   public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Sample Vendor \n5724-C06 \n"
   +"(C)Copyright Sample Vendor 2000, 2002 All Rights Reserved. \n"
   +"US Government Users Restricted Rights - Use, duplication or \n"
   +"disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

   // NLSResources
   private static ResourceBundle nlsResources = null;

   // Resources
   private static ResourceBundle resources = null;

   static {
      try {
         nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.NLSResources",Locale.getDefault());
         resources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.configuration.Resources",Locale.getDefault());
      } catch (Exception e) {
         System.out.println("ElementDialog: Resources could not be loaded."+e);
      }
   }

   // TITLE
   private final String TITLE = nlsResources.getString( "TableElements" );

   private ConfigurationManager configurationManager = null;
   private CardLayout cardLayout = null;
   private JPanel panelCard = null;

   private int loadedPanelCounter = 0;

   /**
    * Maps an element class name to its PanelBase instance; the same name is the card key in
    * panelCard.
    */
   private Hashtable loadedPanel = new Hashtable();

   private CCMEditorGraphNode currentNode = null;
   final Trace trace;

   public ElementDialog() {
      super();
      trace = new Trace(this.getClass().getName());
      try {
         configurationManager = ConfigurationManager.instance(); 
      }
      catch (Throwable t) { System.out.println("Exception in ElementDialog() : " + t); }

      setResizable(true);

      Container dialogPane = getCenterPanel();
      dialogPane.setLayout(new GridBagLayout());
      Tool.addToGridBagLayout(dialogPane,preparePanelCards(),0, 1, 0, 1, 1, 18, 1, 1, 0, 0, 0, 0);
   }

   private JPanel preparePanelCards() {
      cardLayout = new InternalCardLayout();
      panelCard = new JPanel(cardLayout);

      panelCard.setLayout (cardLayout);

      return panelCard;
   }

   /**
    * Scans every element type without stopping at a match, so duplicate class names each create a
    * panel and the last one is returned. Returns null when nothing matches or instantiation throws
    * (the exception is only printed).
    */
   private PanelBase getPanelClass(String panelClass) {
      Enumeration elementTypes = configurationManager.getElementTypes().elements();
      ClassInfo classInfo = null;
      PanelBase panel= null;

      while (elementTypes.hasMoreElements()) {
         classInfo = (ClassInfo) elementTypes.nextElement();
         if (classInfo.getClassName().equals(panelClass)) {
		    try {
	            // Requires the panel class to have an accessible no-argument constructor; the true
	            // flag runs its static initializers on load.
	            panel = (PanelBase) Class.forName(classInfo.getPanelName(), true, cl).newInstance();
	        } catch (Exception e) {System.out.println("Exception in getPanelClass()" + e);}
         }
      }
      return panel;
   }

   /**
    * Unlike getPanelClass, this stops at the first match; it returns null when the class is
    * unknown, and that null then becomes the title.
    */
   private String getPanelDescription(String panelClass) {
      Enumeration elementTypes = configurationManager.getElementTypes().elements();
      ClassInfo classInfo = null;
      String panelDescription= null;

      while (elementTypes.hasMoreElements()) {
         classInfo = (ClassInfo) elementTypes.nextElement();
         if (classInfo.getClassName().equals(panelClass)) {
            panelDescription = classInfo.getClassDescription();
            break;
         }
      }
      return panelDescription;
   }

   /**
   *@purpose sets the node handed to the panels as auxiliary data
   */

   public void setCurrentNode(CCMEditorGraphNode node) {
      currentNode = node;
   }

   protected boolean dataToGui(Object objectForGui) {
      String className = objectForGui.getClass().getName();
      String description = getPanelDescription(className);

      trace.trace(4,"className is   "+className);
      trace.trace(4,"description is "+description);

      setTitle(description);

      // panels are created once per element class and reused
      PanelBase panel = (PanelBase) loadedPanel.get(className);
      // Only on the first object of a class is its panel created, added as a card, cached and
      // given the OK button change listener. Later objects of that class reuse it with its
      // listener already attached.
      if (panel == null) {
         panel = getPanelClass(className);
         panelCard.add(panel, className);
         loadedPanel.put(className, panel);
         panel.addChangeListener(getChangeListenerForOkButton());
      }
      cardLayout.show(panelCard, className);

      // Set before panel.dataToGui so the panel can use the node while filling its fields.
      panel.setAuxiliaryData(currentNode);

      // The help id follows the panel class, so each element type can have its own help topic.
      setHelpId(panel.getClass().getName());


      boolean success = panel.dataToGui(objectForGui);
      // Called whatever dataToGui returned.
      panel.after_dataToGui();
      trace.trace(4,"returning "+success);
      return success;
   }

 /**
   *@purpose this is the method to get the data from the gui into the
   *          provided object
   */

   protected boolean guiToData(Object objectToFill) {
      String className = objectToFill.getClass().getName();

      trace.trace(4,"className is "+className);

      // Only finds a panel if dataToGui has already shown an object of this exact class; otherwise
      // panel is null here.
      PanelBase panel = (PanelBase) loadedPanel.get(className);
      boolean ok = panel.guiToData(objectToFill);

      return ok;
   }
}
