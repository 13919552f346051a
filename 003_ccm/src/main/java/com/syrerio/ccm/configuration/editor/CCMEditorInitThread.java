/*
 * Runs the editor's reference-model initialization on a separate thread while holding the editor's
 * checkInit lock, so code that synchronizes on that lock waits until initialization finishes.
 */
package com.syrerio.ccm.configuration.editor;

class CCMEditorInitThread extends Thread {
	 private final CCMEditor editor;

	 CCMEditorInitThread(CCMEditor ccmeditor) {
	  editor = ccmeditor;
	 }

	 public void run() {
	  synchronized(editor.checkInit) {
	   editor.initializeReferenceModel();
	  }
	 }
}
