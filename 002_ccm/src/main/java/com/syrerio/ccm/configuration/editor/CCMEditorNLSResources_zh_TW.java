/*
 * Supplies the Traditional Chinese (zh_TW) labels, tooltips, messages and menu shortcut codes for
 * the configuration editor as a ListResourceBundle. The standard ResourceBundle lookup selects
 * this class by its locale suffix when the base name CCMEditorNLSResources is requested for zh_TW.
 * A key not found here is looked up in the parent bundle, if one was loaded. All of the work goes
 * through getContents, which hands the static key/value table to the ListResourceBundle machinery;
 * callers then read entries by key. Most values are Strings, but the shortcut rows hold Integer
 * codes, so those must be read with getObject, since getString would fail with a
 * ClassCastException.
 */
package com.syrerio.ccm.configuration.editor;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it relies on the implicit public
 * no-argument constructor. Any added constructor must keep a public no-argument one. Keys are
 * matched exactly and case-sensitively, so "Change View" and "ChangeView" are separate entries
 * even though they carry the same text. When a key appears in more than one row, the later row is
 * the one lookups see. For example, "Save" appears twice and yields the same text either way.
 */
public class CCMEditorNLSResources_zh_TW extends ListResourceBundle{
  /**
   * A compile-time constant held only as a static field. It is not one of the rows in contents, so
   * no bundle lookup by key can return it; only code that names the field directly sees the text.
   * Because it is built solely from string literals, the concatenation is folded into a single
   * constant when the class is compiled.
   */
  public static final String bin_copyright = "\n\n" +
      "Licensed Materials - Property of Acme Works \n" +
      "5724-C06 \n" +
      "(C)Copyright Acme Works 2000, 2002 All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule Contract with Acme Works.\n\n";

  /**
   * Get the contents of the bundle.
   * <p>
   * @return the contents of the bundle.
   */
  public Object [][] getContents() {
      // Returns the shared static array itself. ListResourceBundle reads each row as a key
      // followed by its value to build its lookup table, and a null in either position would make
      // that step throw. Shortcut values come from char literals widened to int, so new
      // Integer('F') stores 70, and case matters: 'p' gives 112 where 'P' gives 80. Numbered
      // messages are returned exactly as stored, leading digit included. A {0} in a message marks
      // an argument slot for java.text.MessageFormat, and "0132" ends in a newline, so a caller
      // appends text after it.
      return contents;
  }

  /**
   * The contents of this resource bundle.
   */
  static final Object [][] contents = {
    { "GraphNodeDescription", "參照模型" },
    /** 標題       */    
    { "Title", "Change Manager" },
    /** 主機機器  */
    { "Host Machine", "主機機器" },
    /** 登入為  */
    { "Login as", "登入為" },
    /** 密碼  */
    { "Password", "密碼" },
    /** 儲存    */
    { "Save", "儲存" },
    /** 開啟 */
    { "Open", "開啟" },
    /** 剪下   */
    { "Cut", "剪下" },
    /** 複製   */
    { "Copy", "複製" },
    /** 貼上  */
    { "Paste", "貼上" },   
    
             
    /** 元素  */
    { "Elements", "元素" },
    /** 預訂端  */
    { "Subscribers", "預訂端" },
    /** 預覽活動計畫  */
    { "ButtonTipPreviewActions", "預覽活動計畫" },
    /** 送出活動計畫  */
    { "ButtonTipSubmitActions", "送出活動計畫" },
    /** 內容      */         
    { "Properties", "內容" },
    /** 變更檢視畫面    */
    { "ChangeView", "變更檢視畫面" },
    { "New reference model", "建立參照模型" },
    { "New reference model from target", "從目標建立參照模型" },
      { "SyncMessageText", "您要完全同步化嗎？" },
    { "Delete reference model", "刪除參照模型" },   
    { "DeleteRootModel", "刪除根模型" },  
    { "Search for reference model", "搜尋參照模型" },
    { "Assign Priority", "指定優先順序" },
        { "TableSubscribers", "預訂端"},
    { "TableName", "名稱"},
    { "TableType", "類型"},
    { "TableDesiredState", "希望的狀態"},
    { "TableEscluded", "已排除"},
    { "LockChildren", "鎖定子項" },
    { "Unlock children", "解除鎖定子項" },   
    { "Hide children", "隱藏子項" },   
    { "Show children", "顯示子項" },
    { "Arrange children horizontal", "水平排列子項" },   
    { "Arrange children vertical", "垂直排列子項" },    
    /** 檔案        */
    { "File", "檔案" },
    /** 編輯      */
    { "Edit", "編輯" },
    /** 檢視    */
    { "View", "檢視" },
    /** 活動        */
    { "Actions", "活動" },
    /** 工具      */    
    { "Tools", "工具" },
    /** 說明   */
    { "Help", "說明" },
    /** 匯入      */
    { "Import", "匯入" },
    /** 匯出     */
    { "Export", "匯出" },
    /** 儲存    */
    { "Save", "儲存" },
    /** 復置     */
    { "Restore", "復置" },
    /** 結束     */
    { "Exit", "結束" },
    /** 預覽   */
    { "Preview", "預覽" },
    /** 送出   */
    { "Submit", "送出" },
    /** 變更檢視畫面    */
    { "Change View", "變更檢視畫面" },
    /** 預覽活動計畫    */
    { "Preview actions", "預覽活動計畫" },
    /** 送出活動計畫    */
    { "Submit actions", "送出活動計畫" },
    /** 說明主題    */
    { "HelpTopics", "說明主題" }, 
    /** 關於    */    
    { "About", "關於" },
    { "Noname", "無名稱" },
    { "Target", "目標報告" },
    { "Ref. Model", "參照模型報告" },
    { "Report", "報告" },
    { "Settings", "設定" },
    { "DefaultPath", "預設路徑" },
    { "Trace", "追蹤層次" },
    
    { "Reference Model", "參照模型" },
    { "Version", "版本" },
	{ "Description", "說明" },
	
    { "PopupMenu Properties", "內容" },
    { "PopupMenu New reference model", "建立參照模型" },
    { "PopupMenu New reference model from target", "從目標建立參照模型" },
    { "PopupMenu Cut reference model", "剪下參照模型" },
    { "PopupMenu Copy reference model", "複製參照模型" },
    { "PopupMenu Paste reference model", "貼上參照模型" },   
    { "PopupMenu Delete reference model", "刪除參照模型" },   
    { "PopupMenu Preview actions", "預覽活動計畫" },
    { "PopupMenu Submit actions", "送出活動計畫" },
    { "PopupMenu LockChildren", "鎖定子項" },
    { "PopupMenu Unlock children", "解除鎖定子項" },   
    { "PopupMenu Hide children", "隱藏子項" },   
    { "PopupMenu Show children", "顯示子項" },
    { "PopupMenu Arrange children horizontal", "水平排列子項" },   
    { "PopupMenu Arrange children vertical", "垂直排列子項" },
    
    /** 功能表項目快速鍵Alt+快速鍵 */   
    { "MenuItemFileShortcut", new Integer ('F') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemEditShortcut", new Integer ('E') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemViewShortcut", new Integer ('V') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemActionsShortcut", new Integer ('A') },
     /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemToolsShortcut", new Integer ('T') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemReportShortcut", new Integer ('O') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemHelpShortcut", new Integer ('H') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemImportShortcut", new Integer ('I') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemExportShortcut", new Integer ('p') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemSaveShortcut", new Integer ('S') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemOpenShortcut", new Integer ('O') },    
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemRestoreShortcut", new Integer ('R') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemExitShortcut", new Integer ('x') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemPropertiesShortcut", new Integer ('o') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemNewReferenceModelShortcut", new Integer ('C') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemNewReferenceModelFromTargetShortcut", new Integer ('t') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemDeleteRootModel", new Integer ('r') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemDeleteReferenceModelShortcut", new Integer ('D') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemSearchReferenceModelShortcut", new Integer ('S') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemLockChildrenShortcut", new Integer ('L') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemUnlockChildrenShortcut", new Integer ('U') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemHideChildrenShortcut", new Integer ('H') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemShowChildrenShortcut", new Integer ('S') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemArrangeChildrenHorizontalShortcut", new Integer ('z') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemArrangeChildrenVerticalShortcut", new Integer ('r') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemChangeViewShortcut", new Integer ('C') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemPreviewShortcut", new Integer ('P') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemSubmitShortcut", new Integer ('S') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemReportForTargetShortcut", new Integer ('t') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemReportForRefModelShortcut", new Integer ('M') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemHelpHelpTopicsShortcut", new Integer ('t') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemHelpAboutShortcut", new Integer ('A') },
     /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemEditAssignPriorityShortcut", new Integer ('A') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemSettingsShortcut", new Integer ('S') },
    /** 功能表項目快速鍵Alt+快速鍵   */
    { "MenuItemDefaultPathShortcut", new Integer ('P') },
    { "MenuItemTraceShortcut", new Integer ('r') },
    
    
 
    { "ToolTip Import", "匯入" },
    { "ToolTip Export", "匯出" },
    { "ToolTip Open", "開啟" },
    { "ToolTip Save", "儲存" },
    { "ToolTip Restore", "復置" },
    { "ToolTip Properties", "內容" },
    { "ToolTip New reference model", "建立參照模型" },
    { "ToolTip Cut reference model", "剪下參照模型" },
    { "ToolTip Copy reference model", "複製參照模型" },
    { "ToolTip Paste reference model", "貼上參照模型" },
    { "ToolTip New reference model from target", "從目標建立參照模型" },
    { "ToolTip Delete reference model", "刪除參照模型" },   
    { "ToolTip Delete root model", "刪除根模型" },   
    { "ToolTip Search for reference model", "搜尋參照模型" },
    { "ToolTip LockChildren", "鎖定子項" },
    { "ToolTip Unlock children", "解除鎖定子項" },   
    { "ToolTip Hide children", "隱藏子項" },   
    { "ToolTip Show children", "顯示子項" },
    { "ToolTip Arrange children horizontal", "水平排列子項" },   
    { "ToolTip Arrange children vertical", "垂直排列子項" },   
    { "ToolTip Preview", "預覽" },
    { "ToolTip Submit", "送出" },
    { "ToolTip Target", "目標報告" },
    { "ToolTip Ref. Model", "參照模型報告" },
    { "ToolTip Change View", "變更檢視畫面" },
    { "ToolTip Configure", "設定配置選項" },
    { "CutReferenceModel", "剪下" },
    { "CopyReferenceModel", "複製" },
    { "PasteReferenceModel", "貼上" },
    
 
    { "MenuItemCutReferenceModelShortcut", new Integer ('t') },
    { "MenuItemCopyReferenceModelShortcut", new Integer ('C') },
    { "MenuItemPasteReferenceModelShortcut", new Integer ('P') },  
    { "Copy Of","複本："},
    { "ConfirmOperation","確定嗎？"},
	{ "Confirmation","確認"},
	{ "0165","3節點名稱已存在。"},
	{ "0166","3無法刪除根節點。"},     	 
	{ "DeletingModel", "刪除參照模型" },  	  	 	   
	{ "ModelInUse", "選取的其中一個「參照模型」目前正在使用。\n 是否要繼續？" }, 	
	{ "SaveChanges", "您要儲存您所做的變更嗎？" }, 
	{ "SaveChangesAfterImport", "模型已經匯入。如果儲存變更，將會失去先前的模型。\n是否要繼續？" }, 
	
    // Numbered messages
	{"0130", "1找不到 Java 說明集！"},
	{"0131", "1無法載入 JavaHelp 集！"},
	{"0132", "1無法載入以下的 JavaHelp 集：   \n"},
	{"0135", "1送出期間發生錯誤：{0}"},
	{"0136", "1使用者角色不正確。無法讀取模型。"},
	{"0137", "1找不到下列類別："},
	{"0138", "1下列類別未配置："},
	{"0139", "1沒有可用的報告處理程式。\n無法執行要求的作業。"},
	{"0140", "1在作業期間偵測到同屬錯誤。"},
	{"0141", "1剖析 xml 輸入檔時發生錯誤：\n {0}"},
	{"0144", "1存取檔案系統時發生錯誤：{0}"},
	{"9106", "1載入下列配置元件時偵測到失敗。\n {0}\n請檢查儲存的資訊是否與登記的外掛程式集同步化。"},
	{"9109", "1起始設定追蹤時發生錯誤。登入的使用者可能沒有在指定之追蹤工作目錄上的存取權。\n將會停用目前階段作業的追蹤。"},
	{"0168","1嘗試連接至 TMR 伺服器時發生錯誤。\n請檢查插入的值確實存在，而且已正確地指定。"},
	{"0169","1不再容許其他的 TMR 連線嘗試。階段作業將會終止。"},
	{"0173","2有些探查到的元素無法在 TME 環境中使用，\n 而且無法插入模型中：相關詳情，請查看日誌"},

   	// Dialog messages
	{"YesOption","是"},
	{"NoOption","否"},
	{"Modifying inherithed element","對沿用元素的變更也會套用至父參照模型。\n是否要繼續？"},
	
         
  };
  
  
}
