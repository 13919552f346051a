package com.syrerio.ccm.configuration;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Korean locale because of its "_ko" suffix. Any
 * key not found among these rows is passed to the parent bundle, if one is set, so a key that only
 * exists elsewhere still resolves. Keys match exactly, including case, spaces and punctuation. For
 * example, "Warning." with its trailing period and "Modifying inherithed element" must be passed
 * character for character, and "Vesrion" and "Version" are two separate keys. When getBundle
 * caches the bundle, the table is built once and then shared by every caller that asks for the
 * same locale.
 */
public class NLSResources_ko extends ListResourceBundle {
/**
 * Returns the static array itself, so every row a caller changes is changed for all readers of
 * this class. ListResourceBundle copies the rows into its lookup table only on the first lookup,
 * so a change made after that is not seen by getString or getObject. Each row must be a
 * two-element array holding a String key and then a non-null value. A null key or value makes the
 * table build throw NullPointerException. When a key appears more than once, the later row
 * replaces the earlier one. Appending a row therefore overrides any earlier row with the same key.
 */
public Object [][] getContents() {
 return contents ;}

  /**
   * Notice text kept as a public compile-time constant String. Classes that refer to it get its
   * text copied in when they compile, so a change here reaches them only after they are
   * recompiled. It is not among the contents rows, so getString("bin_copyright") cannot find it.
   * It must be read directly as a field, for example NLSResources_ko.bin_copyright. The leading
   * and trailing "\n\n" pieces put two line breaks before the first line of the notice and two
   * after its last sentence. The pieces in between each start with a single "\n", so the notice
   * prints one sentence or clause per line when shown.
   */
  public static final 
String
bin_copyright = "\n\nLicensed Materials - Property of Example Corp "
+ "\n5724-C06 "
+ "\n(C)Copyright Example Corp 2000, 2002 All Rights Reserved. "
+ "\nUS Government Users Restricted Rights - Use, duplication or "
+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp."
+ "\n\n";

/**
 * Later rows with the same key replace earlier ones when the lookup table is built. Repeated keys
 * with identical text, such as "Elements", "Name" or
 * "Actions", make no difference. The Integer rows for ElementsMenuShortcut (76) and
 * SubscribersMenuShortcut (85) are the character codes of 'L' and 'U', which match the "(L)" and
 * "(U)" marks in the main panel labels. Those two values must be read with getObject, because
 * getString on them throws ClassCastException. The rows keyed by fully qualified class names map a
 * tree entity's class to its display text, and the EndpointClass, DeviceClass and UserClass values
 * must match those keys exactly, so they stay untranslated. Values keyed by four-digit codes begin
 * with a single digit before the Korean text, and that digit is returned as part of the string. In
 * 0055 and 0058, {0} is left for the caller to substitute.
 */
static final Object [][] contents = {
 /* Common Resources */
 {"PropertiesTitle",      			 "특성"},
 {"PropertiesLabel",      			 "특성"},
 {"PropertiesNameLabel",  			 "이름"},
 {"PropertiesVersionLabel",			 "버전"},
 {"PropertiesDescriptionLabel", 	 "설명"},
 
 {"TableElements",        			 "요소"},
 {"TableSubscribers",     			 "등록자"},
 {"TableName",            			 "이름"},
 {"TableType",            			 "유형"},
 {"TableDesiredState",    			 "원하는 상태"},
{"TableExcluded",                   "모드"},
 
 {"TargetTitle",          			 "대상 추가"},
 {"TargetHeading",        			 "대상 검색"},
 {"TargetLabel",          			 "검색 유형 선택"},
 {"TargetList",           			 "대상 이름 목록"},
 {"TargetFile",           			 "대상 목록을 포함하는 파일"},
 {"TargetSQL",            			 "SQL 조회"},
 {"TargetVariables",      			 "내장 변수"},
 {"TargetProfile",        			 "프로파일 매니저"},
 {"TargetQueries",        			 "추가"},
 {"TargetRemoveQueries",  			 "제거"},
 {"TargetLabelFilename",  			 "파일 이름"},
 {"TargetButtonRefresh",            "화면 갱신"},
 {"SubmitDialogTitle",              "제출 대화 상자"},
    {"Actions",                        	"활동"},
  {"FullSync",                       "전체 동기화"},  
  
 /* Tree Popup Menu Items */
   {"Add",        		"추가"},
   {"SearchButton",  	"검색"},
   {"RemoveButton",     "제거"},
   {"Edit",       		"편집"},
   {"AddLabel",         "대상 삽입"},
   {"TitleTarget",      "대상"},
   {"Properties",       "특성"},
   {"Remove",           "제거"},
   
   /* Main Panel */     
   {"Elements",         "요소(L)"},
   {"Subscribers",      "등록자(U)"},  
 {"Noname",           "이름 없음"},
 {"Exclude",          "제외"},
 {"Include",          "포함"},     

{"ElementsMenuShortcut", new Integer(76)},
{"SubscribersMenuShortcut", new Integer(85)},

    /* Element and subscriber types */
    
      {"Endpoint",                                    "엔드포인트"},
      {"Device",                                      "디바이스"},
      {"User",                                        "사용자"},
 
     /* Classes corresponding to entities displayed in the tree */
 
      {"com.syrerio.ccm.data.EndpointType",                  "엔드포인트"},
      {"com.syrerio.ccm.data.DeviceType",                    "디바이스"},
      {"com.syrerio.ccm.data.UserType",                      "사용자"},
    
    {"EndpointClass",                                       "com.syrerio.ccm.data.EndpointType"},  
    {"DeviceClass",                                         "com.syrerio.ccm.data.DeviceType"},
    {"UserClass",                                           "com.syrerio.ccm.data.UserType"},     
    
     {"PropertiesTargetTitle",         "대상 추가"},
  {"PropertiesTargetHeading",       "대상 검색"},
  {"PropertiesTargetLabel",         "검색 유형 선택"},
  {"PropertiesTargetList",           "대상 이름 목록"},
   {"PropertiesTargetFile",          "대상 목록을 포함하는 파일"},
  {"PropertiesTargetSQL",           "SQL 조회"},
  {"PropertiesTargetVariables",      "내장 변수"},
 {"PropertiesTargetProfile",       "프로파일 매니저"},
 {"PropertiesTargetQueries",       "추가"},
 {"PropertiesTargetRemoveQueries",    "제거"},
 {"PropertiesTargetLabelFilename",                  "파일 이름"},
{"PropertiesTargetButtonRefresh",    "화면 갱신"},

 {"Search",                              "검색"},

  {"Name",                              "이름"},
  
   {"Version",                              "버전"},
 
 /* Error Messages */

   {"0160",                                "3참조 모델을 찾을 수 없습니다."},
   {"0161",                                "3참조 모델 이름이 중복되었습니다."},		

  {"Warning.",                             "경고"},
  {"Modifying inherithed element",         "이는 계승된 요소입니다.\n변경사항이 상위 참조 모델에도 적용됩니다.\n계속하시겠습니까?"},

    {"Report for targets",                   "대상 보고서"},
    {"Report for reference model",           "참조 모델 보고서"},
    
    {"Report for targets",                   "대상 보고서"},
    {"Target",                               "대상"},
    {"Type",                                 "유형"},
    {"Reference model",                      "참조 모델"},
    {"Plan id",                      "계획 ID"},
    
    {"Status",                      "상태"},
    {"Sync id",                      "동기화 ID"},
	{"Select target",					"대상 선택"}, 
	{"Target name",					"대상 이름"},
	{"NewModel",						"새 루트 작성"},
	{"Submitted date",					"제출 날짜"},
	{"Received date",					"수신한 날짜"},
	{"Select reference model",			"참조 모델 선택"},
    {"PropertiesNameLabel",  			 "이름"},
    {"PropertiesVersionLabel",			 "버전"},
 	{"SelectPlanName",				 	"활동 계획 이름 선택"},
 	{"PlanName",					 		"계획 이름"},
 	{"PropertiesStart",					"이후 시작"},
 	{"MODEL_CHOOSER",                   "참조 모델 로드"},
    {"NO_MODEL_SELECTED",               "계획을 선택해야 합니다."},
    {"DELETE_MODEL",                    "참조 모델 삭제"},
    {"ConfirmDelete",                   "이 항목을 삭제하시겠습니까?"},
      {"RootModels",                   "루트 참조 모델"},   
      
      /*	Updating Trace Level	*/
	  {"UpdateBoxTitle",                  "추적 레벨 갱신"},
	  {"TraceLevel",                  "새 추적 레벨 삽입"},
	  {"CurrentLevel",                  "현재 추적 레벨: "},	
	
	
		
	 /* Export and import setting */
    {"ExportTitle",  		"설정값 반출"},
    {"ImportTitle",  		"설정값 반입"},
    {"FileXML",          		 	"참조 모델 정의 파일(XML)"},
    {"AnySelectedFile",          	 	"파일을 선택해야 합니다."},
    {"IncludeInherited",                "계승된 요소 포함"},
    {"SingleNode",                       "단일 참조 모델 반출"},
    {"ImportAsRoot",                       "새 루트 모델로 반입"},
    {"Encoding",                       	"인코딩 유형"},
    {"Overwrite",                       "반출 파일 겹쳐쓰기"},
    {"FileNotFound",                        "파일 없음"},

  /* Inventory Condition Editor */
  {"INVENTORY CONDITION",   "자원 명세 조건"},
  {"Inventory Type",			"유형"},
  {"Inventory Name",   		"이름"},
  {"Inventory Table",       	"자원 명세 테이블"},
  {"Inventory Columns",   	"테이블 속성"},
  {"Select view",   				"보기 선택"},
  {"Clear",   					"지우기"},
{"0162",                    "3삽입된 문자열 길이가 데이터베이스에서 허용하는 최대 한계보다 깁니다."},
                                       
 /* Resources for the SW template */    
  {"TemplateSettings",      "템플릿 설정값"},
	{"SWSettings", 				"소프트웨어"},                                     
	{"HWSettings", 				"하드웨어"},
	{"MemorySettings",			"메모리 크기"},
	{"HDiskSettings",			"하드 디스크 크기"},
	{"ProcessorSettings",		"프로세서"},
	{"Model",					"참조 모델"},
	{"Speed",					"속도"},
	{"OSSettings",				"운영 체제"},
   {"Name",						 "이름"},
   {"Vesrion",					"버전"},
   {"SubVersion",				    "하위 버전"},
   {"CancelButton", 			"취소"},
   {"About CCM",				"Change Manager 정보"}, 
   
   {"Trademark",               "\u00a9 Copyright Example Corp 2000, 2005.\nAll rights reserved.\nExample Corp, Tivoli는 미국 및 \n기타 국가에서 사용되는 Example Corp의 \n등록상표입니다. 덴마크에서 Tivoli는 \nKjøbenhavns Sommer - Tivoli A/S에서 \n라이센스를 부여받은 등록상표입니다.\n\n"},

    {"PreviewActionTitle",               "활동 미리보기 대화 상자 "},
    {"Actions",               "활동"},    
    {"ModelName",               "참조 모델 이름: "},
    {"ModelVersion",               "참조 모델 버전: "},
    
   {"0163",                       "1미리보기 중 다음 오류가 발생했습니다.\n\n "},
  {"PreviewMessage",               "미리보기 중 다음 메시지가 생성되었습니다. \n\n"},
  {"0147",                "3계획 이름에는 공백이 포함될 수 없습니다."},
  {"0145",                "3다른 유형의 등록자를 선택했습니다.\n이 참조 모델에 정의한 구성 요소가 지정된 등록자에 적용되는지 확인하십시오."},  
  
  {"0054",                "3참조 모델에 지정된 다음 대상은 WEB 등록자입니다. \n이러한 종류의 등록자에 대해 조치가 생성되지 않습니다. \n 제출 작업은 웹 UI의 대상을 등록합니다."},
  {"0055",                "3다음 대상이 \n참조 모델 {0}에서 WEB 등록자로 정의되었습니다. \n해당 조치가 생성되지 않으며 \n제출 작업은 웹 UI에 대해 이를 등록합니다.\n 등록을 계속하려면 확인을 누르십시오."},
    {"0051",                "3현재 구성은 작업을 필요로 하지 않습니다."},  
    {"0058",                "3다음 자원을 사용할 수 없습니다. \n {0}\n 설치된 구성요소를 점검하십시오."},       

   {"DefaultElementDescription",    					"등록되지 않은 요소"}, 
   {"DefaultSubscriberDescription",                     "등록되지 않은 등록자"},
   
    {"TargetFilter",               "대상 필터"},
    {"TargetFilterTitle",               "대상 필터"},
    {"AllTargets",               "모든 대상"},
    {"SetMaxTargetsNumber",          "표시할 대상의 최대수 선택"},
    {"MaxTargetsNumber", 			 "최대 대상 수"},
    {"Name",			 "이름"},
    {"Value",			 "값"},
    {"Refresh",			 "화면 갱신"},
								
 	{"AssignPriorityTitle",	"우선순위"}, 
 	{"Elements",	"요소(L)"},
 	{"PrioritySet",	"우선순위 세트"},
 	{"PriorityLevel",	"우선순위 레벨"},
 	{"Discovered",	"발견됨"},
 	{"TargetType",	"대상 유형"}, 
 	{"StopOnError",	"실패 시 중지"},
	{"RemovingElement",	"요소 제거"},
	{"RemovingSubscriber",	"등록자 제거"},
 	{"PreEvalCondition",	"계획 제출 시 조건 사전 평가"},
};
}
