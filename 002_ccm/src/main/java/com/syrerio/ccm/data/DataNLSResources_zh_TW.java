/*
 * Supplies the Traditional Chinese (zh_TW) messages and labels for this package as a
 * ListResourceBundle. The key table is returned from getContents, and the bundle's lookup methods
 * resolve keys against it. Such a bundle is normally found by ResourceBundle.getBundle for the
 * zh_TW locale, and any key missing here is looked up in a parent bundle if one exists. Keys are
 * numeric message codes, short status words, or fully qualified subscriber class names mapped to
 * display names. Many message codes stored here begin with a leading digit before the text, and a
 * lookup returns the value with that digit included.
 */
package com.syrerio.ccm.data;

import java.util.ListResourceBundle;

/**
 * NLS resources for the <code>com.syrerio.ccm.data</code> package.
 * This file hosts external strings in the zh_TW locale.
 */
public class DataNLSResources_zh_TW extends ListResourceBundle 
{ 
	public static final String bin_copyright = "\n"
+ "\n" + "Licensed Materials - Property of Examplesoft Ltd." + " \n" + "5724-C06" + " \n"
+ "(C)Copyright Examplesoft Ltd." + " " + "2000, 2002"
+ " All Rights Reserved. \n"
+ "US Government Users Restricted Rights - Use, duplication or \n"
+ "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."
+ "\n\n";
  
  
  // zh_TW strings
  static final Object[][] contents = {
  { "INFO", "[I] " },
  { "WARNING", "[W] " },
  { "ERROR", "[E] " },
  { "0050",
			"2元素名稱： {0}   目標名稱： {1}\n現行狀態 {2} " +
  						"和希望的狀態 {3} 是不容許的"},
  { "0051", "3現行配置不需要執行任何動作。"},
  { "0052",
			"1下列清單中的目標無效：\n {0}"},
  { "0053",
			"1下列清單中的「配置元素」無效：\n {0}"},
  { "0056",
			"1不支援提供的編碼 {0}。"},
  { "0057",
			"1XML 檔案包含無效的標籤 {0}"},
  { "9110", "1指定給元素 {1} "+
  					"之希望的狀態 {0} 無效。\n" +
  					"請檢查匯入的參照模型。"},
  { "0060", "1嘗試取得 Inventory RIM 名稱時發生錯誤：" +
  					"名為 {0} 的 RIM 物件早已存在。"
  },
  { "0061", "1嘗試取得 Inventory RIM 名稱時發生錯誤：" +
  					"請檢查 swdis.ini 檔案中的有效項目。"},
  { "0062", "1無法取得 Inventory RIM 名稱。"},
  { "0063", "1嘗試取得 Inventory RIM 名稱時發生一般錯誤。"},
  { "0070", "2Activity Planner 可能未正確地安裝"},
  { "0071", "1送到 Activity Planner 期間發生異常"
  },
  { "0072", "1計畫無效。"},
  { "0073", "3同步化動作已送出至 APM。同步化 ID 是 {0}"
  },
  { "0074", "3匯入動作已送出至 APM。"},
  { "0075", "1開啟 IOM 通道失敗"},
  { "0080", "3Web 目標順利登記。"},
  { "0081", "1在資料庫中登記資訊時發生錯誤。"},
  { "0082", "1執行的作業傳回無效的「計畫 ID」。"},
  { "0083", "2在 xml 配置檔找不到「Persistence 資訊」。\n使用 'ccm' RIM 預設為 JRIM。"},
  { "0084", "2在 xml 配置檔找不到 URL 資訊。"},
  { "0085", "2在 xml 配置檔找不到「報告原則資訊」"},
  { "0086", "1至資料庫的連線並未正確地起始設定。"},
  { "0087", "1開啟 RIM {0} 上的連線時偵測到失敗：將結束階段作業。"},
  { "0088", "1已達到容許之 RIM 階段作業的數目上限。無法再建立至 RIM {0} 的其他連線。"},
  { "0089", "1重設至資料庫的目前連線時偵測到失敗。"},
  { "0090", "1嘗試由資料庫擷取資訊時，偵測到失敗。\n表格結構可能損壞。"},
  { "0091", "1嘗試儲存新參照模型至資料庫時，偵測到失敗。"},
  { "0092", "1嘗試從資料庫移除參照模型時，偵測到失敗。"},
  { "0093", "1嘗試更新參照模型資訊時偵測到失敗。"},
  { "0094", "1嘗試儲存新預訂端至資料庫時，偵測到失敗。"},
  { "0095", "1嘗試從資料庫移除預訂端時，偵測到失敗。"},
  { "0096", "1嘗試更新預訂端資訊時偵測到失敗。"},
  { "0097", "1嘗試儲存新元素至資料庫時，偵測到失敗。"},
  { "0098", "1嘗試從資料庫移除元素時，偵測到失敗。"},
  { "0099", "1嘗試更新元素資訊時偵測到失敗。"},
  { "0100", "1嘗試儲存新相依關係至資料庫時，偵測到失敗。"},
  { "0101", "1嘗試從資料庫移除相依關係時，偵測到失敗。"},
  { "0102", "1嘗試更新相依關係資訊時偵測到失敗。"},
  { "0103", "1嘗試儲存現行的模型配置時偵測到失敗：偵測到上次的變更內容。"},
  { "0104", "1嘗試將 {0} 外掛程式登記到資料庫中時偵測到失敗。"},
  { "0107", "1嘗試從資料庫移除 {0} 外掛程式時，偵測到失敗。\n有其他與此外掛程式相關的參照模型元件。"},
  { "0105",
			"1嘗試將 {0} 元件登記到資料庫中時偵測到失敗。"},
  { "9107", "1提供的外掛程式名稱 {0} 在外掛程式 XML 說明檔中沒有符合的項目。"},
  { "0110", "3將「參照模型」{0} 儲存到資料庫中。"},
  { "0111", "3儲存作業已順利完成。"},
  { "9100", "1發生同屬錯誤：未啟用永續性。"},
  { "9101", "1CSV 預訂端處理程序：檔案 {0} 不存在。"},
  { "9108", "1無法解析目標"},
  { "0171", "2指定的參照模型在資料庫中無法使用"},
  { "0172", "2指定的預訂端在 TME 環境中無法使用"},
  { "0059", "2下列探查到的元素在 TME 環境中無法使用：\n{0}不會針對這些元素產生任何動作。"},
  { "LoadLocalInfo", "正在載入本端外掛程式資訊..."},
  { "ContactServer", "正在聯絡外掛程式資訊的伺服器..."},
  { "NoWritePerm", "需要更新，但您沒有寫入許可權。"
  },
  { "DownloadFiles", "要求更新。新檔案下載中..."},
  { "UpdateCfgFile", "本端外掛程式資訊更新中..."},
  { "PlugCheckDisabled",
			"嘗試啟動具有本端外掛程式資訊的 GUI..."},
  { "Separator",
			"\n**********************************************\n"},
  { "com.syrerio.ccm.data.CSVSubscriber",
			"CSV 預訂端"},
  { "com.syrerio.ccm.data.ProfileManagerSubscriber",
			"設定檔管理程式預訂端"},
  { "com.syrerio.ccm.data.StaticSubscriber",
			"靜態預訂端"},
  { "com.syrerio.ccm.data.INVSubscriber",
			"Inventory 預訂端"},
  { "com.syrerio.ccm.data.QueryLibrarySubscriber",
			"查詢庫預訂端"},
  { "com.syrerio.ccm.data.QueryDirectoryLibrarySubscriber",
			"目錄查詢庫預訂端"},
  { "com.syrerio.ccm.data.WebSubscriber",
			"Web 預訂端"},
  { "SUCCESSFUL", "順利完成"},
  { "FAILED", "失敗"},
  { "INITIAL_STATUS", "已送出"},
  { "IMPORTED", "已匯入"},
  { "IMPORT_FAILURE", "匯入失敗"},
  { "DefaultPrioritySet", "預設"},
  { "INVALID", "未送出"},
  { "NOT_AVAILABLE", "n/a"},
  };
  
  
   	/**
   	 * Hands the shared static table to the ListResourceBundle base class, which reads it on first
   	 * lookup and builds its own key map from it. The order of rows therefore does not matter, as
   	 * with 0107 listed before 0105, and a repeated key would keep only one value. Texts with {0}
   	 * or {1} come back unfilled, so a caller must format them, for example with MessageFormat.
   	 */
   	public Object[][] getContents() {
		return contents;
		}
	}
