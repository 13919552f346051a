/*
 * Holds one child operation's outcome as the plug-in sees it: targets, target labels, return code,
 * an optional property map, a message and an operation id. The report-processing command builds it
 * from a Report, and APMEngine.postReport turns one back into a Report.
 */
package com.syrerio.apm.plugin;

import java.io.Serializable;
import java.util.Map;

public class ChildReport implements Serializable {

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

    private String[] tgtList_;
    private String[] tgtLabelList_;
    private int status_; //child return code
    private Map props_;
    private String msg_; //child message
    private String operationID_; //operation of the repetition
    
    /**
     * The arrays and the map are stored as passed, so later changes by the caller show through the
     * getters.
     */
    public ChildReport(String[] tgtList, String[] tgtLabelList, int status,  Map props,  String msg, String operationID) {
        tgtList_ = tgtList;
        tgtLabelList_ = tgtLabelList;
        status_ = status;
        props_ = props;
        msg_ = msg;
        operationID_ = operationID;
    }

    /**
     * This is the only mutator; every other field is fixed at construction.
     */
    public void setOperationId(String operationID) {
        operationID_ = operationID;
    }
    
    public String getOperationId() {
        return operationID_;
    }
    
    public String[] getTargetList() {
        return tgtList_;
    }
    
    public String[] getTargetLabelList() {
        return tgtLabelList_;
    }
    
    
    public int getStatus() {
        return status_;
    }
    
    public Map getProperties() {
        return props_;
    }
    
    public String getMsg() {
        return msg_;
    }

}
