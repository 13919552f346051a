/*
 * Provides the Japanese texts for the subscriber navigator GUI as a ListResourceBundle, chosen by
 * getBundle for Japanese locales from the _ja suffix. getString answers each key, an English
 * phrase or a four-digit message number, from the pairs that getContents returns.
 */
package com.syrerio.ccm.navigator.gui.subscriber;

import java.util.ListResourceBundle;

/**
 * This bin file provides content for NLS translation purposes.
 */
public class SubscriberNLSResources_ja extends ListResourceBundle
{
  /**
   * Never part of the lookup data, because getContents does not include it.
   */
  public static final String bin_copyright =
      "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  /**
   * Must stay public so that getBundle can call this constructor reflectively.
   */
  public SubscriberNLSResources_ja()
  {
  }

  /**
   * Returns the static array itself, which ListResourceBundle copies into its map on the first
   * lookup.
   */
  public Object[][] getContents() { return contents; }

  /**
   * Keys must be non-null and unique. Lookup is by key, so order is free. Values come back
   * unchanged: "0143" returns text that begins with 1 and still holds {0}.
   */
  static final Object[][] contents =
  {
    //Panels

    {"Query Library", "照会ライブラリー"},
    {"QueryDirLibrary", "ディレクトリー照会ライブラリー"},
    {"There is no result from query!", "照会には結果がありません。"},
    {"Get result", "結果の取得"},
    
    {"Profile Manager", "プロファイル・マネージャー"},
    {"Selected profile manager list", "選択済みのプロファイル・マネージャー・リスト"},

    {"Endpoint Name", "エンドポイント名"},
    {"Interpreter", "インタープリター"},
    {"Gateway", "ゲートウェイ"},
    {"TargetList", "ターゲット名のリスト"},
    {"TargetFile", "ターゲットのリストが入っているファイル"},
    {"TargetSQL", "SQL 照会"},
    {"Include", "組み込み"},
    {"Exclude", "除外"},
    {"Add", "追加"},
    {"Remove", "除去"},
    {"SelectFile", "ファイルの選択"},
    
    {"Subscriber Name", "サブスクライバー名"},
    {"Principal Message", "「サブスクライバー」パネルをドロップダウン・リストからの選択"},
    {"Properties", "プロパティー"},
    {"Noname", "名前なし"},
    {"Clear", "クリア"},
    {"CSV subscriber list", "CSV サブスクライバー・リスト"},
    {"Selected file", "選択されたファイル"},
    {"Refresh", "最新表示"},
    {"TargetListButton", "ターゲット・リスト"},
    {"Selected endpoint list", "選択済みサブスクライバー・リスト"},
    {"Endpoint", "サブスクライバー"},
    {"Attributes", "属性"},
    {"Selected subscriber list", "選択済みサブスクライバー・リスト"},
    {"Subscriber", "サブスクライバー"},
    
    //Messages

    //Subscribers
    {"9112","2指定したサブスクライバー・ファイルは存在しません。"},
    
    //QueryLibrary Manager
    {"0142","1使用可能な照会ライブラリーがありません"},
    {"0143","1照会ライブラリーが接続された TMR では利用不能です: {0}"},
    
    //QueryDirLibrary Manager
    {"0148","1使用可能なディレクトリー照会ライブラリーがありません。"},
    {"0149","1ディレクトリー照会ライブラリーが接続された TMR では利用不能です: {0}"},
    {"0150","1ディレクトリー照会インスタンスを入手できません: コンポーネントが正しくインストールされているかどうかを調べてください。"},
    {"0146","3デバイス・グループのリソースがナビゲートできません。"},



  };



}
