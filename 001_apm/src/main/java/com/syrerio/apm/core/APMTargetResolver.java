package com.syrerio.apm.core;

/**
 * Kind of a target from its object id ("id#type name#").
 */
public class APMTargetResolver {

    /**
     * 1 for a depot, 0 for any other target.
     */
    public static int getTypeFromOID(String oid) {
        int start = (oid == null) ? -1 : oid.indexOf('#');
        int end = (start < 0) ? -1 : oid.indexOf('#', start + 1);
        String type = (end < 0) ? "" : oid.substring(start + 1, end);
        return (type.indexOf("Depot") >= 0) ? 1 : 0;
    }
}
