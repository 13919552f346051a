package com.syrerio.ccm.util;

public interface Copyright {
    /**
     * Same text as the bin_copyright fields elsewhere; keep them identical when editing.
     */
    public static final String COPYRIGHT =
            "\n" +
            "\nLicensed Materials - Property of Acme Software " +
            "\n5724-C06 " +
            "\n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. " +
            "\nUS Government Users Restricted Rights - Use, duplication or " +
            "\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

}
