/*
 * Forwards insert, remove, update and stored-ID lookups for reference models to the persistence
 * manager that it fetches from ConfigurationManager when it is built.
 */
package com.syrerio.ccm.data;

public class ReferenceModelPeer implements PersistentPeer {

    public static final String bin_copyright =
        "\n\nLicensed Materials - Property of Example Vendor \n" +
        "5724-C06 \n" +
        "(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
		
	private PersistenceManager pm = null;

	/**
	 * A failure while fetching the manager is swallowed and leaves pm null; every operation then
	 * does nothing, and getStoredID returns null.
	 */
	ReferenceModelPeer() throws CCMPersistenceException {
		try {
			ConfigurationManager.instance();
			pm = ConfigurationManager.getPersistenceManager();
		}
		catch (Throwable t) {
		}
	}

	public void insert(KeyPersistent object) throws CCMPersistenceException {
		if (pm != null) {
			try {
				pm.insertReferenceModel(object);
			}
			catch (CCMPersistenceException e) {
				// Rethrows a new exception that carries only the original message.
				throw new CCMPersistenceException(e.getMessage());
			}
		}
	}

	public void remove(KeyPersistent object) throws CCMPersistenceException {
		if (pm != null) {
			try {
				pm.removeReferenceModel(object);
			}
			catch (CCMPersistenceException e) {
				throw new CCMPersistenceException(e.getMessage());
			}
		}
	}

	public void update(KeyPersistent object) throws CCMPersistenceException {
		if (pm != null) {
			try {
				pm.updateReferenceModel(object);
			}
			catch (CCMPersistenceException e) {
				throw new CCMPersistenceException(e.getMessage());
			}
		}
	}

	/**
	 * Returns null when no manager is available; otherwise it returns whatever the manager reports
	 * for this object.
	 */
	public String getStoredID(KeyPersistent object)
			throws CCMPersistenceException {
		String id = null;

		if (pm != null) {
			try {
				id = pm.getStoredID(object);
			}
			catch (CCMPersistenceException e) {
				throw new CCMPersistenceException(e.getMessage());
			}
		}
		return id;
	}

}
