package com.syrerio.ccm.data;

import com.syrerio.ccm.policy.CCMSecurityPolicyException;
import com.syrerio.framework.SysAdminException.ExEntryNotFound;
import com.syrerio.framework.SysAdminException.ExNotFound;
import com.syrerio.framework.TMF_TNR.ResourcePackage.ExAmbiguousReference;
import com.syrerio.framework.runtime.ExInitialize;
import com.syrerio.framework.runtime.ExNoPermission;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;

/**
 * 
 * Miscellaneous TME utilities.
 * 
 * 
 */

public class TmeUtils {

	public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme \n5724-C06 \n(C)Copyright Acme Ltd 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n\n";

	/**
	 * Cached by safeGetOrb after the first successful init and shared by all callers. Being
	 * public, it can also be replaced from outside.
	 */
	public static Orb orb = null;

	/**
	 * Get the ORB. Handle potential exceptions.
	 */
	public static Orb safeGetOrb() throws CCMSecurityPolicyException {
		Exception lastException = null;
		if (orb != null) {
			return orb;
		}
		// NO_PERMISSION and COMM_FAILURE are SystemException subclasses, so they must be caught
		// before the SystemException clause. They are wrapped, while other system exceptions pass
		// through unchanged.
		try {
			orb = (Orb) Orb.init();
		} catch (NO_PERMISSION npe) {
			lastException = npe;
		} catch (COMM_FAILURE cfe) {
			lastException = cfe;
		} catch (ExInitialize ei) {
			System.err.println("User canceled login dialog !");
			// A cancelled login is not treated as an error: nothing is thrown and null is
			// returned. Since orb stays null, the next call tries init again.
			lastException = null;
		} catch (ExNoPermission enp) {
			lastException = enp;
		} catch (SystemException s) {
			throw s;
		} catch (Exception e) {
			lastException = e;
		} catch (Throwable t) {
			lastException = new Exception(t.toString());
		}
		if (lastException != null) {
			throw new CCMSecurityPolicyException(lastException.toString());
		}
		return orb;
	}

	/**
	 * Static method that looks up a TME object (identified by the inName
	 * parameter) inside the Nameregistry under the Distinguished folder.
	 * Lookup failures are swallowed.
	 * 
	 * @param inName
	 *            the name (regex) of the object to be looked up
	 * @return the object found, or null if the lookup fails
	 */
	public static org.omg.CORBA.Object getDistinguished(String inName, int timeout) {
		org.omg.CORBA.Object resMngr = null;
		Exception cancel = null;
		try {
			resMngr = getDistinguished(inName);
		} catch (ExNotFound exc) {
			cancel = exc;
		} catch (ExAmbiguousReference exc) {
			cancel = exc;
		} catch (Exception exc) {
			cancel = exc;
		}
		return resMngr;
	}

	/**
	 * Unlike the overload above, lookup failures propagate to the caller here.
	 */
	public static org.omg.CORBA.Object getDistinguished(String inName)
			throws ExNotFound, ExAmbiguousReference, ExEntryNotFound {
		// obtain a tas object dir
		Dir tasDir = Dir.getDir();
		// get an object from the object dir
		org.omg.CORBA.Object objectFromDir = tasDir.lookupInstance(
				"distinguished", inName);
		return objectFromDir;
	}
}
