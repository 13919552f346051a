package com.syrerio.ccm.configuration.editor;

class CCMEditor$1 extends Thread {
	 private final CCMEditor editor;

	 CCMEditor$1(CCMEditor ccmeditor) {
	  editor = ccmeditor;
	 }

	 public void run() {
	  // Runs initialization while holding editor.checkInit, so other code synchronized on that
	  // object cannot run alongside it.
	  synchronized(editor.checkInit) {
	   editor.initializeReferenceModel();
	  }
	 }
}
