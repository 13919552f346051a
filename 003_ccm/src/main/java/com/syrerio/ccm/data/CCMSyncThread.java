/*
 * A daemon thread that runs the configured sync protocol once for a reference model and a list of
 * targets.
 */
package com.syrerio.ccm.data;

import java.util.List;

public class CCMSyncThread extends Thread{

	public static final String bin_copyright =
		"\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n" +
		"(C)Copyright Example Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	private ReferenceModel model;
	private List targets;
	private SyncProtocol syncProtocol=null;
	
	/**
	 * The protocol is fetched from ConfigurationManager at construction; any error is printed and
	 * leaves syncProtocol null.
	 */
	public CCMSyncThread(ReferenceModel _model, List _targets){
		model = _model;
		targets = _targets;		
		try {
			syncProtocol = ConfigurationManager.instance().getSyncProtocol();	
		} catch (Throwable e) {System.out.println(e);}
		setDaemon(true);
	}
	
	/**
	 * With no protocol, run prints a message and returns. An ActionException from sync is printed
	 * and ends the thread.
	 */
	public void run(){
		try{
			if (syncProtocol == null) {System.out.println("CCMSyncThread: no sync protocol"); return;}
			syncProtocol.sync(model, targets);
		} catch (ActionException e){System.out.println(e.getMessage());}
	}
	
}
