package com.syrerio.ccm.util.gui.graph;

import java.util.EventListener;

/**
 * DefaultGraphModel calls these methods while holding its own lock, on the thread that changed the
 * model. A listener that blocks therefore stalls every model update.
 */
public interface GraphModelListener extends EventListener 
{
	public final static String	bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** called whenever the value of one or more nodes has changed.
     */


    void graphNodesChanged(GraphModelEvent n);

    /** called whenever one or more nodes have been inserted into the
        model.
     */

    void graphNodesInserted(GraphModelEvent n);

    /** called whenever one or more nodes have been removed from the
        model.
     */
    void graphNodesRemoved(GraphModelEvent n);

	/** called whenever the value of one or more arrows has changed.
     */
    void graphArrowsChanged(GraphModelEvent e);

    /** called whenever one or more arrows have been inserted into the
        model.
     */

    void graphArrowsInserted(GraphModelEvent e);

    /** called whenever one or more arrows have been removed from the
        model.
     */
    void graphArrowsRemoved(GraphModelEvent e);

    // called whenever the overall structure of the graph has changed.
    void graphStructureChanged(GraphModelEvent e);
}
