/*
 * Supplies Korean text for the element GUI; a ko or ko_KR locale resolves to this class, and its
 * table answers getString for keys such as Properties, which maps to 특성.
 */
package com.syrerio.ccm.plugin.sd.gui.element;

import java.util.ListResourceBundle;

public class SWDElementNLSResources_ko extends ListResourceBundle
{
  public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor Inc. 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Blank lines and comments inside the initializer only group rows; every row still has the form
   * key then value, and any key not listed here is resolved by the parent bundle instead.
   */
  static final Object[][] contents = {

		{"SWD Elements", "Software Distribution 요소"},

    	{"Name", "이름" },
    	{"Desired state", "원하는 상태"},
		{"Noname", "이름 없음"},

     	{"Elements", "요소" },
    	{"Type", "유형"},
    	{"Dependencies", "종속성"},
    	{"Add", "추가"},
    	{"Remove", "제거"},
    	{"Properties", "특성" },
    	{"List", "목록"},


     	// errors
     	{"0164", "2요소가 목록에 이미 있습니다." },
		// Delta Install
		{"0170", "2베이스 패키지와 델타 패키지는 동일할 수 없습니다." },
		{"Software Package List", "소프트웨어 패키지 목록" },
		{"Profile Manager", "프로파일 매니저"},
		{"Software Package Name", "소프트웨어 패키지 이름" },
		{"Built", "빌드됨" },
		{"DeltaInstall", "델타 설치" },
		{"BasePackage", "베이스 패키지" },
		{"ByteLevelDiffer", "바이트 레벨 차이" },
		{"MulticastManagement", "멀티캐스트 관리" },
		{"EnabledMulticast", "사용 가능한 멀티캐스트" },
		{"RetryUnicast", "유니캐스트 재시도" },
		{"Options", "분배 옵션" },
		{"StopOnFailure", "실패 시 중지" },
		// End Delta Install

  };

}
