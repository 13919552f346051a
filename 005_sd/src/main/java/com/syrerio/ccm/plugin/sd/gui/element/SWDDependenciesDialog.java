/*
 * A dialog that edits dependencies, showing one card per dependency class and creating each editor
 * panel lazily. dataToGui takes the dependency's runtime class name and titles the dialog with the
 * description registered for it. On first use for a class, it instantiates that class's registered
 * panel through the plugin class loader, adds it as a card and caches it in loadedPanel; later
 * calls reuse the cached panel. guiToData routes to the cached panel for the same class, so it
 * depends on an earlier successful dataToGui for that class. setCurrentNode must be called before
 * dataToGui for the node to reach the panel as auxiliary data.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import com.syrerio.ccm.configuration.editor.CCMEditorGraphNode;
import com.syrerio.ccm.data.ClassInfo;
import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.data.IDependency;
import com.syrerio.ccm.util.CCMPluginClassLoader;
import com.syrerio.ccm.util.Constants;
import com.syrerio.ccm.util.Tool;
import com.syrerio.ccm.util.Trace;
import com.syrerio.ccm.util.gui.dialog.DialogBase;
import com.syrerio.ccm.util.gui.dialog.PanelBase;

import java.awt.CardLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * <p>The dialog that shows the editing panel of an element dependency.</p>
 */
public class SWDDependenciesDialog extends DialogBase implements Constants
{

  public static final String bin_copyright ="\n" +
  "\n"+
  "Licensed Materials - Property of Example Vendor \n"+
  "5724-C06 \n"+
  "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n"+
  "US Government Users Restricted Rights - Use, duplication or \n"+
  "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
  "\n";

	/**
	 * This class loader is handed to Class.forName in getPanelClass, so panel classes supplied by
	 * plugins can be resolved.
	 */
	private CCMPluginClassLoader cl = CCMPluginClassLoader.getClassLoaderInstance();
	private ConfigurationManager configurationManager = null;
	private CardLayout cardLayout = null;
	private JPanel panelCard = null;
	private int loadedPanelCounter = 0;
	/**
	 * Maps a dependency class name to its PanelBase. The same name is used as the card name in
	 * panelCard, so one key identifies both.
	 */
	private Hashtable loadedPanel = new Hashtable();
	final Trace trace = new Trace(this.getClass().getName());
	private CCMEditorGraphNode currentNode = null;

	public SWDDependenciesDialog()
	{
		// If instance() throws, the throwable is swallowed and configurationManager stays null.
		// The first dataToGui then fails with NullPointerException inside getPanelDescription.
		try {
			this.configurationManager = ConfigurationManager.instance();
		}
		catch (Throwable t) {
		}
		
		this.setResizable(true);
		Container container = this.getCenterPanel();
		container.setLayout(new GridBagLayout());
		Tool.addToGridBagLayout(container, this.preparePanelCards(), 0, 1, 0, 1, 1,
            									GridBagConstraints.NORTHWEST, 1, 1, 0, 0, 0, 0);
	}
	
	private JPanel preparePanelCards()
	{
		this.cardLayout = new CardLayout();
		this.panelCard = new JPanel(this.cardLayout);
		this.panelCard.setLayout(this.cardLayout);
		return this.panelCard;
	}

    private PanelBase getPanelClass(String className)
	{
		// The search matches on class name among the dependency types registered for SWDElement.
		// If a matching panel cannot be instantiated, the error is printed and the loop continues,
		// so a later entry with the same class name can still supply the panel.
		Vector dependence = this.configurationManager.getDependenceTypes("com.syrerio.ccm.plugin.sd.data.SWDElement");
    	for (Enumeration enumer=dependence.elements(); enumer.hasMoreElements(); )
		{
			ClassInfo aClass = (ClassInfo)enumer.nextElement();
			if (aClass.getClassName().equals(className))
			{
				try 
				{
					return (PanelBase)Class.forName(aClass.getPanelName(), true, this.cl).newInstance();
				} 
				catch (Exception ex) {
					System.out.println(ex);
					continue;
				}
				
			}
		}
		return null;
	}
	
	private String getPanelDescription(String className)
	{
		// This is the same lookup as in getPanelClass, but it returns the first match's
		// description. A null result is passed straight to setTitle.
		Vector dependence = this.configurationManager.getDependenceTypes("com.syrerio.ccm.plugin.sd.data.SWDElement");
		for (Enumeration enumer=dependence.elements(); enumer.hasMoreElements(); )
		{
			ClassInfo aClass = (ClassInfo)enumer.nextElement();
			if (aClass.getClassName().equals(className))
				return aClass.getClassDescription();
		}
		return null;
	}

    /**
     * <p>Sets the node passed to the dependency panels as auxiliary data.</p>
     * @param currentNode CCMEditorGraphNode: The node being edited.
     */
    public void setCurrentNode(CCMEditorGraphNode currentNode)
	{
		this.currentNode = currentNode;
    }
	
	protected boolean dataToGui(Object data)
	{
		IDependency dependence = (IDependency)data;
		// The runtime class name is the key, not the declared type, so each concrete dependency
		// class gets its own card.
		String dependenceClassName = data.getClass().getName();
		this.setTitle(this.getPanelDescription(dependenceClassName));
		
		PanelBase aPanel = (PanelBase)this.loadedPanel.get(dependenceClassName);
		if (aPanel == null)
		{
			// Expects a registered, loadable panel for this class; a null result means no panel
			// can be shown, so the dialog is not opened.
			aPanel = this.getPanelClass(dependenceClassName);
			if (aPanel == null)
				return true;
			this.panelCard.add(aPanel, dependenceClassName);
			this.loadedPanel.put(dependenceClassName, aPanel);
			// The listener is added only when the panel is first created, so a cached panel never
			// gets a second registration.
			aPanel.addChangeListener(this.getChangeListenerForOkButton());
		}
		
		this.cardLayout.show(this.panelCard, dependenceClassName);
		// This is set on every call, so a panel cached from an earlier node still sees the current
		// node.
		aPanel.setAuxiliaryData(this.currentNode);
		this.setHelpId(aPanel.getClass().getName());
		// The panel's own return value becomes the dialog's result.
		return aPanel.dataToGui(dependence);
	}
	
	protected boolean guiToData(Object data)
	{
		IDependency dependence = (IDependency)data;
		String dependenceClassName = data.getClass().getName();
		// The lookup returns null if dataToGui never loaded a panel for this class, which leads to
		// a NullPointerException here.
		return ((PanelBase)this.loadedPanel.get(dependenceClassName)).guiToData(data);
	}
	
}
