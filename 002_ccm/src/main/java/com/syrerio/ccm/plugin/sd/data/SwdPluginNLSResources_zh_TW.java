/*
 * Traditional Chinese message table for zh_TW locales, served to ResourceBundle lookups through
 * getContents.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

/**
 * Client messages for sw distribution plugin.
 */

public class SwdPluginNLSResources_zh_TW extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it builds its lookup map, and a null key or value in the
     * table makes that build throw NullPointerException.
     */
    public java.lang.Object[][] getContents()
    {
        return contents;
    }

    /**
     * Message 0302 takes seven arguments, {0} through {6}, and its embedded \n splits the
     * formatted text over two lines. CheckOnTarget supplies a target header framed by newlines,
     * and Separator supplies the divider line.
     */
    static final Object[][] contents = 
	{				
		// Error messages

	// Software Distribution Plugin messages
	{"0301", "2與元素 {1} 相關的過去要件相依關係 {0} 早已安裝在目標 {2} 上，目前狀態為：{3}"},
        {"0302", "2與元素 {1} 相關的先決要件相依關係 {0} 在目標 {3} 上不是要求的狀態 {2}\n，{4} 目前在目標 {5} 上的狀態是 {6}"},
	{"9309", "1軟體套件 {0} 不存在。"},
	{"9310", "1軟體套件 {0} 上所要求的作業無法執行，因為\n 目標 {1} 不存在"},
	{"0309", "2與元素 {1} 相關的基本套件 {0} 未正確安裝於目標 {2}。"},
	{"0304", "1檢查套件 {0} 時發生錯誤： Inventory 未安裝"},
	{"0305", "1檢查套件 {0} 時發生錯誤：存取 Inventory 資料庫時出現一般性失敗。"},
        {"0306", "1檢查目標 {1} 上的套件 {0}時發生錯誤：內部錯誤；輸入參數不正確。"},
        {"0307", "1檢查目標 {1} 上的套件 {0} 時發生錯誤"},
        {"0308", "1在 Inventory 資料庫中找不到目標 {0} 的項目：未掃描目標。"},
	{"CheckOnTarget", "\n目標：\t{0}\n"},
	{"Separator", "\n**********************************************\n"},
        
	// Display names of the element types, keyed by class name
	{"com.syrerio.ccm.plugin.sd.data.SWDElement", 
	   "Software Distribution 元素"},
	{"com.syrerio.ccm.plugin.sd.data.SWDExReq",
	   "Software Distribution 過去要件"},
	{"com.syrerio.ccm.plugin.sd.data.SWDPreReq",
	   "Software Distribution 先決要件"},
	{"com.syrerio.ccm.plugin.sd.data.SWDCoReq",
	   "Software Distribution 並存要件"},
	// End Software Distribution Plugin Messages
    };
}
