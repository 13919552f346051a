/*
 * Gives plug-ins one shared entry point into the engine through a lazily created singleton. It
 * forwards idle flags and reports to APMMain, log messages to the Logger and target-list requests
 * to TargetCache. It also keeps a Hashtable of named objects that plug-ins can store, look up and
 * remove.
 */
package com.syrerio.apm.plugin;

import com.syrerio.apm.core.APMMain;
import com.syrerio.apm.core.Report;
import com.syrerio.apm.model.TargetCache;
import com.syrerio.apm.util.Logger;
import com.syrerio.ccm.util.Trace;

import java.util.Hashtable;

public class APMEngine {

    public static final String bin_copyright=
        "\n"+
        "\n"+
        "Licensed Materials - Property of Example Vendor \n"+
        "5698-SWD \n"+
        "(C)Copyright Example Vendor 2000, 2004 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n"+
        "\n"+
        "";

    private static APMEngine instance_ = null;
    private APMMain apmMain_ = null;
    private Logger logger_ = null;
    private Trace trace_ = null;
    
    private Hashtable objects_ = null;
    
    /**
     * The constructor is private for singleton pattern.
     *
     */
    private APMEngine() {
        // If any of these calls throws, the exception is ignored and the fields assigned after it
        // stay null.
        try {
	        trace_ = new Trace(this.getClass().getName());	
	        apmMain_ = APMMain.getInstance();
	        logger_ = Logger.getInstance();
	        objects_ = new Hashtable();
        } catch (Exception ex) {
            
        }
    }
    
	/**
	 * To get an instance of the APMEngine.
	 * @return an APMEngine instance.
	 */
	public static synchronized APMEngine getInstance() {
		// Because the method is synchronized, concurrent first calls create only one instance.
		if (instance_ == null) instance_ = new APMEngine();
		return instance_;
	}
    
    public void setPluginIdle(boolean value) {
        // Looks APMMain up on each call instead of using apmMain_.
        APMMain.getInstance().setPluginIdle(value);
    }
    
    public void postReport(ChildReport report, boolean flag) {
        // Only the targets, status, operation id and message are carried into the Report; the
        // ChildReport's target labels and properties are dropped.
        Report generalReport = new Report(report.getTargetList(), report.getStatus(), report.getOperationId(), report.getMsg(), flag);
        APMMain.getInstance().reportPosted(generalReport);
    }
    
    
    public void logMessage(int severity, String message) {
        logger_.log(severity, message);
    }
    
    public Hashtable getEndpointList() {
        Hashtable ht = null;
        
        ht = TargetCache.getEndpointList2();
        
        return ht;
    }
    
    public Hashtable getManagedNodeList() {
        Hashtable ht = null;
            
        ht = TargetCache.getManagedNodeList2();
        
        return ht;        
    }
    
    public void addObject(String key, Object obj) {
        // Null keys and values are dropped quietly, because Hashtable would throw
        // NullPointerException on either.
        if (key == null || obj == null) {
            return;            
        }
        objects_.put(key, obj);
    }
    
    public Object getObject(String key) {
        // A null key returns null, the same result as a missing key.
        if (key == null) {
            return null;            
        }
        return objects_.get(key);
    }
    
    public void removeObject(String key) {
        if (key == null) {
            return;            
        }
        objects_.remove(key);
    }
    
}
