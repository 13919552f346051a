/*
 * Wraps a RIM_Session for one RIM instance, named by its label, and tracks two flags that decide
 * when commits happen. The labelled constructor looks the instance up in the directory, maps its
 * type name to a short vendor name and creates the session. connect, commit, rollback and release
 * then delegate to that session. lock sets transactionRunning, which makes commitTransaction do
 * nothing until unlock clears the flag and commits once. Work between lock and unlock is therefore
 * committed together.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;
import com.syrerio.framework.RIM.RDBMS_Interface;
import com.syrerio.framework.RIM.RDBMS_InterfaceHelper;
import com.syrerio.framework.SysAdmin.Instance;
import com.syrerio.framework.runtime.Orb;
import com.syrerio.framework.tas.Dir;
import com.syrerio.rim.RIM_Session;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class CCMRIM_Session {
    public static final String bin_copyright =
            "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private RIM_Session session;
    private boolean transactionRunning;
    private boolean transactionStarted;
    private boolean external;
    private String rimLabel;
    private Orb orb;

    private String vendor;
    private static Log CCMlog = Log.getInstance();

    /**
     * Pairs of RIM type name and short vendor name. The constructor matches the first column
     * exactly, so "RIM_objects::RIM_Oracle" gives "Oracle", and an unlisted type leaves vendor
     * null.
     */
    final static String[][] vendorsList = {
        {"RIM_objects::RIM_Sybase", "Sybase"},
        {"RIM_objects::RIM_Oracle", "Oracle"},
        {"RIM_objects::RIM_DB2", "DB2"},
        {"RIM_objects::RIM_MS_SQL", "MS_SQL"},
        {"RIM_objects::RIM_Informix", "Informix"}
    };


    /**
     * Loaded once when the class initialises. On failure it stays null, the error is only printed,
     * and later message lookups receive null.
     */
    private static ResourceBundle nlsResources = null;
    static {
        try {

            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale.getDefault());
        } catch (Exception excp) {
            System.out.println("CCMRIM_Session: Resources could not be loaded. " + excp);
        }
    }

    /**
     * Leaves every field at its default, with no session and both flags false; state then comes
     * only from the setters.
     */
    CCMRIM_Session() {
    }

    CCMRIM_Session(String rimLabel_in) {
        transactionRunning = false;
        // A new session starts with transactionStarted true and transactionRunning false, so
        // commitTransaction commits at once until lock is called.
        transactionStarted = true;
        external = false;
        rimLabel = rimLabel_in;

        try {
            orb = TmeUtils.safeGetOrb();
            RDBMS_Interface rdbms = RDBMS_InterfaceHelper.narrow((((Dir) Dir.getDir()).lookupInstance("RIM",
                                                                                                      rimLabel)));
            String vendorName = ((Instance) rdbms).get_type_name();

            for (int index=0; index<vendorsList.length; index++) {
                if (vendorsList[index][0].equals(vendorName)) {
                    vendor = vendorsList[index][1];
                    break;
                };
            };

            session = new RIM_Session(rdbms);
        } catch (Throwable excp) {
            System.out.println("Exception in CCMRIM_Session constructor: " + excp);
        }
    }

    public void setRIMSession(RIM_Session rim_session) {
        session = rim_session;
    }
    public void setTransactionRunning(boolean running) {
        transactionRunning = running;
    }
    public void setTransactionStarted(boolean started) {
        transactionStarted = started;
    }
    public void setExternal(boolean _external) {
        external = _external;
    }
    public void setRimLabel(String _rimLabel) {
        rimLabel = _rimLabel;
    }
    public void setVendor(String vendor_in){
        vendor = vendor_in;
    }

    public RIM_Session getRimSession() {
        return session;
    }
    public boolean getTransactionRunning() {
        return transactionRunning;
    }
    public boolean getTransactionStarted() {
        return transactionStarted;
    }
    public boolean getExternal() {
        return external;
    }
    public String getRimLabel() {
        return rimLabel;
    }
    public String getVendor() {
        return vendor;
    }

    public void connect() throws Exception {
        try {
            session.connect();
        } catch (Exception excp) {
            // On failure the session is released and dropped, so a later release() does nothing.
            // The original error is replaced by message 0087 with the label as its parameter.
            session.release();
            session = null;

            Object params[] = { rimLabel };
            CCMlog.log("0087", params, nlsResources);
            throw new Exception(CCMlog.getLog("0087", params, nlsResources));
        }
    }

    public void release()  throws CCMPersistenceException {
        try {
            if (session != null) {
                session.release();
                session = null;
            }
        } catch (Exception excp) {
            CCMlog.log("0089", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0089", nlsResources));
        }
    }

    public void startTransaction(){
        if (!transactionStarted){
            transactionStarted = true;
        }
    }
    /**
     * Ignored while locked. Otherwise it clears transactionStarted, after which commitTransaction
     * does nothing until startTransaction sets it again.
     */
    public void endTransaction() {
        if (!transactionRunning) {
            transactionStarted = false;
        }
    }

    public void commitTransaction() throws Exception{
        if (transactionStarted && !transactionRunning) {

            session.commit();
        }
    }


    /**
     * Rolls back whatever the transaction flags say, and wraps only the failure's message.
     */
    public void rollbackTransaction() throws CCMPersistenceException {
        try{
            session.rollback();
        }catch (Exception excp) {
            throw new CCMPersistenceException(excp.getMessage());
        }
    }

    public void lock() {
        if (!transactionRunning) {
            transactionRunning = true;
        }
    }
    public boolean checkLocked() {
        return transactionRunning;
    }

    public void unlock()
    {
        // The lock is cleared before committing. If the commit throws, the error is rethrown
        // unchecked and endTransaction is skipped.
        transactionRunning = false;
        try {
            session.commit();
            endTransaction();
        } catch (Exception excp) {
            throw new RuntimeException(excp);
        }
    }

}
