package com.syrerio.apm.preparation.editor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What the plan data learns from the editor about its plug-ins: the plug-in objects in editor
 * order, and the table from a plug-in name to its position in that order.
 */
public interface APMPlugInInterface {

	public Vector getPlugInVector();

	public Hashtable getCardinalPlugInHashtable();
}
