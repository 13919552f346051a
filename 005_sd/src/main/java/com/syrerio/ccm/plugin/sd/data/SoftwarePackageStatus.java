/*
 * Abstract base for package status handlers. It holds the package name, version, current target,
 * type and a relations table set by callers, and leaves state lookup, caching, configuration and
 * filters to subclasses. SWDPreReq sets relations and then, for each target, calls setTarget
 * before getCurrentStatus.
 */
package com.syrerio.ccm.plugin.sd.data;

import com.syrerio.ccm.data.IStatus;

import java.util.Hashtable;
import java.util.Vector;

public abstract class SoftwarePackageStatus implements IStatus
{
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Example Vendor \n5724-C06 \n(C)Copyright Example Vendor 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    protected String name;
    protected String version;
    /**
     * Changed once per target by the caller; subclasses read it when computing the current status.
     */
    protected String target;
	protected String type;
	/**
	 * Stored as given, so it may be null when no subscriber type supplied relations.
	 */
	protected Hashtable relations;
    
    /**
     * Used by getDefaultFinalState and by SerializedSwdWebStatus as the state when none is found.
     */
    public static final String DEFAULT_STATUS = "-----";
    public static final String DISCOVERED_ELEMENT = "DiscoveredElement";
    
    public abstract String getCurrentStatus();
    public abstract void cacheElementInfo();
    public abstract Vector getCurrentConfiguration(String target);
    
    // abstract methods
    public abstract void setFilter(Hashtable filter);
    public abstract Hashtable getFilter();    
    
    // sync filters
    public abstract Hashtable getSyncFilters();    

    public String getDefaultFinalState()
    {
        return DEFAULT_STATUS;
    }
    
    
    // getters...
    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getTarget() { return target; }
    public String getType() { return type; }
    
    // setters...
    public void setName(String name) { this.name = name; }
    public void setVersion(String version) { this.version = version; }
    public void setTarget(String target) { this.target = target; }
    public void setType(String type) { this.type = type; }
    public void setRelations(Hashtable relations) { this.relations = relations; }
    public Hashtable getRelations() { return relations; }

}
