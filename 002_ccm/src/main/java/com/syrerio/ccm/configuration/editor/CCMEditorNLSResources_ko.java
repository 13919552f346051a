/*
 * Supplies the Korean text for the change-manager editor's labels, menus, pop-up menus, tooltips,
 * confirmation prompts and numbered error messages, plus the mnemonic key codes for its menu
 * items, as one key-to-value table. ResourceBundle.getBundle picks this class for a Korean locale
 * by its _ko suffix and then reads the table through getContents, looking values up by the same
 * keys the other locale bundles use. Text values are fetched as strings, while the shortcut values
 * are Integer key codes and must be fetched with getObject, since getString casts to String and
 * would fail on them.
 */
package com.syrerio.ccm.configuration.editor;

import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only work here is supplying the key-value array; the base
 * class builds its lookup table from it on first use and keeps it. Keys missing here are passed to
 * a parent bundle if one is set, otherwise MissingResourceException is thrown.
 */
public class CCMEditorNLSResources_ko
	extends ListResourceBundle
{
	/**
	 * Each row is a key and its value; keys must be non-null Strings and match the ones callers
	 * look up exactly, including spaces and case, so only the values should change when
	 * localizing. Mnemonic letters in labels such as "파일(F)" are meant to pair with the Integer
	 * key code stored under the matching Shortcut key, here KeyEvent.VK_F for
	 * MenuItemFileShortcut, so changing one letter without the other leaves the label and the key
	 * code out of step. Values containing {0}, such as the 0135 and 0141 messages, are returned
	 * with the slot unfilled and have it substituted after lookup, and embedded \n sequences break
	 * the dialog text onto new lines. The rows keyed by four-digit numbers carry a leading digit
	 * before the message text; the table stores it as plain text, and it must be kept when
	 * translating.
	 */
	static final Object[][] contents = {

		  // LOCALIZE THIS

		{ "GraphNodeDescription" , "참조 모델" },
		{ "Title" , "Change Manager" },

		{ "Host Machine" , "호스트 시스템" },
		{ "Login as" , "로그인 이름" },
		{ "Password" , "암호" },
		{ "Save" , "저장" },
		{ "Open" , "열기" },
		{ "Cut" , "잘라내기" },
		{ "Copy" , "복사" },
		{ "Paste" , "붙여넣기" },
		{ "Elements" , "요소" },
		{ "Subscribers" , "등록자" },
		{ "ButtonTipPreviewActions" , "활동 계획 미리보기" },
		{ "ButtonTipSubmitActions" , "활동 계획 제출" },
		{ "Properties" , "특성(O)" },
		{ "ChangeView" , "보기 변경" },
		{ "New reference model" , "참조 모델 작성(C)" },
		{ "New reference model from target" , "대상에서 참조 모델 작성(T)" },
		{ "SyncMessageText" , "전체 동기화를 원하십니까?" },
		{ "Delete reference model" , "참조 모델 삭제(D)" },
		{ "DeleteRootModel" , "루트 모델 삭제(R)" },
		{ "Search for reference model" , "참조 모델 검색(S)" },
		{ "Assign Priority" , "우선순위 지정(A)" },

		{ "TableSubscribers" , "등록자" },
		{ "TableName" , "이름" },
		{ "TableType" , "유형" },
		{ "TableDesiredState" , "원하는 상태" },
		{ "TableEscluded" , "제외" },

		{ "LockChildren" , "하위 잠금(L)" },
		{ "Unlock children" , "하위 잠금 해제(U)" },
		{ "Hide children" , "하위 숨기기(H)" },
		{ "Show children" , "하위 표시(S)" },
		{ "Arrange children horizontal" , "하위를 가로로 배열(Z)" },
		{ "Arrange children vertical" , "하위를 세로로 배열(R)" },
		{ "File" , "파일(F)" },
		{ "Edit" , "편집(E)" },
		{ "View" , "보기(V)" },
		{ "Actions" , "활동(A)" },
		{ "Tools" , "도구(T)" },
		{ "Help" , "도움말(H)" },

		{ "Import" , "반입(I)" },
		{ "Export" , "반출(P)" },
		{ "Save" , "저장(S)" },
		{ "Restore" , "복원(R)" },
		{ "Exit" , "종료(X)" },
		{ "Preview" , "미리보기(P)" },
		{ "Submit" , "제출(S)" },
		{ "Change View" , "보기 변경(C)" },
		{ "Preview actions" , "활동 계획 미리보기" },
		{ "Submit actions" , "활동 계획 제출" },
		{ "HelpTopics" , "도움말 항목(T)" },
		{ "About" , "프로그램 정보(A)" },

		{ "Noname" , "이름 없음" },
		{ "Target" , "대상 보고서(T)" },
		{ "Ref. Model" , "참조 모델 보고서" },
		{ "Report" , "보고서(O)" },
		{ "Settings" , "설정값(S)" },
		{ "DefaultPath" , "기본 경로(P)" },
		{ "Trace" , "추적 레벨(R)" },
		{ "Reference Model" , "참조 모델" },
		{ "Version" , "버전" },
		{ "Description" , "설명" },


		{ "PopupMenu Properties" , "특성" },
		{ "PopupMenu New reference model" , "참조 모델 작성" },
		{ "PopupMenu New reference model from target" , "대상에서 참조 모델 작성" },
		{ "PopupMenu Cut reference model" , "참조 모델 잘라내기" },
		{ "PopupMenu Copy reference model" , "참조 모델 복사" },
		{ "PopupMenu Paste reference model" , "참조 모델 붙여넣기" },
		{ "PopupMenu Delete reference model" , "참조 모델 삭제" },
		{ "PopupMenu Preview actions" , "활동 계획 미리보기" },
		{ "PopupMenu Submit actions" , "활동 계획 제출" },
		{ "PopupMenu LockChildren" , "하위 잠금" },
		{ "PopupMenu Unlock children" , "하위 잠금 해제" },
		{ "PopupMenu Hide children" , "하위 숨기기" },
		{ "PopupMenu Show children" , "하위 표시" },
		{ "PopupMenu Arrange children horizontal" , "하위를 가로로 배열" },
		{ "PopupMenu Arrange children vertical" , "하위를 세로로 배열" },

		// Do NOT translate these lines

		{ "MenuItemFileShortcut" , new Integer( KeyEvent.VK_F ) },
		{ "MenuItemEditShortcut" , new Integer( KeyEvent.VK_E ) },
		{ "MenuItemViewShortcut" , new Integer( KeyEvent.VK_V ) },
		{ "MenuItemActionsShortcut" , new Integer( KeyEvent.VK_A ) },
		{ "MenuItemToolsShortcut" , new Integer( KeyEvent.VK_T ) },
		{ "MenuItemReportShortcut" , new Integer( KeyEvent.VK_O ) },
		{ "MenuItemHelpShortcut" , new Integer( KeyEvent.VK_H ) },

		{ "MenuItemImportShortcut" , new Integer( KeyEvent.VK_I  ) },
		{ "MenuItemExportShortcut" , new Integer( KeyEvent.VK_P ) },
		{ "MenuItemSaveShortcut" , new Integer( KeyEvent.VK_S ) },
		{ "MenuItemOpenShortcut" , new Integer( KeyEvent.VK_O ) },
		{ "MenuItemRestoreShortcut" , new Integer( KeyEvent.VK_R ) },
		{ "MenuItemExitShortcut" , new Integer( KeyEvent.VK_X ) },
		{ "MenuItemPropertiesShortcut" , new Integer( KeyEvent.VK_O ) },
		{ "MenuItemNewReferenceModelShortcut" , new Integer( KeyEvent.VK_C ) },
		{ "MenuItemNewReferenceModelFromTargetShortcut" , new Integer( KeyEvent.VK_T ) },
		{ "MenuItemDeleteRootModel" , new Integer( KeyEvent.VK_R ) },
		{ "MenuItemDeleteReferenceModelShortcut" , new Integer( KeyEvent.VK_D ) },
		{ "MenuItemSearchReferenceModelShortcut" , new Integer( KeyEvent.VK_S ) },
		{ "MenuItemLockChildrenShortcut" , new Integer( KeyEvent.VK_L ) },
		{ "MenuItemUnlockChildrenShortcut" , new Integer( KeyEvent.VK_U ) },
		{ "MenuItemHideChildrenShortcut" , new Integer( KeyEvent.VK_H ) },
		{ "MenuItemShowChildrenShortcut" , new Integer( KeyEvent.VK_S  ) },
		{ "MenuItemArrangeChildrenHorizontalShortcut" , new Integer( KeyEvent.VK_Z ) },
		{ "MenuItemArrangeChildrenVerticalShortcut" , new Integer( KeyEvent.VK_R ) },
		{ "MenuItemChangeViewShortcut" , new Integer( KeyEvent.VK_C ) },
		{ "MenuItemPreviewShortcut" , new Integer( KeyEvent.VK_P  ) },
		{ "MenuItemSubmitShortcut" , new Integer( KeyEvent.VK_S ) },
		{ "MenuItemReportForTargetShortcut" , new Integer( KeyEvent.VK_T  ) },
		{ "MenuItemReportForRefModelShortcut" , new Integer( KeyEvent.VK_M ) },
		{ "MenuItemHelpHelpTopicsShortcut" , new Integer( KeyEvent.VK_T ) },
		{ "MenuItemHelpAboutShortcut" , new Integer( KeyEvent.VK_A ) },
		{ "MenuItemEditAssignPriorityShortcut" , new Integer( KeyEvent.VK_A ) },
		{ "MenuItemSettingsShortcut" , new Integer( KeyEvent.VK_S ) },
		{ "MenuItemDefaultPathShortcut" , new Integer( KeyEvent.VK_P ) },
		{ "MenuItemTraceShortcut" , new Integer( KeyEvent.VK_R ) },

		{ "ToolTip Import" , "반입" },
		{ "ToolTip Export" , "반출" },
		{ "ToolTip Open" , "열기" },
		{ "ToolTip Save" , "저장" },
		{ "ToolTip Restore" , "복원" },
		{ "ToolTip Properties" , "특성" },
		{ "ToolTip New reference model" , "참조 모델 작성" },
		{ "ToolTip Cut reference model" , "참조 모델 잘라내기" },
		{ "ToolTip Copy reference model" , "참조 모델 복사" },
		{ "ToolTip Paste reference model" , "참조 모델 붙여넣기" },
		{ "ToolTip New reference model from target" , "대상으로부터 참조 모델 작성" },
		{ "ToolTip Delete reference model" , "참조 모델 삭제" },
		{ "ToolTip Delete root model" , "루트 모델 삭제" },
		{ "ToolTip Search for reference model" , "참조 모델 검색" },
		{ "ToolTip LockChildren" , "하위 잠금" },
		{ "ToolTip Unlock children" , "하위 잠금 해제" },
		{ "ToolTip Hide children" , "하위 숨기기" },
		{ "ToolTip Show children" , "하위 표시" },
		{ "ToolTip Arrange children horizontal" , "하위를 가로로 배열" },
		{ "ToolTip Arrange children vertical" , "하위를 세로로 배열" },
		{ "ToolTip Preview" , "미리보기" },
		{ "ToolTip Submit" , "제출" },
		{ "ToolTip Target" , "대상 보고서" },
		{ "ToolTip Ref. Model" , "참조 모델 보고서" },
		{ "ToolTip Change View" , "보기 변경" },
		{ "ToolTip Configure" , "구성 옵션 설정" },


		{ "CutReferenceModel" , "잘라내기(T)" },
		{ "CopyReferenceModel" , "복사(C)" },
		{ "PasteReferenceModel" , "붙여넣기(P)" },
		{ "MenuItemCutReferenceModelShortcut" , new Integer( KeyEvent.VK_T ) },
		{ "MenuItemCopyReferenceModelShortcut" , new Integer( KeyEvent.VK_C ) },
		{ "MenuItemPasteReferenceModelShortcut" , new Integer( KeyEvent.VK_P ) },

		{ "Copy Of" , "사본" },

		{ "ConfirmOperation" , "계속하시겠습니까?" },
		{ "Confirmation" , "확인" },

		{ "0165" , "3노드 이름이 이미 있습니다." },
		{ "0166" , "3루트 노드는 삭제할 수 없습니다." },

		{ "DeletingModel" , "참조 모델 삭제" },
		{ "ModelInUse" , "선택한 참조 모델 중 하나가 현재 사용 중입니다.\n 계속하시겠습니까?" },

		{ "SaveChanges" , "변경사항을 저장하시겠습니까?" },
		{ "SaveChangesAfterImport" , "모델이 반입되었습니다. 변경사항을 저장하면 이전 모델을 잃게 됩니다.\n계속하시겠습니까?" },

		{ "0130" , "1JavaHelp 세트를 찾을 수 없습니다." },
		{ "0131" , "1JavaHelp 세트를 로드할 수 없습니다." },
		{ "0132" , "1다음에 대해 JavaHelp 세트를 로드할 수 없습니다.   \n" },
		{ "0135" , "1{0} 제출 중 오류가 발생했습니다." },

		{ "0136" , "1사용자 역할이 올바르지 않습니다. 모델을 읽을 수 없습니다." },
		{ "0137" , "1다음 클래스가 없습니다. " },
		{ "0138" , "1다음 클래스가 구성되지 않았습니다. " },
		{ "0139" , "1사용 가능한 보고서 핸들러가 없습니다.\n요청한 작업을 수행할 수 없습니다." },
		{ "0140" , "1작업 중에 일반 오류가 감지되었습니다." },
		{ "0141" , "1입력된 {0} xml 파일을 구문분석하는 중 \n오류가 발생했습니다. " },
		{ "0144" , "1{0} 파일 시스템에 액세스하는 중 오류가 발생했습니다." },
		{ "9106" , "1다음 구성요소를 로드하는 중에 실패가 감지되었습니다.\n {0}\n저장된 정보가 등록된 플러그인 설정과 동기화되어 있는지 확인하십시오." },
		{ "9109" , "1추적을 초기화하는 중에 오류가 발생했습니다. 로그온한 사용자에게 지정된 추적 작업 디렉토리에 관한\n액세스 권한이 없을 수도 있습니다. 현재 세션에 대하여 추적이 사용 불가능합니다." },
		{ "0168" , "1TMR 서버에 연결을 시도하는 중 오류가 발생했습니다.\n삽입된 값이 존재하는지 및 제대로 지정되었는지를 확인하십시오." },
		{ "0169" , "1더 이상 TMR에 대한 연결 시도는 허용되지 않습니다. 이 세션이 종결됩니다." },
		{ "0173" , "2발견된 요소 중 일부는 TME 환경에서 사용할 수 없으며\n 모델에 삽입되지 않습니다. 자세한 정보는 로그를 점검하십시오." },

		 //extra message for the confirmation without a specific label
		{ "YesOption" , "예" },
		{ "NoOption" , "아니오" },
		{ "Modifying inherithed element", "상속된 요소의 변경사항이 상위 참조 모델에도 적용됩니다.\n계속하시겠습니까?"},
	};
	// END OF MATERIAL TO LOCALIZE

	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so changes made to it through
		// this reference would alter the array the bundle reads. The base class calls this once
		// when it first builds its lookup table, so later changes would not show up in a bundle
		// that has already been loaded.
		return contents;
	}
	/**
	 * A public compile-time constant holding a legal notice. It sits outside the contents array,
	 * so bundle lookups never see it and no key returns it.
	 */
	public static final String bin_copyright =
			"\n\nLicensed Materials - Property of Acme " +
			"\n5724-C06 \n(C)Copyright Acme 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme.\n\n";
}
