package com.syrerio.ccm.plugin.inv.data;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese labels for the Inventory plug-in.
 */
public class InvPluginNLSResources_zh_TW extends ListResourceBundle {
public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Inc.\n\n";
  public Object[][] getContents()
  {
    return contents;
  }
  /**
   * Keys under both com.syrerio.ccm.data and com.syrerio.ccm.plugin.inv.data map to the same text,
   * so either class name finds a label. Message values keep their leading digit before the text.
   */
  static final Object[][] contents = 
    {
      {"0201", "2Inventory \u5143\u7d20\uff1a {0} \n\u76ee\u6a19 {1} \u7121\u6548 \n"},
      {"0202", "1\u5256\u6790\u689d\u4ef6 {0} \u6642\u767c\u751f\u932f\u8aa4"},
      {"0203", "1InventoryData \u689d\u4ef6\u4e2d\u7684\u8a9e\u6cd5\u932f\u8aa4"},
      {"Separator", "\n**********************************************\n"},
      {"com.syrerio.ccm.data.INVSubscriber", "Inventory \u9810\u8a02\u7aef"}, 
      {"com.syrerio.ccm.data.INVElement", "Inventory \u8cc7\u6599\u5143\u7d20"},
      {"com.syrerio.ccm.plugin.inv.data.INVSubscriber", "Inventory \u9810\u8a02\u7aef"}, 
	  {"com.syrerio.ccm.plugin.inv.data.INVElement", "Inventory \u8cc7\u6599\u5143\u7d20"}
    };
}
