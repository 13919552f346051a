/*
 * Shared string constants: the web application's identifier and display name, plus four more fixed
 * values; any class implementing this interface can refer to them without qualification.
 */
package com.syrerio.webui.plugin.inv;

public interface INVWebConstants
{
  public static final String sccsId = "@(#)98       1.2  src/com/syrerio/webui/plugin/inv/INVWebConstants.java, inventory, inventory_4.2.1, 421INVFP05B 6/13/02 21:58:24";
  public static final String applID   = "InventoryWeb";
  public static final String applicationName = "Inventory Scans"; 

  public static final String WEPSCAN = "wepscan";
	public static final String INV_SA_DAT = "INV_SA.DAT";
	public static final String INV_SA_LOG = "INV_SA.LOG";	
	public static final String SCAN_OPID  = "Scan";

}
