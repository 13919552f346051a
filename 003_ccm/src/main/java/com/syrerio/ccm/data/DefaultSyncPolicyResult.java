package com.syrerio.ccm.data;

/**
 * This is a class that contains info about the result of a sync operation.
 */
public final class DefaultSyncPolicyResult implements SyncPolicyResult {
	
	public static final String bin_copyright = "\n\n" +
	"Licensed Materials - Property of IBM \n" +
	"5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002" +
	" All Rights Reserved. \n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corporation.\n\n";
	
	/**
	 * With these defaults the getters never return null unless a setter is handed null. An unset
	 * result reports rc 0 with an empty message and an empty execution ID.
	 */
	private int rc = 0;
	private String message = "";
	private String execID = "";
	
	
	/**
	 * Return the return code.
	 * @return the return code
	 */
	public int getReturnCode() {
		return rc;
	}
	
	
	/**
	 * Returns the message just in case a failure 
	 * occurred during the sync operation.
	 * @return a string containing messages related to 
	 * the sync operation.
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * Returns the ID of the execution of the sync operation. 
	 * This value can be used to obtain the status of the 
	 * operation. If this value is an empty string, no info 
	 * about the status is available.
	 * @return a string containing info about the execution ID
	 * related to the sync operation.
	 */
	public String getExecutionID() {
		return execID;
	}
	
	/**
	 * Sets the return code.
	 * @param rc the return code.
	 */
	public void setReturnCode(int rc) {
		this.rc = rc;
	}
	
	/**
	 * Sets an error message.
	 * @param message the message to set.
	 */
	public void setMessage(String message) {
		// No check is made here, so setMessage(null) makes getMessage return null.
		this.message = message;
	}
	
	/**
	 * Sets the execution ID.
	 * @param execID the execution ID.
	 */
	public void setExecutionID(String execID) {
		this.execID = execID;
	}
}
