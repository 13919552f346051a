package com.syrerio.ccm.util;

public interface Constants {
    public static final String bin_copyright = "\n\nLicensed Materials - Property of Acme Software \n5724-C06 \n(C)Copyright Acme Software 2000, 2002 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

    /**
     * These equal the java.awt.GridBagConstraints values BOTH, CENTER, NONE, HORIZONTAL and
     * VERTICAL.
     */
    public static final int B = 1;
    public static final int C = 10;
    public static final int N = 0;
    public static final int H = 2;
    public static final int V = 3;

    /**
     * Equal to the GridBagConstraints compass anchors; NH is NORTH, 11, and NW is NORTHWEST, 18.
     */
    public static final int E = 13;
    public static final int W = 17;
    public static final int NH = 11;
    public static final int NW = 18;
    public static final int SW = 16;
    public static final int SE = 14;
    public static final int NE = 12;

    /**
     * Equal to REMAINDER (0) and RELATIVE (-1); R shares its value with N.
     */
    public static final int R = 0;
    public static final int REL = -1;

}
