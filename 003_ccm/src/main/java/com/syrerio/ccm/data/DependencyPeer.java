package com.syrerio.ccm.data;

/*
 * This class is an intermediate layer between the xml/sql peers
 * and the real peers. Each time an operation is requested, a check 
 * on the database manager is done: if the configuration is set on 
 * persistence, the operation is performed, otherwise nothing happens.
 */
public class DependencyPeer implements PersistentPeer {
	
	public static final String bin_copyright = "\n\n" +
	"Licensed Materials - Property of IBM \n" +
	"5724-C06 \n" +
	"(C)Copyright IBM Corporation 2000, 2002" +
	" All Rights Reserved. \n" +
	"US Government Users Restricted Rights - " +
	"Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corporation.\n\n";
	/** pm is the PersistenceManager used to perform operations. */
	private PersistenceManager pm = null;
	
	/**
	 * Constructor
	 */
	DependencyPeer() throws CCMPersistenceException {
		// Any Throwable, including Errors, is swallowed here and pm stays null. After that, every
		// operation does nothing and getStoredID returns null.
		try {
			ConfigurationManager.instance();
			pm = ConfigurationManager.getPersistenceManager();
		} catch(Throwable t) {
			//we do nothing here: if the manager is not available
			//it is not possible to perform any operation.		
		}
		
	}
	
	/**
	 * Insert into store for Dependency
	 */
	public void insert(KeyPersistent dependency)
		throws CCMPersistenceException {
 		if (pm != null) {
			try { 		
				pm.insertDependency(dependency); 	
			} catch (CCMPersistenceException e) {
				// Only the message is carried into the new exception. The original cause and stack
				// trace are not attached.
				throw new CCMPersistenceException(e.getMessage());
			}
		}
	}
		
	/**
	 * Remove from store for Dependency
	 */
	public void remove(KeyPersistent dependency)
		throws CCMPersistenceException {
  		if (pm != null) {
			try { 		
				pm.removeDependency(dependency); 	
			} catch (CCMPersistenceException e) {
				throw new CCMPersistenceException(e.getMessage());
			}
		}
	}	
	
	/**
	 * Update into store for Dependency
	 */
	public void update(KeyPersistent obj)
		throws CCMPersistenceException {
  		if (pm != null) {
			try { 		
				pm.updateDependency(obj); 	
			} catch (CCMPersistenceException e) {
				throw new CCMPersistenceException(e.getMessage());
			}
		}
	}

	/**
	 * @see PersistentPeer#getStoredID(KeyPersistent obj)
	 */
	public String getStoredID(KeyPersistent obj) throws CCMPersistenceException {
		// Stays null when no PersistenceManager could be obtained.
		String id = null;
		
		if (pm != null) {
			try { 		
				id = pm.getStoredID(obj); 	
			} catch (CCMPersistenceException e) {
				throw new CCMPersistenceException(e.getMessage());
			}
		}
		
		return id;
	}


}
