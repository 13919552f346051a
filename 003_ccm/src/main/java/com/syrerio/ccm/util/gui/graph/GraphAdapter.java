/*
 * Implements all nine GraphListener callbacks with empty bodies, so a listener can extend this
 * class and override only the graph events it needs while the rest are ignored. The class is
 * abstract, so callers subclass it, often anonymously, rather than creating it directly.
 */
package com.syrerio.ccm.util.gui.graph;

public abstract class GraphAdapter implements GraphListener
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public void graphNodePopupNeeded(GraphEvent event)	{  }
	public void graphNodeSelected(GraphEvent event)	{  }
	public void graphNodeMoving(GraphEvent event)	{  }
	public void graphArrowPopupNeeded(GraphEvent event)	{  }	
    public void graphArrowMouseOver(GraphEvent event)	{  }
	public void graphNodeStartDragging(GraphEvent event)	{  }
	public void graphNodeDragging(GraphEvent event)	{  }
	public void graphNodeEndDragging(GraphEvent event)	{  }
	public void graphNodeClicked(GraphEvent event)	{  }

}
