package com.syrerio.ccm.configuration.editor;

import java.util.ListResourceBundle;

/**
 * Keys not found here are looked up in the parent bundle that getBundle links, if one exists. A
 * key found nowhere makes getString throw MissingResourceException.
 */
public class CCMEditorNLSResources_ja extends ListResourceBundle {
  
  /**
   * This is a compile-time constant built only from literals, so the compiler copies its value
   * into any class that reads it. It is not a row of contents, so no bundle lookup can return it.
   */
  public static final String bin_copyright="\n\n" + 
    "Licensed Materials - Property of IBM \n" + 
        "5724-C06 \n" + 
        "(C)Copyright IBM Corporation 2000, 2002 All Rights Reserved. \n" + 
        "US Government Users Restricted Rights - Use, duplication or \n" + 
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corporation.\n" +
        "\n";                                
      
  /**
   * The inherited ListResourceBundle code calls this and copies each row into its own lookup map.
   * A null key or value in any row makes that load fail with a NullPointerException. Where a key
   * appears in more than one row, the later row's value replaces the earlier one in that map.
   */
  public Object[][] getContents()
  {
    // Returns the static array itself, not a copy, so every instance and every call share the same
    // rows.
    return contents;
  }
  
  /**
   * Each row is a {key, value} pair. Most values are Strings read with getString; for example
   * getString("Title") returns 変更マネージャー. The shortcut rows hold Integer values and must be read
   * with getObject, because getString casts the value to String and would throw ClassCastException
   * on them. Prefixed keys such as "PopupMenu Cut reference model" and "ToolTip Cut reference
   * model" are separate entries that here carry the same text. Values holding {0} are returned
   * with the placeholder exactly as written, since nothing here fills it in. A \n inside a value
   * is a real line break in the returned text. The numeric keys such as "0165" map to text whose
   * leading digit is part of the returned string. The array is package-private, so classes in this
   * package can also read it directly.
   */
  static final Object[][] contents =
  {{"GraphNodeDescription", "参照モデル"},
   {"Title", "変更マネージャー"},
   {"Host Machine", "ホスト・マシン"},
   {"Login as", "ログイン"},
   {"Password", "パスワード"},
   {"Save", "保管"},
   {"Open", "オープン"},
   {"Cut", "切り取り"},
   {"Copy", "コピー"},
   {"Paste", "貼り付け"},
   {"Elements", "エレメント"},
   {"Subscribers", "サブスクライバー"},
   {"ButtonTipPreviewActions", "アクティビティー・プランのプレビュー"},
   {"ButtonTipSubmitActions", "アクティビティー・プランの実行依頼"},
   {"Properties", "プロパティー"},
   {"ChangeView", "ビューの変更"},
   {"New reference model", "参照モデルの作成"},
   {"New reference model from target", "ターゲットからの参照モデルの作成"},
   {"SyncMessageText", "完全同期が必要ですか ?"},
   {"Delete reference model", "参照モデルの削除"},
   {"DeleteRootModel", "ルート・モデルの削除"},
   {"Search for reference model", "参照モデルの検索"},
   {"Assign Priority", "優先順位の割り当て"},
   {"TableSubscribers", "サブスクライバー"},
   {"TableName", "名前"},
   {"TableType", "タイプ"},
   {"TableDesiredState", "本来あるべき状態"},
   {"TableEscluded", "除外"},
   {"LockChildren", "子のロック"},
   {"Unlock children", "子のロック解除"},
   {"Hide children", "子を隠す"},
   {"Show children", "子の表示"},
   {"Arrange children horizontal", "子を横に配置"},
   {"Arrange children vertical", "子を縦に配置"},
   {"File", "ファイル"},
   {"Edit", "編集"},
   {"View", "ビュー"},
   {"Actions", "アクティビティー"},
   {"Tools", "ツール"},
   {"Help", "ヘルプ"},
   {"Import", "インポート"},
   {"Export", "エクスポート"},
   {"Save", "保管"},
   {"Restore", "復元"},
   {"Exit", "終了"},
   {"Preview", "プレビュー"},
   {"Submit", "実行依頼"},
   {"Change View", "ビューの変更"},
   {"Preview actions", "アクティビティー・プランのプレビュー"},
   {"Submit actions", "アクティビティー・プランの実行依頼"},
   {"HelpTopics", "ヘルプ・トピック"},
   {"About", "製品情報"},
   {"Noname", "名前なし"},
   {"Target", "ターゲット・レポート"},
   {"Ref. Model", "参照モデル・レポート"},
   {"Report", "レポート"},
   {"Settings", "設定"},
   {"DefaultPath", "デフォルト・パス"},
   {"Trace", "トレース・レベル"},
   {"Reference Model", "参照モデル"},
   {"Version", "バージョン"},
   {"Description", "記述"},
   {"PopupMenu Properties", "プロパティー"},
   {"PopupMenu New reference model", "参照モデルの作成"},
   {"PopupMenu New reference model from target", "ターゲットからの参照モデルの作成"},
   {"PopupMenu Cut reference model", "参照モデルの切り取り"},
   {"PopupMenu Copy reference model", "参照モデルのコピー"},
   {"PopupMenu Paste reference model", "参照モデルの貼り付け"},
   {"PopupMenu Delete reference model", "参照モデルの削除"},
   {"PopupMenu Preview actions", "アクティビティー・プランのプレビュー"},
   {"PopupMenu Submit actions", "アクティビティー・プランの実行依頼"},
   {"PopupMenu LockChildren", "子のロック"},
   {"PopupMenu Unlock children", "子のロック解除"},
   {"PopupMenu Hide children", "子を隠す"},
   {"PopupMenu Show children", "子の表示"},
   {"PopupMenu Arrange children horizontal", "子を横に配置"},
   {"PopupMenu Arrange children vertical", "子を縦に配置"},
   {"MenuItemFileShortcut", new Integer(70)},   // (70) -> F
   {"MenuItemEditShortcut", new Integer(69)},   // (69) -> E
   {"MenuItemViewShortcut", new Integer(86)},   // (86) -> V
   {"MenuItemActionsShortcut", new Integer(65)},  // (65) -> A
   {"MenuItemToolsShortcut", new Integer(84)},  // (84) -> T
   {"MenuItemReportShortcut", new Integer(79)},  // (79) -> O
   {"MenuItemHelpShortcut", new Integer(72)},   // (72) -> H
   {"MenuItemImportShortcut", new Integer(73)},   // (73) -> I
   {"MenuItemExportShortcut", new Integer(80)},   // (80) -> P
   {"MenuItemSaveShortcut", new Integer(83)},   // (83) -> S
   {"MenuItemOpenShortcut", new Integer(79)},   // (79) -> O
   {"MenuItemRestoreShortcut", new Integer(82)},   // (82) -> R
   {"MenuItemExitShortcut", new Integer(88)},   // (88) -> X
   {"MenuItemPropertiesShortcut", new Integer(111)},   // (111) -> o
   {"MenuItemNewReferenceModelShortcut", new Integer(67)},  // (67) -> C
   {"MenuItemNewReferenceModelFromTargetShortcut", new Integer(84)},  // (84) -> T
   {"MenuItemDeleteRootModel", new Integer(114)},   // (114) -> r
   {"MenuItemDeleteReferenceModelShortcut", new Integer(68)},  // (68) -> D
   {"MenuItemSearchReferenceModelShortcut", new Integer(83)},  // (83) -> S
   {"MenuItemLockChildrenShortcut", new Integer(76)},  // (76) -> L
   {"MenuItemUnlockChildrenShortcut", new Integer(85)},  // (85) -> U
   {"MenuItemHideChildrenShortcut", new Integer(72)},  // (72) -> H
   {"MenuItemShowChildrenShortcut", new Integer(83)},  // (83) -> S
   {"MenuItemArrangeChildrenHorizontalShortcut", new Integer(122)},  // (122) -> z
   {"MenuItemArrangeChildrenVerticalShortcut", new Integer(114)},  // (114) -> r
   {"MenuItemChangeViewShortcut", new Integer(67)},   // (67) -> C
   {"MenuItemPreviewShortcut", new Integer(80)},   // (80) -> P
   {"MenuItemSubmitShortcut", new Integer(83)},   // (83) -> S
   {"MenuItemReportForTargetShortcut", new Integer(84)},   // (84) -> T
   {"MenuItemReportForRefModelShortcut", new Integer(77)},   // (77) -> M
   {"MenuItemHelpHelpTopicsShortcut", new Integer(84)},   // (84) -> T
   {"MenuItemHelpAboutShortcut", new Integer(65)},   // (65) -> A
   {"MenuItemEditAssignPriorityShortcut", new Integer(65)},   // (65) -> A
   {"MenuItemSettingsShortcut", new Integer(83)},    // (83) -> S
   {"MenuItemDefaultPathShortcut", new Integer(80)},    // (80) -> P
   {"MenuItemTraceShortcut", new Integer(114)},    // (114) -> r
   {"ToolTip Import", "インポート"},
   {"ToolTip Export", "エクスポート"},
   {"ToolTip Open", "オープン"},
   {"ToolTip Save", "保管"},
   {"ToolTip Restore", "復元"},
   {"ToolTip Properties", "プロパティー"},
   {"ToolTip New reference model", "参照モデルの作成"},
   {"ToolTip Cut reference model", "参照モデルの切り取り"},
   {"ToolTip Copy reference model", "参照モデルのコピー"},
   {"ToolTip Paste reference model", "参照モデルの貼り付け"},
   {"ToolTip New reference model from target", "ターゲットからの参照モデルの作成"},
   {"ToolTip Delete reference model", "参照モデルの削除"},
   {"ToolTip Delete root model", "ルート・モデルの削除"},
   {"ToolTip Search for reference model", "参照モデルの検索"},
   {"ToolTip LockChildren", "子のロック"},
   {"ToolTip Unlock children", "子のロック解除"},
   {"ToolTip Hide children", "子を隠す"},
   {"ToolTip Show children", "子の表示"},
   {"ToolTip Arrange children horizontal", "子を横に配置"},
   {"ToolTip Arrange children vertical", "子を縦に配置"},
   {"ToolTip Preview", "プレビュー"},
   {"ToolTip Submit", "実行依頼"},
   {"ToolTip Target", "ターゲット・レポート"},
   {"ToolTip Ref. Model", "参照モデル・レポート"},
   {"ToolTip Change View","ビューの変更"},
   {"ToolTip Configure","構成オプションの設定"},
   {"CutReferenceModel", "切り取り "},
   {"CopyReferenceModel", "コピー"},
   {"PasteReferenceModel", "貼り付け"},
   {"MenuItemCutReferenceModelShortcut", new Integer(84)},   // (84) -> T
   {"MenuItemCopyReferenceModelShortcut", new Integer(67)},   // (67) -> C
   {"MenuItemPasteReferenceModelShortcut",new Integer(80)},   // (80) -> P
   {"Copy Of", "コピー:"},
   {"ConfirmOperation", "本当によろしいですか?"},
   {"Confirmation" , "確認"},
   {"0165", "3ノード名は既に存在しています。"},
   {"0166", "3ルート・ノードは削除できません。"},
   {"DeletingModel", "参照モデルを削除しますか ?"},
   {"ModelInUse", "選択された参照モデルの 1 つが現在は使用中です。\n 継続しますか?"},
   {"SaveChanges", "行った変更を保管しますか ?"},
   {"SaveChangesAfterImport", 
         "モデルがインポートされました。 変更を保管すると、前のモデルは失われます。\n" +
	 "継続しますか?"},
   {"0130", "1Java ヘルプ・セットが見つかりません !"},
   {"0131", "1JavaHelp セットをロードできません !"},
   {"0132", "1次の JavaHelp セットをロードできません:   \n"},
   {"0135", "1実行依頼中のエラー : {0}"},
   {"0136", "1user 役割の誤り。 モデルの読み取りができません。"},
   {"0137", "1次のクラスが見つかりません :"},
   {"0138", "1次のクラスが構成されていません :"},
   {"0139", "1使用できるレポート・ハンドラーがありません。\n要求された操作を実行できません。"},
   {"0140", "1操作時に一般エラーが検出されました。"},
   {"0141", "1入力 XML ファイルの構文解析でエラーが発生しました:\n {0}"},
   {"0144", "1ファイル・システムにアクセス中にエラーが起こりました: {0}"},
   {"9106", "1以下の構成コンポーネントをロード中に障害が検出されました。\n"+
            " {0}\n"+
            "保管された情報がプラグインの登録済みセットと同期しているかどうかを調べてください。"},
   {"9109", "1トレースを初期化中にエラーが起こりました。 ログオン・ユーザーが指定されたトレース作業ディレクトリーに\n対してアクセス権を持っていない可能性があります。 現行セッションではトレースが使用不可になります。"},
   {"0168", "1TMR サーバーに接続しようとした時にエラーが起こりました。\n挿入された値が存在していて、正しく指定されていることを確認してください"},
   {"0169", "1TMR への接続の試みはこれ以上許可されません。 このセッションは終了されます。"},
   {"0173", "2検出されたエレメントのいくつかは、TME 環境では使用できないため、\n モデルには挿入されません。詳細については、ログを確認してください。"},
   {"YesOption","はい"},
   {"NoOption","いいえ"},
   {"Modifying inherithed element","継承されたエレメントへの変更は親参照モデルにも適用されます。\n継続しますか?"},
  };
}
