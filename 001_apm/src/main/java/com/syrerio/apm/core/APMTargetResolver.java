package com.syrerio.apm.core;

import com.syrerio.ccm.util.Trace;

/**
 * Kind of a target from its object id ("id#type name#").
 */
public class APMTargetResolver {

    private static Trace trace = new Trace(APMTargetResolver.class.getName());

    /**
     * 1 for a depot, 0 for any other target.
     */
    public static int getTypeFromOID(String oid) {
        trace.trace(4, ">>> getTypeFromOID");
        int start = (oid == null) ? -1 : oid.indexOf('#');
        int end = (start < 0) ? -1 : oid.indexOf('#', start + 1);
        String type = (end < 0) ? "" : oid.substring(start + 1, end);
        trace.trace(4, "<<< getTypeFromOID");
        return (type.indexOf("Depot") >= 0) ? 1 : 0;
    }
}
