/*
 * Hands out connected sessions to one connection URL and limits how many are outstanding at once.
 * A caller sets the ConnectionInfo on the singleton from instance(). Each getSession call then
 * builds and connects a new CCMRIM_Session while sessionPool holds fewer than MAX_SESSIONS.
 * releaseSession releases a session and removes it from the pool, which frees a slot. The pool
 * only counts live sessions and never hands one out twice. Error texts come from message keys in a
 * class-wide resource bundle.
 */
package com.syrerio.ccm.data;

import com.syrerio.ccm.util.Log;
import com.syrerio.ccm.util.Trace;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class JRIMSessionManager
    implements CCMSessionManager
{

    public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Holdings \n5724-C06 \n(C)Copyright Acme Holdings 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Holdings.\n\n";
    private static JRIMSessionManager _instance = null;
    private ConnectionInfo connectionInfo;
    /**
     * This is the cap on sessions held in sessionPool: with 10 held and none released, the
     * eleventh getSession call fails.
     */
    private static int MAX_SESSIONS = 10;
    private Vector sessionPool;
    private boolean debug;
    private PrintWriter log;

	/**
	 * Returns an autoflushing writer that appends to a log file when the CCM.debug property exists
	 * with any value; otherwise it returns null. debug becomes true only after the writer is
	 * built, so a failed open leaves debug false and every guarded log.println is skipped.
	 */
	public PrintWriter initLog() {
	  PrintWriter pw=null;
		try {
			if (System.getProperty("CCM.debug")!=null) {
				pw = new PrintWriter(new FileOutputStream("/tmp/ccm.log",true),true);
				debug=true; 

			}
		} catch (Exception e) {
		    ;//No Op
		}
		return pw;
	}

	final Trace trace = new Trace(getClass().getName());
	static final Log CCMlog = Log.getInstance();
    private static ResourceBundle nlsResources = null;
    /**
     * Loads the message texts for the default locale once. On failure the bundle stays null, the
     * failure is printed to standard output, and later log calls still receive the null bundle.
     */
    static
    {
        try
        {
            nlsResources = (ListResourceBundle) ResourceBundle.getBundle("com.syrerio.ccm.data.DataNLSResources", Locale.getDefault());
        }
        catch (Exception ex)
        {
            System.out.println("JRIMSessionManager: Resources could not be loaded. " + ex);
        }
    }

    public static synchronized JRIMSessionManager instance()
        throws CCMPersistenceException, Exception
    {
        if(_instance == null)
        {
            _instance = new JRIMSessionManager();
        }
        return _instance;
    }

    protected JRIMSessionManager()
    {
        debug = false;
        log = initLog();
        connectionInfo = null;
        sessionPool = new Vector();
    }

    public void setConnectionInfo(ConnectionInfo connectionInfo)
    {
        this.connectionInfo = connectionInfo;
    }

    public ConnectionInfo getConnectionInfo()
    {
        return connectionInfo;
    }

    /**
     * setConnectionInfo must have been called first. A null URL raises message 0086, and this
     * throw sits outside the try, so it is not rewrapped. Any Throwable while building or
     * connecting, including a null getRimSession, becomes a plain Exception with message 0087 and
     * the URL.
     */
    private CCMRIM_Session createRIMSession()
        throws Exception
    {
        CCMRIM_Session rim_sess = null;
        String rim_url = connectionInfo.getConnectionUrl();
        if(rim_url == null)
        {
            CCMlog.log("0086", nlsResources);
            throw new CCMPersistenceException(CCMlog.getLog("0086", nlsResources));
        }
        try
        {
            rim_sess = new CCMRIM_Session(rim_url);
            if(rim_sess.getRimSession() == null)
                throw new Exception();
            if(debug )
              log.println("session created: connecting...");
            rim_sess.connect();
        }
        catch(Throwable e)
        {
            Object replacements[] = {
                rim_url
            };
            CCMlog.log("0087", replacements, nlsResources);
            throw new Exception(CCMlog.getLog("0087", replacements, nlsResources));
        }
        return rim_sess;
    }

    /**
     * When creation fails, the caller gets a CCMPersistenceException carrying only the message of
     * the wrapped exception.
     */
    public synchronized Object getSession()
        throws CCMPersistenceException
    {
        trace.trace(4,"getSession() >>>>>>>> Entry");
        CCMRIM_Session rim_sess = null;
        if(sessionPool == null)
            sessionPool = new Vector();
        if(sessionPool.size() < MAX_SESSIONS)
        {
            try
            {
                rim_sess = createRIMSession();
            }
            catch(Exception e)
            {
                throw new CCMPersistenceException(e.getMessage());
            }
            if(debug )
              log.println("adding session to pool...");
            sessionPool.addElement(rim_sess);
            if(debug)
              log.println("pool size is " + sessionPool.size());

          }
        // no session could be created because the pool is full
        if(rim_sess == null)
        {
            Object replacements[] = {
                connectionInfo.getConnectionUrl()
            };
            CCMlog.log("0088", replacements, nlsResources);
            String log_msg = CCMlog.getLog("0088", replacements, nlsResources);
            if(debug )
              log.println(log_msg);
            throw new CCMPersistenceException(log_msg);
        }
	trace.trace(4,"getSession() EXIT<<<<<<<<");
        return rim_sess;
    }

    /**
     * A null argument is ignored; anything else must be a CCMRIM_Session. Removing it from
     * sessionPool, matched by equals, lets getSession create another session once the cap is
     * reached.
     */
    public void releaseSession(Object session)
        throws CCMPersistenceException
    {
        if(session != null)
        {
            if(debug )
            log.println("releasing session...");
            CCMRIM_Session s = (CCMRIM_Session)session;
            s.release();
            sessionPool.removeElement(session);
            if(debug )
              log.println("pool size is " + sessionPool.size());
            s = null;
        }
    }

}
