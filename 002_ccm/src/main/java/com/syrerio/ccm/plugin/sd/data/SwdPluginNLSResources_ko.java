/*
 * Korean-locale message table for the software distribution checks. ResourceBundle.getBundle
 * selects this class by its _ko suffix and reads the key/value pairs that getContents returns, so
 * callers look up error texts, target and separator banners, and element-type display names by
 * key.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

/**
 * Client messages for sw distribution plugin.
 */

public class SwdPluginNLSResources_ko extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup to build its key map, so every key must be
     * a non-null String and every value non-null.
     */
    public java.lang.Object[][] getContents()
    {
        return contents;
    }

    /**
     * Placeholders are positional, so a translation can reorder them: the Korean 0301 text names
     * {1} before {0}, yet argument 0 still fills {0}.
     */
    static final Object[][] contents = 
	{				
		// Error messages

	// Software Distribution Plugin messages
	{"0301", "2{1} 요소에 연관된 배타적 종속성 {0}이(가) 이미 {2}에 설치되었으며 현재 상태는 {3}임"},
        {"0302", "2{1} 요소에 연관된 사전 종속성 {0}이(가) 대상 {3}에서 필수 상태인 {2}에 있지 않으며 \n대상 {5}에서의 현재 {4} 상태는 {6}임"},
	{"9309", "1소프트웨어 패키지 {0}이(가) 존재하지 않습니다. "},
	{"9310", "1{1} 대상이 존재하지 않아 소프트웨어 패키지 {0}에 대해 요청된 작업을 \n수행할 수 없음"},
	{"0309", "2{1} 요소에 연관된 베이스 패키지 {0}이(가) 대상 {2}에 올바르게 설치되지 않았습니다. "},
	{"0304", "1{0} 패키지를 점검하던 중 오류 발생: 자원 명세가 설치되지 않음"},
	{"0305", "1{0} 패키지를 점검하던 중 오류 발생: 자원 명세 데이터베이스에 액세스하던 중 일반 실패가 발생했습니다."},
        {"0306", "1대상 {1}에서 {0} 패키지를 점검하던 중 오류 발생. 내부 오류: 잘못된 입력 매개변수. "},
        {"0307", "1대상 {1}에서 {0} 패키지를 점검하던 중 오류 발생"},
        {"0308", "1자원 명세 데이터베이스에 대상 {0}에 대한 항목이 없음: 대상이 스캔되지 않았습니다. "},
	{"CheckOnTarget", "\n대상:\t{0}\n"},
	{"Separator", "\n**********************************************\n"},
        
	// Display names of the element types, keyed by class name
	{"com.syrerio.ccm.plugin.sd.data.SWDElement", 
	   "Software Distribution 요소"},
	{"com.syrerio.ccm.plugin.sd.data.SWDExReq",
	   "Software Distribution 배타적 필수"},
	{"com.syrerio.ccm.plugin.sd.data.SWDPreReq",
	   "Software Distribution 사전 필수"},
	{"com.syrerio.ccm.plugin.sd.data.SWDCoReq",
	   "Software Distribution 상호 필수"},
	// End Software Distribution Plugin Messages
    };
}
