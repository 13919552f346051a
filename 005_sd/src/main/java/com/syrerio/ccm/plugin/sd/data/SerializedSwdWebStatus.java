/*
 * Reads a package's state on one target from a plain-text status file in the configured trace work
 * directory. The constructor takes the package name and version from the params table, and the
 * caller sets target before each getCurrentStatus. That method scans the target's status file for
 * a Name line matching the package, immediately followed by matching Version and State lines.
 * Caching, configuration and sync filters hold no data here: cacheElementInfo does nothing, and
 * the configuration and sync-filter lookups return null.
 */
package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.ConfigurationManager;
import com.syrerio.ccm.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;
import java.util.Vector;

public class SerializedSwdWebStatus extends SoftwarePackageStatus
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private static final String SWD_ELEMENT    = "com.syrerio.ccm.plugin.sd.data.SWDElement";
    private static final String APP_NAME = "SoftwareDistribution";
    private static final String DEFAULT_EXT = ".cmStatus"; // file status extension
    /**
     * Only stored and returned; reading the status does not consult it.
     */
    private Hashtable filter = new Hashtable();
    
    /**
     * Reads only "name" and "version"; any "type" entry in params is ignored.
     */
    SerializedSwdWebStatus(Hashtable params)
    {
        name = (String)params.get("name");
        version = (String)params.get("version");
    }
    
    public void cacheElementInfo()
    {
    }
    
    /**
     * Retrieves the status of the software package for the specified target.
     */
    public String getCurrentStatus()
    {
		
		Trace trace = new Trace(getClass().getName());		
		trace.trace(4, "getCurrentStatus() >>>>>>>>> Entry");
		// Stays at "-----" when the file has no matching Name, Version and State block.
		String finalState = DEFAULT_STATUS;
		String traceDir = ConfigurationManager.getTraceWorkDir();
		
		// For example, target "host1" gives <traceDir>/host1.cmStatus.
		String statusFile = traceDir + File.separator + target + DEFAULT_EXT;		
    
		BufferedReader in = null;
    	try {
			in = new BufferedReader(new FileReader (new File(statusFile)));
			String buff = in.readLine();
			String currState = null;
			String currName = null;
			while (buff != null){
				// The value starts two characters after the colon, so "Name: pkg" yields "pkg";
				// this relies on exactly one space after the colon.
				int index = buff.indexOf(':');
				// A substring test, so any line containing "Name" anywhere is treated as a name
				// line.
				if (buff.indexOf("Name") != -1){
					currName = buff.substring(index + 2);
					if (currName.equals(name)){
						// Version must be on the very next line. If it is not, that line is
						// consumed and never rechecked as a Name line.
						buff = in.readLine(); // check version
						// make sure we are on the right line
						index = buff.indexOf(':');
						if (buff.indexOf("Version") != -1){
							String currVersion = buff.substring(index + 2);
							if (currVersion.equals(version)){
								buff = in.readLine();
								// make sure we are on the right line
								index = buff.indexOf(':');
								if (buff.indexOf("State") != -1){
									currState = buff.substring(index + 2);
									// A later matching block overwrites this, so the last match in
									// the file wins.
									finalState = currState;
								}
							}
						}
					}
				}
				buff = in.readLine();
			}
		} 
		catch (Exception e){
			try{
				if (in != null)	
					in.close();
			}
			catch (Exception e1){}
			// Reached when the file is missing or unreadable, or when a matched line is the last
			// line. It returns whatever state was found so far.
			return finalState;
		}
		try {
			if (in != null) {
				in.close();
			}
		}
		catch (Exception e) {
			trace.trace(2, "exception closing reader!!");
		}
		trace.trace(4, "cacheElementInfo() <<<<<<<<<< Exit");
		return finalState;
    }
    
    public Vector getCurrentConfiguration(String targetName)
    {
		return null;
    }
    
    public void setFilter(Hashtable filter)
    {
        this.filter = filter;
    }
    
    public Hashtable getFilter()
    {
        return filter;
    }

    public Hashtable getSyncFilters()
    {
        return null;
    }
	
}
