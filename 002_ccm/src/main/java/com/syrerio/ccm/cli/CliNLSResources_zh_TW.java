/*
 * Supplies the Traditional Chinese texts for the command line as a ListResourceBundle whose keys
 * mirror those of the zh_CN table. ResourceBundle selects this class for the zh_TW locale by its
 * name suffix. getContents passes the key/value table to the bundle's lookup map.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

public class CliNLSResources_zh_TW extends ListResourceBundle {
	/**
	 * Rows are {String key, value} pairs looked up by key, so their order is free. Message texts
	 * begin with a digit ahead of the words and take {0} or {1} arguments. Excluded and Classpath
	 * keep trailing spaces in their values, so those spaces are printed as they stand. PlanID,
	 * SyncID and the Classpath label stay in Latin script here.
	 */
	static final Object[][] contents = {
		{"INFO", "[I] "},
		{"WARNING", "[W] "},
		{"ERROR", "[E] "},
		{"0030", "1在資料庫中找不到「參照模型」。"},
		{"0031", "1找不到指定的模型 {0}。"},
		{"0032", "1識別出指定為父節點之參照模型並非唯一的。請提供版本號碼。"},
		{"0033", "1識別出指定的參照模型並非唯一的。請識別其根模型，或提供版本號碼。"},
		{"0046", "1識別出指定的根模型並非唯一的。請提供版本號碼。"},
		{"0034", "2並未從資料庫移除 ReferenceModel：請確定提供的資訊正確。"},
		{"0035", "3{0}：已順利執行作業。"},
		{"0036", "1要求的參照模型含有子節點，而且未指定強制選項 [-f]。無法執行要求的作業。"},
		{"0037", "1已經有與匯入模型名稱和版本相同的參照模型存在，但是未指定覆寫選項 [-o]。無法執行要求的作業。"},
		{"0038", "1匯入的參照模型節點 {0} 早已儲存在資料庫中，父節點為 {1}。"},
		{"0039", "1報告表格中沒有資訊。"},
		{"0040", "1在資料庫中找不到目標 {0} 的資訊。"},
		{"0041", "1在資料庫中找不到模型 {0} 的資訊。"},
		{"0042", "1在資料庫中找不到要求的外掛程式。"},
		{"0043", "1要求的外掛程式已經登記在資料庫中。"},
		{"0044", "1必要的鍵值 {0} 無效。"},
		{"0045", "1無法取得下列參照模型元件的任何實例：\n\n{0}\n請檢查外掛程式的登記集。"},
		{"0106", "2停用伺服器端外掛程式檢查。"},
		{"0047", "1匯入的參照模型具有次節點，並且沒有指定要同步化的模型名稱。"},
		{"0167", "1已經有與匯入模型名稱和版本相同的參照模型存在。無法執行要求的作業。"},
		{"0048", "1提供的層次 {0} 無效。容許值為 [0..5]"},
		{"ModelName", "模型名稱"},
		{"ModelVersion", "模型版本"},
		{"ModelDescription", "說明"},
		{"LastUpdate", "更新"},
		{"RelatedRoot", "相關的根"},
		{"IsLeaf", "葉節點"},
		{"ModelNV", "模型"},
		{"TargetName", "目標名稱"},
		{"TargetType", "目標類型"},
		{"PlanID", "PlanID"},
		{"SyncID", "SyncID"},
		{"PlanStatus", "計畫狀態"},
		{"SubmitTime", "已送出"},
		{"ReceiveTime", "已接收"},
		{"ElementName", "元素名稱："},
		{"ElementType", "元素類型："},
		{"DesiredState", "希望的狀態："},
		{"SubscriberName", "預訂端名稱："},
		{"SubscriberType", "預訂端類型："},
		{"Excluded", "排除：        "},
		{"SepLine", "\n_____________________________________\n"},
		{"ApplicationName", "應用程式名稱："},
		{"Classpath", "Classpath:       "},
		{"Description", "說明："},
		{"Package", "套件："},
		{"FileCRC", "檔案/CRC："},
		{"9102", "1發生一般異常：{0}。"},
		{"9103", "1執行資料庫作業時發生異常：{0}。"},
		{"9104", "1起始設定指令行結構時發生異常：{0}。"},
		{"9105", "3{0}"},
	};

	/**
	 * Not among the contents rows, so getString with any key cannot reach this text.
	 */
	public static final String COPYRIGHT =
	"\n\n" +
	"Licensed Materials - Property of Acme Systems \n" +
	"5724-C06 \n" +
	"(C)Copyright Acme Systems 2000, 2002 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	
	/**
	 * Hands back the shared static table itself. The bundle reads it once, on first lookup, to
	 * fill its key map.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
