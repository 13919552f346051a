package com.syrerio.ccm.data;

import java.util.Date;

/**
 * Utility class used to handle a transaction using a <b>KeyPersistent</b>
 * injection.
 * 
 */
public class TransactionHandler {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

	/**
	 * Transaction Key Persistent injected
	 */
	private KeyPersistent _keyId = null;

	/**
	 * Operation handler
	 */
	private Date _handler = null;

	/**
	 * Constructor
	 */
	TransactionHandler() {
	}

	/**
	 * Parametric constructor
	 */
	TransactionHandler(KeyPersistent inId, Date inHandler) {
		// Either value may be null. The no-argument constructor leaves both null until the setters
		// run.
		_keyId = inId;
		// The Date is stored by reference, so later changes the caller makes to it show through
		// getHandler.
		_handler = inHandler;
	}

	/**
	 * Set the KeyPersistent field
	 * 
	 * @param obj
	 *            the object to be injected
	 */
	public void setKeyId(KeyPersistent obj) {
		_keyId = obj;
	}

	/**
	 * Set the Date field
	 * 
	 * @param handler
	 *            the Date handler
	 */
	public void setHandler(Date handler) {
		_handler = handler;
	}

	/**
	 * Gets the KeyPersistent field
	 * 
	 * @return the KeyPersistent handler
	 */
	public KeyPersistent getKeyId() {
		return _keyId;
	}

	/**
	 * Gets the Date field
	 * 
	 * @return the Date handler
	 */
	public Date getHandler() {
		return _handler;
	}
}
